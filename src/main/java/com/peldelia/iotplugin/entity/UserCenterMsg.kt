/*
 * Serializable wrapper that holds a list of UserCenterInfoMsg and defaults to an empty list.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable
import java.util.ArrayList

class UserCenterMsg : Serializable {
    var list: List<UserCenterInfoMsg> =  ArrayList()
    /**
     * Each message prints through its own toString.
     */
    override fun toString(): String {
        return "UserCenterMsg(list=$list)"
    }

    companion object {
        private const val serialVersionUID = -21L
    }
}
