/*
 * Opens web pages for the IoT API in two ways. openVasWebViewPage navigates to a web view fragment
 * route, and popupPromotionWebView shows a dialog over the resumed activity through webviewApi.
 * Both report their outcome as a GWResult instead of throwing.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import androidx.fragment.app.FragmentActivity

import com.gw.gwiotapi.components.sub.IWebViewComponent
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.lib_router.navigation
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_utils.ui.DensityUtil

import dagger.hilt.android.EntryPointAccessors

object JalvovelWebViewComponent : IWebViewComponent {

    private const val TAG = "RQWebViewComponent"

    override suspend fun openVasWebViewPage(
        url: String,
        device: Device?
    ): GWResult<Unit> {
        // Any exception raised while building the parameters or navigating becomes a Failure;
        // reaching the end gives Success, which does not mean the page loaded.
        try {
            // The map always carries the url; deviceId is added only when a device is given, so
            // the route receives one or two parameters.
            val params = mutableMapOf("url" to url)
            device?.let {
                params["deviceId"] = device.deviceId
            }
            "jalvovel://web_view/fragment_webview".navigation(context = null, with = params)
        } catch (exception: Exception) {
            return GWResult.Failure(exception)
        }

        return GWResult.Success()
    }

    override suspend fun popupPromotionWebView(url: String, device: Device?): GWResult<Unit> {
        val cxt = JalvovelIotApiInit.app
        if (cxt == null) {
            RaltaraLogUtils.e(TAG, "app context is null")
            return GWResult.Failure("app context is null")
        }

        val activity = ActivityLifecycleManager.getResumeActivity()
        // A null resumed activity also fails this check, so the dialog is only shown over a
        // FragmentActivity.
        if (activity !is FragmentActivity) {
            RaltaraLogUtils.e(TAG, "top activity is not fragment activity")
            return GWResult.Failure("top activity is not fragment activity")
        }

        // The dialog is sized to the full screen width and height, and a false return becomes a
        // Failure.
        val success =
            EntryPointAccessors.fromApplication(cxt, JalvovelIotApiInit.PluginProviderEntryPoint::class.java)
                .webviewApi().showWebViewDialog(
                    activity,
                    DensityUtil.getScreenWidth(cxt),
                    DensityUtil.getScreenHeight(cxt),
                    url,
                    device?.deviceId,
                    null
                )

        if(!success) {
            return GWResult.Failure("show dialog failure")
        }

        return GWResult.Success()
    }
}
