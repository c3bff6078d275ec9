/*
 * Serializable record of one sub-question's answer. Since answer is typed Any?, Java serialization
 * succeeds only when its runtime value is serializable.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class SubQuestionAnswers : Serializable {
    var questionId: String? = null

    var answer: Any? = null
    var feedback_and_suggestions: String? = null

    companion object {
        private const val serialVersionUID = -108L
    }
}
