/*
 * Holds the fully qualified WebViewModel class name as a mutable static string.
 */
package com.gw.component_webview.ui.comm_webview.fragment.vm;

public abstract class WebViewModelPathName {
    public static String className = "com.gw.component_webview.ui.comm_webview.fragment.vm.WebViewModel";
}
