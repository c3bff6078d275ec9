/*
 * Models a device HTTP message as nested immutable data classes, all implementing IJsonEntity;
 * each msgData entry wraps a proxied response that carries an alarm record.
 */
package com.landalia.g_saas.p2p_entity

import com.landalia.lib_json_kit.IJsonEntity

/**
 * 设备的http消息
 * */
data class GHttpDataEntity(
    val code: Int,
    val hasCheckPwd: Boolean,
    val isAck: Boolean,
    val msgData: List<MsgData>,
    val msgId: Long,
    val receiveCmd: Int,
    val sendCmd: Int,
    val srcId: String
) : IJsonEntity {
    data class MsgData(val httpProxyData: HttpProxyData) : IJsonEntity {
        /**
         * The error fields sit beside data, and none of the three is nullable or has a default, so
         * all three must be supplied.
         */
        data class HttpProxyData(
            val data: Data,
            val error: String,
            val error_code: String
        ) : IJsonEntity {
            data class Data(
                val alarmTime: Int,
                val deviceId: String,
                val imgUrl: String
            ) : IJsonEntity
        }
    }
}
