/*
 * Fills DeviceQRCodeActivity.deviceId from the route argument with key deviceId. It asks each
 * parser registered with TheRouter in turn, and a non-null String from a later parser replaces an
 * earlier one.
 */
package com.gw.cp_config_net.ui.dev_qrcode;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class DeviceQRCodeActivity__TheRouter__Autowired {
  public static final String TAG = "Created by routerdev, and APT Version is 1.2.3-rc1.";

  public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

  public static void autowiredInject(java.lang.Object target) {
    if (target instanceof DeviceQRCodeActivity) {
      DeviceQRCodeActivity autowiredTarget = (DeviceQRCodeActivity) target;
      AutowiredItem item;
      for (AutowiredParser parser : TheRouter.getParserList()) {
        try {
          item = new AutowiredItem(
            "java.lang.String",
            "deviceId",
            0,
            "",
            "com.gw.cp_config_net.ui.dev_qrcode.DeviceQRCodeActivity",
            "deviceId",
            false,
            "No desc."
          );
          Object res = parser.parse("java.lang.String", autowiredTarget, item);
          // A null result leaves deviceId unchanged. A parse or cast failure is caught, printed
          // only in debug mode, and the loop moves on to the next parser.
          if (res != null) {
            autowiredTarget.deviceId = (java.lang.String) res;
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
