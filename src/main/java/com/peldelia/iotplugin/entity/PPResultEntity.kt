/*
 * Serializable holder for a single position id, empty by default.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class PPResultEntity : Serializable {
    var positionId: String = ""

    companion object {
        private const val serialVersionUID = -0x45L
    }
}
