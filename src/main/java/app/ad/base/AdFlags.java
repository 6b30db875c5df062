package app.ad.base;

public final class AdFlags {
    /**
     * All flags start false, so ads stay disabled until setAdEnabled(true). The state is static
     * and shared across the process.
     */
    public static boolean adEnabled;
    public static boolean switchOn;
    public static boolean optionOn;
    public static final AdFlags INSTANCE = new AdFlags();

    public final boolean getSwitchOn() {
        return switchOn;
    }

    public final void setSwitchOn(boolean value) {
        switchOn = value;
    }

    public final boolean getAdEnabled() {
        return adEnabled;
    }

    public final void setAdEnabled(boolean value) {
        adEnabled = value;
    }

    public final boolean getOptionOn() {
        return optionOn;
    }

    public final void setOptionOn(boolean value) {
        optionOn = value;
    }
}
