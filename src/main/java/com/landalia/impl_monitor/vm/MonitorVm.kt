/*
 * Base ViewModel for monitor screens, with a process-wide companion flag that records whether
 * location permission was refused and logs each assignment.
 */
package com.landalia.impl_monitor.vm

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_base_architecture.vm.ABaseVM

open class MonitorVm : ABaseVM() {
    companion object {
        private const val TAG = "MonitorVm"
        var isRefuseLocationPermission = false
            set(value) {
                field = value
                RaltaraLogUtils.i(TAG, "set isRefuseLocationPermission:$isRefuseLocationPermission")
            }
    }
}
