/*
 * Static setters that write four dependencies into a DevAddSuccessActivity: app config, the family
 * mode API, the plugin manager and an IGWIotOpt. Each setter assigns one field directly, with no
 * null check, so passing null clears that field.
 */
package com.gw.cp_config_net.ui.dev_add;

import com.gw.component_plugin_service.api.IPluginManager;
import com.gw.cp_config.api.IAppConfigApi;
import com.peldania.component_family.api.interfaces.FamilyModeApi;
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt;

public abstract class DevAddFieldInjector {
    public static void setAppConfig(DevAddSuccessActivity activity, IAppConfigApi appConfig) { activity.appConfig = appConfig; }

    public static void setFamilyApi(DevAddSuccessActivity activity, FamilyModeApi familyApi) { activity.familyApi = familyApi; }

    public static void setIPluginManager(DevAddSuccessActivity activity, IPluginManager iPluginManager) { activity.iPluginManager = iPluginManager; }

    public static void setIgwIotOpt(DevAddSuccessActivity activity, IGWIotOpt igwIotOpt) { activity.igwIotOpt = igwIotOpt; }
}
