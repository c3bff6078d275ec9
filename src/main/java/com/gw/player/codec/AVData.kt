/*
 * Holds one unit of audio or video data in mutable fields: up to three buffers, each with a size
 * and line size, plus extra data, timestamps, and picture or sample parameters.
 */
package com.gw.player.codec

import java.nio.ByteBuffer

/**
 * Every field defaults to null or zero, so an empty instance can be filled in one field at a time.
 * As a data class, equals compares the ByteBuffers by their remaining contents, not by identity.
 */
data class AVData (
        var data: ByteBuffer? = null,
        var size: Int = 0,
        var linesize: Int = 0,
        var data1: ByteBuffer? = null,
        var size1: Int = 0,
        var linesize1: Int = 0,
        var data2: ByteBuffer? = null,
        var size2: Int = 0,
        var linesize2: Int = 0,
        var extraData: ByteBuffer? = null,
        var extraSize: Int = 0,
        var pts: Long = 0,
        var dts: Long = 0,
        var duration: Long = 0,
        var width: Int = 0,
        var height: Int = 0,
        var keyFrame: Int = 0,
        var format: Int = 0,
        var sampleRate: Int = 0,
        var nbSamples:Int = 0,
        var channels:Int = 0,
        var channelLayout: Int = 0
)
