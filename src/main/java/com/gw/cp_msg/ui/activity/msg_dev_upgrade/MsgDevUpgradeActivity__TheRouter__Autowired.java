/*
 * Fills MsgDevUpgradeActivity.msgJson from the String carried under "key_current_msg_list".
 * autowiredInject ignores any other target and asks every registered parser in turn.
 */
package com.gw.cp_msg.ui.activity.msg_dev_upgrade;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MsgDevUpgradeActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";
  public static final String TAG = "Created by devuser, and APT Version is 1.2.3-rc1.";
  public static void autowiredInject(Object target) {
    if (target instanceof MsgDevUpgradeActivity) {
      MsgDevUpgradeActivity targetClass = (MsgDevUpgradeActivity) target;
      for (AutowiredParser parser : TheRouter.getParserList()) {
        try {
          Object fieldValue0 = parser.parse("java.lang.String",targetClass,new AutowiredItem("java.lang.String", "key_current_msg_list", 0, "", "com.gw.cp_msg.ui.activity.msg_dev_upgrade.MsgDevUpgradeActivity", "msgJson", false, "No desc."));
          // Only a non-null result overwrites the field. The last parser that returns a value
          // wins, and if every parser returns null the field keeps its prior value.
          if (fieldValue0 != null) targetClass.msgJson = (java.lang.String) fieldValue0;
        } catch(Exception e) {
          // A throwing parser is skipped and the loop moves on to the next parser; the trace is
          // printed only in debug mode.
          if (TheRouter.isDebug()) e.printStackTrace();
        }
      }
    }
  }
}
