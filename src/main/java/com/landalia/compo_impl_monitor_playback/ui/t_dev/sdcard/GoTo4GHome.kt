/*
 * Collects an HTTP result flow and parses each successful result's JSON into CardInfo. It then
 * opens that card's purchase URL in a web page for this device, tagged with the promotion name.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard

import com.google.gson.JsonObject
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.CardInfo
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.Flow

suspend fun VSdcardPlaybackVM.goTo4GHome(
    actionFlow: Flow<HttpAction<JsonObject>>,
    promotionName: String
) {
    actionFlow.collect { action ->
        if (action is HttpAction.Success) {
            val data = action.data as JsonObject?
            val cardInfo = GsonKit.jsonToEntity(data?.toString(), CardInfo::class.java)
            val url = cardInfo?.data?.purchaseUrl
            if (url != null) {
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.startWebActivity(
                    AppEnv.APP, url, deviceId,
                    promotionName = promotionName,
                    fromPage = "playback_4g_error",
                )
            }
        }
    }
}
