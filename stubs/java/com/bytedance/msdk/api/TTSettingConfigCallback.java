// Plain stand-in for the ad mediation SDK's (com.bytedance.msdk) TTSettingConfigCallback.
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
