/*
 * Serializable pair of a recording resolution int and a string.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class VideoDefResEntity : Serializable{

    var recordRes = 0

    var str = ""

    companion object {
        private const val serialVersionUID = -100L
    }
}
