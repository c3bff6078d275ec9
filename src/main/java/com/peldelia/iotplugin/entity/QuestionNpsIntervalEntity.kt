/*
 * Holds a response code, a description and an NPS interval payload, each null until set, and is
 * Java-serializable.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class QuestionNpsIntervalEntity :Serializable {
    var responseCode: String? = null
    var responseDesc: String? = null
    var responseData: NpsIntervalInfoEntity? = null
    companion object {
        private const val serialVersionUID = -127L
    }
}
