/*
 * Static setters write the config API and IoT option objects straight into a
 * ShareManagerActivity's fields. The instance must be non-null, and each value is stored as given,
 * null included.
 */
package com.peldania.component_device_share.ui.share_manager;

import com.gw.cp_config.api.IAppConfigApi;
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt;

public abstract class ShareManagerFieldInjector {
  public static void setConfigApi(ShareManagerActivity instance, IAppConfigApi configApi) {
    instance.configApi = configApi;
  }

  public static void setIotOpt(ShareManagerActivity instance, IGWIotOpt iotOpt) {
    instance.iotOpt = iotOpt;
  }
}
