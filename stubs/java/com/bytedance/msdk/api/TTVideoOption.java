// Plain stand-in for the ad mediation SDK's (com.bytedance.msdk) TTVideoOption: the stand-in ad
// plays no sound, so the settings are accepted and not used.
package com.bytedance.msdk.api;

public class TTVideoOption {

    public static class Builder {
        public Builder setMuted(boolean muted) { return this; }
        public Builder setAdmobAppVolume(float volume) { return this; }
        public TTVideoOption build() { return new TTVideoOption(); }
    }
}
