/*
 * Holds the fully qualified WebFragVM class name as a mutable static string.
 */
package com.gw.component_webview.ui.base_webview.vm;

public abstract class WebFragVMPathName {
    public static String className = "com.gw.component_webview.ui.base_webview.vm.WebFragVM";
}
