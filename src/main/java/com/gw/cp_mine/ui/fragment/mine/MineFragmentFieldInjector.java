/*
 * Static setters that each write one service interface into the field of the same kind on a
 * MineFragment. These cover web view, feedback, upgrade, website, app parameters and family mode.
 * Each assigns the argument directly, so a null argument is stored as is, and the fragment's
 * fields must be visible from this package.
 */
package com.gw.cp_mine.ui.fragment.mine;

import com.gw.component_website.api.interfaces.IWebsiteApi;
import com.gw.component_webview.api.interfaces.IWebViewApi;
import com.gw.cp_config.api.IAppParamApi;
import com.gw.cp_upgrade.api.interfaces.IUpgradeMgrApi;
import com.peldania.component_family.api.interfaces.FamilyModeApi;
import com.peldania.cp_app_setting.api.kapi.IFeedBackApi;

public abstract class MineFragmentFieldInjector {
  /**
   * Calling any setter again replaces the previous value, so the last call wins.
   */
  public static void setIWebViewApi(MineFragment atinjectedMineFragment,
      IWebViewApi iWebViewApi) {
    atinjectedMineFragment.iWebViewApi = iWebViewApi;
  }

  public static void setFeedbackApi(MineFragment atinjectedMineFragment,
      IFeedBackApi feedbackApi) {
    atinjectedMineFragment.feedbackApi = feedbackApi;
  }

  public static void setUpgradeApi(MineFragment atinjectedMineFragment,
      IUpgradeMgrApi upgradeApi) {
    atinjectedMineFragment.upgradeApi = upgradeApi;
  }

  public static void setWebsiteApi(MineFragment atinjectedMineFragment,
      IWebsiteApi websiteApi) {
    atinjectedMineFragment.websiteApi = websiteApi;
  }

  public static void setAppParamApi(MineFragment atinjectedMineFragment,
      IAppParamApi appParamApi) {
    atinjectedMineFragment.appParamApi = appParamApi;
  }

  public static void setFamilyModeApi(MineFragment atinjectedMineFragment,
      FamilyModeApi familyModeApi) {
    atinjectedMineFragment.familyModeApi = familyModeApi;
  }
}
