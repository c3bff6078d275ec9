/*
 * Wraps the list of feedback types under insideData; the list is declared non-null.
 */
package com.peldania.lib_http.entities

data class FeedbackTypeResp(
    val insideData: List<FeedbackTypeEntity>
)
