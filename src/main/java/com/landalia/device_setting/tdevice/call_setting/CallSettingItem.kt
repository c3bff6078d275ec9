/*
 * Defines the rows of the call-settings list, one data class per row kind, each carrying a label,
 * an on/off state and left and right drawable ids. Labels are read from the app's string resources
 * through AppEnv.APP each time a row is built without an explicit name, so rows can only be
 * created after the app context is set. -1 is the default where a row supplies no drawable.
 */
package com.landalia.device_setting.tdevice.call_setting

import androidx.annotation.DrawableRes
import com.landalia.base_appenv.AppEnv
import com.landalia.res_shared.R

sealed interface CallSettingItem {
    val itemName: String
    val switchState: Boolean
    @get:DrawableRes
    val leftImgRes: Int
    @get:DrawableRes
    val rightImgRes: Int

    /**
     * switchState has no default, so the caller must always pass the key-call state read from the
     * device.
     */
    data class KeyCallSetting(
        override val itemName: String = AppEnv.APP.getString(R.string.prinodex_txt_dev_key_call),
        override val switchState: Boolean,
        override val rightImgRes: Int = -1,
        override val leftImgRes: Int = -1
    ) : CallSettingItem

    data class OpenGestureCallSetting(
        override val itemName: String = AppEnv.APP.getString(R.string.prinodex_txt_dev_gesture_call),
        override val switchState: Boolean = false,
        override val rightImgRes: Int = -1,
        override val leftImgRes: Int = -1
    ) : CallSettingItem

    /**
     * Shares its label with OpenGestureCallSetting but shows icon_ai_model on the right;
     * CallSettingVM uses it when the device supports gestures but AI gesture is not enabled.
     */
    data class CloseGestureCallSetting(
        override val itemName: String = AppEnv.APP.getString(R.string.prinodex_txt_dev_gesture_call),
        override val switchState: Boolean = false,
        override val rightImgRes: Int = R.drawable.icon_ai_model,
        override val leftImgRes :Int = -1
    ) : CallSettingItem

    /**
     * OkCallSetting and PalmCallSetting are the two sub-rows that CallSettingVM adds only when at
     * least one of them is on, and both use select_check_state on the right.
     */
    data class OkCallSetting(
        override val itemName: String = AppEnv.APP.getString(R.string.prinodex_txt_dev_gesture_ok),
        override val switchState: Boolean = false,
        override val rightImgRes: Int = R.drawable.select_check_state,
        override val leftImgRes: Int =  R.drawable.prinodex_ic_gesture_ok_call_setting
    ) : CallSettingItem

    data class PalmCallSetting(
        override val itemName: String = AppEnv.APP.getString(R.string.prinodex_txt_dev_gesture_palm),
        override val switchState: Boolean = false,
        override val rightImgRes: Int = R.drawable.select_check_state,
        override val leftImgRes: Int = R.drawable.prinodex_ic_gesture_palm_call_setting
    ) : CallSettingItem

}
