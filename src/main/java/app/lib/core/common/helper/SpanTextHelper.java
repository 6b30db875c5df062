package app.lib.core.common.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public final class SpanTextHelper {
    public static final SpanTextHelper INSTANCE = new SpanTextHelper();

    private SpanTextHelper() {
    }

    /** Colours every occurrence of each key (null color: #FF3B30). */
    public final CharSequence highlight(String text, String[] keys, Integer color) {
        SpannableString span = new SpannableString(text);
        int textColor = color != null ? color : 0xFFFF3B30;
        for (String key : keys) {
            for (int i = text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
                span.setSpan(new ForegroundColorSpan(textColor), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /** The default-argument form Kotlin callers compile to; a null color takes the default, size is not used. */
    public static CharSequence highlight(SpanTextHelper helper, String text, String[] keys, Integer color, Integer size, int mask, Object marker) {
        return helper.highlight(text, keys, color);
    }
}
