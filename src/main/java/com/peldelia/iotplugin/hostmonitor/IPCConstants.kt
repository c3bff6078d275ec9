/*
 * Maps resolution names to integer codes. The 480, 2K and 2.5K entries all reuse the 1080 value,
 * so these four cannot be told apart by code, while 360, 720 and 3K each keep a distinct value.
 */
package com.peldelia.iotplugin.hostmonitor

object IPCConstants {
    /**
     * hw 360
     */
    const val HW_RESOLUTION_360 = 1
    /**
     * hw 720
     */
    const val HW_RESOLUTION_720  = 14
    /**
     * hw 1080
     */
    const val HW_RESOLUTION_1080 = 29
    /**
     * hw 480
     */
    const val HW_RESOLUTION_480  = HW_RESOLUTION_1080
    /**
     * hw 2k
     */
    const val HW_RESOLUTION_2K   = HW_RESOLUTION_1080
    /**
     * hw 2.5k
     */
    const val HW_RESOLUTION_2_5_K = HW_RESOLUTION_1080
    /**
     * hw 3k
     */
    const val HW_RESOLUTION_3_K = 32

}
