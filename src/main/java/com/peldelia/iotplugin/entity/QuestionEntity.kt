/*
 * Wraps a question response: the nested QuestionResponseEntity plus a response code, description
 * and batch string, all nullable.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class QuestionEntity : Serializable {
    var responseData: QuestionResponseEntity? = null
    var responseCode: String? = null
    var responseDesc: String? = null
    var batch: String? = null

    companion object {
        private const val serialVersionUID: Long = -26
    }
}
