/*
 * Serializable bean pairing a resource id with a position id and name, all empty by default.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class PPWebResEntity : Serializable {
    var resId: String = ""
    var positionId: String = ""

    var positionName: String = ""

    companion object {
        private const val serialVersionUID = -0x3EL
    }
}
