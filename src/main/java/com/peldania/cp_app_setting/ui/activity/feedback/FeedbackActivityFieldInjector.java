/*
 * Static setters that each write one dependency into the matching field of a FeedbackActivity
 * instance and do nothing else. They assign whatever value they are given, so those fields must be
 * reachable from this package.
 */
package com.peldania.cp_app_setting.ui.activity.feedback;

import com.gw.component_website.api.interfaces.IWebsiteApi;
import com.gw.component_webview.api.interfaces.IWebViewApi;
import com.gw.cp_config.api.IAppParamApi;
import com.peldania.component_family.api.interfaces.FamilyModeApi;
import com.peldania.cp_account.api.kapi.IAccountApi;

public abstract class FeedbackActivityFieldInjector {
  /**
   * Replaces any earlier value of accountApi without checking it.
   */
  public static void setAccountApi(FeedbackActivity instance, IAccountApi accountApi) {
    instance.accountApi = accountApi;
  }

  public static void setAppParamApi(FeedbackActivity instance, IAppParamApi appParamApi) {
    instance.appParamApi = appParamApi;
  }

  public static void setFamilyModeApi(FeedbackActivity instance,
      FamilyModeApi familyModeApi) {
    instance.familyModeApi = familyModeApi;
  }

  public static void setIWebViewApi(FeedbackActivity instance, IWebViewApi iWebViewApi) {
    instance.iWebViewApi = iWebViewApi;
  }

  public static void setWebsiteApi(FeedbackActivity instance, IWebsiteApi websiteApi) {
    instance.websiteApi = websiteApi;
  }
}
