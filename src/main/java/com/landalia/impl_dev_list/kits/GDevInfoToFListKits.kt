/*
 * Parses a device-status JSON string with Gson and spreads the first message's device list into
 * parallel per-device arrays. The arrays are passed in a single frushContact call on the F-list
 * instance, together with the message result narrowed to a byte. Index i in every array refers to
 * the same device.
 */
package com.landalia.impl_dev_list.kits

import com.google.gson.Gson
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.g_saas.entity.GDevStatusEntity
import com.landalia.lib_compo_mediator.GwCompoMediator

object GDevInfoToFListKits {
    private const val TAG = "GDevInfoToFListKits"

    fun saveDevInfoToFList(devStatusJsonInfo: String) {
        val gDevInfo =
            Gson().fromJson<GDevStatusEntity>(devStatusJsonInfo, GDevStatusEntity::class.java)
        saveDevInfoToFList(gDevInfo)
    }

    private fun saveDevInfoToFList(gDevStatusInfo: GDevStatusEntity) {
        // Only the first msgData entry is read, so the JSON must contain at least one.
        val msgData = gDevStatusInfo.msgData[0]
        val result = msgData.result
        val devInfoList = msgData.devInfoList
        // pid is never filled and is passed as all zeros.
        val devId = Array<String>(devInfoList.size) { devInfoList[it].devId.toString() }
        val pid = IntArray(devInfoList.size)
        val status = IntArray(devInfoList.size) { devInfoList[it].devStatus }
        val type = IntArray(devInfoList.size) { devInfoList[it].devType }
        val subType = IntArray(devInfoList.size) { devInfoList[it].devSubType }
        val defenceStatus = IntArray(devInfoList.size) { devInfoList[it].devDefenceState }
        // The Int flag is widened and masked so a negative value is read as unsigned 32-bit, e.g.
        // -1 becomes 4294967295.
        val alarmFlag = LongArray (devInfoList.size) { devInfoList[it].defenceFlag.toLong() and 0xFFFFFFFFL }
        val devUseAuthManage = IntArray(devInfoList.size) { devInfoList[it].devUseAuthManage }
        val p2pLibVersion = ShortArray(devInfoList.size) { devInfoList[it].p2pLibVersion.toShort() }
        // Both matrices are sized by the first device's devConfig length. The loop copies that
        // many entries from every device's devConfig and devChangeableInfo, so each device needs
        // at least that many entries in both.
        val devConf = Array<IntArray>(devInfoList.size) { IntArray(devInfoList[0].devConfig.size) }
        val devChangeable = Array<IntArray>(devInfoList.size) { IntArray(devInfoList[0].devConfig.size) }
        repeat(devInfoList.size) {
            repeat(devInfoList[0].devConfig.size) { configIndex ->
                devConf[it][configIndex] = devInfoList[it].devConfig[configIndex]
                devChangeable[it][configIndex] = devInfoList[it].devChangeableInfo[configIndex]
            }
        }

        // The !! requires the IFListApi component to be registered when this runs.
        GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!.getFListInstance()
            .frushContact(
                devInfoList.size, devId, pid, status, type,
                subType, defenceStatus, result.toByte(), alarmFlag, devConf, devChangeable,
                devUseAuthManage, p2pLibVersion
            )
    }

}
