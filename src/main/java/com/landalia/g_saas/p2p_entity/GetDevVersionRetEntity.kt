/*
 * Describes a device's version reply as routing flags plus a list of entries, each giving firmware
 * component versions as integers.
 */
package com.landalia.g_saas.p2p_entity

import com.landalia.lib_json_kit.IJsonEntity

data class GetDevVersionRetEntity(
    val hasCheckPwd: Boolean,
    val isAck: Boolean,
    val msgData: List<MsgData>,
    val receiveCmd: Int,
    val sendCmd: Int,
    val srcId: String
) : IJsonEntity {
    /**
     * Each version field is a non-null Int with no default, so every one must be given.
     */
    data class MsgData(
        val curAppVersion: Int,
        val kernelVersion: Int,
        val option: Int,
        val rootFsVersion: Int,
        val uBootVersion: Int
    ) : IJsonEntity
}
