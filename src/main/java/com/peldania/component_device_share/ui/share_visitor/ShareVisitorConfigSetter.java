package com.peldania.component_device_share.ui.share_visitor;

import com.gw.cp_config.api.IAppConfigApi;

/**
 * Sets the config API on a ShareVisitorActivity.
 */

public abstract class ShareVisitorConfigSetter {

  /**
   * Writes the field directly with no null check, so a null configApi is stored as is.
   */
  public static void setConfigApi(ShareVisitorActivity target,
      IAppConfigApi configApi) {
    target.configApi = configApi;
  }
}
