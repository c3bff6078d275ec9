/*
 * Holds one question option's name, next id, remark and feedback flag, each null until set, plus a
 * selection flag that starts false.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class QuestionOptionsEntity :Serializable{
    var name: String? = null
    var nextId: String? = null
    var isSelect: Boolean = false
    var remark: String? = null
    var feedback_flag: String? = null
    companion object {
        private const val serialVersionUID = -28L
    }
}
