/*
 * Serializable wrapper around one nullable model string, null until set.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class GwAuthProductNPSEntity : Serializable {
    var model: String? = null
}
