/*
 * Static setters that each write one provided service into the matching field of a LoginFragment.
 * Each assignment replaces the field's value, null included, so the last call wins, and the
 * setters don't depend on each other's order. The fields must be non-private for these assignments
 * from another class to compile.
 */
package com.peldania.cp_account.ui.fragment.login;

import com.gw.component_website.api.interfaces.IWebsiteApi;
import com.gw.component_webview.api.interfaces.IWebViewApi;
import com.gw.cp_config.api.IAppParamApi;
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt;

public abstract class LoginFragmentInjector
{
  public static void setAppParamApi(LoginFragment instance,
                                    IAppParamApi provider) {
    instance.appParamApi = provider;
  }

  public static void setGwIotOpt(LoginFragment instance, IGWIotOpt provider) {
    instance.gwIotOpt = provider;
  }

  public static void setWebViewApi(LoginFragment instance, IWebViewApi provider)
  {
    instance.webViewApi = provider;
  }

  public static void setWebsiteApi(LoginFragment instance,
                                   IWebsiteApi provider) {
    instance.websiteApi = provider;
  }

}
