/*
 * Describes one album file as a serializable, multi-type list item, with selection, video and time
 * fields.
 */
package com.peldelia.iotplugin.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.File
import java.io.Serializable
import java.util.UUID

/**
 * 相册文件实体类
 */
class AlbumEntityInfo(
  override val itemType: Int = 1,
  var file: File?,
  var uuid: String = UUID.randomUUID().toString()
) : Serializable, MultiItemEntity {

    /** 是否勾选 */
    var isSelect: Boolean = false
    var isVideo: Boolean = false
    var time: Long = 0

    companion object {
        /**
         * A fixed serialization id for this Serializable class.
         */
        private val serialVersionUID: Long = -2805490L
    }
}
