/*
 * Fills a Share2UserActivity's device and pageFrom fields from TheRouter's registered autowired
 * parsers; a target of any other type is left untouched.
 */
package com.peldania.component_device_share.ui.share_to_user;

import androidx.annotation.Keep;

import com.peldania.component_family.api.interfaces.IDevice;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

@Keep
public class Share2UserActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";
    public static final String TAG = "Created by " +"sample_dev"+ ", and APT Version is "+ THEROUTER_APT_VERSION+".";

    public static void autowiredInject(Object target) {
        if (target instanceof Share2UserActivity) {
            Share2UserActivity t = (Share2UserActivity) target;
            List<AutowiredParser> parsers = TheRouter.getParserList();
            // Every parser is tried for both fields, and a non-null result overwrites the field.
            // When several parsers return values, the last one in the list wins; a null result
            // keeps whatever the field already held.
            for (AutowiredParser parser : parsers) {
                try {
                    // Each parse sits in its own try block, so an exception while reading device
                    // still lets pageFrom be tried. Stack traces are printed only when TheRouter
                    // is in debug mode.
                    Object temp0 = parser.parse("com.peldania.component_family.api.interfaces.IDevice",t,new AutowiredItem("com.peldania.component_family.api.interfaces.IDevice", "device", 0, "", "com.peldania.component_device_share.ui.share_to_user.Share2UserActivity", "device", false, "No desc."));
                    if (temp0 != null) {
                        t.device = (IDevice) temp0;
                    }
                } catch (Exception e) {if (TheRouter.isDebug()) { e.printStackTrace(); }}
                try {
                    Object temp1 = parser.parse("java.lang.String",t,new AutowiredItem("java.lang.String", "pageFrom", 0, "", "com.peldania.component_device_share.ui.share_to_user.Share2UserActivity", "pageFrom", false, "No desc."));
                    if (temp1 != null) {
                        t.pageFrom = (java.lang.String) temp1;
                    }
                } catch (Exception e) {if (TheRouter.isDebug()) { e.printStackTrace(); }}
            }
        }
    }
}
