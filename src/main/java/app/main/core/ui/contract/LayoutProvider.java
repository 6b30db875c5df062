/*
 * Contract for anything that reports one layout resource id.
 */
package app.main.core.ui.contract;

public interface LayoutProvider {
    int getLayoutId();
}
