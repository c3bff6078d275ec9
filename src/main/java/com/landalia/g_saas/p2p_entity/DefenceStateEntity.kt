/*
 * JSON-mappable record of a command exchange with a source, holding a list of sub-commands that
 * each carry an integer list.
 */
package com.landalia.g_saas.p2p_entity

import com.landalia.lib_json_kit.IJsonEntity

data class DefenceStateEntity(
    val hasCheckPwd: Boolean,
    val isAck: Boolean,
    val msgData: List<MsgData>,
    val receiveCmd: Int,
    val sendCmd: Int,
    val srcId: String
) : IJsonEntity {
    data class MsgData(
        val bytesValue: List<Int>,
        val subCmd: Int
    ) : IJsonEntity
}
