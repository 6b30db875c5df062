/*
 * Log levels ordered from debug to error, with LevelNone placed last.
 */
package app.log;

public enum LogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
