/*
 * Stores the given Application in the app field of a DevConnectActivity instance.
 */
package com.gw.cp_config_net.ui.dev_connect;

import android.app.Application;

public abstract class DevConnectFieldInjector {
  public static void setApp(DevConnectActivity instance, Application app) {
    instance.app = app;
  }
}
