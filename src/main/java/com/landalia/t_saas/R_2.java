/*
 * Declares a final class with no members; its private constructor prevents any instance.
 */
package com.landalia.t_saas;

public final class R_2 {
    private R_2() {
    }
}
