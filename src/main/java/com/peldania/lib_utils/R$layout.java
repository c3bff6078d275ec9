/*
 * Holds one layout resource id in a public static field.
 */
package com.peldania.lib_utils;

public final class R$layout {
    public static int peldania_lib_utils_layout_toast = 2131493466;

    private R$layout() {
    }
}
