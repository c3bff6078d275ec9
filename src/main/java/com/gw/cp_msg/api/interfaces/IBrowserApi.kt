/*
 * Opens a URL in a web view, with optional title and device id.
 */
package com.gw.cp_msg.api.interfaces

interface IBrowserApi {
    fun openWebView(url: String, title: String? = null, deviceId: String? = null)
}
