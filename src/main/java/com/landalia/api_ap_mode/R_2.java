/*
 * Empty final class with a private constructor, so nothing outside it can instantiate it.
 */
package com.landalia.api_ap_mode;

public final class R_2 {
    private R_2() {
    }
}
