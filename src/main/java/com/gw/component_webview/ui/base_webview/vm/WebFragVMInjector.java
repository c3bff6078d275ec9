/*
 * Fills WebFragVM's dependency fields after construction. Each static method writes its argument
 * straight into one field of the given instance, with no null check. The calls are independent and
 * can run in any order, and a null argument leaves that field null.
 */
package com.gw.component_webview.ui.base_webview.vm;

import android.app.Application;

import com.gw.cp_config.api.IAppParamApi;
import com.peldania.component_family.api.interfaces.FamilyModeApi;
import com.peldania.cp_app_setting.api.kapi.IFeedBackApi;

public abstract class WebFragVMInjector {

    public static void injectApp(WebFragVM instance, Application param) {
        instance.app = param;
    }

    public static void injectFamilyModeApi(WebFragVM instance, FamilyModeApi param) {
        instance.familyModeApi = param;
    }

    public static void injectFeedbackApi(WebFragVM instance, IFeedBackApi param) {
        instance.feedbackApi = param;
    }

    public static void injectAppParamApi(WebFragVM instance, IAppParamApi param) {
        instance.iAppParamApi = param;
    }

}
