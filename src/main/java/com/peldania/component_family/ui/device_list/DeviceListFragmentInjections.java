/*
 * Static setters that place each dependency straight into a DeviceListFragment field. Each call
 * overwrites the field with the given value, null included. The setters share no state, so the
 * order of calls does not matter.
 */
package com.peldania.component_family.ui.device_list;

import com.gw.component_plugin_service.api.IPluginManager;
import com.gw.cp_config.api.IAppConfigApi;
import com.peldania.component_family.api.interfaces.FamilyModeApi;
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt;

public abstract class DeviceListFragmentInjections {
  public static void setConfigApi(DeviceListFragment instance, IAppConfigApi configApi) {
    instance.configApi = configApi;
  }

  public static void setFamilyModeApi(DeviceListFragment instance, FamilyModeApi familyModeApi) {
    instance.familyModeApi = familyModeApi;
  }

  public static void setIgwIotOpt(DeviceListFragment instance, IGWIotOpt igwIotOpt) {
    instance.igwIotOpt = igwIotOpt;
  }

  public static void setPluginManager(DeviceListFragment instance, IPluginManager pluginManager) {
    instance.pluginManager = pluginManager;
  }
}
