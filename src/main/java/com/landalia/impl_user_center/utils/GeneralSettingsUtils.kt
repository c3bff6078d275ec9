/*
 * Maps the user's saved clarity setting to a clarity code whose range depends on the device type.
 */
package com.landalia.impl_user_center.utils

import com.landalia.impl_user_center.mmkv.UserSPUtils

object GeneralSettingsUtils {

    @JvmStatic
    fun getGeneralClarity(devType: Int): Int {
        val clarity: Int = UserSPUtils.instance.getGeneralSettingClarity()
        // Device type 2 has two levels: a stored 0 or 2 gives 10, and any other stored value gives
        // 11.
        return if (devType == 2) {
            when (clarity) {
                0, 2 -> 10
                else -> 11
            }
        } else {
            when (clarity) {
                0 -> 10
                1 -> 11
                else -> 12
            }
        }
    }
}
