/*
 * Serializable holder for one agreement check result, with a type string, the current status and
 * an earlier status kept beside it.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class GwCheckAuthPrivacyEntity : Serializable {
    companion object {
        private const val serialVersionUID = -85L
    }
    /**
     * status:string
    type:string
     */
    var type: String = ""
    var status: String = ""
    /**
     * Only stored and printed; isPass reads status alone.
     */
    var oldStatus: String = ""

    /**
     * Status "1" means the agreement has been accepted.
     */
    fun isPass(): Boolean = status == "1"


    override fun toString(): String {
        return "GwAuthPrivacyEntity(protoType='" + this.type + "', status='" + this.status+" olStatus = "+oldStatus + "')"
    }

}
