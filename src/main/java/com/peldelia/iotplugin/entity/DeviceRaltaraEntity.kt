/*
 * A serializable holder for a permission string, a modification time, a secret key and a config
 * value; toString shows the key only as null or a mask.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class DeviceRaltaraEntity: Serializable {
    var permission: String? = null
    var modifyTime: Long = 0
    var secretKey: String? = null
    var devConfig: Long = 0

    override fun toString(): String {
        return "DeviceRaltaraEntity(permission=$permission, modifyTime=$modifyTime, secretKey=${if (secretKey == null) "null" else "***"}, devConfig=$devConfig)"
    }
}
