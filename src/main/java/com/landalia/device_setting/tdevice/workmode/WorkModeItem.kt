/*
 * Holds one selectable work-mode row: its type code, text, image resources, and whether it is
 * enabled and selected.
 */
package com.landalia.device_setting.tdevice.workmode

import androidx.annotation.DrawableRes

import com.landalia.lib_json_kit.IJsonEntity

data class WorkModeItem(
    val type: Int,
    val title: String,
    @DrawableRes val modeImg: Int,
    val explain: String,
    val enable: Boolean = true,
    val select: Boolean,
    @DrawableRes val selectBg: Int,
    val imageTip: Int
):IJsonEntity {
    companion object {
        /**
         * Type codes checked by WorkModeFragment's click handler: 0 switches straight to low
         * power, 1 shows the charger confirmation first.
         */
        const val TYPE_POWER_SAVING = 0
        const val TYPE_NOT_SLEEP = 1
    }
}
