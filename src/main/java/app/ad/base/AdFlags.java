/*
 * Holds process-wide ad and account switches in static booleans, read and written through instance
 * accessors on the single INSTANCE. Every flag is false until a setter runs. isAdEnabled and
 * getAdEnabled read the same field, as do isStandaloneMode and getStandaloneMode. AdShowConfig
 * reads adEnabled through getAdEnabled. mainActivityAlive has a setter here but no getter.
 */
package app.ad.base;

public final class AdFlags {
    public static boolean adEnabled;
    public static boolean isRewardEnabled;
    public static boolean standaloneMode;
    public static boolean mainActivityAlive;
    public static boolean cancelAccountEnabled;
    public static final AdFlags INSTANCE = new AdFlags();

    public final boolean isAdEnabled() {
        return adEnabled;
    }

    public final boolean isStandaloneMode() {
        return standaloneMode;
    }

    public final void setMainActivityAlive(boolean value) {
        mainActivityAlive = value;
    }

    public final boolean isCancelAccountEnabled() {
        return cancelAccountEnabled;
    }

    public final void setCancelAccountEnabled(boolean value) {
        cancelAccountEnabled = value;
    }

    public final boolean isRewardEnabled() {
        return isRewardEnabled;
    }

    public final void setRewardEnabled(boolean value) {
        isRewardEnabled = value;
    }

    public final boolean getAdEnabled() {
        return adEnabled;
    }

    public final void setAdEnabled(boolean value) {
        adEnabled = value;
    }

    public final boolean getStandaloneMode() {
        return standaloneMode;
    }

    public final void setStandaloneMode(boolean value) {
        standaloneMode = value;
    }
}
