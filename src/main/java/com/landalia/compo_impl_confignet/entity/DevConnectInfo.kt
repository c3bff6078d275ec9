/*
 * Holds device connection details parsed from JSON; every field is a var with a default, so Gson
 * can fill them after the no-argument constructor runs.
 */
package com.landalia.compo_impl_confignet.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

class DevConnectInfo : IJsonEntity {

    @SerializedName("linkType")
    var linkType: Int = 0

    /**
     * 二维码所代表的网络接入方式
     */
    @SerializedName("qrNetworkCode")
    var qrNetworkCode: Int? = null

    /**
     * Read from JSON key swVer into devVersion.
     */
    @SerializedName("swVer")
    var devVersion: String? = null

    @SerializedName("devBindFlag")
    var devBindFlag: Boolean = false

    /**
     * Nullable, so an absent key stays null rather than zero.
     */
    @SerializedName("devFuncCfg")
    var devFuncCfg: Int? = null

    @SerializedName("flowBuyRemind")
    var flowBuyRemind: Boolean = false

    @SerializedName("simRemind")
    var simRemind: Boolean = false
}
