/*
 * Holds the webview dialog layout's resource id in a static field.
 */
package com.peldania.lib_webview;

public final class R$layout {
    public static int peldania_lib_webview_dialog_webview = 2131493467;

    private R$layout() {
    }
}
