/*
 * Fills WebViewFragment's injected dependencies. Each static method stores one argument directly
 * into one fragment field, so the calls are independent of each other. A null argument simply
 * leaves that field null.
 */
package com.gw.component_webview.ui.comm_webview.fragment;

import android.app.Application;

import com.gw.component_plugin_service.api.IPluginManager;
import com.gw.component_website.api.interfaces.IWebsiteApi;
import com.gw.component_webview.api.interfaces.IWebViewApi;
import com.gw.cp_config.api.IAppParamApi;
import com.gw.cp_mine.api.kapi.ILocaleApi;
import com.peldania.component_family.api.interfaces.FamilyModeApi;
import com.peldania.cp_account.api.kapi.IAccountApi;

import java.util.Optional;

public abstract class WebViewFragmentInjector {

    /**
     * Writes the field directly, so accountApi must be visible from this package.
     */
    public static void injectAccountApi(WebViewFragment instance, IAccountApi param) {
        instance.accountApi = param;
    }

    public static void injectApp(WebViewFragment instance, Application param) {
        instance.app = param;
    }

    public static void injectFamilyApi(WebViewFragment instance, FamilyModeApi param) {
        instance.familyApi = param;
    }

    /**
     * googlePayApi receives a raw Optional that may be empty; nothing here checks its contents or
     * its element type.
     */
    public static void injectGooglePayApi(WebViewFragment instance, Optional param) {
        instance.googlePayApi = param;
    }

    public static void injectAppParamApi(WebViewFragment instance, IAppParamApi param) {
        instance.iAppParamApi = param;
    }

    public static void injectLocaleApi(WebViewFragment instance, ILocaleApi param) {
        instance.iLocaleApi = param;
    }

    public static void injectPluginApi(WebViewFragment instance, IPluginManager param) {
        instance.pluginApi = param;
    }

    /**
     * webViewApi and websiteApi are separate fields, and each has its own setter.
     */
    public static void injectWebViewApi(WebViewFragment instance, IWebViewApi param) {
        instance.webViewApi = param;
    }

    public static void injectWebsiteApi(WebViewFragment instance, IWebsiteApi param) {
        instance.websiteApi = param;
    }

}
