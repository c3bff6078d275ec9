/*
 * Holds a customer care entId string, which is empty rather than null by default.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class DeviceCustcareEntity:Serializable{

    var entId: String=""
    override fun toString(): String {
        return "DeviceCustcareEntity(entId='$entId')"
    }

}
