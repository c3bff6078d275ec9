/*
 * Picks the diff-function implementation by the mediator's AP-mode flag; a missing AP-mode
 * component counts as not AP mode. Each call returns a new instance.
 */
package com.landalia.impl_monitor.player.diff_function

import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.lib_compo_mediator.GwCompoMediator

object MonitorDiffFunctionFactory {

    fun getMonitorDiffFunction(devId: String?): IMonitorDiffFunction {
        return if (GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode()
                ?: false
        ) {
            ApMonitorDiffFunctionImpl()
        } else {
            NormalMonitorDiffFunctionImpl()
        }
    }

}
