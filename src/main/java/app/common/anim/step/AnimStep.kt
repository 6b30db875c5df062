/*
 * Timing for one animation step: a settable start delay and a fixed 300 ms duration.
 */
package app.common.anim.step

class AnimStep {
    var startDelay = 0L
    val duration = 300L

    fun setDelay(delay: Long) {
        startDelay = delay
    }
}
