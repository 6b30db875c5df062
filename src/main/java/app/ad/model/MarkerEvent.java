/*
 * Carries no data; an instance can signal only through its type.
 */
package app.ad.model;

public final class MarkerEvent {
}
