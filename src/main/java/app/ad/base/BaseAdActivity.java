/*
 * Loads and shows rewarded video ads for each integer ad type through the bytedance mediation SDK,
 * and reports outcomes as FlagHolder events on EventBus. Three sparse arrays keyed by type share
 * the state. rewardAds holds the current ad object, needReload decides whether loadRewardAd may
 * build a new one, and needShow asks the cache callback to show the ad as soon as it arrives.
 * preLoadReward loads at once when the SDK config is ready and otherwise defers through
 * configCallback. showReward shows a ready ad or sets needShow and loads. onCreate primes type 1,
 * and onDestroy releases only type 1's ad.
 */
package app.ad.base;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.net.api.UserViewModel;
import app.ad.model.FlagHolder;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.belranex.answer.home.HomeFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 激励广告的基础类
 */
public abstract class BaseAdActivity extends BaseActivity {
    // Key: ad type, Value: rewardAd
    public final SparseArray<TTRewardAd> rewardAds = new SparseArray<>();

    // Key: ad type, Value: need show
    public final SparseBooleanArray needShow = new SparseBooleanArray();

    // Key: ad type,  Value: need reload
    public final SparseBooleanArray needReload = new SparseBooleanArray();

    /**
     * The SDK reaches this through configLoad once its config arrives. It re-enters preLoadReward
     * with the type stored by setAdType, and that method loads directly if configLoadSuccess then
     * reports true.
     */
    public final ConfigLoadCallback configCallback = new ConfigLoadCallback() {
        public void loadAdForType(int type) {
            String msg = "load ad \u5728config \u56de\u8c03\u4e2d\u52a0\u8f7d\u5e7f\u544a type: " + type;
            Log.e("BaseAdActivity::", msg);
            preLoadReward(type);
        }
    };
    /**
     * Shared by every ad type. Closing the ad posts FlagHolder(true) to EventBus once its reward was
     * verified, FlagHolder(false) otherwise, and a video error posts FlagHolder(false).
     */
    public final TTRewardedAdListener rewardListener = new TTRewardedAdListener() {
        // onRewardVerify sets this and each close clears it after posting. It is a single flag,
        // because all ad types share this listener.
        private boolean verified;

        public void onRewardVerify(@Nullable RewardItem rewardItem) {
            Log.d("BaseAdActivity::", "onRewardVerify");
            verified = true;
        }

        public void onRewardedAdShow() {
            Log.d("BaseAdActivity::", "onRewardedAdShow");
        }

        public void onRewardClick() {
            Log.d("BaseAdActivity::", "onRewardClick");
        }

        public void onRewardedAdClosed() {
            Log.d("BaseAdActivity::", "onRewardedAdClosed");
            EventBus.getDefault().post(new FlagHolder(verified));
            verified = false;
        }

        public void onVideoComplete() {
            Log.d("BaseAdActivity::", "onVideoComplete");
        }

        public void onVideoError() {
            Log.d("BaseAdActivity::", "onVideoError");
            EventBus.getDefault().post(new FlagHolder(false));
        }

        public void onSkippedVideo() {
        }
    };

    /**
     * An unknown type gets null from the SparseArray and so yields false. A type counts as ready
     * only when an ad object exists and the SDK reports it ready.
     */
    public final boolean isRewardReady(int type) {
        boolean is = false;
        TTRewardAd ad = this.rewardAds.get(type);
        if (ad != null && ad.isReady()) {
            is = true;
        }

        String msg = "isRewardReady: " + is + ", type: " + type;
        Log.d("BaseAdActivity::", msg);
        return is;
    }

    /**
     * SparseBooleanArray returns false for an unset type, so a type that was never flagged is
     * never loaded. The flag is cleared before loading, so a second call made before the load
     * finishes does nothing.
     */
    public final void loadRewardAd(final int type) {
        boolean shouldReload = this.needReload.get(type);
        if (shouldReload) {
            this.needReload.put(type, false);
            String id = "YOUR_REWARD_AD_UNIT_ID";
            Log.d("BaseAdActivity::", "loadAd: id: " + id);
            final TTRewardAd rewardAd = new TTRewardAd(this, id);
            this.rewardAds.put(type, rewardAd);
            TTVideoOption ttVideoOption = (new TTVideoOption.Builder()).setMuted(true).setAdmobAppVolume(0.5F).build();
            AdSlot adSlot = (new AdSlot.Builder()).setTTVideoOption(ttVideoOption).setRewardName("\u91d1\u5e01").setRewardAmount(3).setUserID("user123").setAdStyleType(1).setOrientation(1).build();
            rewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
                public void onRewardVideoCached() {
                    // Shows the ad at once if showReward asked for this type while it was loading.
                    // needShow is cleared either way, so a later cache does not auto-show.
                    boolean showNow = needShow.get(type);
                    String msg = "onRewardVideoCached....\u7f13\u5b58\u6210\u529f needShow: " + showNow + ", type: " + type;
                    Log.d("BaseAdActivity::", msg);
                    if (showNow) {
                        rewardAd.showRewardAd(BaseAdActivity.this, rewardListener);
                    }

                    needShow.put(type, false);
                }

                public void onRewardVideoAdLoad() {
                    Log.e("BaseAdActivity::", "load RewardVideo ad success !");
                }

                public void onRewardVideoLoadFail(AdError adError) {
                    Log.e("BaseAdActivity::", "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                    // Only a pending show request reports failure; a silent preload fails without
                    // an event. needReload stays false, so the next load for this type needs
                    // showReward, which sets needReload when no ad is ready.
                    if (needShow.get(type)) {
                        EventBus.getDefault().post(new FlagHolder(false));
                    }

                    needShow.put(type, false);
                }
            });
        } else {
            Log.d("BaseAdActivity::", "\u4e0d\u9700\u8981\u52a0\u8f7d\u5e7f\u544a");
        }
    }

    /**
     * Preloads without showing, because needShow is cleared before loading. configCallback holds
     * one type, so if several types wait for config, only the last one stored is loaded.
     */
    public void preLoadReward(int type) {
        boolean shouldReload = this.needReload.get(type);
        if (TTMediationAdSdk.configLoadSuccess()) {
            String msg = "preLoadReward load ad \u5f53\u524dconfig\u914d\u7f6e\u5b58\u5728\uff0c\u76f4\u63a5\u52a0\u8f7d\u5e7f\u544a need reload: " + shouldReload;
            Log.e("BaseAdActivity::", msg);
            this.needShow.put(type, false);
            this.loadRewardAd(type);
        } else {
            Log.e("BaseAdActivity::", "preLoadReward load ad \u5f53\u524dconfig\u914d\u7f6e\u4e0d\u5b58\u5728\uff0c\u6b63\u5728\u8bf7\u6c42config\u914d\u7f6e....");
            this.configCallback.setAdType(type);
            TTMediationAdSdk.registerConfigCallback(this.configCallback);
        }

    }

    /**
     * Calls reportAdShow("2", "") on a new UserViewModel and may show a hint toast before deciding
     * how to show the ad.
     */
    public void showReward(int type) {
        boolean mNeedReload = this.needReload.get(type);
        String msg = "showReward: mNeedReload: " + mNeedReload + "\uff0c isReady: " + this.isRewardReady(type);
        Log.d("BaseAdActivity::", msg);
        (new UserViewModel()).reportAdShow( "2","");

        // Question type "1" gets one toast. Other question types get a toast only when reward
        // money is zero or less.
        if (HomeFragment.Companion.getQuestionType().equals("1")){
            Toast.makeText(BaseAdActivity.this, "\u89c2\u770b\u89c6\u9891\uff0c\u5373\u53ef\u590d\u6d3b", Toast.LENGTH_SHORT).show();
        } else if (HomeFragment.Companion.getRewardMoney() <= 0){
            Toast.makeText(BaseAdActivity.this, "\u89c2\u770b\u89c6\u9891\uff0c\u5373\u53ef\u83b7\u5f97\u53cc\u500d\u5956\u52b1", Toast.LENGTH_SHORT).show();

        }



        // Trace for type 1: onCreate sets needReload; preLoadReward loads and clears it; once the
        // ad is cached, this branch shows it and sets needReload again. The next call then takes
        // the else branch and loads a fresh ad.
        if (isRewardReady(type) && !mNeedReload) {
            this.needReload.put(type, true);
            TTRewardAd rewardAd = this.rewardAds.get(type);
            if (rewardAd != null) {
                rewardAd.showRewardAd(this, this.rewardListener);
            }
        } else {
            // needReload is forced true only when no ready ad exists. A ready ad whose needReload
            // is already true is also replaced by a fresh load, which then shows on cache.
            this.needShow.put(type, true);
            if (!this.isRewardReady(type)) {
                this.needReload.put(type, true);
            }

            this.loadRewardAd(type);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 1 starts flagged for loading and for show-on-cache. preLoadReward clears needShow
        // before its load, while a load started by showReward keeps it.
        this.needReload.put(1, true);
        this.needShow.put(1, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters any pending config callback, so configLoad cannot call back into the
        // destroyed activity. Only type 1's ad is destroyed here.
        TTMediationAdSdk.unregisterConfigCallback(this.configCallback);
        if (this.rewardAds.get(1) != null) {
            rewardAds.get(1).destroy();
        }

    }

    /**
     * Carries one ad type into the SDK's config-ready callback. adType defaults to 1, and each
     * setAdType overwrites it.
     */
    public abstract static class ConfigLoadCallback implements TTSettingConfigCallback {
        public int adType = 1;

        public void setAdType(int type) {
            this.adType = type;
        }

        public abstract void loadAdForType(int adType);

        public void configLoad() {
            this.loadAdForType(this.adType);
        }
    }
}
