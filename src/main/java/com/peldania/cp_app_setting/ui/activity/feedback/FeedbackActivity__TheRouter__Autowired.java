/*
 * Fills FeedbackActivity's showHistory, questionType and deviceId from route parameters. For each
 * parser in TheRouter's list, in order, it asks the parser to resolve each field by its type name
 * and key. A non-null result overwrites the field, so a later parser that returns a value replaces
 * what an earlier one set. Each field has its own try block, so a failure on one field skips only
 * that field for that parser. Stack traces are printed only in debug mode.
 */
package com.peldania.cp_app_setting.ui.activity.feedback;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class FeedbackActivity__TheRouter__Autowired {
    public static final String TAG = "Created by exampledev, and APT Version is 1.2.3-rc1.";
    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";
    /**
     * @param target should instanceof com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity
     */
    public static void autowiredInject(Object target) {
        // Any other target, including null, is left untouched.
        if (target instanceof com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity) {
            com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity context = (com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity) target;
            // All three fields are tried once per parser, so with two parsers each field can be
            // assigned up to twice.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    java.lang.Boolean field_showHistory = (java.lang.Boolean) parser.parse("java.lang.Boolean", context, new AutowiredItem("java.lang.Boolean","showHistory", 0, "", "com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity", "showHistory", false, "No desc."));
                    // A null result means the parser had no value, and the field keeps its current
                    // value.
                    if (null != field_showHistory) {
                        context.showHistory = field_showHistory;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                       e.printStackTrace();
                    }
                }
                try {
                    // The result is cast to Integer, so a parser returning another type throws a
                    // ClassCastException that the catch below absorbs.
                    java.lang.Integer field_questionType = (java.lang.Integer) parser.parse("java.lang.Integer", context, new AutowiredItem("java.lang.Integer","questionType", 0, "", "com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity", "questionType", false, "No desc."));
                    if (null != field_questionType) {
                        context.questionType = field_questionType;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                       e.printStackTrace();
                    }
                }
                try {
                    java.lang.String field_deviceId = (java.lang.String) parser.parse("java.lang.String", context, new AutowiredItem("java.lang.String","deviceId", 0, "", "com.peldania.cp_app_setting.ui.activity.feedback.FeedbackActivity", "deviceId", false, "No desc."));
                    if (null != field_deviceId) {
                        context.deviceId = field_deviceId;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                       e.printStackTrace();
                    }
                }
            }
        }
    }
}
