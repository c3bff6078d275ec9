/*
 * Empty final class with a private constructor, so it can never be instantiated.
 */
package com.raltara.gwiotkit;

public final class R_2 {
    private R_2() {
    }
}
