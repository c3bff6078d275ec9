/*
 * Fills two ShowAccountActivity fields from routed parameters: an int into accountType and a
 * String from param_account_info into account. Every parser registered with TheRouter is asked for
 * both fields in turn, and each non-null answer overwrites the earlier one, so the last parser
 * that yields a value decides each field.
 */
package com.peldania.cp_account.ui.activity.show_bind_account;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * This class is created by TheRouter, and APT Version is 1.2.3-rc1.
 */
@Keep
public class ShowAccountActivity__TheRouter__Autowired {
    public static final String TAG = "Created by devuser, and APT Version is 1.2.3-rc1.";
    /**
     * APT Version
     */
    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

    /**
     * Autowired Generates Code For {@link com.peldania.cp_account.ui.activity.show_bind_account.ShowAccountActivity}
     */
    public static void autowiredInject(Object activityInstance) {
        // Calls with any other object do nothing.
        if (activityInstance instanceof ShowAccountActivity) {
            ShowAccountActivity target = (ShowAccountActivity) activityInstance;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                Object object;
                try {
                    // Read under key param_login_entrance with default 0; a null result leaves
                    // accountType as it was.
                    object = parser.parse("int", target, new AutowiredItem("int", "param_login_entrance", 0, "", "com.peldania.cp_account.ui.activity.show_bind_account.ShowAccountActivity", "accountType", false, "No desc."));
                    if (object!=null) {
                        target.accountType = (int) object;
                    }
                } catch (Exception e) {
                    // Errors are caught per field, so a failure here still lets the same parser
                    // try the account lookup below.
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
                try {
                    object = parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "param_account_info", 0, "", "com.peldania.cp_account.ui.activity.show_bind_account.ShowAccountActivity", "account", false, "No desc."));
                    if (object!=null) {
                        // A non-String result makes this cast throw ClassCastException, which the
                        // catch below absorbs.
                        target.account = (java.lang.String) object;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
            }
        }
    }
}
