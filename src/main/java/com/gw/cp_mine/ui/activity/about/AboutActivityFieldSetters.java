/*
 * Static setters, one per API, that write a dependency directly into the matching AboutActivity
 * field with no null check. Note that setWebsiteApi writes the field named websiteAPi.
 */
package com.gw.cp_mine.ui.activity.about;

import com.gw.component_website.api.interfaces.IWebsiteApi;
import com.gw.component_webview.api.interfaces.IWebViewApi;
import com.gw.cp_config.api.IAppParamApi;
import com.gw.cp_mine.api.kapi.IMineModuleApi;

public abstract class AboutActivityFieldSetters {
  public static void setAppParamApi(AboutActivity instance, IAppParamApi appParamApi) {
    instance.appParamApi = appParamApi;
  }

  public static void setWebViewApi(AboutActivity instance, IWebViewApi iWebViewApi) {
    instance.iWebViewApi = iWebViewApi;
  }

  public static void setMineApi(AboutActivity instance, IMineModuleApi mineApi) {
    instance.mineApi = mineApi;
  }

  public static void setWebsiteApi(AboutActivity instance, IWebsiteApi websiteApi) {
    instance.websiteAPi = websiteApi;
  }
}
