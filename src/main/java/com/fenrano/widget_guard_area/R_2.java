/*
 * Declares an empty holder class that cannot be instantiated and has no constants.
 */
package com.fenrano.widget_guard_area;

public final class R_2 {
    private R_2() {
    }
}
