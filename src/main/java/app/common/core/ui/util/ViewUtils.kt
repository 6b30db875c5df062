/*
 * Thin forwards to ClickUtils for debouncing and the press-dim effect, plus a bold setter that
 * keeps the view's current typeface family and does nothing for a null view.
 */
package app.common.core.ui.util

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.lib.core.common.utils.ClickUtils

// Parameters are nullable: callers pass findViewById results.
object ViewUtils {
    fun isFastClick(view: View?): Boolean = ClickUtils.isFastClick(view)

    fun applyPressEffect(view: ImageView?) = ClickUtils.addClickEffect(view)

    fun applyBold(view: TextView?) = view?.setTypeface(view.typeface, Typeface.BOLD)
}
