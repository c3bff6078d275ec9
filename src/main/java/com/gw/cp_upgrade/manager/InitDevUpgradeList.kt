/*
 * Builds the list of upgradable devices by gathering current firmware versions for eligible
 * devices of the synced user, sending them in one request, and letting syncRemote2Local fill
 * readyUpgradeList from the reply. Results go out through hasNewVersion and the callbacks, and
 * onStart is called before anything else. Both empty-result paths clear the list, post false and
 * pass null to onSuccess.
 */
package com.gw.cp_upgrade.manager

import com.gw.cp_upgrade.entrties.DevVersionInfoEntity
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.lib_http.RespResult
import com.peldania.lib_http.entities.VersionInfoListEntity
import com.raltara.loglibs.RaltaraLogUtils
import java.util.ArrayList
import java.util.Locale

/**
 * 查询设备当前版本和最新版本，获取可以升级的列表
 */
suspend fun DevUpgradeManager.initDevUpgradeList(
    onStart: (() -> Unit)?,
    onSuccess: ((List<DevVersionInfoEntity>?) -> Unit)?,
    onFail: ((String?) -> Unit)?
) {
    onStart?.invoke()

    val masterId = accountApi.getSyncUserId()

    // With no synced user id the function returns right after onStart, and neither onSuccess nor
    // onFail is called.
    if (masterId == null) {
        return
    }
    val devList: List<IDevice> = familyModeApi.getDeviceList(masterId)
    val devInfo: ArrayList<Map<String, Any>> = ArrayList()

    devList.forEach {
        // Only master devices, or devices for which isDataStoreExitWithId holds, have their
        // version queried.
        if (it.isMaster || isDataStoreExitWithId(it.deviceId)) {
            val version = pluginApi.queryDevVersion(it.deviceId)
            // Only the first entry of the returned map is used, and it counts only when its key is
            // 0 and its version string is not empty.
            val firmwareType = version.keys.first()
            val firmwareVersion = version.values.first()
            if (firmwareType == 0 && !firmwareVersion.isNullOrEmpty()) {
                val devInfoMap = mapOf<String, Any>(
                    "productId" to it.productId.orEmpty(), "currentVersion" to firmwareVersion,
                    "tid" to it.deviceId, "Language" to Locale.getDefault()
                )
                devInfo.add(devInfoMap)
            }
        }
    }


    RaltaraLogUtils.i("DevUpgradeManager", "devInfo $devInfo")
    val queryParams = devInfo

    RaltaraLogUtils.i("DevUpgradeManager", "queryParam $queryParams")
    if (queryParams.isEmpty()) {
        RaltaraLogUtils.i("DevUpgradeManager", "queryParam is null")
        cleanList()
        hasNewVersion.postValue(false)
        onSuccess?.invoke(null)
        return
    }

    // Keyed by tid: for example, tid A at version 1.2 gives A to 1.2, and a repeated tid keeps its
    // last version.
    val devVersions =
        queryParams.associate { it["tid"].toString() to it["currentVersion"].toString() }
    RaltaraLogUtils.i("DevUpgradeManager", "devVersions $devVersions")
    when (val resp = upgradeRep.getAllDevsVersion(queryParams)) {
        is RespResult.Success -> {
            val data: VersionInfoListEntity? = resp.data
            RaltaraLogUtils.longLog("DevUpgradeManager", "getAllDevsVersion onSuccess: data = ${data?.devs}")
            val devsVersionList = data?.devs
            if (devsVersionList == null) {
                RaltaraLogUtils.i("DevUpgradeManager", "devs = null")
                cleanList()
                hasNewVersion.postValue(false)
                onSuccess?.invoke(null)
                return
            }
            syncRemote2Local(devsVersionList, devVersions)
            // readyUpgradeList is read only after syncRemote2Local has run, so the flag and the
            // list given to onSuccess come from the same reply.
            hasNewVersion.postValue(readyUpgradeList.isNotEmpty())
            onSuccess?.invoke(readyUpgradeList.values.toMutableList())
        }

        is RespResult.ServerError -> {
            // Error replies only call onFail, and hasNewVersion and the list are not touched here.
            val code = resp.code
            val msg = resp.msg
            RaltaraLogUtils.e("DevUpgradeManager", "getDevUpdate onServerError: code $code, msg $msg")
            onFail?.invoke(msg)
        }

        is RespResult.LocalError -> {
            val e = resp.t
            RaltaraLogUtils.e("DevUpgradeManager", "getDevUpdate onLocalError: e = ${e.message}")
            onFail?.invoke(e.message)
        }
    }
}
