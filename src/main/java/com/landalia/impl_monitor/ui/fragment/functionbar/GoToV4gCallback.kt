/*
 * Handles the card info response for a device by opening its purchase URL in a web activity for
 * the matching device, and posts 1 to loadDialogState on both success and error.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import app.http2.SubscriberCallback
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.bean.http.CardInfo

private class GoToV4gCallback(private val deviceId: String, private val vm: MonitorFunctionBarVM) :
    SubscriberCallback<CardInfo> {
    override fun onError(errorCode: String?, throwable: Throwable?) {
        vm.loadDialogState.postValue(1)
    }

    override fun onStart() {
    }

    override fun onNext(cardInfo: CardInfo?) {
        // Nothing opens when the response has no data or when no device matches deviceId.
        cardInfo?.data?.let {
            DeviceUtils.getDeviceById(deviceId)?.let { device ->
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.startWebActivity(
                    AppEnv.APP, it.purchaseUrl, device.contactId, null,
                    null, "monitor_flow", null, null, null, false,
                    "", null
                )
            }
        }
        // This sits outside both let blocks, so it runs even when nothing was opened.
        vm.loadDialogState.postValue(1)
    }
}
