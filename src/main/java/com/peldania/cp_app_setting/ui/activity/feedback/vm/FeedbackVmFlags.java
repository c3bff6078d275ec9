/*
 * isEnabled always returns true, with no condition or state.
 */
package com.peldania.cp_app_setting.ui.activity.feedback.vm;

public abstract class FeedbackVmFlags {
    public static boolean isEnabled() {
        return true;
    }
}
