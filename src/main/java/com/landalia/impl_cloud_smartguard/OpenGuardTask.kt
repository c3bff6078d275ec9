/*
 * Collects the given opening flow until it completes, passing each result to an OpenGuardCollector
 * for the device.
 */
package com.landalia.impl_cloud_smartguard

import kotlinx.coroutines.flow.Flow

// 开启智能守护任务类
class OpenGuardTask (
    private val openGuardFlow: Flow<Boolean>,
    private val vm: SmartGuardVM,
    private val deviceId: String
) {

    suspend fun run() {
        openGuardFlow.collect(
            OpenGuardCollector(
                vm,
                deviceId
            )
        )
    }
}
