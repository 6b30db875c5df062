// Plain stand-in for the GeTui analytics SDK's GsConfig: takes the settings, sends nothing.
package com.getui.gs.ias.core;

public class GsConfig {
    public static void setDebugEnable(boolean enable) {
    }

    public static void setInstallChannel(String channel) {
    }
}
