/*
 * Serializable holder of five nullable strings, among them qty, batch and intervals, all null
 * until assigned.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class NpsIntervalInfoEntity : Serializable {
    var qty: String? = null
    var batch: String? = null
    var npsId: String? = null
    var npsTitle: String? = null
    var intervals: String? = null

    companion object {
        private const val serialVersionUID = -95L
    }
}
