/*
 * Holds one preset point's name, path, ids, x/y position and selection and touch-move flags.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class PresetPointEntity : Serializable {
    var currentPos = 0
    var name: String = ""
    var path: String = ""
    var id: String = ""
    /**
     * Only updateId is nullable and starts null; the other fields start empty, zero or false.
     */
    var updateId: String? = null
    var resId: String = ""
    var x = 0
    var y = 0
    var isSelect = false
    var isTouchMove = false
    var devModelId: String = ""
    companion object {
        private const val serialVersionUID: Long = -7450595L
    }
}
