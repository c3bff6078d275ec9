/*
 * Assigns a web view API instance directly to the webViewApi field of an EventBenefitsFragment.
 */
package com.gw.cp_msg.ui.fragment.event_benefits;

import com.gw.component_webview.api.interfaces.IWebViewApi;

public abstract class EventBenefitsFragmentInjector {

    public static void setWebViewApi(EventBenefitsFragment fragment, IWebViewApi iWebViewApi) {
        fragment.webViewApi = iWebViewApi;
    }
}
