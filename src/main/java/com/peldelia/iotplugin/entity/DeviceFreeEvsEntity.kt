/*
 * Holds a free cloud video status string and a mutable list of product IDs, both non-null by
 * default.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class DeviceFreeEvsEntity: Serializable{

    var status: String = ""
    //云视频产品 ID 列表
    var revProIds: MutableList<String> = mutableListOf()

    override fun toString(): String {
        return "DeviceFreeEvsEntity(status='$status', revProIds=$revProIds)"
    }
}
