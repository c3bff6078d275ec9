/*
 * Decides through a Boolean channel whether the cloud playback web entry should be shown for a
 * device. When the device is outside AP mode and supports value-added services, it posts 2 to
 * loadDialogState and sends the entrance request, and CloudPlaybackWebListener later sends the
 * answer. Otherwise it sends false at once. awaitClose keeps the producer suspended until it is
 * cancelled.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * 查询后台 平台有没有权益并且后台配置好权益了开关 来决定是否显示入口
 */
internal suspend fun ProducerScope<Boolean>.queryCloudPlaybackWeb(
    deviceId: String,
    vm: MonitorFunctionBarVM
) {
    val isApMode = GwCompoMediator.getInstance()
        .getCompoApi(IApModeApi::class.java)
        ?.isApMode() ?: false

    val supportVas = GwCompoMediator.getInstance()
        .getCompoApi(IDevPayServerApi::class.java)
        ?.devSupportVas(deviceId)

    RaltaraLogUtils.i(
        "MonitorFunctionBarVM",
        "queryCloudPlaybackWeb isApMode:$isApMode supportVas:$supportVas"
    )

    // The literal comparisons make a missing AP-mode component count as not AP mode, and a null
    // supportVas count as unsupported.
    if (false == isApMode && true == supportVas) {
        vm.loadDialogState.postValue(2)
        // Fall back to the default account manager when the account component is unavailable
        (GwCompoMediator.getInstance()
            .getCompoApi(AccountMgrApi::class.java)
            ?.accountMgr ?: AccountMgrInstance.YOSEE.get())
            .httpService
            .playBackEntrance(deviceId, CloudPlaybackWebListener(vm, this))
    } else {
        trySend(false)
        cancel()
    }
    awaitClose {
        cancel()
    }
}
