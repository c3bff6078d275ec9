/*
 * Holds two view id resources in public static fields.
 */
package com.peldania.lib_webview;

public final class R$id {
    public static int dialog_webview = 2131297435;
    public static int iv_close_dialog = 2131298531;

    private R$id() {
    }
}
