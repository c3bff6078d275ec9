/*
 * Gson-mapped response whose "data" object carries a link type as a string, with an enum naming
 * two of its codes.
 */
package com.landalia.compo_impl_confignet.entity.http

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

class DeviceFrequency : HttpResult(), IJsonEntity {
    /**
     * The JSON key is "data" even though the property is called frequency.
     */
    @SerializedName("data") var frequency: Frequency? = null
    data class Frequency(@SerializedName("linkType") var linkType: String? = null) : IJsonEntity
    /**
     * Codes are strings, so compare linkType against type rather than against the enum name.
     */
    enum class FrequencyType(val type: String) {
        FIVE_G("2"),//5G
        TWO_FOUR_G("1")//2.4G
    }

    /**
     * Only frequency appears in the output.
     */
    override fun toString(): String {
        return "DeviceFrequency(frequency=$frequency)"
    }


}
