/*
 * A serializable m3u8 playback record: url, start and end times, and end flag.
 */
package com.peldelia.iotplugin.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CloudPlayM3u8Entity : Serializable {
  companion object {
    private val serialVersionUID: Long = -16875L

  }

  var url: String? = null
  var startTime: Long = 0
  var endTime: Long = 0
  /**
   * Gson maps the JSON key "endflag" to this field.
   */
  @SerializedName(value = "endflag")
  var endFlag: Boolean = false
}
