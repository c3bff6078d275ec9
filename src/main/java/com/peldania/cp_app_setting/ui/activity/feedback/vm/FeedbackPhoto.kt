/*
 * Image attached to feedback: its source URI and local file path.
 */
package com.peldania.cp_app_setting.ui.activity.feedback.vm

data class FeedbackPhoto(
    val sourceUri: String,
    val localPath: String
)
