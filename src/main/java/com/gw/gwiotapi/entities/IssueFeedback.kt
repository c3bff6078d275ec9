package com.gw.gwiotapi.entities

/**
 * Used to provide the info for submitting the feedback.
 */
data class IssueFeedback(
    val deviceId: String? = null,
    val content: String? = null,
)
