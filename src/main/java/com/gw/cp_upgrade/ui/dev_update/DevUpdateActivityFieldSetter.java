/*
 * Static setters that let other code in this package fill the four dependency fields of
 * DevUpdateActivity. Each one assigns the given value directly with no check, so a null argument
 * leaves that field null and the activity holds whatever was passed last.
 */
package com.gw.cp_upgrade.ui.dev_update;

import android.app.Application;

import com.gw.cp_upgrade.api.interfaces.IUpgradeMgrApi;
import com.peldania.component_family.api.interfaces.FamilyModeApi;
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt;

public abstract class DevUpdateActivityFieldSetter {

  public static void setApp(DevUpdateActivity devUpdateActivity, Application app) {
    devUpdateActivity.app = app;
  }

  public static void setUpgradeApi(DevUpdateActivity devUpdateActivity,
      IUpgradeMgrApi upgradeApi) {
    devUpdateActivity.upgradeApi = upgradeApi;
  }

  public static void setFamilyModeApi(DevUpdateActivity devUpdateActivity,
      FamilyModeApi familyModeApi) {
    devUpdateActivity.familyModeApi = familyModeApi;
  }

  public static void setIgwIotOpt(DevUpdateActivity devUpdateActivity, IGWIotOpt igwIotOpt) {
    devUpdateActivity.igwIotOpt = igwIotOpt;
  }
}
