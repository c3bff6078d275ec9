/*
 * Keep-annotated data class holding two non-null path strings, compared by value.
 */
package com.landalia.api_monitor.entity

import androidx.annotation.Keep

@Keep
data class AIDefinitionLibInfo(
    val thirdPartyDIR: String,
    val modelPath: String
)
