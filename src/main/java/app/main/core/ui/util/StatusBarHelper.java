/*
 * Looks up the platform's status_bar_height dimension by name in the system resources and returns
 * its pixel size, or 0 when no such resource id is found.
 */
package app.main.core.ui.util;

import android.content.res.Resources;

public final class StatusBarHelper {
    public static final StatusBarHelper INSTANCE = new StatusBarHelper();

    private StatusBarHelper() {
    }

    public final int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
