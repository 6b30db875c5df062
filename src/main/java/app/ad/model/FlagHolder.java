package app.ad.model;

/**
 * BaseAdActivity sends true when a reward ad closes, and false on video or load errors.
 */
public final class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public final boolean getFlag() {
        return this.flag;
    }
}
