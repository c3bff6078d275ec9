/*
 * Builds the rows for a device's light settings screen and the legend lists that explain indicator
 * colours and blink patterns, and writes the indicator light on or off. Row choice reads device
 * capabilities through DeviceInfoUtils and the AP mode flag through GwCompoMediator. The legend
 * lists are fixed sequences of drawables, strings and animation types built from a Context. An
 * indicator change first updates the cached ProWritable in place and then sends the encoded value
 * through IotDeviceWriteUtils. Success refreshes the cache, failure restores the old value, and
 * either way the caller gets the outcome through a Boolean callback.
 */
package com.landalia.device_setting.tdevice.light_setting

import android.content.Context
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.device_setting.tdevice.moresetting.QuestionAnimationType
import com.landalia.device_setting.tdevice.moresetting.QuestionItem
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.ProWritable
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import com.prinodex.impl_main.R
import event.EventItem
import app.nordarel.SettingItem

class LightSettingVM : ABaseVM() {

    companion object {
        private const val TAG = "LightSettingVM"
    }

    /**
     * Returns zero, one or two rows in fixed order: the white light plan first, then the indicator
     * light. A device with neither feature yields an empty list.
     */
    fun initLightSettingList(deviceId: String): List<SettingItem> {
        val settingItemList: MutableList<SettingItem> = ArrayList()
        // A missing IApModeApi component counts as not in AP mode, so the white light row can
        // still appear.
        val isApMode =
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        // The white light row needs either form of white light support, and it is hidden while the
        // app is in AP mode even on a device that supports it.
        if ((DeviceInfoUtils.getInstance().isSupportWhiteLightPlan(deviceId)
                    || DeviceInfoUtils.getInstance().isSupportAutoWhiteLight(deviceId))
            && !isApMode
        ) {
            settingItemList.add(SettingItem(12).apply {
                name = AppEnv.APP.getString(R_2.string.white_light_setting)
                type = LightSettingType.WHITE_LIGHT_PLAN.type
                needSwitch = false
            })
        }
        if (DeviceInfoUtils.getInstance().supportIndicatorLight(deviceId)) {
            val indicatorLight = DeviceInfoUtils.getInstance().getIndicatorLight(deviceId)
            settingItemList.add(SettingItem(3).apply {
                name = AppEnv.APP.getString(R_2.string.AA2510)
                type = LightSettingType.INDICATOR_LIGHT.type
                needSwitch = true
                // The switch shows on only when the stored value is exactly 0x02, the code
                // getIndicatorLight produces for open when no other bits are set. A value of 0x01,
                // or any value with higher bits set, shows the switch off.
                switchType = indicatorLight == 0x02
                // The row is marked selected when the device supports power saving or reports a
                // long indicator mode other than NOT_SUPPORT, independent of the switch state.
                selected = (DeviceInfoUtils.getInstance().supportSavePower(deviceId)
                        || DeviceInfoUtils.getInstance().getIndicatorLightLong(deviceId) != ProWritable.LightMode.NOT_SUPPORT.mode)
            })
        }
        // Runs after both rows are added, so it acts on whichever row ends up last. On an empty
        // list it does nothing.
        settingItemList.setLastItemNoDivider()
        return settingItemList
    }

    /**
     * Each row built above stores one of these numbers in its type field, which is what tells the
     * two rows apart by kind.
     */
    enum class LightSettingType(val type: Int) {
        WHITE_LIGHT_PLAN(0),
        INDICATOR_LIGHT(1)
    }

    /**
     * Builds eight legend entries in fixed order, each an icon with a pattern text and a meaning
     * text. Several pattern strings repeat across colours, so entries are told apart by their icon
     * and meaning.
     */
    fun initQuestionItem(context: Context): List<QuestionItem> {
        val questionItemList: MutableList<QuestionItem> = ArrayList()
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_green_twinkle, context.getString(
                    R_2.string.AA2601
                ), context.getString(R_2.string.AA2605)
            )
        )
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_green_twinkle, context.getString(
                    R_2.string.AA2603
                ), context.getString(R_2.string.AA2606)
            )
        )
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_green_always, context.getString(
                    R_2.string.AA2604
                ), context.getString(R_2.string.AA2607)
            )
        )
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_red_twinkle, context.getString(
                    R_2.string.AA2601
                ), context.getString(R_2.string.AA2608)
            )
        )
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_red_twinkle, context.getString(
                    R_2.string.AA2602
                ), context.getString(R_2.string.AA2609)
            )
        )
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_red_always, context.getString(
                    R_2.string.AA2604
                ), context.getString(R_2.string.AA2610)
            )
        )
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_orange_twinkle, context.getString(
                    R_2.string.AA2603
                ), context.getString(R_2.string.AA2611)
            )
        )
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_orange_always, context.getString(
                    R_2.string.AA2604
                ), context.getString(R_2.string.AA2612)
            )
        )
        return questionItemList
    }

    /**
     * These entries carry no icon. The true flag and an animation type describe the blink instead,
     * with periods of 1000, 500 and 2000 ms for the first, second and fourth entries.
     */
    fun initLightLongQuestionItem(context: Context): List<QuestionItem> {
        val questionItemList = ArrayList<QuestionItem>()
        questionItemList.add(
            QuestionItem(
                null, context.getString(R_2.string.flashing_constant_speed),
                context.getString(R_2.string.waiting_for_network_configuration),
                true,
                QuestionAnimationType.TYPE_1000MS_BLINK
            )
        )
        questionItemList.add(
            QuestionItem(
                null, context.getString(R_2.string.flashing_fast_speed),
                context.getString(R_2.string.distributing_network),
                true,
                QuestionAnimationType.TYPE_500MS_BLINK
            )
        )
        // No animation type is passed, so this entry uses QuestionItem's default for that
        // parameter.
        questionItemList.add(
            QuestionItem(
                null, context.getString(R_2.string.AA2604),
                context.getString(R_2.string.flashing_success),
                true
            )
        )
        questionItemList.add(
            QuestionItem(
                null, context.getString(R_2.string.flashing_slow_speed),
                context.getString(R_2.string.offline),
                true,
                QuestionAnimationType.TYPE_2000MS_BLINK
            )
        )
        return questionItemList
    }

    /**
     * A fixed seven-entry legend that pairs some of the meaning strings used in initQuestionItem
     * with different icons; AA2608 is red twinkle there but orange twinkle here.
     */
    fun initNewQuestionItem(context: Context): List<QuestionItem> {
        val questionItemList: MutableList<QuestionItem> = java.util.ArrayList()
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_red_always, context.getString(
                    R_2.string.AA2604
                ), context.getString(R_2.string.dev_connect_failed)
            )
        )
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_red_twinkle, context.getString(
                    R_2.string.AA2812
                ), context.getString(R_2.string.AA2813)
            )
        )
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_green_twinkle, context.getString(
                    R_2.string.green_light_0_2_second
                ), context.getString(R_2.string.AA2606)
            )
        )
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_green_always, context.getString(
                    R_2.string.light_10_sec_go_out
                ), context.getString(R_2.string.AA2816)
            )
        )
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_orange_twinkle, context.getString(
                    R_2.string.AA2601
                ), context.getString(R_2.string.AA2608)
            )
        )
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_orange_always, context.getString(
                    R_2.string.AA2604
                ), context.getString(R_2.string.AA2611)
            )
        )
        questionItemList.add(
            QuestionItem(
                R.drawable.icon_green_red_twinkle, context.getString(
                    R_2.string.green_red_light
                ), context.getString(R_2.string.upgrade_now)
            )
        )
        return questionItemList
    }

    /**
     * 设置设备指示灯
     *
     * @param isOpen 是否打开指示灯
     */
    fun setIndicatorLight(
        deviceId: String,
        isOpen: Boolean,
        changeCallback: (Boolean) -> Unit
    ) {
        val proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
        // With no ProWritable, or no indicatorLight entry, the method returns without writing and
        // never calls changeCallback.
        if (proWritable != null) {
            val indicatorLight = proWritable.indicatorLight
            if (indicatorLight != null) {
                // The old value is kept so the failure branch can undo the in-place change below.
                val oldSetVal = indicatorLight.setVal
                // The cached value changes before the device confirms the write, so anyone reading
                // this ProWritable during the write sees the new state.
                indicatorLight.setVal = getIndicatorLight(indicatorLight.setVal, isOpen)
                // getIndicatorLight runs again on the already-updated value. Because it clears the
                // low four bits before setting them, the result equals the value just stored; for
                // example, 0x32 stays 0x32 when opening. The value is sent as a decimal string, so
                // 0x32 goes out as "50".
                IotDeviceWriteUtils.getInstance().writeIndicatorLight(
                    deviceId, getIndicatorLight(indicatorLight.setVal, isOpen).toString(),
                    object : IotDeviceWriteUtils.OnDeviceWriteListener {
                        override fun onWriteSuccess() {
                            RaltaraLogUtils.i(TAG, "setIndicatorLight success: $isOpen")
                            // Passes the same object that was changed above, so the refreshed
                            // cache keeps the new setVal.
                            DeviceInfoUtils.getInstance()
                                .refreshProWritAble(deviceId, proWritable)
                            changeCallback(true)
                        }

                        override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
                            RaltaraLogUtils.i(
                                TAG,
                                "setIndicatorLight failed: errorCode = $errorCode and errorMsg = $errorMsg"
                            )
                            // Rolls back the in-place change so the cache matches the device again
                            // before false is reported.
                            indicatorLight.setVal = oldSetVal
                            changeCallback(false)
                        }
                    })
            }
        }
    }

    /**
     * 计算指示灯的设置值：清除低四位后，打开置 0x02，关闭置 0x01
     *
     * @param setVal 当前设置值
     * @param open 是否打开
     */
    fun getIndicatorLight(setVal: Int, open: Boolean): Int {
        // Only the low four bits are cleared, and higher bits, including the sign bit of a
        // negative value, pass through. For example, setVal 0x35 with open true gives 0x30 | 0x02
        // = 0x32, and with open false gives 0x31. A setVal of 0 gives 0x02 or 0x01.
        val nMasK = setVal and 0x0F.inv()
        return if (open) nMasK or 0x02 else nMasK or 0x01
    }

    /**
     * Sets clickable to false on the last element when it is a SettingItem. The List<EventItem>
     * receiver accepts the MutableList<SettingItem> above because Kotlin's List is covariant.
     */
    private fun List<EventItem>.setLastItemNoDivider() {
        if (isNotEmpty()) {
            val lastItem = this[this.size - 1]
            if (lastItem is SettingItem) {
                lastItem.clickable = false
            }
        }
    }

}
