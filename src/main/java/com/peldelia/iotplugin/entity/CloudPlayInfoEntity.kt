/*
 * A serializable cloud playback range with start and end values that default to zero.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class CloudPlayInfoEntity : Serializable{
    companion object{
        private const val serialVersionUID: Long = -141694336934L
    }
    var start:Long = 0
    var end: Long = 0
}
