// Plain stand-in for AndroidAutoSize's AutoSizeCompat: scales the display metrics so that the
// design size fills the screen's width (or height), in the units that UnitsManager supports.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;

public class AutoSizeCompat {
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        UnitsManager units = AutoSizeConfig.getInstance().getUnitsManager();
        float pixels = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        float density = pixels / sizeInDp;
        if (units.isSupportSP()) {
            // Keeps the user's font scale.
            metrics.scaledDensity = density * (metrics.scaledDensity / metrics.density);
        }
        if (units.isSupportDP()) {
            metrics.density = density;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        }
        if (units.getSupportSubunits() == Subunits.MM) {
            // One mm is xdpi / 25.4 pixels: the design size in mm fills the screen.
            metrics.xdpi = pixels / sizeInDp * 25.4f;
        }
    }
}
