/*
 * Wraps a SameScreenDeviceInfo together with per-device state flags and two indexes. The toString
 * prints every field and renders deviceInfo through that class's own toString.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class SameScreenDevice:Serializable{
    var deviceInfo: SameScreenDeviceInfo? = null
    var isTalking: Boolean = false
    /**
     * Starts as true, unlike the other flags, which start as false.
     */
    var isMute :Boolean = true
    var isSameScreen: Boolean = false
    var isSelect: Boolean = false
    var index: Int = -1
    var listIndex = -1
    var isDelete = false
    override fun toString(): String {
        return "SameScreenDevice(deviceInfo=$deviceInfo, isTalking=$isTalking, isMute=$isMute, isSameScreen=$isSameScreen, isSelect=$isSelect, index=$index,listIndex=$listIndex, isDelete=$isDelete)"
    }

    companion object {
        private const val serialVersionUID = -89L
    }
}
