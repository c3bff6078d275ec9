/*
 * Builds a device identifier from build properties, computed on first read and cached for the
 * process.
 */
package com.peldania.lib_utils.device_utils

import android.os.Build
import java.util.UUID

object PhoneIDUtils {
    private const val TAG = "PhoneIDUtils"
    private var mUUID: String? = null

    val phoneUniqueId: String
        get() {
            var uuid = mUUID
            if (uuid == null) {
                // The high 64 bits are this string's hash widened to Long and the low bits are
                // fixed, so identical build fields always yield the same identifier.
                val hash = Build.BOARD +
                        Build.BRAND +
                        Build.DEVICE +
                        Build.MANUFACTURER +
                        Build.PRODUCT +
                        Build.SERIAL
                // 高位取硬件信息的哈希，低位为固定值
                uuid = UUID(hash.hashCode().toLong(), -905839116L).toString()
                mUUID = uuid
            }
            return uuid
        }
}
