/*
 * Describes one selectable event-type filter: its name, display drawable, event id and selection
 * state.
 */
package com.peldelia.iotplugin.entity

import com.peldelia.iotplugin.R as R_2
import java.io.Serializable

class CloudEventFilterEntity : Serializable {
  /** 类型选择事件名称 */
  var name: String = ""

  /** 对应的图像展示图片 */
  var res: Int = R_2.drawable.icon_move_normal

  /** 对应的事件属性 */
  var id: Int = -1

  /** 是否选中 */
  var isSelect: Boolean = false

  companion object {
    /**
     * A fixed serialization id for this Serializable class.
     */
    private val serialVersionUID: Long = -79L

  }
}
