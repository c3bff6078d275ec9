/*
 * Static setters, one per dependency, that assign the given value straight to the matching
 * FamilyFragment field with no null check, so a later call replaces an earlier one. The setters
 * touch separate fields and share no state, so they can run in any order.
 */
package com.peldania.component_family.ui.family;

import com.gw.component_plugin_service.api.IPluginManager;
import com.gw.component_push.api.interfaces.IAlarmEventApi;
import com.gw.component_website.api.interfaces.IWebsiteApi;
import com.gw.component_website.api.interfaces.IWebsiteManagerApi;
import com.gw.component_webview.api.interfaces.IWebViewApi;
import com.gw.cp_config.api.IAppConfigApi;
import com.gw.cp_config_net.api.interfaces.IConfigApi;
import com.gw.cp_config_net.api.interfaces.ISaEventApi;
import com.gw.cp_msg.api.kapi.INoticeMgrApi;
import com.peldania.component_family.api.interfaces.IShareDeviceApi;
import com.peldania.cp_account.api.kapi.IAccountMgrApi;

public abstract class FamilyFragmentInjections {
  public static void setAccountMgrApi(FamilyFragment instance, IAccountMgrApi accountMgrApi) {
    instance.accountMgrApi = accountMgrApi;
  }

  public static void setAlarmEventApi(FamilyFragment instance, IAlarmEventApi alarmEventApi) {
    instance.alarmEventApi = alarmEventApi;
  }

  /**
   * appConfigApi takes an IAppConfigApi, while configApi below takes an IConfigApi. In
   * DeviceListFragment the field named configApi holds an IAppConfigApi instead, so check the type
   * before copying wiring between the two fragments.
   */
  public static void setAppConfigApi(FamilyFragment instance, IAppConfigApi appConfigApi) {
    instance.appConfigApi = appConfigApi;
  }

  public static void setConfigApi(FamilyFragment instance, IConfigApi configApi) {
    instance.configApi = configApi;
  }

  public static void setNoticeMgrApi(FamilyFragment instance, INoticeMgrApi noticeMgrApi) {
    instance.noticeMgrApi = noticeMgrApi;
  }

  public static void setPluginManager(FamilyFragment instance, IPluginManager pluginManager) {
    instance.pluginManager = pluginManager;
  }

  public static void setSaEventApi(FamilyFragment instance, ISaEventApi saEventApi) {
    instance.saEventApi = saEventApi;
  }

  public static void setShareDeviceApi(FamilyFragment instance, IShareDeviceApi shareDeviceApi) {
    instance.shareDeviceApi = shareDeviceApi;
  }

  public static void setWebViewApi(FamilyFragment instance, IWebViewApi webViewApi) {
    instance.webViewApi = webViewApi;
  }

  /**
   * websiteApi and websiteManagerApi are separate fields of different interface types, and setting
   * one leaves the other unchanged.
   */
  public static void setWebsiteApi(FamilyFragment instance, IWebsiteApi websiteApi) {
    instance.websiteApi = websiteApi;
  }

  public static void setWebsiteManagerApi(FamilyFragment instance,
      IWebsiteManagerApi websiteManagerApi) {
    instance.websiteManagerApi = websiteManagerApi;
  }
}
