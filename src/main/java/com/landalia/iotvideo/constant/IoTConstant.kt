/*
 * Holds the default timeout used by executeDevSpeedTest.
 */
package com.landalia.iotvideo.constant

object IoTConstant {
    /**
     * 12 * 1000L gives 12000 as a Long.
     */
    const val DEFAULT_TIME_OUT_US = 12 * 1000L
}
