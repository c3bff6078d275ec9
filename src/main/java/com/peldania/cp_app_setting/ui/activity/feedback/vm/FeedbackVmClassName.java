/*
 * Holds the FeedbackVM class name as a mutable static string.
 */
package com.peldania.cp_app_setting.ui.activity.feedback.vm;

public abstract class FeedbackVmClassName {
    public static String feedbackVmClassName = "com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM";
}
