/*
 * Opens help and feedback pages and submits feedback for the IoT API. Help opens in a web view,
 * feedback pages open through the router, and submissions go to the feedback view model from the
 * Hilt entry point. Exceptions inside each method's try become a Failure result instead of being
 * thrown. The two methods that use the entry point first return a Failure when
 * JalvovelIotApiInit.app is null.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.gwiotapi.components.sub.IOpenHelperPageComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IssueFeedback
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.lib_router.navigation
import dagger.hilt.android.EntryPointAccessors

object JalvovelOpenHelperPageComponent : IOpenHelperPageComponent {
    override suspend fun openHelperPage(url: String?, showFeedbackHistory: Boolean): GWResult<Unit> {
        val context = JalvovelIotApiInit.app ?: return GWResult.Failure("has not init")
        return try {
            val provider =
                EntryPointAccessors.fromApplication(context, JalvovelIotApiInit.PluginProviderEntryPoint::class.java)
            val webviewApi = provider.webviewApi()
            val websiteApi = provider.websiteApi()
            // When url is null, the help-and-feedback URL from websiteApi is opened instead.
            webviewApi.openWebView(url ?: websiteApi.getHelpAndFeedbackUrl(), "")
            GWResult.Success()
        } catch (e: Exception) {
            GWResult.Failure(e)
        }
    }

    /**
     * No app check here: navigation gets a null context, so this does not depend on
     * JalvovelIotApiInit.app.
     */
    override suspend fun openIssueFeedbackPage(showHistory: Boolean): GWResult<Unit> {
        return try {
            "jalvovel://mine/feedback".navigation(
                context = null,
                with = hashMapOf("showHistory" to showHistory)
            )
            GWResult.Success()
        } catch (e: Exception) {
            GWResult.Failure("something wrong happened,$e")
        }
    }

    override suspend fun submitIssueFeedback(issueFeedback: IssueFeedback): GWResult<String> {
        val context = JalvovelIotApiInit.app ?: return GWResult.Failure("has not init")
        try {
            val provider =
                EntryPointAccessors.fromApplication(context, JalvovelIotApiInit.PluginProviderEntryPoint::class.java)
            val feedbackVM = provider.feedbackVM()

            // Only the content and deviceId of the IssueFeedback are submitted.
            val feedbackId = feedbackVM.submitFeedback(issueFeedback.content, issueFeedback.deviceId)
            // A null or empty id counts as a failed submission, so Success always carries a
            // non-empty id.
            return if (feedbackId.isNullOrEmpty()) {
                GWResult.Failure("feedbackId is null or empty")
            } else {
                GWResult.Success(feedbackId)
            }
        } catch (e: Exception) {
            // The Failure message includes the exception's string form, so the cause reaches the
            // caller as text.
            return GWResult.Failure("something has wrong:$e")
        }
    }
}
