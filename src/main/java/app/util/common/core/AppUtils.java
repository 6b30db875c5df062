/*
 * Holds the application context for code that has none. Until init runs, getContext falls back to
 * the application instance that AnswerApplication keeps.
 */
package app.util.common.core;

import android.app.Application;
import android.content.Context;

import com.belranex.answer.AnswerApplication;

public final class AppUtils {
    private static Context context;

    public static final void init(Application application) {
        context = application.getApplicationContext();
    }

    public static final Context getContext() {
        // AnswerApplication.onCreate reads the channel before it calls init.
        return context != null ? context : AnswerApplication.instance;
    }
}
