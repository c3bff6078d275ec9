/*
 * Turns the config-change callback into one Boolean on the producer. Success updates the device's
 * uploadCLoudStatus property to 0 and sends true. Failure shows an error toast and sends false.
 * Either way the producer is cancelled afterwards, which ends the awaitClose in
 * openGSupportSaasGuard.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

internal class OpenSaasGuardListener(
    private val deviceId: String,
    private val scope: ProducerScope<Boolean>,
) : SubscriberListener {
    /**
     * Nothing is needed when the request starts.
     */
    override fun onStart() {
    }

    override fun onSuccess(jsonObject: JsonObject) {
        RaltaraLogUtils.i("VDevGuardServiceImpl", "openGSupportVSaasUpload onSuccess(jsonObject=$jsonObject)")
        // 开通成功后更新本地状态
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.refreshContactProperty(
                deviceId,
                "uploadCLoudStatus",
                0,
                null
            )

        scope.trySend(true)
        scope.cancel()
    }

    override fun onFail(throwable: Throwable) {
        RaltaraLogUtils.i("VDevGuardServiceImpl", "openGSupportVSaasUpload onFail(throwable=$throwable)")
        // orEmpty passes an empty string when the throwable has no message.
        HttpErrorToastUtils.showErrorToast(throwable.message.orEmpty())
        scope.trySend(false)
        scope.cancel()
    }
}
