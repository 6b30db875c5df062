package app.lib.core.common.utils;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public final class ClickUtils {
    // Set so that the first click passes even with the clock at 0.
    private static long lastClickTime = -500L;

    /** True for a click on any view within 500 ms of the last accepted one. */
    public static final boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** The view dims while pressed; the touch is not consumed, so clicks still fire. */
    public static final void addClickEffect(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6F);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1.0F);
            }
            return false;
        });
    }
}
