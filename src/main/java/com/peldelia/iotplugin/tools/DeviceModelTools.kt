/*
 * Maps between the switch widget's states and the integer values stored for device settings, in
 * both directions. getEnableValue and the Int getSwitchStatus pair SWITCH_OFF with 0 and SWITCH_ON
 * with 1. The Setting_enable value is inverted, and motion-detection sensitivity writes 2 for on.
 * Integers outside a known range map back to SWITCH_LOAD_FAILURE.
 */
package com.peldelia.iotplugin.tools

import com.peldelia.iotplugin.ui.widget.SwitchView.SwitchViewStatus
import com.peldelia.iotplugin.ui.widget.SwitchView.SwitchViewStatus.SWITCH_OFF

/**
 * 设备模型工具
 */
object DeviceModelTools {
    /**
     * 通过SwitchViewStatus获取Enable的值
     * @param switchStatus 切换视图状态
     * @return Enable的值
     */
    fun getEnableValue(switchStatus: SwitchViewStatus): Int{
        return when(switchStatus){
            SWITCH_OFF -> {
                0
            }

            SwitchViewStatus.SWITCH_ON -> {
                1
            }

            else -> {
                -1
            }
        }
    }

    /**
     * 通过SwitchViewStatus获取移动侦测灵敏度
     * @param switchStatus 切换视图状态
     * @return 灵敏度
     */
    fun getObjectMoveSensitivity(switchStatus: SwitchViewStatus): Int{
        return when(switchStatus){
            SWITCH_OFF -> {
                0
            }

            SwitchViewStatus.SWITCH_ON -> {
                2
            }

            else -> {
                // Any other state, such as a load failure, counts as sensitivity 0, whereas
                // getEnableValue gives -1 in that case.
                0
            }
        }
    }

    /**
     * 通过移动侦测灵敏度获取SwitchViewStatus
     * @param value 灵敏度
     * @return SwitchViewStatus
     */
    fun getObjectMoveSwitchStatus(value:Int):SwitchViewStatus{
        return when(value){
            0 -> {
                SWITCH_OFF
            }

            // Any of the three sensitivity levels shows as on, so writing SWITCH_ON as 2 and
            // reading it back returns SWITCH_ON.
            1,2,3 -> {
                SwitchViewStatus.SWITCH_ON
            }

            else -> {
                SwitchViewStatus.SWITCH_LOAD_FAILURE
            }
        }
    }

    /**
     * 通过SwitchViewStatus获取Setting_enable的值
     * @param switchStatus 切换视图状态
     * @return Setting_enable的值
     */
    fun getSettingEnableValue(switchStatus: SwitchViewStatus): Int{
        return when(switchStatus){
            // Inverted relative to getEnableValue: off writes 1 and on writes 0.
            SWITCH_OFF -> {
                1
            }

            SwitchViewStatus.SWITCH_ON -> {
                0
            }

            else -> {
                -1
            }
        }
    }

    /**
     * 通过使能获取SwitchViewStatus
     * @param enable 使能
     * @return SwitchViewStatus
     */
    fun getSwitchStatus(enable: Int): SwitchViewStatus{
        return when(enable){
            0 -> {
                SWITCH_OFF
            }

            1 -> {
                SwitchViewStatus.SWITCH_ON
            }

            else -> {
                SwitchViewStatus.SWITCH_LOAD_FAILURE
            }
        }
    }

    /**
     * 通过使能获取SwitchViewStatus
     * @param enable 使能
     * @return SwitchViewStatus
     */
    fun getSwitchStatus(enable: Boolean): SwitchViewStatus{
        // Unlike the Int overload, this one never yields SWITCH_LOAD_FAILURE.
        return if(enable) SwitchViewStatus.SWITCH_ON else SWITCH_OFF
    }

}
