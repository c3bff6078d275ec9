/*
 * Opens the 4G purchase URL from the website service in the app's web view, with a resource-string
 * title, and tags the page with the device's ID when a device is given.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.gwiotapi.components.sub.ITrafficPageComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.resource.R
import dagger.hilt.android.EntryPointAccessors

object JalvovelTrafficPageComponent : ITrafficPageComponent {
    override suspend fun openTrafficPage(device: IDevice?): GWResult<Boolean> {
        try {
            // Returns a Failure before any service is used if the plugin app is not set. Any
            // exception thrown later also becomes a Failure.
            val app = JalvovelIotApiInit.app ?: return GWResult.Failure("has not init")
            val entryPoint = EntryPointAccessors.fromApplication(
                app,
                JalvovelIotApiInit.PluginProviderEntryPoint::class.java
            )
            val webviewApi = entryPoint.webviewApi()
            val websiteApi = entryPoint.websiteApi()
            val mainUrl = websiteApi.get4GPurchaseUrl()
            val title = app.getString(R.string.AA0652)
            // A null device passes a null device ID.
            webviewApi.openWebView(mainUrl, title, device?.deviceId)
            return GWResult.Success(true)
        } catch (e: Exception) {
            return GWResult.Failure(e)
        }
    }

}
