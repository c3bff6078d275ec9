/*
 * A final class with no members that cannot be instantiated, because its only constructor is
 * private.
 */
package com.landalia.common.lib.appenv;

public final class R_2 {
    private R_2() {
    }
}
