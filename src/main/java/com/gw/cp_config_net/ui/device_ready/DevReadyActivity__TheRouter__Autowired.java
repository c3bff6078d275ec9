/*
 * Fills DevReadyActivity.configNetEntity from the route argument with key param_config. It asks
 * every parser registered with TheRouter in turn, and a non-null ConfigNetEntity from a later
 * parser replaces an earlier one.
 */
package com.gw.cp_config_net.ui.device_ready;

import androidx.annotation.Keep;

import com.gw.cp_config_net.entity.ConfigNetEntity;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class DevReadyActivity__TheRouter__Autowired {
  public static final String TAG = "Created by routerdev, and APT Version is 1.2.3-rc1.";

  public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

  public static void autowiredInject(java.lang.Object target) {
    // Any other target type, and null, is skipped, because instanceof is false for them.
    if (target instanceof DevReadyActivity) {
      DevReadyActivity autowiredTarget = (DevReadyActivity) target;
      AutowiredItem item;
      for (AutowiredParser parser : TheRouter.getParserList()) {
        try {
          item = new AutowiredItem(
            "com.gw.cp_config_net.entity.ConfigNetEntity",
            "param_config",
            0,
            "",
            "com.gw.cp_config_net.ui.device_ready.DevReadyActivity",
            "configNetEntity",
            false,
            "No desc."
          );
          Object res = parser.parse("com.gw.cp_config_net.entity.ConfigNetEntity", autowiredTarget, item);
          // A null result keeps the existing configNetEntity. A failure is caught and printed only
          // in debug mode, then the next parser is tried.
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
