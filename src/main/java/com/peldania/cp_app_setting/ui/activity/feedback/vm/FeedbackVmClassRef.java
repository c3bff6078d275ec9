/*
 * Holds the FeedbackVM class name as a mutable static string.
 */
package com.peldania.cp_app_setting.ui.activity.feedback.vm;

public abstract class FeedbackVmClassRef {
    public static String feedbackVmClassRef = "com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM";
}
