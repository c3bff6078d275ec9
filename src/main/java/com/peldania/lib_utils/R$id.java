/*
 * Holds one view id resource in a public static field.
 */
package com.peldania.lib_utils;

public final class R$id {
    public static int toast_tv = 2131300987;

    private R$id() {
    }
}
