/*
 * Shows a graphic captcha dialog through the web-view API taken from the Hilt entry point, then
 * suspends until the dialog's callback answers. The channel connects the callback to the suspended
 * caller, and each callback path sends exactly one GWResult. A closed dialog or an unsuccessful
 * result becomes a Failure; a successful one becomes a HumanVerificationTicket.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.gwiotapi.components.sub.IHumanVerificationComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HumanVerificationTicket
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.widget_webview.entity.ValidationResult
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.channels.Channel

object JalvovelHumanVerificationComponent : IHumanVerificationComponent {

    override suspend fun startHumanVerification(): GWResult<HumanVerificationTicket> {
        val app = JalvovelIotApiInit.app ?: return GWResult.Failure("app is not inited")

        val hiltEntryPoint =
            EntryPointAccessors.fromApplication(
                app,
                JalvovelIotApiInit.PluginProviderEntryPoint::class.java
            )

        val webViewApi = hiltEntryPoint.webviewApi()
        // With no buffer, each trySend hands its value straight to the receive suspended at the
        // end of this method.
        val channel = Channel<GWResult<HumanVerificationTicket>>()
        webViewApi.showGraphicCaptchaDialog(object : IWebViewApi.OnValidationCallback {
            // Closing the dialog without a result completes the call with a failure.
            override fun onCloseDialog() {
                channel.trySend(GWResult.Failure("human verification dialog was closed"))
            }

            override fun onValidationFinish(result: ValidationResult?) {
                // A result counts as success only when result.result equals
                // ValidationResult.Result.SUCCESS.result; a null result or any other value fails.
                if (result == null ||
                    result.result == null ||
                    result.result != ValidationResult.Result.SUCCESS.result) {
                    channel.trySend(GWResult.Failure("dont get the result of human verification Ticket"))
                } else {
                    // A missing ticket or randstr becomes an empty string rather than causing a
                    // failure.
                    val ticket = HumanVerificationTicket(
                        ticket = result.ticket ?: "",
                        random = result.randstr ?: "",
                    )
                    channel.trySend(GWResult.Success(ticket))
                }
            }

        })

        // The first value sent by either callback completes the call.
        return channel.receive()
    }
}
