/*
 * Serializable record of one resource: id, type, url, description, position name and id, and
 * expiry time.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class PPListInfoEntity : Serializable {
    var resId: String = ""
    var resType: String = ""
    var url: String = ""
    var desc: String = ""
    var positionName: String = ""
    var positionId: String = ""
    var expiredTime: Long = 0

    companion object {
        private const val serialVersionUID = -0x68L
    }
}
