/*
 * Has no members, and its private constructor blocks instances.
 */
package com.landalia.gwstatistics;

public final class R_2 {
    private R_2() {
    }
}
