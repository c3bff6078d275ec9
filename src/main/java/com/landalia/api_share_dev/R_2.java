package com.landalia.api_share_dev;

/**
 * Final with a private constructor, so it can never be instantiated or subclassed.
 */
public final class R_2 {
    private R_2() {
    }
}
