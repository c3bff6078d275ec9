package com.gw.player.codec

import java.nio.ByteBuffer

/**
 * codecId is the only var, so changing it changes equals and hashCode. copy() shares the same
 * extraData buffer, and ByteBuffer equality compares only its remaining bytes, so moving its
 * position changes equality.
 */
data class CodecParameters(
    val codecType: Int,
    var codecId: Int,
    val extraData:ByteBuffer?,

    val format : Int ,

    val bitRate : Long,
    val bitsPerCodedSample : Int ,
    val bitsPerRawSample : Int ,

    val profile : Int ,
    val level : Int ,
    val width : Int ,
    val height : Int ,
    val sampleAspectRatio : Float ,
    val fieldOrder : Int ,

    /**
     * Video only.
     */
    val colorRange : Int ,
    val colorPrimaries : Int ,
    val colorTrc : Int ,
    val colorSpace : Int ,
    val chromaLocation : Int ,
    val videoDelay:Int,

    /*************Audio *********************/
    /**
     * Audio only. The channel layout bitmask. May be 0 if the channel layout is
     * unknown or unspecified, otherwise the number of bits set must be equal to
     * the channels field.
     */
    val channelLayout : Int ,
    val channels : Int ,

    val sampleRate : Int ,
    val blockAlign : Int ,
    val frameSize : Int ,
    val initialPadding : Int ,
    val trailingPadding : Int ,
    val seekPreroll : Int
)
