/*
 * Non-instantiable holder of one static int id, nested under a string class.
 */
package com.landalia.impl_third;

public final class ThirdPartyRes {
    private ThirdPartyRes() {
    }
    public static final class string {
        public static int line_title = 2131889031;
        private string() {
        }
    }
}
