/*
 * Carries the preview view's width and height together with the phone access id, the device ids,
 * the user role, the setting type and the window index, for the moment the surface holder callback
 * becomes available. The string fields are non-null and start empty, and both sizes start at 0.
 */
package com.peldelia.iotplugin.aidlservice.entity

import com.peldelia.iotplugin.tools.BasicTools

/**
 * 用于监听是否在开启Holder回调
 *
 */

class AIDLSurfaceAvailableMsg : AIDLClientBaseMsg() {
    companion object {
        private const val serialVersionUID = -10121L
    }

    /**
     * 预览控件的宽度
     */
    var viewWidth = 0

    /**
     * 预览控件的高度
     */
    var viewHeight = 0

    /**
     * 手机 的 AccessId
     */
    var accessId: String = ""

    /**
     * 三方的 DeviceId
     */
    var deviceId: String = ""

    /**
     * ThirdPartyDeviceId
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
     * Masks accessId, deviceId and thirdPartyDeviceId through BasicTools.getPrivateMsg. role,
     * cloudSettingType, viewIndex, the sizes and the inherited functionName print in plain.
     */
    override fun toString(): String {
        return "AIDLSurfaceChanged{" +
                "accessId='" + BasicTools.getPrivateMsg(accessId) + '\'' +
                ", deviceId='" + BasicTools.getPrivateMsg(deviceId) + '\'' +
                ", thirdPartyDeviceId='" + BasicTools.getPrivateMsg(thirdPartyDeviceId) + '\'' +
                ", role='" + role + '\'' +
                ", cloudSettingType='" + cloudSettingType + '\'' +
                ", viewIndex='" + viewIndex + '\'' +
                ", viewWidth=" + viewWidth +
                ", viewHeight=" + viewHeight +
                ", functionName='" + functionName + '\'' +
                '}'
    }
}
