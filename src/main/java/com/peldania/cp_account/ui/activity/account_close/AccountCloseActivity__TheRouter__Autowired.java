/*
 * Copies two routing parameters into a freshly opened AccountCloseActivity. autowiredInject checks
 * the target's type, then asks every parser that TheRouter registers to read each key. A non-null
 * result is written straight into the activity's field. Because the loop does not stop after a
 * success, a later parser's non-null value replaces an earlier one.
 */
package com.peldania.cp_account.ui.activity.account_close;

import androidx.annotation.Keep;

@Keep
public class AccountCloseActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

    public static final String TAG = "Created by jdoe, and APT Version is 1.2.3-rc1.";

    /**
     * Any target that is not an AccountCloseActivity is ignored, so calling this with another
     * object does nothing.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof com.peldania.cp_account.ui.activity.account_close.AccountCloseActivity) {
            com.peldania.cp_account.ui.activity.account_close.AccountCloseActivity ins =
                    (com.peldania.cp_account.ui.activity.account_close.AccountCloseActivity) target;
            for (com.therouter.router.interceptor.AutowiredParser parser :
                    com.therouter.TheRouter.getParserList()) {
                // Each field gets its own try block, so a parser that throws while reading
                // reasonType still gets a chance to read reasonValue.
                try {
                    Object fieldValue = parser.parse(
                            "java.lang.Integer",
                            ins,
                            new com.therouter.router.AutowiredItem(
                                    "java.lang.Integer",
                                    "param_close_reason_type",
                                    0,
                                    "",
                                    "com.peldania.cp_account.ui.activity.account_close.AccountCloseActivity",
                                    "reasonType",
                                    false,
                                    "No desc."
                            )
                    );
                    // A null result leaves reasonType at its current value, so whatever value the
                    // activity set itself survives when no parser supplies the key.
                    if (fieldValue != null) {
                        ins.reasonType = (java.lang.Integer) fieldValue;
                    }
                } catch (Exception e) {
                    // Failures are swallowed and the field stays untouched; the stack trace is
                    // printed only when TheRouter runs in debug mode.
                    if (com.therouter.TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // Same pattern for the string key param_close_reason_value, which fills
                // reasonValue.
                try {
                    Object fieldValue = parser.parse(
                            "java.lang.String",
                            ins,
                            new com.therouter.router.AutowiredItem(
                                    "java.lang.String",
                                    "param_close_reason_value",
                                    0,
                                    "",
                                    "com.peldania.cp_account.ui.activity.account_close.AccountCloseActivity",
                                    "reasonValue",
                                    false,
                                    "No desc."
                            )
                    );
                    if (fieldValue != null) {
                        ins.reasonValue = (java.lang.String) fieldValue;
                    }
                } catch (Exception e) {
                    if (com.therouter.TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
