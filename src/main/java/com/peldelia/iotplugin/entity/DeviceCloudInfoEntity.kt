/*
 * Top-level holder for the per-device cloud info items; the list starts empty, so readers need no
 * null check.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class DeviceCloudInfoEntity:Serializable{

    companion object {
        private const val serialVersionUID: Long = -105
    }

    var deviceList: List<DeviceCloudInfoItemEntity> = ArrayList()

    override fun toString(): String {
        return "DeviceCloudInfoEntity(deviceList=$deviceList)"
    }


}
