package app.lib.core.common.helper;

import android.os.Handler;
import android.os.Looper;

import com.belranex.answer.AnswerApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitChecker {

    /** Runs callback once the application has started, checking again on the main looper until then. */
    public final void check(Function0<Unit> callback) {
        if (AnswerApplication.instance != null) {
            callback.invoke();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> check(callback));
        }
    }
}
