/*
 * Each static setter writes one dependency into the matching field of the MainActivity passed in.
 * Nothing is checked, so a null argument is stored as null.
 */
package com.gw.jalvovel.ui.main;

import android.app.Application;

import com.gw.component_debug.api.interfaces.IAppEvnApi;
import com.gw.component_plugin_service.api.IPluginManager;
import com.gw.component_push.api.interfaces.IPushApi;
import com.peldania.house_watch.receivers.api.INetworkStatusApi;

public abstract class MainActivityMembersInjector {

  /**
   * The setters assign the fields directly, so those fields must be visible from this package.
   */
  public static void setApp(MainActivity instance, Application app) {
    instance.app = app;
  }

  public static void setAppEnvApi(MainActivity instance, IAppEvnApi appEnvApi) {
    instance.appEnvApi = appEnvApi;
  }

  public static void setNetworkStatusApi(MainActivity instance,
      INetworkStatusApi networkStatusApi) {
    instance.networkStatusApi = networkStatusApi;
  }

  public static void setPluginManager(MainActivity instance, IPluginManager pluginManager) {
    instance.pluginManager = pluginManager;
  }

  public static void setPushApi(MainActivity instance, IPushApi pushApi) {
    instance.pushApi = pushApi;
  }
}
