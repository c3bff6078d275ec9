/*
 * Fills BindAccountActivity.accountType from the routing key param_login_entrance. Every parser
 * TheRouter registers is tried in turn, and the last one to return a non-null value wins.
 */
package com.peldania.cp_account.ui.activity.bind_account;

import androidx.annotation.Keep;

@Keep
public class BindAccountActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

    public static final String TAG = "Created by jdoe, and APT Version is 1.2.3-rc1.";

    public static void autowiredInject(Object target) {
        // Only a BindAccountActivity target is handled; any other object passes through untouched.
        if (target instanceof com.peldania.cp_account.ui.activity.bind_account.BindAccountActivity) {
            com.peldania.cp_account.ui.activity.bind_account.BindAccountActivity ins =
                    (com.peldania.cp_account.ui.activity.bind_account.BindAccountActivity) target;
            for (com.therouter.router.interceptor.AutowiredParser parser :
                    com.therouter.TheRouter.getParserList()) {
                try {
                    // The type is requested as primitive int, but the result is cast to Integer
                    // below, so a parser must hand back a boxed Integer. Any other type throws
                    // ClassCastException, which the catch block absorbs.
                    Object fieldValue = parser.parse(
                            "int",
                            ins,
                            new com.therouter.router.AutowiredItem(
                                    "int",
                                    "param_login_entrance",
                                    0,
                                    "",
                                    "com.peldania.cp_account.ui.activity.bind_account.BindAccountActivity",
                                    "accountType",
                                    false,
                                    "No desc."
                            )
                    );
                    // A null result leaves accountType unchanged.
                    if (fieldValue != null) {
                        ins.accountType = (java.lang.Integer) fieldValue;
                    }
                } catch (Exception e) {
                    // Errors are printed only in debug mode and never stop the loop.
                    if (com.therouter.TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
