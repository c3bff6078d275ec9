/*
 * Serializable support flag with its check time and SDK version.
 */
package com.landalia.api_monitor.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SupportInfo(
    val support: Boolean,
    val checkTime: Long,
    val sdkVersion: String
) : Serializable
