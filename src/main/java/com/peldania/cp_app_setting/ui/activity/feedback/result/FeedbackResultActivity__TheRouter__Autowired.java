/*
 * Copies the value routed under the key "key_feedback_id" into a FeedbackResultActivity's
 * feedbackID field. Each registered TheRouter parser is asked in turn for that value as a String,
 * and a parser's failure never stops the others from being asked.
 */
package com.peldania.cp_app_setting.ui.activity.feedback.result;

import androidx.annotation.Keep;

@Keep
public class FeedbackResultActivity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.3-rc1.";

    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

    public static void autowiredInject(Object instance) {
        // Any other object, including null, makes this a no-op.
        if (instance instanceof FeedbackResultActivity) {
            FeedbackResultActivity targetInstance = (FeedbackResultActivity) instance;
            // Parsers run in list order, and each non-null result overwrites the previous one, so
            // the last parser that returns a value wins.
            for (com.therouter.router.interceptor.AutowiredParser parser : com.therouter.TheRouter.getParserList()) {
                try {
                    // The item names the String type, the extra key "key_feedback_id", the owning
                    // class and the target field "feedbackID".
                    String feedbackIDatstring = parser.parse(java.lang.String.class.getName(), targetInstance, new com.therouter.router.AutowiredItem(java.lang.String.class.getName(), "key_feedback_id", 
                            0, "", "com.peldania.cp_app_setting.ui.activity.feedback.result.FeedbackResultActivity", 
                            "feedbackID", false, "No desc.")
                    );
                    // A null result leaves whatever feedbackID already held.
                    if (feedbackIDatstring != null) {
                        targetInstance.feedbackID = (String) feedbackIDatstring;
                    }
                } catch(Exception e) {
                    // Exceptions are swallowed per parser, and the stack trace is printed only in
                    // TheRouter debug mode.
                    if (com.therouter.TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
