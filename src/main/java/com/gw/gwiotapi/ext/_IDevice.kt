/*
 * Resolves an IDevice to the SDK's internal Device record and prefers that record's solution over
 * the IDevice's own.
 */
package com.gw.gwiotapi.ext

import com.gw.gwiotapi.components.cross_platform.impl.GWIotDevManagerComponent
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.Solution

suspend fun IDevice.getInternalDevice(): Device? {
    return when (val result = GWIotDevManagerComponent.queryDeviceCacheFirst(this.deviceId)) {
        is GWResult.Success -> result.data
        is GWResult.Failure -> null
    }
}

fun IDevice.trustSolution(): Solution {
    // Reads only the in-memory device list without querying, so it can be called outside
    // coroutines.
    val device = GWIotDevManagerComponent.deviceList.value?.firstOrNull {
        it.deviceId == this.deviceId
    }
    return device?.solution ?: this.solution
}

suspend fun IDevice.getTrustSolution(): Solution {
    val internalDevice = getInternalDevice()
    return internalDevice?.solution ?: this.solution
}
