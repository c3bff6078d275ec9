/*
 * Mutable record of a device found on the local network. It holds the device's id, name, online
 * state and password and owner flags, and its address in three forms.
 */
package com.landalia.compo_impl_confignet.entity

import java.net.InetAddress

class LocalDevice {
    /**
     * 设备ID
     */
    var deviceId: String = ""

    /**
     * This field, deviceIp and ipAddress are set separately, and nothing here keeps them in
     * agreement.
     */
    var deviceIpInt = 0

    var deviceIp: String? = ""

    var deviceName: String = ""

    /**
     * 设备状态 在线/离线
     */
    var deviceType: Int? = null


    /**
     * 局域网设备是否设置了初始密码
     */
    var haveInitPwd: Boolean = false

    /**
     * 手机帐号和设备是否有关联
     */
    var hadOwner: Boolean = false


    var ipAddress: InetAddress? = null

    /**
     * Leaves out the name, type and both other address fields.
     */
    override fun toString(): String {
        return "LocalDevice(deviceId='$deviceId', deviceIp='$deviceIp', haveInitPwd='$haveInitPwd', hadOwner=$hadOwner)"
    }

}
