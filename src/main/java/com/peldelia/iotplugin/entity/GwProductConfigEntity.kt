/*
 * Serializable product configuration with a platform entry, a version read from the JSON key
 * config_version, and entries mapped by string key.
 */
package com.peldelia.iotplugin.entity

import androidx.collection.ArrayMap
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GwProductConfigEntity : Serializable {
    var plat: GwAuthProductPlat? = null

    @SerializedName("config_version")
    var configVersion = ""
    var pids: Map<String?, GwAuthProductEntity?> = ArrayMap()
}
