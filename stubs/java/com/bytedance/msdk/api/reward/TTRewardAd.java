// Plain stand-in for the ad mediation SDK's (com.bytedance.msdk) TTRewardAd: a load succeeds for
// any non-blank id while the network has an ad to fill, and showing plays the whole ad at once (shown, watched, rewarded, closed).
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTRewardAd {
    /** Set while the ad network has no ad to fill: loads then fail. */
    public static boolean noFill;
    private final String adUnitId;
    private boolean ready;

    public TTRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill || adUnitId == null || adUnitId.trim().isEmpty()) {
                callback.onRewardVideoLoadFail(new AdError(-1, noFill ? "no ad to fill" : "blank ad unit id"));
                return;
            }
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        ready = false;
        listener.onRewardedAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(new RewardItem());
        listener.onRewardedAdClosed();
    }

    public void destroy() {
        ready = false;
    }
}
