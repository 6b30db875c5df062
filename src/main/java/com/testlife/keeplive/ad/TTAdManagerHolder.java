package com.testlife.keeplive.ad;

import android.content.Context;

import com.bytedance.msdk.api.TTMediationAdSdk;

public final class TTAdManagerHolder {
    public static final void init(Context context, String appId) {
        TTMediationAdSdk.initialize(context, appId);
    }
}
