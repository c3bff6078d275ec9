/*
 * Sets a ShareVisitorActivity's device field from TheRouter's registered autowired parsers,
 * ignoring any target of another type.
 */
package com.peldania.component_device_share.ui.share_visitor;

import androidx.annotation.Keep;

import com.peldania.component_family.api.interfaces.IDevice;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

@Keep
public class ShareVisitorActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";
    public static final String TAG = "Created by " +"sample_dev"+ ", and APT Version is "+ THEROUTER_APT_VERSION+".";

    public static void autowiredInject(Object target) {
        if (target instanceof ShareVisitorActivity) {
            ShareVisitorActivity t = (ShareVisitorActivity) target;
            List<AutowiredParser> parsers = TheRouter.getParserList();
            // Each parser in turn may supply a value, and non-null results overwrite, so the last
            // parser that returns one wins. Exceptions are swallowed, apart from a stack trace
            // printed in debug mode.
            for (AutowiredParser parser : parsers) {
                try {
                    // The lookup key is param_dev_share_entity, while the field being filled is
                    // device, so the two names differ here.
                    Object temp0 = parser.parse("com.peldania.component_family.api.interfaces.IDevice",t,new AutowiredItem("com.peldania.component_family.api.interfaces.IDevice", "param_dev_share_entity", 0, "", "com.peldania.component_device_share.ui.share_visitor.ShareVisitorActivity", "device", false, "No desc."));
                    if (temp0 != null) {
                        t.device = (IDevice) temp0;
                    }
                } catch (Exception e) {if (TheRouter.isDebug()) { e.printStackTrace(); }}
            }
        }
    }
}
