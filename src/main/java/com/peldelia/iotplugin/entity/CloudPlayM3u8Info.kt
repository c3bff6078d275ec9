/*
 * A serializable m3u8 playback record holding a url plus start and end times.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class CloudPlayM3u8Info : Serializable {
  var url: String? = null
  var startTime: Long = 0
  var endTime: Long = 0

  companion object {
    private val serialVersionUID: Long = -18875L

  }
}
