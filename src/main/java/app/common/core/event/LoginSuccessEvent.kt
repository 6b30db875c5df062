/*
 * Marker event with no data; Session posts it on EventBus after a login succeeds.
 */
package app.common.core.event

class LoginSuccessEvent
