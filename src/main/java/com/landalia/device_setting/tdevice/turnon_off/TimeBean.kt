package com.landalia.device_setting.tdevice.turnon_off

/**
 * A time of day as hour and minute, convertible to and from seconds.
 */
data class TimeBean constructor(val hour: Int, val min: Int) {

    /**
     * Example: 7:30 gives 7*3600 + 30*60 = 27000.
     */
    fun toSeconds() = (hour * 3600) + (min * 60)

    companion object {
        // Negative input becomes 0 and leftover seconds are dropped. Hours are not wrapped, so
        // 90000 gives 25:00.
        fun fromSeconds(second: Int): TimeBean {
            var value = second
            if (value < 0) {
                value = 0
            }

            val hour = (value / 3600)
            val min = (value % 3600) / 60
            return TimeBean(hour = hour, min = min)
        }
    }


}
