/*
 * Serializable product description: an optional NPS sub-record, a module string and a string map,
 * empty by default.
 */
package com.peldelia.iotplugin.entity

import androidx.collection.ArrayMap
import java.io.Serializable

class GwAuthProductEntity : Serializable{
    var nps: GwAuthProductNPSEntity? = null
    var productModule: String = ""
    var productName: Map<String, String> = ArrayMap()
}
