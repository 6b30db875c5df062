// Plain stand-in for the Bugly crash-report SDK. The served SDK starts reporting to its own outside
// server at init, which this host's closed network forbids; here it only keeps its settings.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    public static String appChannel;
    public static String appId;

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }
}
