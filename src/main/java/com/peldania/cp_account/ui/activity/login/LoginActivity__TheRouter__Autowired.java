/*
 * Copies the routed int parameter keyed param_login_entrance into LoginActivity.entrance, asking
 * every parser registered with TheRouter in turn.
 */
package com.peldania.cp_account.ui.activity.login;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * This class is created by TheRouter, and APT Version is 1.2.3-rc1.
 */
@Keep
public class LoginActivity__TheRouter__Autowired {
    public static final String TAG = "Created by devuser, and APT Version is 1.2.3-rc1.";
    /**
     * APT Version
     */
    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

    /**
     * Autowired Generates Code For {@link com.peldania.cp_account.ui.activity.login.LoginActivity}
     */
    public static void autowiredInject(Object activityInstance) {
        // Any other object type falls through, so the call does nothing.
        if (activityInstance instanceof LoginActivity) {
            LoginActivity target = (LoginActivity) activityInstance;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                Object object;
                try {
                    // The item gives type, key, default 0, target field and a not-required flag;
                    // each parser returning non-null overwrites entrance, so the last such parser
                    // in the list wins.
                    object = parser.parse("int", target, new AutowiredItem("int", "param_login_entrance", 0, "", "com.peldania.cp_account.ui.activity.login.LoginActivity", "entrance", false, "No desc."));
                    if (object!=null) {
                        target.entrance = (int) object;
                    }
                } catch (Exception e) {
                    // A failing parser, including a ClassCastException when its result is not an
                    // Integer, is skipped; the stack trace prints only in debug mode.
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
            }
        }
    }
}
