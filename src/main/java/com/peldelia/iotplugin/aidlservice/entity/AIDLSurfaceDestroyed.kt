/*
 * Carries the phone access id, the device ids, the user role, the setting type and the window
 * index when the preview view is destroyed. Every field is a non-null String that starts empty, so
 * none of them can ever hold null.
 */
package com.peldelia.iotplugin.aidlservice.entity

import com.peldelia.iotplugin.tools.BasicTools

/**
 * 预览控件销毁的消息
 *
 */
class AIDLSurfaceDestroyed : AIDLClientBaseMsg() {
    /**
     * 手机 的 AccessId
     */
    var accessId: String = ""

    /**
     * 三方的 DeviceId
     */
    var deviceId: String = ""

    /**
     * 第三方登录的设备Id
     */
    var thirdPartyDeviceId: String = ""

    /**
     * 用户在设备中的角色
     */
    var role: String = ""

    /**
     * 设备对应的设置项
     */
    var cloudSettingType: String = ""

    /**
     * 窗口
     */
    var viewIndex: String = ""
    /**
     * Masks the three identifiers through BasicTools.getPrivateMsg. role, cloudSettingType,
     * viewIndex and the inherited functionName print in plain.
     */
    override fun toString(): String {
        return "AIDLSurfaceDestroyed{" +
                "accessId='" + BasicTools.getPrivateMsg(accessId) + '\'' +
                ", deviceId='" + BasicTools.getPrivateMsg(deviceId) + '\'' +
                ", thirdPartyDeviceId='" + BasicTools.getPrivateMsg(thirdPartyDeviceId) + '\'' +
                ", role='" + role + '\'' +
                ", cloudSettingType='" + cloudSettingType + '\'' +
                ", viewIndex='" + viewIndex + '\'' +
                ", functionName='" + functionName + '\'' +
                '}'
    }

    companion object {
        private const val serialVersionUID = -119L
    }
}
