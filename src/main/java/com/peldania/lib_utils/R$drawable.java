/*
 * Holds one drawable resource id in a public static field.
 */
package com.peldania.lib_utils;

public final class R$drawable {
    public static int peldania_shape_20_radius_75_black = 2131231921;

    private R$drawable() {
    }
}
