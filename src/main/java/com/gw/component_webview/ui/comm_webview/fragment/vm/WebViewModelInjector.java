/*
 * Fills WebViewModel's dependency fields after construction. Each static method writes its
 * argument straight into one field of the given instance, with no checks. The calls can therefore
 * run in any order, and a null argument leaves that field null.
 */
package com.gw.component_webview.ui.comm_webview.fragment.vm;

import android.app.Application;

import com.gw.component_debug.api.interfaces.IWebSettingsApi;
import com.gw.component_webview.datasource.WebViewDataSource;
import com.gw.cp_config.api.IAppParamApi;
import com.peldania.cp_app_setting.api.kapi.IFeedBackApi;

public abstract class WebViewModelInjector {

    public static void injectApp(WebViewModel instance, Application param) {
        instance.app = param;
    }

    public static void injectFeedbackApi(WebViewModel instance, IFeedBackApi param) {
        instance.feedbackApi = param;
    }

    public static void injectAppParamApi(WebViewModel instance, IAppParamApi param) {
        instance.iAppParamApi = param;
    }

    public static void injectWebSettings(WebViewModel instance, IWebSettingsApi param) {
        instance.webSettings = param;
    }

    public static void injectWebViewDataSource(WebViewModel instance, WebViewDataSource param) {
        instance.webViewDataSource = param;
    }

}
