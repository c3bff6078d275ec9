/*
 * Holds a device's dophigo attributes as nullable strings, such as model, standbymode, ownerId and
 * functionmask, kept as raw text with no parsing here.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class DeviceDophigoEntity:Serializable{

    /**
     * sort
     */
    var sort: String? = null

    /**
     * subType
     */
    var subType: String? = null

    /**
     * model
     */
    var model: String? = null

    /**
     * standbymode
     */
    var standbymode: String? = null

    /**
     * ownerId
     */
    var ownerId: String? = null

    /**
     * pid
     */
    var pid: String? = null

    /**
     * functionmask
     */
    var functionmask: String? = null

    /**
     * Prints every field, and unset ones show as null.
     */
    override fun toString(): String {
        return "DeviceDophigoEntity(sort=$sort, subType=$subType, model=$model, standbymode=$standbymode, ownerId=$ownerId, pid=$pid, functionmask=$functionmask)"
    }


}
