package app.ad.model;

/**
 * BaseAdActivity sends true when a reward ad closes after its reward was verified, and false when it
 * closes before that or on video or load errors.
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
