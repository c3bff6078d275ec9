/*
 * Writes the three AccountInputFragment dependencies into its fields: the website, web-view and
 * app-parameter APIs. Each static method only assigns its argument as given. None reads another's
 * field, so the calls can be made in any order.
 */
package com.peldania.cp_account.ui.fragment.account_input;

import com.gw.component_website.api.interfaces.IWebsiteApi;
import com.gw.component_webview.api.interfaces.IWebViewApi;
import com.gw.cp_config.api.IAppParamApi;

public abstract class AccountInputFragmentInjector {
    public static void injectWebsiteApi(AccountInputFragment instance, IWebsiteApi websiteApi) {
        instance.websiteApi = websiteApi;
    }

    public static void injectWebViewApi(AccountInputFragment instance, IWebViewApi webViewApi) {
        instance.webViewApi = webViewApi;
    }

    public static void injectAppParamApi(AccountInputFragment instance, IAppParamApi appParamApi) {
        instance.appParamApi = appParamApi;
    }
}
