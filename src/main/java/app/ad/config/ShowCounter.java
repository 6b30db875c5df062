/*
 * A lazily created singleton, reached through Companion, that counts shows in showCount and logs
 * each new count through AdShowConfig's splash logger. canShow returns true whatever the count.
 * requireInstance applies requireNonNull to the instance that getInstance found or just created.
 */
package app.ad.config;

import java.util.Objects;

public final class ShowCounter {
    public static final ShowCounterCompanion Companion = new ShowCounterCompanion();
    public static ShowCounter instance;
    public int showCount;

    public final void recordShow() {
        // The count starts at 0 and nothing here resets it, so the third call logs 3.
        ++this.showCount;
        AdShowConfig.Companion.logSplash("onShow count: " + this.showCount);
    }

    public final boolean canShow() {
        return true;
    }

    public static ShowCounter getInstance() {
        return instance;
    }

    public static void setInstance(ShowCounter instance) {
        ShowCounter.instance = instance;
    }

    public static final class ShowCounterCompanion {
        public ShowCounterCompanion() {
        }

        public final ShowCounter getInstance() {
            if (ShowCounter.getInstance() == null) {
                ShowCounter.setInstance(new ShowCounter());
            }
            return ShowCounter.getInstance();
        }

        public final ShowCounter requireInstance() {
            ShowCounter counter = getInstance();
            Objects.requireNonNull(counter);
            return counter;
        }
    }
}
