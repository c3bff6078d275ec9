/*
 * A serializable holder for a single cloud permission code string, which toString prints as is.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * 存储云端的Saas权限信息
 */
class DeviceSaaSEntity : Serializable {
    /**0没用过，1普通版，2高级版，3标准版，4专业版*/
    var permission: String? = null

    override fun toString(): String {
        return "DeviceSaaSEntity(permission=$permission)"
    }
}
