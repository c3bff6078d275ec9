/*
 * Opens a cloud web page in the in-app web view, titled from a resource string and tagged with the
 * device id when a device is given.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.gwiotapi.components.sub.ICloudPageComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit.PluginProviderEntryPoint
import com.peldania.resource.R

import dagger.hilt.android.EntryPointAccessors

internal object JalvovelCloudPageComponent : ICloudPageComponent{

    override suspend fun openCloudPage(device: IDevice?): GWResult<Boolean> {
        // Exceptions from the entry point lookup, the URL getters or the web view are caught and
        // returned as a Failure carrying the exception.
        return try {
            val app = JalvovelIotApiInit.app
                ?: return GWResult.Failure("has not init")

            val point = EntryPointAccessors.fromApplication(
                app,
                PluginProviderEntryPoint::class.java
            )

            val webViewApi = point.webviewApi()
            val websiteApi = point.websiteApi()
            // With no device, the privilege URL is shown and a null device id is passed on; with a
            // device, the purchase URL is used instead.
            val url = if(device == null){
                websiteApi.getCloudPrivilegeUrl()
            } else {
                websiteApi.getCloudPurchaseUrl()
            }

            webViewApi.openWebView(
                url,
                app.getString(R.string.AA0247),
                device?.deviceId
            )
            GWResult.Success(true)
        } catch (e: Exception){
            GWResult.Failure(e)
        }
    }
}
