package app.common.anim.props

import android.view.View
import android.view.ViewPropertyAnimator

/** A view property: how to set it at once and how to animate it. */
enum class ViewProps(val assign: (View, Float) -> Unit, val animate: (ViewPropertyAnimator, Float) -> Unit) {
    TRANSLATE_Y({ view, value -> view.translationY = value }, { animator, value -> animator.translationY(value) })
}
