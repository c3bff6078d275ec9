/*
 * A serializable record for one module, holding its id, x and y position, directory path, enabled
 * flag and name, all with plain mutable defaults.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * DS基础模块实体对象
 */

class DevicePPEntity: Serializable {
    companion object {
        private const val serialVersionUID: Long = -3725
    }

    /**唯一id*/
    var id = ""

    /**所在X坐标*/
    var x = 0

    /**所在Y坐标*/
    var y = 0

    /**存放文件目录路径*/
    var path = ""

    /**插件apk是否启用*/
    var enable = false

    /**插件模块名*/
    var name = ""
}
