/*
 * Static setters write the family mode API and app config API objects straight into a
 * ShareOwnerActivity's fields. The instance must be non-null, and each value is stored as given,
 * null included.
 */
package com.peldania.component_device_share.ui.share_owner;

import com.gw.cp_config.api.IAppConfigApi;
import com.peldania.component_family.api.interfaces.FamilyModeApi;

public abstract class ShareOwnerFieldInjector {
  public static void setFamilyModeApi(ShareOwnerActivity instance, FamilyModeApi familyModeApi) {
    instance.familyModeApi = familyModeApi;
  }

  public static void setIAppConfigApi(ShareOwnerActivity instance, IAppConfigApi iAppConfigApi) {
    instance.iAppConfigApi = iAppConfigApi;
  }
}
