/*
 * A serializable container for a mutable list of full event entries, empty by default.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class CloudFullEventEntity : Serializable {
  var list: MutableList<FullEventInfoEntity> = arrayListOf()

  companion object {
    private val serialVersionUID: Long = -30439L

  }

}
