/*
 * Two equal-length arrays hold five PIR sensitivity level values and five drawable icons.
 */
package com.landalia.device_setting.tdevice.pir

import com.landalia.res_shared.R

object PirSensitivityRes {
    /**
     * Values are not in ascending order.
     */
    val sensitivityLevels = arrayOf(5, 4, 1, 2, 3)
    val iconResources = arrayOf(
        R.drawable.img_pir_super_low,
        R.drawable.img_pir_low,
        R.drawable.img_pir_middle,
        R.drawable.img_pir_hight,
        R.drawable.img_pir_super_hight,
    )
}
