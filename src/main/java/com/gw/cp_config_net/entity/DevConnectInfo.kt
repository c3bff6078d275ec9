/*
 * Gson-mapped record of a device's connection and binding state; keys missing from the JSON keep
 * their Kotlin defaults, so nullable Ints stay null rather than zero.
 */
package com.gw.cp_config_net.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

class DevConnectInfo : IJsonEntity {
    @SerializedName("devBindFlag")
    var devBindFlag = false

    @SerializedName("linkType")
    var linkType = 0

    @SerializedName("devFuncCfg")
    var devFuncCfg: Int? = null

    @SerializedName("flowBuyRemind")
    var flowBuyRemind = false

    @SerializedName("simRemind")
    var simRemind = false

    @SerializedName("qrNetworkCode")
    var qrNetworkCode: Int? = null

    /**
     * The JSON key swVer is read into devVersion.
     */
    @SerializedName("swVer")
    var devVersion: String? = null
}
