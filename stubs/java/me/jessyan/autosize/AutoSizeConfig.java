// Plain stand-in for AndroidAutoSize's AutoSizeConfig: holds the units settings.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public class AutoSizeConfig {
    private static final AutoSizeConfig instance = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();

    public static AutoSizeConfig getInstance() {
        return instance;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
