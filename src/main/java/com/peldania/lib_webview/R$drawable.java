/*
 * Holds two drawable resource ids for the webview module in public static fields.
 */
package com.peldania.lib_webview;

public final class R$drawable {
    public static int peldania_lib_webview_icon_gesture_close = 2131231917;
    public static int peldania_lib_webview_web_progressbar_style = 2131231918;

    private R$drawable() {
    }
}
