/*
 * Empty class; an instance can act only as a typed marker.
 */
package app.ad.model;

public final class TriggerEvent {
}
