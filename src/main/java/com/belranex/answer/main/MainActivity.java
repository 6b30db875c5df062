/*
 * Main screen host that supplies MainFragment as its content and decides when to send the user
 * back through the splash screen. A receiver registered in onCreate sets the static
 * needRestartSplash flag when the system-dialogs-closed broadcast arrives. onStart reads that flag
 * and, if it is set, calls startSplashIfNeeded, which opens SplashActivity only when ads are
 * enabled and clears the flag either way. onCreate and onDestroy pair up receiver and event bus
 * registration and mark the activity alive or not in AdFlags.
 */
package com.belranex.answer.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.testlife.keeplive.ad.LogExtensionKt;
import com.testlife.keeplive.ad.event.LockFinishEvent;

import app.ad.base.AdFlags;
import app.ad.base.BaseFragment;
import app.ad.base.BaseTemplateActivity;
import app.ad.config.AdShowConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MainActivity extends BaseTemplateActivity {

    public static final Companion Companion = new Companion();
    /**
     * Static, so it outlives this activity instance. ScreenReceiver sets it, onStart reads it and
     * startSplashIfNeeded clears it.
     */
    public static boolean needRestartSplash;
    public static boolean isActive;
    /**
     * One receiver per activity instance. The same object must be passed to unregisterReceiver in
     * onDestroy.
     */
    public final ScreenReceiver screenReceiver = new ScreenReceiver();

    public static final void setNeedRestartSplash(boolean needRestartSplash) {
        MainActivity.needRestartSplash = needRestartSplash;
    }

    @Override
    public BaseFragment createFragment() {
        return new MainFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public final void onLockFinishEvent(LockFinishEvent lockFinishEvent) {
        Log.d("MainActivity::", "onLockFinishEvent: ");
    }

    public final class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen on and off broadcasts also arrive here, but they are only logged.
            LogExtensionKt.log(String.valueOf(intent != null ? intent.getAction() : null), "MainActivity::");
            // Flag a splash restart when system dialogs are closed
            if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent != null ? intent.getAction() : null)) {
                // The reason extra is logged and plays no part in setting the flag.
                LogExtensionKt.log("onReceive: " + (intent != null ? intent.getStringExtra("reason") : null), "MainActivity::");
                Companion.setNeedRestartSplash(true);
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final void setNeedRestartSplash(boolean z) {
            MainActivity.needRestartSplash = z;
        }

        public final void setActive(boolean z) {
            MainActivity.isActive = z;
        }
    }

    /**
     * Returns whether ads are enabled, which is also whether the splash was started. Clearing the
     * flag in both cases stops every later onStart from retrying while ads are off.
     */
    public final boolean startSplashIfNeeded() {
        boolean isAdEnabled = AdShowConfig.Companion.requireInstance().isAdEnabled();
        AdShowConfig.Companion.logSplash("前往 splash 页面 " + isAdEnabled);
        if (isAdEnabled) {
            SplashActivity.Companion.start(this);
        }
        needRestartSplash = false;
        return isAdEnabled;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AdFlags.INSTANCE.setMainActivityAlive(true);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        registerReceiver(this.screenReceiver, intentFilter);
        // The isRegistered check avoids the event bus error thrown when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, mirroring registration after super.onCreate.
        unregisterReceiver(this.screenReceiver);
        AdFlags.INSTANCE.setMainActivityAlive(false);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        AdShowConfig.Companion.logSplash("是否需要重新启动 splash: " + needRestartSplash);
        // For example, the user presses Home, the receiver sets the flag, and when the activity
        // comes back to the foreground this sends them to SplashActivity if ads are on.
        if (needRestartSplash) {
            startSplashIfNeeded();
        }
    }
}
