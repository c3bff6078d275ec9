/*
 * Converts each device list into version-query parameter maps and emits them downstream. Only
 * devices that are master or have a stored data-store entry are queried for their current version.
 */
package com.gw.cp_upgrade.manager

import com.peldania.component_family.api.interfaces.IDevice

import java.io.Serializable
import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector

class DevVersionMapCollector(
    private val downstream: FlowCollector<List<Map<String, Serializable>>>,
    private val manager: DevUpgradeManager
) : FlowCollector<List<IDevice>> {
    override suspend fun emit(value: List<IDevice>) {
        // query device current version from device
        val queryParam = mutableListOf<Map<String, Serializable>>()
        value.forEach { device ->
            if (device.isMaster || manager.isDataStoreExitWithId(device.deviceId)) {
                manager.pluginApi.queryDevVersion(device.deviceId).let { result ->
                    val version = result.keys.first()
                    val ver = result.values.first()
                    // The range 0..0 holds only 0, so an entry is added only when the first key is
                    // 0 and the version is non-empty. Otherwise the device is skipped.
                    if (version in 0..0 && !ver.isNullOrEmpty()) {
                        queryParam.add(
                            mapOf(
                                "productId" to device.productId.orEmpty(),
                                "currentVersion" to ver,
                                "tid" to device.deviceId,
                                "Language" to Locale.getDefault()
                            )
                        )
                    }
                }
            }
        }
        // The list is emitted even when empty, which leads the downstream collector to post false.
        downstream.emit(queryParam)
    }
}
