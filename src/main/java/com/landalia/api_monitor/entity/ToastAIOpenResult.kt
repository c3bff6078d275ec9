/*
 * Two-case outcome: plain success, or failure with a nullable context and device ID.
 */
package com.landalia.api_monitor.entity

import android.content.Context

sealed interface ToastAIOpenResult {
    data object Success : ToastAIOpenResult
    data class Fail(val context: Context?, val deviceId: String?) : ToastAIOpenResult
}
