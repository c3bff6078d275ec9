/*
 * Logs each guard-opening result and calls the view model's changeDev for the device only when the
 * result is true.
 */
package com.landalia.impl_cloud_smartguard

import com.raltara.loglibs.RaltaraLogUtils
import kotlinx.coroutines.flow.FlowCollector

class OpenGuardCollector(
    private val vm: SmartGuardVM,
    private val deviceId: String
) : FlowCollector<Boolean> {

    //重写emit方法
    override suspend fun emit(value: Boolean) {
        RaltaraLogUtils.i("SmartGuardVM", "openGuard(isSuccess=$value)")
        //value 表示开通状态
        if (value) {
            vm.changeDev(deviceId)
        }
    }
}
