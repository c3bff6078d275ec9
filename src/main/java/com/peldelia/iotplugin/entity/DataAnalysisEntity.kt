/*
 * Pairs a nullable InputStream with a total length that defaults to zero.
 */
package com.peldelia.iotplugin.entity

import java.io.InputStream
import java.io.Serializable

class DataAnalysisEntity:Serializable{

    companion object {
        private const val serialVersionUID: Long = -497059768
    }

    var inputStream: InputStream? = null

    var totalLength = 0.toLong()


}
