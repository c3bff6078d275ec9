/*
 * Empty final class whose private constructor prevents outside instantiation.
 */
package com.landalia.api_operation;

public final class R_2 {
    private R_2() {
    }
}
