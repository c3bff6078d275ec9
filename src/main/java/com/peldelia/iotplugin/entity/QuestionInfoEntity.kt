/*
 * Describes one question with its text, type, group, options, subtitle and picture url, keeping
 * even required and random as strings.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class QuestionInfoEntity : Serializable {
    var id: String? = null
    var question: String? = null
    var type: String? = null
    var random: String? = null
    var required: String? = null
    var group: String? = null
    /**
     * Null by default rather than empty, so readers must handle a missing list.
     */
    var options: List<QuestionOptionsEntity>? = null
    var qNextId: String? = null
    var subTitle: String? = null
    var pictureUrl: String? = null

    companion object {
        private const val serialVersionUID: Long = -3377555
    }
}
