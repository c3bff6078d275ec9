/*
 * Holds one nullable feedbackId.
 */
package com.peldania.lib_http.entities

import com.landalia.lib_json_kit.IJsonEntity

data class FeedbackData(
    var feedbackId: String? = null

) : IJsonEntity {
    /**
     * Replaces the data class's generated text with DataBean{feedbackId='…'}; a null id shows as
     * null.
     */
    override fun toString(): String {
        return "DataBean{" +
                "feedbackId='" + feedbackId + '\'' +
                '}'
    }
}
