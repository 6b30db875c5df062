/*
 * Has no fields, so an instance conveys nothing beyond its class.
 */
package app.ad.model;

public final class NoticeEvent {
}
