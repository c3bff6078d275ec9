/*
 * Adds to the playback view model a one-time report of free AI definition use for deviceId, sent
 * through IAIDefinitionApi unless the device's plan is already subscribed.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.compo_impl_monitor_playback.vm.AbsPlaybackActivityVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import java.util.concurrent.atomic.AtomicBoolean

class VPlaybackActivityVM:AbsPlaybackActivityVM() {

    companion object {
        private const val TAG = "VPlaybackActivityVM"
    }

    var deviceId :String?=null

    //只上报一次
    private val hasReportFreeUse:AtomicBoolean = AtomicBoolean(false)

    suspend fun reportEnableAIDefinitionSuccess(){
        RaltaraLogUtils.i(TAG, "reportEnableAIDefinitionSuccess")
        // Returning before the compareAndSet leaves the flag unset, so a later call made once
        // deviceId is set can still report.
        val deviceId = deviceId?:return
        RaltaraLogUtils.i(TAG, "reportEnableAIDefinitionSuccess.deviceId = $deviceId")
        //只上报一次
        if(!hasReportFreeUse.compareAndSet(false,true)){
            RaltaraLogUtils.i(TAG, "reportEnableAIDefinitionSuccess.hasReportFreeUse")
            return
        }
        // The flag is already set at this point, so a missing API or a subscribed plan ends
        // reporting for this instance.
        val apiImpl = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)?:return
        if (apiImpl.isPlanSubscribed(deviceId)){
            return
        }
        apiImpl.reportUseFree(deviceId)
    }

}
