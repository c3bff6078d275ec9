/*
 * Turns each list of version-query parameters into a true or false value posted to the manager's
 * hasNewVersion. It skips work within five minutes of lastTime and stores the new refresh time. An
 * empty list, a server error, a local error or missing device data all post false. Otherwise it
 * posts whether any returned device entry is non-empty.
 */
package com.gw.cp_upgrade.manager

import com.peldania.lib_http.RespResult
import com.raltara.loglibs.RaltaraLogUtils

import java.io.Serializable

import kotlinx.coroutines.flow.FlowCollector

/**
 * lastTime is fixed when the collector is built, so every emission is compared against that same
 * start time.
 */
internal class DevVersionCollector(private val lastTime: Long,private val manager: DevUpgradeManager) :
    FlowCollector<List<Map<String,Serializable>>>{
    override suspend fun emit(value: List<Map<String,Serializable>>) {
        val newTime = System.currentTimeMillis()
        // The limit is 5 * 60 * 1000 = 300000 ms. A gap of 299999 ms returns early without posting
        // anything or saving a new time, while a gap of 300001 ms proceeds.
        if (newTime - lastTime <= 5 * 60 * 1000) {
            RaltaraLogUtils.i("DevUpgradeManager", "refresh time is less then five mins")
            return
        }

        // record the refresh time
        manager.upgradeDataStore.saveLastRefreshTime(newTime)

        // The refresh time is already saved at this point, so an empty list still counts as a
        // refresh.
        if (value.isEmpty()) {
            RaltaraLogUtils.i("DevUpgradeManager", "queryParam is null")
            manager.hasNewVersion.postValue(false)
            return
        }

        // device id -> current version, only for logging
        val devVersions = LinkedHashMap<String, String>()
        value.forEach { param ->
            devVersions[param["tid"].toString()] = param["currentVersion"].toString()
        }
        RaltaraLogUtils.i("DevUpgradeManager", "devVersions $devVersions")

        // request the devices new versions from server
        when(val crp = manager.upgradeRep.getAllDevsVersion(value)) {
            is RespResult.Success -> {
                val info = crp.data
                RaltaraLogUtils.i("DevUpgradeManager","getAllDevsVersion onSuccess: data = ${info?.devs}")
                // A null data or a null devs falls through to the run block, which posts false.
                info?.devs?.let {
                    // a non-empty entry means the device has a new version
                    val newVerLst = it.mapNotNull { dv -> if (dv.isEmpty) null else 1 }
                    // mapNotNull keeps a 1 for each non-empty entry, so one non-empty device out
                    // of many is enough to post true.
                    manager.hasNewVersion.postValue(newVerLst.isNotEmpty())
                } ?: run { RaltaraLogUtils.i("DevUpgradeManager","devs = null")
                            manager.hasNewVersion.postValue(false)
                          }
            }
            is RespResult.ServerError -> {
                RaltaraLogUtils.e(
                    "DevUpgradeManager",
                    "getDevUpdate onServerError: code ${crp.code}, msg ${crp.msg}"
                )
                manager.hasNewVersion.postValue(false)
            }

            is RespResult.LocalError -> {
                RaltaraLogUtils.e("DevUpgradeManager","getDevUpdate onLocalError: e = ${crp.t.message}")
                manager.hasNewVersion.postValue(false)
            }
        }
    }
}
