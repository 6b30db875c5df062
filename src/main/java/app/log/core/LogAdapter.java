/*
 * Forwards log entries to android.util.Log, adding the exception text on a new line when there is
 * one. Levels outside the four handled ones are dropped. Both error policies answer
 * OnErrorRecover, whatever the exception.
 */
package app.log.core;

import android.util.Log;

import app.log.ErrorPolicy;
import app.log.LogLevel;
import app.log.Logger;

/** Writes each entry to android.util.Log at its level. */
public final class LogAdapter implements Logger {

    @Override
    public void log(LogLevel level, String tag, int line, String exception, String info) {
        // For example, info "load" with exception "IOException" logs "load", a line break, then
        // "IOException".
        String msg = exception == null ? info : info + "\n" + exception;
        switch (level) {
            case LevelDebug:
                Log.d(tag, msg);
                break;
            case LevelInfo:
                Log.i(tag, msg);
                break;
            case LevelWarning:
                Log.w(tag, msg);
                break;
            case LevelError:
                Log.e(tag, msg);
                break;
            default:
                break;
        }
    }

    @Override
    public ErrorPolicy getPolicy(String exception) {
        return ErrorPolicy.OnErrorRecover;
    }

    @Override
    public ErrorPolicy getFallbackPolicy(String exception) {
        return ErrorPolicy.OnErrorRecover;
    }
}
