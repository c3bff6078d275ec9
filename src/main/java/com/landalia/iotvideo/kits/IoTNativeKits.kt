/*
 * Exposes a native conversion of a device ID string to a Long.
 */
package com.landalia.iotvideo.kits

object IoTNativeKits {

    fun transformDevIdToDecimal(devId: String): Long = nTransformDevIdToDecimal(devId)

    private external fun nTransformDevIdToDecimal(devId: String): Long

}
