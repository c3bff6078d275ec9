/*
 * Serializable time zone option with a Double time zone value, two description strings and a
 * chosen flag; every constructor argument has a default, so it can be built with no arguments.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class MultiTimeZoneEntity (
        var timeZone:Double = 0.0,
        var descriptionZh:String? = null,
        var descriptionEs:String? = null,
        var isChoose: Boolean = false
) : Serializable {

    override fun toString(): String {
        return "MultTimeZone{" +
                "timeZone=" + timeZone +
                ", descriptionZh='" + descriptionZh + '\'' +
                ", descriptionEs='" + descriptionEs + '\'' +
                ", isChoose=" + isChoose +
                '}'
    }

    companion object {
        private const val serialVersionUID = -16075L
    }
}
