package com.testlife.keeplive.ad;

import app.log.LogLevel;
import app.log.core.LogSetup;

public final class LogExtensionKt {
    public static final void log(String msg, String tag) {
        LogSetup.log(LogLevel.LevelDebug, tag, msg);
    }
}
