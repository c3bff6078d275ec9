/*
 * Serializable message payload of three string fields, all defaulting to empty.
 */
package com.peldelia.iotplugin.entity

import com.peldelia.iotplugin.tools.BasicTools

import java.io.Serializable

class UserCenterInfoData : Serializable {
    var url = ""
    var msgType = ""
    var showWay = ""
    /**
     * The url passes through BasicTools.getPrivateMsg before printing, while msgType and showWay
     * print as stored.
     */
    override fun toString(): String {
        return "UserCenterInfoData(url='" + BasicTools.getPrivateMsg(url) + '\''.toString() + ", msgType='" + msgType + '\''.toString() + ", showWay='" + showWay + '\''.toString() + ')'.toString()
    }

    companion object {
        private const val serialVersionUID = -623104L
    }
}
