/*
 * Holds a single int value named appName; the private constructor blocks instances.
 */
package com.jalvovel.main;

public final class R$string {
    public static int appName = 2131887821;

    private R$string() {
    }
}
