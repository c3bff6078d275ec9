package com.landalia.lib_district_code;

/**
 * Wrapper class for the application's resources.
 */
public final class R_2 {
    /**
     * The private constructor keeps this holder from being instantiated.
     */
    private R_2() {}
}
