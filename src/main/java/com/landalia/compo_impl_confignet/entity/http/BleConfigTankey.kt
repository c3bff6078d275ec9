/*
 * Parses a response that extends HttpResult. Gson maps its data object into keyValue, and the
 * randNumber and tanKey strings into Key, all left null when absent.
 */
package com.landalia.compo_impl_confignet.entity.http

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

class BleConfigTankey : HttpResult(), IJsonEntity {

    @SerializedName("data")
    var keyValue: Key? = null


    override fun toString(): String {
        return "BleConfigTankey(keyValue=$keyValue)"
    }

    /**
     * Key is an inner class, so each instance holds a reference to its enclosing BleConfigTankey.
     */
    inner class Key : IJsonEntity {

        @SerializedName("randNumber")
        var randNum: String? = null

        @SerializedName("tanKey")
        var tanKey: String? = null

        override fun toString(): String {
            return "Key(randNum=$randNum, tanKey=$tanKey)"
        }

    }

}
