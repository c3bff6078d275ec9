/*
 * Checks devices for firmware upgrades and opens the batch upgrade page. Each check runs the same
 * chain: load the device through the device manager, read its IoT props for the current firmware
 * version, then ask the HTTP service for upgrade data. The batch form runs one check per id
 * concurrently. Opening the page is passed on to a component found in the component manager.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.sub.IDevCheckUpgradeComponent
import com.gw.gwiotapi.components.sub.IDevUpgradeComponent
import com.gw.gwiotapi.entities.DevUpgradeData
import com.gw.gwiotapi.entities.DevUpgradeInfo
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IoTProps
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

object GWIotDevUpgradeComponent : IDevUpgradeComponent, IDevCheckUpgradeComponent {
    private val TAG = "GWIoT.DevUpgrade"
    private val httpService = GWIotHttpServiceComponent

    override suspend fun batchCheckDevUpgradeInfo(devIds: List<String>): List<GWResult<DevUpgradeInfo>> {
        Log.i(TAG, "checkDevUpgradeInfo, devIds: $devIds")
        // Each id gets its own async job on the default dispatcher, so the checks for all ids run
        // concurrently rather than one after another.
        val deferredList = devIds.map {
            CoroutineScope(Dispatchers.Default).async {
                checkSingleDevUpgradeInfo(it)
            }
        }
        // awaitAll returns the results in the same order as devIds, and an empty devIds list gives
        // an empty result.
        val result = deferredList.awaitAll()
        Log.i(TAG, "checkDevUpgradeInfo, results: $result")
        return result
    }

    override suspend fun checkDevUpgradeInfo(devId: String): GWResult<DevUpgradeInfo> {
        Log.i(TAG, "checkDevUpgradeInfo, devId: $devId begin")
        val result = checkSingleDevUpgradeInfo(devId)
        Log.i(TAG, "checkDevUpgradeInfo, devId: $devId, result: $result")
        return result
    }

    /**
     * Any failure along the chain is returned with the same error. A missing device, firmware
     * version or upgrade record becomes a failure with its own message, so no later step gets null
     * input.
     */
    private suspend fun checkSingleDevUpgradeInfo(devId: String): GWResult<DevUpgradeInfo> {
        val deviceResult = GWIotDevManagerComponent.queryDeviceCacheFirst(devId)
        if (deviceResult is GWResult.Failure) {
            return GWResult.Failure(deviceResult.err)
        }
        val device = (deviceResult as GWResult.Success<Device>).data ?: return GWResult.Failure("Device not found")
        val propsResult = GWIotPropComponent.getIoTProps(device)
        if (propsResult is GWResult.Failure) {
            return GWResult.Failure(propsResult.err)
        }
        val props = (propsResult as GWResult.Success<IoTProps>).data
        val currentVer = props?.firmwareVer ?: return GWResult.Failure("Firmware version not found")

        val upgradeRsp = httpService.queryDevUpgradeInfo(devId, currentVer)
        if (upgradeRsp is GWResult.Failure) {
            return GWResult.Failure(upgradeRsp.err)
        }
        val upgradeData = (upgradeRsp as GWResult.Success<DevUpgradeData>).data
            ?: return GWResult.Failure("Upgrade data not found")

        // A missing upgrade description becomes an empty string.
        return GWResult.Success(DevUpgradeInfo(
            devId,
            currentVer,
            upgradeData.version,
            upgradeData.upgDescs ?: "",
        ))
    }

    override suspend fun openBatchUpgradePage(): GWResult<Unit> {
        Log.i(TAG, "openBatchUpgradePage")
        // Uses the first registered component of this interface. With none registered, the call
        // returns a failure instead of throwing.
        val component = ComponentManager.components.filterIsInstance<IDevUpgradeComponent>().firstOrNull()
        if (component == null) {
            Log.e(TAG, "openBatchUpgradePage, not found component")
            return GWResult.Failure("not found component")
        }
        // The found component's openBatchUpgradePage call runs on the main dispatcher.
        return withContext(Dispatchers.Main) {
            component.openBatchUpgradePage()
        }
    }
}
