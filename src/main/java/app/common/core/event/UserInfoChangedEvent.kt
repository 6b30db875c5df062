/*
 * Marker event with no fields, carrying nothing beyond its type.
 */
package app.common.core.event

class UserInfoChangedEvent
