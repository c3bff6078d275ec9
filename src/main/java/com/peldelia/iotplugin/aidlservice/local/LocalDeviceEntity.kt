/*
 * Carries a code, authentication info and device info as strings, each empty until set; it is
 * Serializable with a fixed serialVersionUID.
 */
package com.peldelia.iotplugin.aidlservice.local

import java.io.Serializable

class LocalDeviceEntity : Serializable {

    companion object {
        private const val serialVersionUID = -2028834009L
    }

    var code: String = ""

    /**
     * 认证信息
     */
    var authInfo: String = ""

    /**
     * 设备信息
     */
    var deviceInfo: String = ""
}
