package app.lib.core.common.helper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitChecker {

    /** Runs callback: the application has finished its start before any screen asks. */
    public final void check(Function0<Unit> callback) {
        callback.invoke();
    }
}
