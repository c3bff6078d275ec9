/*
 * Static setters that each write one dependency straight into a field of DebugToolsFragment. The
 * fragment lives in another package, so those fields must be public for these assignments to
 * compile. The setters need no particular call order and store null as given, with no check.
 */
package debugtools;

import android.app.Application;

import com.gw.component_debug.ui.fragment.debug_tool.DebugToolsFragment;
import com.gw.component_plugin_service.api.IPluginManager;
import com.gw.component_webview.api.interfaces.IWebViewApi;
import com.gw.cp_config.api.IAppParamApi;
import com.peldania.cp_account.api.kapi.IAccountApi;
import com.peldania.cp_account.api.kapi.IInterfaceSignApi;

/**
 * Sets the injected fields of {@link DebugToolsFragment}.
 */
public abstract class DebugToolsFragmentFieldInjector {
  /**
   * Each setter overwrites whatever the field held before, so calling it twice leaves the later
   * value.
   */
  public static void setAppParamApi(DebugToolsFragment fragment, IAppParamApi appParamApi) {
    fragment.appParamApi = appParamApi;
  }

  public static void setApp(DebugToolsFragment fragment, Application app) {
    fragment.app = app;
  }

  public static void setIPluginManager(DebugToolsFragment fragment, IPluginManager iPluginManager) {
    fragment.iPluginManager = iPluginManager;
  }

  public static void setAccountApi(DebugToolsFragment fragment, IAccountApi accountApi) {
    fragment.accountApi = accountApi;
  }

  public static void setInterfaceSignApi(DebugToolsFragment fragment, IInterfaceSignApi interfaceSignApi) {
    fragment.interfaceSignApi = interfaceSignApi;
  }

  public static void setWebViewApi(DebugToolsFragment fragment, IWebViewApi webViewApi) {
    fragment.webViewApi = webViewApi;
  }
}
