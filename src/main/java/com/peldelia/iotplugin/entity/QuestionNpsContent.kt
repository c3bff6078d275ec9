/*
 * Groups a question set's title, start and end descriptions and its list of QuestionInfoEntity
 * questions, all nullable and starting null.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class QuestionNpsContent : Serializable {
    var title: String? = null
    var startDesc: String? = null
    var endDesc: String? = null
    var questions: List<QuestionInfoEntity>? = null

    companion object {
        private const val serialVersionUID: Long = -55
    }
}
