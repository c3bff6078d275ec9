/*
 * Scaling modes keyed by int value; transform(2) gives ASPECTFILL, and values outside 0 to 3 fall
 * back to NONE.
 */
package com.gw.player.constants

enum class ScalingMode(val value: Int) {
    NONE(0),
    ASPECTFIT(1),
    ASPECTFILL(2),
    FILL(3);

    companion object {
        fun transform(stateValue: Int): ScalingMode {
            for (mode in ScalingMode.values()) {
                if (stateValue == mode.value) {
                    return mode
                }
            }
            return NONE
        }
    }
}
