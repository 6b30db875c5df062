/*
 * Two ways to handle an error: discard it or recover from it.
 */
package app.log;

public enum ErrorPolicy {
    OnErrorDiscard, OnErrorRecover
}
