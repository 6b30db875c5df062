/*
 * A lazily created singleton, reached through Companion, that decides whether ads may show:
 * AdFlags' adEnabled must be true and ShowCounter must allow a show. requireInstance creates the
 * instance on first use. logSplash writes tagged debug logs, and ShowCounter uses it.
 */
package app.ad.config;

import android.util.Log;

import app.ad.base.AdFlags;

import java.util.Objects;

public final class AdShowConfig {
    public static final AdShowConfigCompanion Companion = new AdShowConfigCompanion();
    public static AdShowConfig instance;
    public final boolean isAdEnabled() {
        // ShowCounter.canShow returns true in every case, so the result equals getAdEnabled.
        return AdFlags.INSTANCE.getAdEnabled() && ShowCounter.Companion.requireInstance().canShow();
    }

    public static AdShowConfig getInstance() {
        return instance;
    }

    public static void setInstance(AdShowConfig instance) {
        AdShowConfig.instance = instance;
    }

    public static final class AdShowConfigCompanion {
        public AdShowConfigCompanion() {
        }

        public final AdShowConfig getInstance() {
            if (AdShowConfig.getInstance() == null) {
                AdShowConfig.setInstance(new AdShowConfig());
            }
            return AdShowConfig.getInstance();
        }

        public final AdShowConfig requireInstance() {
            AdShowConfig config = getInstance();
            Objects.requireNonNull(config);
            return config;
        }

        public final void logSplash(String msg) {
            Log.d("AdShowConfigManager::", "splash: " + msg);
        }
    }
}
