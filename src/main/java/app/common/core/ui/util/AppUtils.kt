/*
 * Small activity helpers: the reward-ad host cast of an activity, which is null if the activity is
 * not one, and a short toast that is skipped for a null activity.
 */
package app.common.core.ui.util

import android.app.Activity
import android.widget.Toast
import app.ad.base.BaseAdActivity
import app.lib.core.common.utils.ActivityUtils

object AppUtils {
    fun getRewardAd(activity: Activity?): BaseAdActivity? = ActivityUtils.getAdActivity(activity)

    @JvmStatic
    fun showToast(activity: Activity?, msg: String) {
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
