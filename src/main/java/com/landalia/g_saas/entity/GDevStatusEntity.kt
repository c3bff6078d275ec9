/*
 * Holds a device-status reply as a nested tree: top-level command codes, source id and flags, then
 * msgData entries with option and result, each listing per-device DevInfo records.
 */
package com.landalia.g_saas.entity

import com.landalia.lib_json_kit.IJsonEntity

/**
 * @Description 设备状态实体类
 */
 data class GDevStatusEntity(
    val code: Int,
    val hasCheckPwd: Boolean,
    val isAck: Boolean,
    val msgData: List<MsgData>,
    val receiveCmd: Int,
    val sendCmd: Int,
    val srcId: String,
):IJsonEntity{

    /**
     * One msgData entry, grouping an option and result with its device list.
     */
    data class MsgData(
        val devInfoList: List<DevInfo>,
        val option: Int,
        val result: Int
    ):IJsonEntity {
        /**
         * State and configuration for one device, identified by devId.
         */
        data class DevInfo(
            val devChangeableInfo: List<Int>,
            val devConfig: List<Int>,
            val devDefenceState: Int,
            val devId: Int,
            //防区 Flags
            val defenceFlag: Int,
            val devStatus: Int,
            val devSubType: Int,
            val devType: Int,
            //权限管理
            val devUseAuthManage: Int,
            val p2pLibVersion: Int
        ):IJsonEntity
    }
}
