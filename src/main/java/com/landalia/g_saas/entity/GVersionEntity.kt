/*
 * Maps a JSON version reply: the message envelope fields plus a list of VersionInfo entries, each
 * with an option and four numeric versions.
 */
package com.landalia.g_saas.entity

import com.landalia.lib_json_kit.IJsonEntity

data class GVersionEntity(
    val hasCheckPwd: Boolean,
    val isAck: Boolean,
    val receiveCmd: Int,
    val sendCmd: Int,
    val msgData: List<VersionInfo>,
    val srcId: String
) : IJsonEntity {

    data class VersionInfo(
        val option: Int,
        val curAppVersion: Int,
        val uBootVersion: Int,
        val kernelVersion: Int,
        val rootFsVersion: Int
    ) : IJsonEntity
}
