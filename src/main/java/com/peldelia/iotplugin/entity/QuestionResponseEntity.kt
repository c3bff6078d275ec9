/*
 * Holds a question response's id, first time, query-times string and NPS content, each null until
 * set, and is Java-serializable.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class QuestionResponseEntity: Serializable {
    var firstTime: String? = null
    var id: String? = null
    var npsContent: QuestionNpsContent? = null
    var queryTimes:String?=null
    companion object {
        private const val serialVersionUID = -31L
    }
}
