package com.landalia.device_setting.tdevice.night_vision

import android.content.Context
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_dev_setting.entity.NightVisionModeBean
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.ProWritable
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

/**
 * Night vision settings over the nightViewModeV2 enable bits: bits 1-4 hold the current mode
 * (black and white, colour, auto, off), bits 5 and 6 the low-light condition, bits 8-11 whether
 * each mode is supported and bit 12 whether the condition can be set.
 */
class NightVisionViewModel : ABaseVM() {

    private fun enableValue(deviceId: String?): Int {
        return deviceId?.let { DeviceInfoUtils.getInstance().getNightViewModeV2(it) } ?: 0
    }

    /**
     * The first of bits 1-4 that is set; 1 when none is.
     */
    fun getCurrentNightVisionMode(deviceId: String?): Int {
        val value = enableValue(deviceId)
        return (1..4).firstOrNull { BitUtils.getBitValue(value, it) == 1 } ?: 1
    }

    /**
     * The supported modes, the current one checked, followed by the low-light condition row
     * (type 11) when the device supports it.
     */
    fun getListView(context: Context?, deviceId: String?): List<NightVisionModeBean> {
        val ctx = context ?: AppEnv.APP
        val value = enableValue(deviceId)
        val current = getCurrentNightVisionMode(deviceId)
        val list = mutableListOf<NightVisionModeBean>()
        MODES.forEach { (type, texts) ->
            if (BitUtils.getBitValue(value, type + SUPPORT_BIT_OFFSET) == 1) {
                list.add(
                    NightVisionModeBean(
                        ctx.getString(texts[0]), type, ctx.getString(texts[1]),
                        checked = type == current, resId = texts[2]
                    )
                )
            }
        }
        if (BitUtils.getBitValue(value, ProWritable.NightViewModelV2.Param.NIGHT_VIEW_MODE_SUPPORT_CONDITION) == 1) {
            list.add(
                NightVisionModeBean(
                    ctx.getString(R_2.string.night_vision_condition),
                    NightVisionModeBean.TYPE_CONDITION, "",
                    nightCondition = getNightCondition(deviceId)
                )
            )
        }
        return list
    }

    /**
     * The two low-light conditions, the one the device holds checked.
     */
    fun initConditionModeList(deviceId: String?): List<NightVisionModeBean> {
        val value = enableValue(deviceId)
        return CONDITIONS.map { (type, name) ->
            NightVisionModeBean(
                AppEnv.APP.getString(name), type, "",
                checked = BitUtils.getBitValue(value, type) == 1
            )
        }
    }

    /**
     * The name of the condition the device holds, or "" when neither bit is set.
     */
    fun getNightCondition(deviceId: String?): String {
        val value = enableValue(deviceId)
        return CONDITIONS.firstOrNull { BitUtils.getBitValue(value, it.first) == 1 }
            ?.let { AppEnv.APP.getString(it.second) } ?: ""
    }

    /**
     * Sets the bit of type and clears the others of its group (modes 1-4 or conditions 5-6), then
     * writes the value; the cached value changes only on success. block gets the result.
     */
    fun modifyNightVisionMode(deviceId: String?, type: Int, block: (Boolean) -> Unit) {
        if (deviceId == null) {
            block(false)
            return
        }
        val group = if (type in CONDITION_TYPES) CONDITION_TYPES else MODE_TYPES
        var newValue = enableValue(deviceId)
        group.forEach { newValue = BitUtils.changeBitValue(newValue, it, it == type) }
        IotDeviceWriteUtils.getInstance().writeNightViewModeV2(deviceId, newValue.toString(),
            object : IotDeviceWriteUtils.OnDeviceWriteListener {
                override fun onWriteSuccess() {
                    val writable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
                    writable?.nightViewModeV2?.param?.let {
                        it.enable = newValue
                        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, writable)
                    }
                    block(true)
                }

                override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
                    block(false)
                }
            })
    }

    companion object {
        /** Bit of a mode's support flag = mode bit + 7 (bit 8 for mode 1). */
        private const val SUPPORT_BIT_OFFSET = 7
        private val MODE_TYPES = 1..4
        private val CONDITION_TYPES = 5..6

        /** Mode type to its name, description and icon. */
        private val MODES = listOf(
            1 to intArrayOf(R_2.string.AA2663, R_2.string.night_vision_black_desc, R_2.drawable.icon_black_white_night_model),
            2 to intArrayOf(R_2.string.night_mode_3, R_2.string.night_vision_color_desc, R_2.drawable.icon_color_night_model),
            3 to intArrayOf(R_2.string.night_mode_2, R_2.string.night_vision_automatic_switch, R_2.drawable.icon_auto_night_model),
            4 to intArrayOf(R_2.string.close_night_vision, R_2.string.night_vision_close_desc, R_2.drawable.icon_close_night_model),
        )

        private val CONDITIONS = listOf(
            ProWritable.NightViewModelV2.Param.NIGHT_CONDITION_LOW_LIGHT to R_2.string.night_condition_low_light,
            ProWritable.NightViewModelV2.Param.NIGHT_CONDITION_EXTREMELY_WEAK_LIGHT to R_2.string.night_condition_extremely_weak_light,
        )
    }
}
