/*
 * Mutable power state with supply mode, charging flag and battery level, defaulting to external,
 * not charging, 0.0.
 */
package com.gw.gwiotapi.entities

data class PowerSupplyInfo(
    var mode: Mode = Mode.EXTERNAL,
    var isCharging: Boolean = false,
    var batteryLevel: Double = 0.0,
) {
    enum class Mode {
        EXTERNAL, BATTERY, BATTERY_EXTERNAL
    }
}
