/*
 * Reports the WebFragVM feature as enabled; isEnabled always returns true.
 */
package com.gw.component_webview.ui.base_webview.vm;

public abstract class WebFragVMFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
