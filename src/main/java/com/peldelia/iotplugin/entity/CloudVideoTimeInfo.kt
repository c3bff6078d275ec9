/*
 * Wraps a list of Long time values, which starts empty rather than null, as a Serializable holder.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class CloudVideoTimeInfo:Serializable{

    companion object {
        private const val serialVersionUID: Long = -13746
    }

    var list: List<Long> = ArrayList()

    override fun toString(): String {
        return "CloudVideoTimeInfo(list=$list)"
    }


}
