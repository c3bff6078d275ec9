/*
 * Models a device-status reply as nested data classes. The top level carries the result code, the
 * send and receive commands, an acknowledgement flag and the source id. It also holds a list of
 * message blocks, each with an option, a result and per-device records.
 */
package com.landalia.api_dev_list.entity

import com.landalia.lib_json_kit.IJsonEntity

data class GDevStatusEntity(
    val code: Int,
    val hasCheckPwd: Boolean,
    val isAck: Boolean,
    val msgData: List<MsgData>,
    val receiveCmd: Int,
    val sendCmd: Int,
    val srcId: String
): IJsonEntity {
    companion object {
        /**
         * The value of the result code that marks a successful reply.
         */
        const val RET_CODE_SUCCESS = 1
    }

    data class MsgData(
        val devInfoList: List<DevInfo>,
        val option: Int,
        val result: Int
    ): IJsonEntity {
        /**
         * Only devDefenceState and devUseAuthManage are var, so these two can be changed in place
         * after the object is built.
         */
        data class DevInfo(
            val devChangeableInfo: List<Int>,
            val devConfig: List<Int>,
            var devDefenceState: Int,
            val devId: Int,
            val defenceFlag: Int,
            val devStatus: Int,
            val devSubType: Int,
            val devType: Int,
            var devUseAuthManage: Int,
            val p2pLibVersion: Int,
            val devVersion: Long
        ): IJsonEntity
    }
}
