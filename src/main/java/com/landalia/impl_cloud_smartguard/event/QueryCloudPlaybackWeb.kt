/*
 * Producer body for a Boolean channel flow that says whether the cloud playback web entrance
 * should be shown. If the device is unknown, the app is in AP mode, or the device lacks
 * value-added access, it sends false at once. Otherwise it opens the loading dialog (state 2) and
 * makes an HTTP request. That request's listener sends the answer and cancels the scope.
 * awaitClose keeps the producer suspended until that cancel arrives.
 */
package com.landalia.impl_cloud_smartguard.event

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Boolean>.queryCloudPlaybackWeb(deviceId: String, vm: GuardEventVM){
    // 是 ap 模式不需要去请求接口
    val apModeApi =
        GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
    // If no AP mode API is registered, the app is treated as not in AP mode.
    val isApMode = apModeApi?.isApMode() ?: false
    val devListApi =
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
    val deviceInfo = devListApi?.obtainDevInfoWithDevId(deviceId)
    if (deviceInfo == null) {
        RaltaraLogUtils.e("GuardEventVM", "queryCloudPlaybackWeb deviceInfo is null")
        trySend(false)
        cancel()
        return
    }
    // IoT devices qualify whatever their vasAccessWay flag says.
    val supportVDevVas =
        IoTDeviceUtils.isIoTDevice(deviceId) || deviceInfo.vasAccessWay
    RaltaraLogUtils.i(
        "GuardEventVM",
        "queryCloudPlaybackWeb isApMode:$isApMode supportVDevVas:$supportVDevVas"
    )
    if (!isApMode && supportVDevVas) {
        // 显示加载框
        vm.loadDialogState.postValue(2)
        // 账户 api
        val apiAccountApi =
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        // Uses the YOSEE account manager when no account API is registered.
        val accountMgr = apiAccountApi?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        accountMgr.httpService.playBackEntrance(
            deviceId,
            PlaybackEntranceListener(
                vm = vm,
                scope = this
            )
        )
    } else {
        trySend(false)
        cancel()
    }
    // Suspends until the scope is cancelled, either by the else branch or by the listener. Without
    // it, the producer would return before the asynchronous callback could send its value.
    awaitClose {
        cancel()
    }
}
