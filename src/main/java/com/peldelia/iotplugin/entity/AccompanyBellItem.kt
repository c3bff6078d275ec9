/*
 * Holds one bell switch option: name, icon resource id, description, message type, and a mutable
 * switch state that starts as null.
 */
package com.peldelia.iotplugin.entity

import com.peldelia.iotplugin.ui.widget.SwitchView

data class AccompanyBellItem(
        val name: String,//名称
        val icon: Int,//开关图标
        val desc: String,//描述
        var status: SwitchView.SwitchViewStatus? = null,//开关状态
        val alarmType: Long// 消息类型
) {
    /**
     * Unlike the generated data-class form, this quotes the string fields.
     */
    override fun toString(): String {
        return "AccompanyBellItem(name='$name', icon=$icon, desc='$desc', status=$status, alarmType=$alarmType)"
    }
}
