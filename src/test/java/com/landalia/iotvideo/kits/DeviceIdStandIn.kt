package com.landalia.iotvideo.kits

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the device SDK's native id conversion (IoTNativeKits.nTransformDevIdToDecimal):
 * a device's base-32 id, as the host hands it to the plugin (DigitsUtils.decimalToBase32), back to
 * its decimal id.
 */
@Implements(className = "com.landalia.iotvideo.kits.IoTNativeKits", isInAndroidSdk = false)
class DeviceIdStandIn {
    @Implementation
    protected fun nTransformDevIdToDecimal(devId: String): Long = devId.toLong(32)
}
