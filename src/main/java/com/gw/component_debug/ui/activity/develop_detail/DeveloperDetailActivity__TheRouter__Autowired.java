/*
 * Copies the route argument stored under key_developer_list into
 * DeveloperDetailActivity.developerList when TheRouter injects a target; any other target type is
 * ignored. Every registered parser is tried in turn, and each non-null result overwrites the
 * field, so the last parser that returns a value wins. An exception from a parser is swallowed,
 * printed only in debug mode, and the loop moves on.
 */
package com.gw.component_debug.ui.activity.develop_detail;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class DeveloperDetailActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";
  public static final String TAG = "Created by devuser, and APT Version is 1.2.3-rc1.";
  public static void autowiredInject(Object target) {
    if (target instanceof DeveloperDetailActivity) {
      DeveloperDetailActivity targetClass = (DeveloperDetailActivity) target;
      // withObject keeps the value in TheRouter's argument map, not in the intent extras; the
      // object parser hands it over.
      for (AutowiredParser parser : TheRouter.getParserList()) {
        try {
          Object fieldValue0 = parser.parse("java.lang.Object",targetClass,new AutowiredItem("java.lang.Object", "key_developer_list", 0, "", "com.gw.component_debug.ui.activity.develop_detail.DeveloperDetailActivity", "developerList", false, "No desc."));
          if (fieldValue0 != null) targetClass.developerList = fieldValue0;
        } catch(Exception e) {
          if (TheRouter.isDebug()) e.printStackTrace();
        }
      }
    }
  }
}
