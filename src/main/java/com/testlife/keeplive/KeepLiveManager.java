package com.testlife.keeplive;

import android.app.Application;

public final class KeepLiveManager {
    public static Application sApplication;
    public static String mAdId;
}
