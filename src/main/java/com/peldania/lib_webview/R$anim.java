/*
 * Holds two animation resource ids in public static fields.
 */
package com.peldania.lib_webview;

public final class R$anim {
    public static int peldania_anim_in = 2130772058;
    public static int peldania_anim_out = 2130772059;

    private R$anim() {
    }
}
