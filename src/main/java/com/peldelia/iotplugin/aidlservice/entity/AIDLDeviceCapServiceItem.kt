package com.peldelia.iotplugin.aidlservice.entity

/**
 * 设备属性上报信息
 */


data class AIDLDeviceCapServiceItem(

    /**
     * 支持静音控制
     */

    var mute: Int,
    /**
     * 支持分辨率
     */
    var resolution: MutableList<Int> = ArrayList(),
    /**
     * 支持马达转速档位
     */
    var speed:Int,
    /**
     * 支持重启
     */
    var restart:Int,
    /**
     * 支持对讲
     */
    var interCom:Int,
    /**
     * 支持马达上下左右转动控制
     */
    var ptzControl:Int
)
