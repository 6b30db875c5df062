/*
 * Highlights every occurrence of each key, using SpanTextHelper's default colour because null is
 * passed.
 */
package app.common.core.ui.dialog

import app.lib.core.common.helper.SpanTextHelper

object TextFormatter {
    fun format(text: String, keys: Array<String>): CharSequence = SpanTextHelper.INSTANCE.highlight(text, keys, null)
}
