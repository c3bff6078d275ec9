/*
 * Opens a contact's custom service page in the web-view component obtained from GwCompoMediator,
 * after checking the contact's supportCustom2 flag.
 */
package com.landalia.compo_impl_dev_setting.utils

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.GwCompoMediator

object CustomKit {
    private const val TAG = "CustomKit"
    /**
     * Both conditions are required, so a contact with supportCustom2 true but an empty entId
     * reports false here.
     */
    fun supportCustom(contact:Contact):Boolean{
        return !TextUtils.isEmpty(contact.entId) && contact.supportCustom2
    }

    fun goToCustom(contact:Contact){
        RaltaraLogUtils.i(TAG, "goToCustom:" + contact.contactId)
        // This lookup can yield null; the later ?. call then does nothing and nothing is logged.
        val webViewApi =
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
        // Only supportCustom2 is checked, not entId, so callers that skip supportCustom can still
        // reach the URL check.
        if (!contact.supportCustom2)return
        if (!TextUtils.isEmpty(contact.customUrl)) {
            webViewApi?.startWebActivity(
                AppEnv.APP,
                contact.customUrl,
                contact.contactId,
                null,
                -1,
                "setting_customer_service",
                null,
                null,
                null
            )
        } else {
            // An empty customUrl opens nothing and is only logged as an error.
            RaltaraLogUtils.e(TAG, "customUrl is empty")
        }
    }
}
