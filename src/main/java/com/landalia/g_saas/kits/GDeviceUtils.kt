/*
 * Classifies a contact id as a G device by parsing it to a long; empty input, or input whose
 * parsing throws NumberFormatException, returns false.
 */
package com.landalia.g_saas.kits

import android.text.TextUtils
import com.landalia.base_gw_utils.num.strToLong

object GDeviceUtils {

    private const val TAG = "GDeviceUtils"

    private const val START_ID_OF_G_DEVICE = 1L
    private const val END_ID_OF_G_DEVICE = 2147483647L

    fun isGDevice(contactId: String): Boolean {
        if (TextUtils.isEmpty(contactId)) {
            return false
        }
        try {
            val loId = contactId.strToLong()
            // Accepts 1 through 2147483647 inclusive, so "0" and "2147483648" both return false.
            return loId >= START_ID_OF_G_DEVICE && loId < END_ID_OF_G_DEVICE + 1
        } catch (e: NumberFormatException) {
            return false
        }
    }
}
