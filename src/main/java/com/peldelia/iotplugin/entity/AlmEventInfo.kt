package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * CloudPlay motion detection event info
 */
class AlmEventInfo : Serializable {
  companion object {
    private val serialVersionUID: Long = -26L

  }

  var p: Long = 0 //Currently playing position
  var s: Long = 0//the start of the cloud video timestamp
  var t: Long = 0// the end of the cloud video timestamp
  /**
   * Starts as an empty list, so events can be added directly.
   */
  var f: MutableList<Long> = arrayListOf()// Event timestamp
}
