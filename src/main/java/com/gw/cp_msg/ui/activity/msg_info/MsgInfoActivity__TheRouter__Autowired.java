/*
 * Fills MsgInfoActivity.msg with a MsgDetailEntity carried under "key_current_msg". Any other
 * target type is ignored, and each registered parser is asked in turn.
 */
package com.gw.cp_msg.ui.activity.msg_info;

import androidx.annotation.Keep;

import com.gw.cp_msg.entity.http.MsgDetailEntity;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MsgInfoActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";
  public static final String TAG = "Created by devuser, and APT Version is 1.2.3-rc1.";
  public static void autowiredInject(Object target) {
    if (target instanceof MsgInfoActivity) {
      MsgInfoActivity targetClass = (MsgInfoActivity) target;
      for (AutowiredParser parser : TheRouter.getParserList()) {
        try {
          Object fieldValue0 = parser.parse("com.gw.cp_msg.entity.http.MsgDetailEntity",targetClass,new AutowiredItem("com.gw.cp_msg.entity.http.MsgDetailEntity", "key_current_msg", 0, "", "com.gw.cp_msg.ui.activity.msg_info.MsgInfoActivity", "msg", false, "No desc."));
          // A non-null result overwrites the field, so the last parser that returns a value wins.
          // A result of another type fails this cast, and the catch below then skips that parser.
          if (fieldValue0 != null) targetClass.msg = (MsgDetailEntity) fieldValue0;
        } catch(Exception e) {
          // The failure is swallowed so the remaining parsers still run; the trace is printed only
          // in debug mode.
          if (TheRouter.isDebug()) e.printStackTrace();
        }
      }
    }
  }
}
