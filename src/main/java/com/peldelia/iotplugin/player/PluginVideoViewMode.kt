/*
 * Defines integer-coded video view modes and a lookup from a stored integer back to a mode.
 */
package com.peldelia.iotplugin.player

enum class PluginVideoViewMode(val value: Int) {
    AUTO(0),
    ORIGINAL(1),
    V_E_DIV(2),
    H_E_DIV(3),
    ;
    companion object {
        /**
         * Linear scan over values(): 3 gives H_E_DIV, and any unmatched value such as 7 falls back
         * to AUTO rather than failing.
         */
        fun transform(stateValue: Int): PluginVideoViewMode {
            for (mode in values()) {
                if (mode.value == stateValue) {
                    return mode
                }
            }
            return AUTO
        }
    }
}
