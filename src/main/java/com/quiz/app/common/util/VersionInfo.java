package com.quiz.app.common.util;

import app.ad.core.common.util.AppInfoUtils;

public final class VersionInfo {
    public static final VersionInfo INSTANCE = new VersionInfo();

    private VersionInfo() {
    }

    public final String getVersionName() {
        return AppInfoUtils.getVersion();
    }
}
