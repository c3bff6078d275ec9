/*
 * Mutable carrier for one media unit: three buffers with their sizes, timestamps, extra data,
 * dimensions and a keyFrame int.
 */
package com.landalia.p2p.videoplayer.codec

import java.nio.ByteBuffer

/**
 * 封装编解码需要的数据
 */
class AVData {
    var size = 0
    var size1 = 0
    var size2 = 0
    var pts: Long = 0
    var dts: Long = 0
    var data: ByteBuffer? = null
    var data1: ByteBuffer? = null
    var data2: ByteBuffer? = null
    var extraData: ByteBuffer? = null
    var extraSize = 0
    var width = 0
    var height = 0
    var keyFrame = 0
}
