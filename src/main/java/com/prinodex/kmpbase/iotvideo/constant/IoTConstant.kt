/*
 * Holds a shared timeout constant, which evaluates to 12000 as a Long.
 */
package com.prinodex.kmpbase.iotvideo.constant

object IoTConstant {
    const val DEFAULT_TIME_OUT_US = 12 * 1000L
}
