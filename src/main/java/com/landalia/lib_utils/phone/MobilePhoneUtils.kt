/*
 * Reports whether the manufacturer string contains samsung, ignoring case; errors yield false.
 */
package com.landalia.lib_utils.phone

import android.os.Build

object MobilePhoneUtils {

    fun isSamsungDevice(): Boolean {
        return try {
            Build.MANUFACTURER.contains("samsung", true)
        } catch (e: Exception) {
            false
        }
    }

}
