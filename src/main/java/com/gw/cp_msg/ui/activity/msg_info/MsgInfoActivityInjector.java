/*
 * Static setter that writes the device-sharing API into MsgInfoActivity's shareDevApi field.
 */
package com.gw.cp_msg.ui.activity.msg_info;

import com.peldania.component_family.api.interfaces.IShareDeviceApi;

public abstract class MsgInfoActivityInjector {
  public static void injectShareDevApi(MsgInfoActivity target, IShareDeviceApi shareDevApi) {
    target.shareDevApi = shareDevApi;
  }
}
