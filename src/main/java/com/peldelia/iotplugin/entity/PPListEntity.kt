/*
 * Serializable holder for PPListInfoEntity records; each instance starts with its own empty list.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * 用于接受解析图片和播放地址
 */
class PPListEntity : Serializable {

    var urls: List<PPListInfoEntity> = arrayListOf()

    companion object {
        private const val serialVersionUID = -0x0BL
    }
}
