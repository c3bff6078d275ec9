/*
 * Holds one answer to a question, with its id, type and any written feedback; every field is
 * nullable and starts null.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class QuestionAnswers : Serializable{

    var questionId : String? = null
    var questionType: String? = null
    var answer: String? = null
    var feedback_and_suggestions: String? = null



    companion object {
        private const val serialVersionUID: Long = -145288592
    }
}
