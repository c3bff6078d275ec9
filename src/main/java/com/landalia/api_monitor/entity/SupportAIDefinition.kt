/*
 * Keep-annotated Serializable data class holding one map from String keys to SupportInfo values.
 */
package com.landalia.api_monitor.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SupportAIDefinition(val infos: Map<String, SupportInfo>) : Serializable
