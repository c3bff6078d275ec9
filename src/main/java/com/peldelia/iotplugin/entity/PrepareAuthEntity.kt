/*
 * Holds the strings needed to authenticate a device, each starting as an empty string, and reports
 * whether the core identifiers are filled in; being Serializable lets it travel as one object.
 */
package com.peldelia.iotplugin.entity

import android.text.TextUtils
import java.io.Serializable

/**
 * 用于存放认证设备时所需要的信息
 */
class PrepareAuthEntity : Serializable {
    /**
     * 华为设备id
     */
    var hwDeviceId = ""
    /**
     * 设备id
     */
    var deviceId: String = ""
    /**
     * sn
     */
    var sn = ""
    /**
     * 设备产品id
     */
    var productId: String = ""

    /**
     * 校验码
     */
    var checkCode: String = ""
    /**
     * 角色名称
     */
    var role: String = ""
    companion object {
        private const val serialVersionUID: Long = -25598L
    }

    /**
     * Returns true only when deviceId, checkCode and sn are all non-empty; hwDeviceId, productId
     * and role are not checked.
     */
    fun isDeviceInfoInvalidStatus(): Boolean =
        !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(checkCode) &&
                !TextUtils.isEmpty(sn)
}
