/*
 * Sets fields of a DevReadyActivity from outside the class: the Application and three web-related
 * APIs for web session, web view and website. Each setter only assigns the passed value to its
 * matching field. None of them checks for null, and the setters can be called in any order.
 */
package com.gw.cp_config_net.ui.device_ready;

import android.app.Application;

import com.gw.component_website.api.interfaces.IWebsiteApi;
import com.gw.component_webview.api.interfaces.IWebSessionApi;
import com.gw.component_webview.api.interfaces.IWebViewApi;

public abstract class DevReadyFieldInjector {
  public static void setApp(DevReadyActivity instance, Application app) {
    instance.app = app;
  }

  public static void setMIWebSessionApi(DevReadyActivity instance, IWebSessionApi mIWebSessionApi) {
    instance.mIWebSessionApi = mIWebSessionApi;
  }

  public static void setWebViewApi(DevReadyActivity instance, IWebViewApi webViewApi) {
    instance.webViewApi = webViewApi;
  }

  public static void setWebsiteApi(DevReadyActivity instance, IWebsiteApi websiteApi) {
    instance.websiteApi = websiteApi;
  }
}
