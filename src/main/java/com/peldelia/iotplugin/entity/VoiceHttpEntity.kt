/*
 * Serializable holder of an integer total and a list of VoiceInfoEntity that may be null and
 * starts as null.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable
import java.util.ArrayList

class VoiceHttpEntity : Serializable {
    var total = 0
    var urls: ArrayList<VoiceInfoEntity>? = null

    companion object {
        private const val serialVersionUID = -18L
    }
}
