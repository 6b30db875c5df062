/*
 * Process-wide application object that publishes itself in a static field during onCreate, then
 * sets up key-value storage, logging, screen-size units, analytics, crash reporting and the ad SDK
 * in a fixed order. Other code reaches the instance through getInstance, or through
 * Companion.getApplication, which fails fast if onCreate has not run yet. It also keeps a list of
 * names of currently resumed fragments, which callers add and remove, plus a static flag that
 * initKeepLive sets once.
 */
package com.belranex.answer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alive.refection.Reflection;
import com.getui.gs.ias.core.GsConfig;
import com.getui.gs.sdk.GsManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.testlife.keeplive.KeepLiveManager;
import com.testlife.keeplive.ad.LogExtensionKt;
import com.testlife.keeplive.ad.TTAdManagerHolder;

import app.ad.core.common.util.AppInfoUtils;
import app.log.core.LogAdapter;
import app.log.core.LogSetup;
import app.util.common.core.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;

public final class AnswerApplication extends Application {

    public static final Companion Companion = new Companion();
    /**
     * Set only in onCreate, so it is null before that point.
     */
    public static AnswerApplication instance;
    public static boolean sHasInitKeepLive;

    /**
     * Holds each name at most once and keeps insertion order.
     */
    public final List<String> resumeFragments = new ArrayList();

    public AnswerApplication() {
    }

    public static final AnswerApplication getInstance() {
        return instance;
    }

    public static final boolean getSHasInitKeepLive() {
        return sHasInitKeepLive;
    }

    public static final void setSHasInitKeepLive(boolean z) {
        sHasInitKeepLive = z;
    }

    @Override
    public void attachBaseContext(Context context) {
        // Runs before onCreate, so anything done here applies before any of the SDK setup there.
        super.attachBaseContext(context);
        // Lift hidden API restrictions
        Reflection.unseal(context);
    }

    public final void addResumeFragment(String fragmentName) {
        LogExtensionKt.log("addResumeFragment: " + fragmentName, "FeatApplication::");
        // Empty names and duplicates are ignored, so adding "Home" twice leaves a single entry.
        if (fragmentName.length() > 0 && !this.resumeFragments.contains(fragmentName)) {
            this.resumeFragments.add(fragmentName);
        }
    }

    public final void removeResumeFragment(String fragmentName) {
        LogExtensionKt.log("removeResumeFragment: " + fragmentName, "FeatApplication::");
        // Null or empty names do nothing, and removing a name that is not in the list leaves it
        // unchanged.
        if (fragmentName == null || fragmentName.length() == 0) {
            return;
        }
        if (this.resumeFragments.contains(fragmentName)) {
            this.resumeFragments.remove(fragmentName);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first so that getApplication and the keep-live manager can reach this instance
        // during the setup steps below.
        instance = this;
        KeepLiveManager.sApplication = this;
        KeepLiveManager.mAdId = "YOUR_AD_SLOT_ID";


        MMKV.initialize(this);
        LogSetup.addAdapter(new LogAdapter());

        UnitsManager unitsManager = AutoSizeConfig.getInstance().getUnitsManager();
        // With dp and sp support turned off, size adaptation applies only to millimetre subunits,
        // so standard dp and sp layouts are not rescaled.
        unitsManager.setSupportDP(false).setSupportSP(false).setSupportSubunits(Subunits.MM);
        GsConfig.setDebugEnable(true);
        // The same channel string is also given to crash reporting below, so analytics and crash
        // reports carry one channel value.
        GsConfig.setInstallChannel(AppInfoUtils.getChannel());
        GsManager.getInstance().init(this);
        Log.d("FeatApplication::", "onCreate: version: " + AppInfoUtils.getVersion() + ", name: " + AppInfoUtils.getChannel());
        CrashReport.setAppChannel(getApplicationContext(), AppInfoUtils.getChannel());
        // The false argument turns off the crash reporter's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        AppUtils.init(this);
        TTAdManagerHolder.init(this,"YOUR_PANGLE_APP_ID");
    }

    public static final class Companion {
        public Companion() {
        }

        public final AnswerApplication getApplication() {
            AnswerApplication answerApplication = AnswerApplication.instance;
            // Throws NullPointerException if called before onCreate has set instance.
            Objects.requireNonNull(answerApplication);
            return answerApplication;
        }

        public final void initKeepLive() {
            Log.d("FeatApplication::", "initKeepLive: sHasInitKeepLive: " + AnswerApplication.sHasInitKeepLive);
            // Only flips the flag from false to true. Later calls just log the current value, and
            // only setSHasInitKeepLive can reset it.
            if (!AnswerApplication.sHasInitKeepLive) {
                AnswerApplication.sHasInitKeepLive = true;
            }
        }
    }
}
