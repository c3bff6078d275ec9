/*
 * Builds a light message: type goes to PenetrateBase, brightness into a Data object under key
 * "data".
 */
package com.landalia.t_saas.bean.penetrate

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

class PenetrateNewWhiteLight(type: Int, brightness: Int) : PenetrateBase(type), IJsonEntity {
    /**
     * isOpen keeps its false default when built this way.
     */
    @SerializedName("data")
    val data = Data(brightness)

    class Data(
        @SerializedName("brightness")
        val brightness: Int,
        /**
         * Only set in the device's status reply.
         */
        @SerializedName("isOpen")
        val isOpen: Boolean = false,
    ) : IJsonEntity
}
