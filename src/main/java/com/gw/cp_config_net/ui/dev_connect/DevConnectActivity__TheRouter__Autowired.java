/*
 * Copies two route arguments onto a DevConnectActivity: the boolean under key param_wait_online
 * goes into isWaitOnline, and the ConfigNetEntity under param_config goes into configNetEntity.
 * autowiredInject offers both fields to every parser registered with TheRouter, one parser after
 * another. A later parser that returns non-null overwrites the value an earlier one set.
 */
package com.gw.cp_config_net.ui.dev_connect;

import androidx.annotation.Keep;

import com.gw.cp_config_net.entity.ConfigNetEntity;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class DevConnectActivity__TheRouter__Autowired {
  public static final String TAG = "Created by routerdev, and APT Version is 1.2.3-rc1.";

  public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

  /**
   * A target that is not a DevConnectActivity, including null, is skipped, because instanceof is
   * false for both.
   */
  public static void autowiredInject(java.lang.Object target) {
    if (target instanceof DevConnectActivity) {
      DevConnectActivity autowiredTarget = (DevConnectActivity) target;
      AutowiredItem item;
      for (AutowiredParser parser : TheRouter.getParserList()) {
        try {
          item = new AutowiredItem(
            "boolean",
            "param_wait_online",
            0,
            "",
            "com.gw.cp_config_net.ui.dev_connect.DevConnectActivity",
            "isWaitOnline",
            false,
            "No desc."
          );
          Object res = parser.parse("boolean", autowiredTarget, item);
          // A null result keeps the field's current value, so a missing argument leaves the
          // default in place.
          if (res != null) {
            autowiredTarget.isWaitOnline = (boolean) res;
          }
        } catch (Exception e) {
          if (TheRouter.isDebug()) {
            e.printStackTrace();
          }
        }
        try {
          item = new AutowiredItem(
            "com.gw.cp_config_net.entity.ConfigNetEntity",
            "param_config",
            0,
            "",
            "com.gw.cp_config_net.ui.dev_connect.DevConnectActivity",
            "configNetEntity",
            false,
            "No desc."
          );
          Object res = parser.parse("com.gw.cp_config_net.entity.ConfigNetEntity", autowiredTarget, item);
          if (res != null) {
            autowiredTarget.configNetEntity = (ConfigNetEntity) res;
          }
        } catch (Exception e) {
          if (TheRouter.isDebug()) {
            e.printStackTrace();
          }
        }
      }
    }
  }
}
