/*
 * View modes keyed by explicit int value; transform(3) returns H_E_DIV, and values outside 0 to 4
 * fall back to AUTO.
 */
package com.gw.player.constants

enum class VideoViewMode(val value: Int) {
    AUTO(0), 
    ORIGINAL(1), 
    V_E_DIV(2), 
    H_E_DIV(3), 
    CUSTOM(4); 

    companion object {
        fun transform(stateValue: Int): VideoViewMode {
            for (mode in VideoViewMode.values()) {
                if (stateValue == mode.value) {
                    return mode
                }
            }
            return AUTO
        }
    }
}
