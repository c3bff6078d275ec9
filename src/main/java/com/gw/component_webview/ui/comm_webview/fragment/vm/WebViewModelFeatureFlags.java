/*
 * Reports the WebViewModel feature as enabled; isEnabled always returns true.
 */
package com.gw.component_webview.ui.comm_webview.fragment.vm;

public abstract class WebViewModelFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
