/*
 * Declares a suspending call that submits optional feedback content and a device id, and returns a
 * nullable string.
 */
package com.peldania.cp_app_setting.ui.activity.feedback.vm

interface IFeedbackVM {
    suspend fun submitFeedback(
        content: String? = null,
        deviceId: String? = null
    ): String?
}
