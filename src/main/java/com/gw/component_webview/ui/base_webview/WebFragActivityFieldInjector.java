/*
 * Static setters that each write one dependency straight into a field of WebFragActivity: account,
 * application, family mode, website, locale and web settings APIs. The fields must be visible from
 * this package for the direct assignment to compile. No setter checks its value, so a null
 * argument is stored as given.
 */
package com.gw.component_webview.ui.base_webview;

import android.app.Application;

import com.gw.component_debug.api.interfaces.IWebSettingsApi;
import com.gw.component_website.api.interfaces.IWebsiteApi;
import com.gw.cp_mine.api.kapi.ILocaleApi;
import com.peldania.component_family.api.interfaces.FamilyModeApi;
import com.peldania.cp_account.api.kapi.IAccountApi;

public abstract class WebFragActivityFieldInjector {
  public static void setAccountApi(WebFragActivity webFragActivity, IAccountApi accountApi) {
    webFragActivity.accountApi = accountApi;
  }

  public static void setApp(WebFragActivity webFragActivity, Application app) {
    webFragActivity.app = app;
  }

  public static void setFamilyApi(WebFragActivity webFragActivity, FamilyModeApi familyApi) {
    webFragActivity.familyApi = familyApi;
  }

  public static void setWebsiteApi(WebFragActivity webFragActivity, IWebsiteApi websiteApi) {
    webFragActivity.websiteApi = websiteApi;
  }

  public static void setLocaleApi(WebFragActivity webFragActivity, ILocaleApi localeApi) {
    webFragActivity.localeApi = localeApi;
  }

  public static void setWebSettingsApi(WebFragActivity webFragActivity,
      IWebSettingsApi webSettingsApi) {
    webFragActivity.webSettingsApi = webSettingsApi;
  }
}
