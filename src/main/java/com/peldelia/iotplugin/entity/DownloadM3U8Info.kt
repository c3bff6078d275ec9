/*
 * One entry with start and end times, both 0 by default, and a nullable url, serialized under a
 * fixed version id.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class DownloadM3U8Info : Serializable {

    var startTime: Long = 0

    var endTime: Long = 0

    var url: String? = null

    companion object {
        private val serialVersionUID: Long = -20433L
    }

}
