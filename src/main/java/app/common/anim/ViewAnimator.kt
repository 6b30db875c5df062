package app.common.anim

import android.view.View
import app.common.anim.animator.PropAnimator
import app.common.anim.step.AnimStep

/** A null view (callers pass findViewById results) is ignored. */
class ViewAnimator private constructor(private val view: View?) {

    /** Cancels a running animation. */
    fun reset(): ViewAnimator {
        view?.animate()?.cancel()
        return this
    }

    /** Sets the values at once. */
    fun from(start: PropAnimator): ViewAnimator {
        view?.let { v -> start.values.forEach { (prop, value) -> prop.assign(v, value) } }
        return this
    }

    /** Animates to the values after the step's delay. */
    fun to(end: PropAnimator, step: AnimStep): ViewAnimator {
        val animator = view?.animate()?.setStartDelay(step.startDelay)?.setDuration(step.duration) ?: return this
        end.values.forEach { (prop, value) -> prop.animate(animator, value) }
        animator.start()
        return this
    }

    companion object {
        fun of(view: View?) = ViewAnimator(view)
    }
}
