/*
 * Copies two routing parameters into CloseVerifyActivity. autowiredInject confirms the target
 * type, then walks every parser TheRouter registers. Each key is read in its own try block, and
 * any non-null result is assigned directly. The loop keeps going after a success, so the last
 * parser to return non-null decides each field.
 */
package com.peldania.cp_account.ui.activity.close_verify;

import androidx.annotation.Keep;

@Keep
public class CloseVerifyActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

    public static final String TAG = "Created by jdoe, and APT Version is 1.2.3-rc1.";

    public static void autowiredInject(Object target) {
        // Targets of any other type are ignored without error.
        if (target instanceof com.peldania.cp_account.ui.activity.close_verify.CloseVerifyActivity) {
            com.peldania.cp_account.ui.activity.close_verify.CloseVerifyActivity ins =
                    (com.peldania.cp_account.ui.activity.close_verify.CloseVerifyActivity) target;
            for (com.therouter.router.interceptor.AutowiredParser parser :
                    com.therouter.TheRouter.getParserList()) {
                try {
                    // param_close_reason_type is read as an Integer into reasonType. A parser that
                    // returns another type causes a ClassCastException, which the catch below
                    // absorbs.
                    Object fieldValue = parser.parse(
                            "java.lang.Integer",
                            ins,
                            new com.therouter.router.AutowiredItem(
                                    "java.lang.Integer",
                                    "param_close_reason_type",
                                    0,
                                    "",
                                    "com.peldania.cp_account.ui.activity.close_verify.CloseVerifyActivity",
                                    "reasonType",
                                    false,
                                    "No desc."
                            )
                    );
                    // A null result keeps reasonType's existing value.
                    if (fieldValue != null) {
                        ins.reasonType = (java.lang.Integer) fieldValue;
                    }
                } catch (Exception e) {
                    // Failures leave the field unchanged; stack traces appear only in debug mode.
                    if (com.therouter.TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // Separate try block, so a failure on reasonType does not stop reasonValue from
                // being read.
                try {
                    Object fieldValue = parser.parse(
                            "java.lang.String",
                            ins,
                            new com.therouter.router.AutowiredItem(
                                    "java.lang.String",
                                    "param_close_reason_value",
                                    0,
                                    "",
                                    "com.peldania.cp_account.ui.activity.close_verify.CloseVerifyActivity",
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
