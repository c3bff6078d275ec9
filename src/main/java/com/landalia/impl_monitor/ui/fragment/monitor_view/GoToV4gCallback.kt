/*
 * Handles the card info request made before opening the 4G purchase page. The loading dialog state
 * is posted as 1 on error and after every onNext, whether or not a page was opened.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import app.http2.SubscriberCallback
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.bean.http.CardInfo

class GoToV4gCallback(
    private val deviceId: String,
    private val vm: MonitorViewVM,
    private val promotionName: String
) : SubscriberCallback<CardInfo> {
    override fun onError(error_code: String?, throwable: Throwable?) {
        vm.loadDialogState.postValue(1)
    }

    override fun onStart() {
        //no op
    }

    override fun onNext(cardInfo: CardInfo?) {
        // The web page opens only when card data exists and the device is still found by its id,
        // and it receives the purchase URL, device id and promotion name.
        if (cardInfo?.data != null && DeviceUtils.getDeviceById(deviceId) != null) {
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                ?.startWebActivity(
                    AppEnv.APP,
                    cardInfo.data.purchaseUrl,
                    deviceId,
                    fromPage = "monitor_4g_error",
                    promotionName = promotionName
                )
        }
        vm.loadDialogState.postValue(1)
    }
}
