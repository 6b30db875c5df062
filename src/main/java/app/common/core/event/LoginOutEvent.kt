/*
 * Marker event with no fields; it is open, so subclasses can be posted too.
 */
package app.common.core.event

open class LoginOutEvent
