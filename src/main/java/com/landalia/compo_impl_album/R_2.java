/*
 * A final class with no members whose private constructor blocks instantiation.
 */
package com.landalia.compo_impl_album;

public final class R_2 {
    private R_2() {
    }
}
