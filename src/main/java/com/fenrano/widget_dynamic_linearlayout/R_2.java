/*
 * Holds a single view id constant in a nested id class; neither class can be instantiated.
 */
package com.fenrano.widget_dynamic_linearlayout;

public final class R_2 {
    private R_2() {
    }

    public static final class id {
        public static int com_dynamic_linearlayout_item_tag = 0x7f0903af;

        private id() {
        }
    }
}
