package com.gw.cp_msg.api.impl

import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_msg.api.interfaces.IBrowserApi
import javax.inject.Inject

class BrowserApiImpl @Inject constructor(
    private val webViewApi: IWebViewApi
) : IBrowserApi {

    override fun openWebView(url: String, title: String?, deviceId: String?) {
        webViewApi.openWebView(url, title ?: "", deviceId)
    }
}
