/*
 * Serializable record pairing a device id with a Long bind time; toString passes the id through
 * BasicTools.getPrivateMsg and prints the time unchanged.
 */
package com.peldelia.iotplugin.entity

import com.peldelia.iotplugin.tools.BasicTools
import java.io.Serializable

class FirstTimeEntity : Serializable {
    var devId = ""
    var firstBindTime: Long = 0
    override fun toString(): String {
        return "FirstTimeEntity(deviceId='" + BasicTools.getPrivateMsg(devId) + '\'' +
                ", firstBindTime=" + firstBindTime +
                ')'
    }

    companion object {
        private const val serialVersionUID = -117L
    }
}
