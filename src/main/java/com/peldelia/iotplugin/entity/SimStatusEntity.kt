/*
 * Serializable holder of SIM card state: a flag, two integer codes and the ICC id.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class SimStatusEntity : Serializable {
    var gwellcard = false
    var simcardProvider = 0
    var status = 0
    var iccId: String? = null

    companion object {
        private const val serialVersionUID = -30847992L
    }
}
