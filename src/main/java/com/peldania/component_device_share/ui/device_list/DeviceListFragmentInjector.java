/*
 * Assigns a supplied IAppConfigApi to a DeviceListFragment's iAppConfigApi field, which must
 * therefore be visible to this package.
 */
package com.peldania.component_device_share.ui.device_list;

import com.gw.cp_config.api.IAppConfigApi;

public abstract class DeviceListFragmentInjector {
  public static void injectIAppConfigApi(DeviceListFragment target, IAppConfigApi iAppConfigApi) {
    target.iAppConfigApi = iAppConfigApi;
  }
}
