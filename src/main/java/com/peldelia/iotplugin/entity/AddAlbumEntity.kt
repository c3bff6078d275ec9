/*
 * Serializable server reply to an add-album call: status code, alarm id and message, all
 * defaulted.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * 接口返回的实体类，封装服务器返回的数据
 */
class AddAlbumEntity : Serializable {

    var status: Int = 0
    var alarmId: String = ""
    var msg: String = ""

    companion object {
        /**
         * A fixed id keeps serialized forms readable across builds.
         */
        private const val serialVersionUID: Long = -2941640
    }
}
