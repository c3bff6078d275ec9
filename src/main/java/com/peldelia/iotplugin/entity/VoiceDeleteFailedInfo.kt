/*
 * Wraps a list of FailResult entries in one immutable value.
 */
package com.peldelia.iotplugin.entity

data class VoiceDeleteFailedInfo(
    val fail: List<FailResult>,
)
