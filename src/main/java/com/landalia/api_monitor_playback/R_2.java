/*
 * Empty final class; the private constructor blocks instantiation from outside.
 */
package com.landalia.api_monitor_playback;

public final class R_2 {
    private R_2() {
    }
}
