/*
 * An empty class that cannot be instantiated, because its only constructor is private.
 */
package com.landalia.database_shared;

public final class R_2 {
    private R_2() {
    }
}
