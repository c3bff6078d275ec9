/*
 * A final class with no members that cannot be instantiated, because its only constructor is
 * private.
 */
package com.landalia.compo_api_push;

public final class R_2 {
    private R_2() {
    }
}
