/*
 * Carries a device control command on top of the base media message: a control type string plus a
 * nested ControlValue holding intercom, PTZ key state and orientation codes. The companion pairs
 * each CONTROL_TYPE string with the integer codes meant for the value fields, and toString appends
 * the superclass string after this class's own fields.
 */
package com.peldelia.iotplugin.aidlservice.entity

/**
 * 设备控制消息
 */
class AIDLDeviceControlMsg : AIDLBaseMediaMsg() {
    var controlType: String? = null
    /**
     * Stays null until assigned; toString then prints it as "null".
     */
    var controlValue: ControlValue? = null

    class ControlValue {
        // 麦克风/扬声器
        var intercom = 0

        // 上下左右按键点击
        var ptzControl = 0

        // orientation使用0，1，2，3来表示上右下左
        var orientation = 0
        override fun toString(): String {
            return "ControlValue{" +
                    "intercom=" + intercom +
                    ", ptzControl=" + ptzControl +
                    ", orientation=" + orientation +
                    '}'
        }
    }

    override fun toString(): String {
        return "AIDLDeviceControlMsg(controlType=$controlType, controlValue=$controlValue) ${super.toString()}"
    }

    companion object {
        private const val serialVersionUID = -52L

        // intercom 用于控制声音相关的
        const val CONTROL_TYPE_INTERCOM = "intercom"

        // 1点击 0取消
        const val CONTROL_VALUE_INTERCOM_START = 1
        const val CONTROL_VALUE_INTERCOM_STOP = 0

        // mute 用于控制静音的
        const val CONTROL_TYPE_MUTE = "mute"

        // 0，1
        const val CONTROL_VALUE_MUTE = 0
        const val CONTROL_VALUE_NOT_MUTE = 1

        // 控制十字键盘的
        const val CONTROL_TYPE_PTZ_CONTROL = "ptzControl"

        // 0上 1下 2上下一块的
        // 上下键盘的点击状态
        const val CONTROL_VALUE_PTZ_UP = 0
        const val CONTROL_VALUE_PTZ_DOWN = 1
        const val CONTROL_VALUE_PTZ_CLICK = 2

        // 0上 1右 2下 3左
        const val CONTROL_VALUE_PTZ_ORIENTATION_UP = 0
        const val CONTROL_VALUE_PTZ_ORIENTATION_RIGHT = 1
        const val CONTROL_VALUE_PTZ_ORIENTATION_DOWN = 2
        const val CONTROL_VALUE_PTZ_ORIENTATION_LEFT = 3
    }
}
