/*
 * Holds no members, and its private constructor prevents instances.
 */
package com.iot.saaslibs;

public final class R_2 {
    private R_2() {
    }
}
