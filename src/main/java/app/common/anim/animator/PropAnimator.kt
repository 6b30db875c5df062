package app.common.anim.animator

import app.common.anim.props.ViewProps

/** A named set of property values. */
class PropAnimator(val name: String) {
    val values = LinkedHashMap<ViewProps, Float>()

    fun add(prop: ViewProps, value: Float): PropAnimator {
        values[prop] = value
        return this
    }
}
