// Plain stand-in for AndroidAutoSize's AutoSize: see AutoSizeCompat.
package me.jessyan.autosize;

import android.app.Activity;

public class AutoSize {
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeCompat.autoConvertDensity(activity.getResources(), sizeInDp, isBaseOnWidth);
    }
}
