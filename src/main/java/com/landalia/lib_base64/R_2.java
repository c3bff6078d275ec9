/*
 * Empty holder class whose private constructor blocks instantiation.
 */
package com.landalia.lib_base64;

public final class R_2 {
    private R_2() {
        // prevent instantiation
    }

}
