/*
 * Casts an activity to the reward-ad host, or returns null when it is not one, which includes a
 * null activity.
 */
package app.lib.core.common.utils;

import android.app.Activity;

import app.ad.base.BaseAdActivity;

public final class ActivityUtils {
    public static final BaseAdActivity getAdActivity(Activity activity) {
        return activity instanceof BaseAdActivity ? (BaseAdActivity) activity : null;
    }
}
