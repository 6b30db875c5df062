/*
 * Log sink that takes a level, tag, line and exception text, and returns an ErrorPolicy per
 * exception.
 */
package app.log;

/**
 * 日志
 */
public interface Logger {
    void log(LogLevel level, String tag, int line, String exception, String info);

    ErrorPolicy getPolicy(String exception);

    ErrorPolicy getFallbackPolicy(String exception);
}
