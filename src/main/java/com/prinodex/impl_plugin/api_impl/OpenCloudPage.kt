package com.prinodex.impl_plugin.api_impl

import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.lib_compo_mediator.GwCompoMediator

internal suspend fun openCloudPageAsync(deviceId: String) {
    val cloudPageDevice = CloudPageDevice(deviceId)
    val result = GWIoT.openCloudPage(cloudPageDevice)
    // Fall back to the web page when the cloud page could not be opened
    if (result !is GWResult.Success) {
        // If no IWebViewApi is registered, the safe call skips the fallback and the failure goes
        // unreported.
        val webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
        webViewApi?.openVasMainWebView(AppEnv.APP, deviceId, "monitor_vas", null, null)
    }
}
