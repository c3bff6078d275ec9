/*
 * Supplies the privacy policy and user agreement addresses and opens pages in the in-app web view.
 * Each goto method gets IWebViewApi from GwCompoMediator and calls startWebActivity with
 * AppEnv.APP, an address and the same fixed empty extras. When the web component is not
 * registered, a goto method does nothing and reports nothing.
 */
package com.landalia.account.utils;

import policy.PrivacyPolicyUrls;

import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.lib_compo_mediator.GwCompoMediator;

public class PrivatePolicyUtils {

    public static String getPrivacyPolicyUrl() {
        try{
            // Any exception from the lookup makes the method return the fixed fallback address
            // below instead.
            return PrivacyPolicyUrls.getPrivacyPolicyUrl(AppEnv.APP);
        } catch (Exception e){
            return "https://privacy.example/pages/protocol/privacy/index.html";
        }
    }
    public static String getUserProtocolUrl() {
        // The user agreement address is fixed and does not depend on AppEnv.
        return "https://faq.example/app/protocol/index.html";

    }
    /**
     * Opens whatever address the caller passes, unlike the two pages below, which use this class's
     * own addresses.
     */
    public static void gotoOneKeyUserProtocolPage(String protocolUrl){
        IWebViewApi webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        if (webViewApi != null) {
            webViewApi.startWebActivity(AppEnv.APP,  protocolUrl,
                    null, null, null, null
                    , null, null, null, false, "", null);
        }

    }

    public static void gotoPrivacyPolicyPage() {
        IWebViewApi webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        if (webViewApi != null) {
            webViewApi.startWebActivity(AppEnv.APP, getPrivacyPolicyUrl(),
                    null, null, null, null
                    , null, null, null, false, "", null);
        }

    }

    public static void gotoUserProtocolPage() {
        IWebViewApi webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        if (webViewApi != null) {
            webViewApi.startWebActivity(AppEnv.APP,  getUserProtocolUrl(),
                    null, null, null, null
                    , null, null, null, false, "", null);
        }
    }

}
