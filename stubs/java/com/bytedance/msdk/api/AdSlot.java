// Plain stand-in for the ad mediation SDK's (com.bytedance.msdk) AdSlot: the stand-in serves one
// test ad, so the settings are accepted and not used.
package com.bytedance.msdk.api;

public class AdSlot {

    public static class Builder {
        public Builder setTTVideoOption(TTVideoOption option) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setAdStyleType(int type) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public AdSlot build() { return new AdSlot(); }
    }
}
