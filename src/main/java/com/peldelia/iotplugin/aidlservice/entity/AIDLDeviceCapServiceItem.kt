package com.peldelia.iotplugin.aidlservice.entity

/**
 * 设备属性上报信息
 */


data class AIDLDeviceCapServiceItem(

    /**
     * 支持静音控制：1-静音，2-非静音
     */

    var audio: Int,
    /**
     * 支持分辨率
     */
    var rate: MutableList<Int> = ArrayList(),
    /**
     * 支持马达上下左右转动控制
     */
    var ptz:Int,
    /**
     * 支持存储卡
     */
    var tf:Int,
    /**
     * 支持双向对讲
     */
    var intercom_two_way_v2:Int,
    /**
     * 支持高清通话
     */
    var talk_hd_voice_v2:Int
)
