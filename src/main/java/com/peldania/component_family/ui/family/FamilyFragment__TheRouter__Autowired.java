/*
 * Copies a routing parameter named userId into a FamilyFragment's String field by asking every
 * parser registered with TheRouter to resolve it. Targets of any other type are ignored.
 */
package com.peldania.component_family.ui.family;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class FamilyFragment__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";
    public static final String TAG = "Created by devuser, and APT Version is " + THEROUTER_APT_VERSION + ".";

    static public void autowiredInject(Object target) {
        if (target instanceof FamilyFragment) {
            FamilyFragment t = ((FamilyFragment) target);
            // There is no break: each parser is tried in turn and every non-null result overwrites
            // the field, so the last parser to succeed decides the value.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    java.lang.Object param = parser.parse("java.lang.String", t, new AutowiredItem("java.lang.String", "userId", 0, "", "com.peldania.component_family.ui.family.FamilyFragment", "userId", false, "No desc."));
                    if (param != null) {
                        t.userId =  (java.lang.String) param;
                    }
                } catch (Exception e) {
                    // A parser that throws is skipped without stopping the loop, and its stack
                    // trace is printed only in debug mode.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
