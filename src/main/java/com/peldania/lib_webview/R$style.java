/*
 * Holds one style resource id in a public static field.
 */
package com.peldania.lib_webview;

public final class R$style {
    public static int Red_Dialog = 2131952056;

    private R$style() {
    }
}
