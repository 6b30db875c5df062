/*
 * Reads the app's install details through the package manager, using the shared context from
 * AppUtils.getContext. Each lookup returns an empty string when the package manager cannot find
 * the app's own package.
 */
package app.ad.core.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import app.util.common.core.AppUtils;

public final class AppInfoUtils {

    /** The manifest's CHANNEL meta-data. */
    public static final String getChannel() {
        Context context = AppUtils.getContext();
        try {
            // Without GET_META_DATA the metaData bundle is not filled in, so the manifest's
            // CHANNEL value could not be read.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static final String getVersion() {
        Context context = AppUtils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
