/*
 * Decodes compressed video with an Android MediaCodec and copies each output Image into packed
 * planar buffers on the caller's AVData. init collects every decoder that lists the mime, with
 * names containing "android" or "google" placed first, and tries each until one creates,
 * configures and starts. sendPacket copies a packet into an input buffer, waiting up to 500 ms for
 * one. receiveFrame polls for up to 1 ms, converts the Image through image2AVData and always
 * returns the buffer to the codec. The public codec field is the only shared state: init fills it,
 * release clears it.
 */
package com.gw.player.codec

import android.graphics.ImageFormat
import android.media.Image
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import com.gw.player.mediacodec.MediaCodecUtils
import com.raltara.loglibs.RaltaraLogUtils
import java.nio.ByteBuffer

/**
 * 硬解视频
 */
class HWVideoDecoder : IAVDecoder {
    companion object {
        private const val TAG = "HWVideoDecoder"

        /**
         * Short output poll so receiveFrame returns quickly when no frame is ready.
         */
        private const val RECEIVE_DEFAULT_TIMEOUT_US = 1000L
        /**
         * Wait of up to 500 ms for a free input buffer before sendPacket gives up.
         */
        private const val DEFAULT_TIMEOUT_US = 500000L
    }

    /**
     * Null until an initDecoder attempt succeeds and again after release or a failed attempt.
     */
    var codec: MediaCodec? = null

    /**
     * Returns decoder names in try order; since add(0, ...) prepends, the "android"/"google" names
     * come first in reverse discovery order, e.g. A, google1, B, google2 gives [google2, google1,
     * A, B].
     */
    private fun findSupportCodec(mimeType: String): ArrayList<String> {
        var codecList: ArrayList<String> = ArrayList()
        val mediaCodecList = MediaCodecList(-1)
        val infos = mediaCodecList.codecInfos
        for (i in infos) {
            if (!i.isEncoder) {
                val types = i.supportedTypes
                for (type in types) {
                    if (type == mimeType) {
                        if (i.name.contains("android") || i.name.contains("google")) {
                            codecList.add(0, i.name)
                        } else {
                            codecList.add(i.name)
                        }
                    }
                }
            }
        }
        RaltaraLogUtils.i(TAG, "codecNames:${codecList}")
        return codecList
    }

    // 将裁剪区域内的 Y、U、V 平面拷贝为紧凑排列的数据
    private fun image2AVData(image: Image, it: AVData) {
        // The crop rect gives the visible size, which becomes the frame's width and height.
        val crop = image.cropRect
        val format = image.format
        val width = crop.width()
        val height = crop.height()
        it.width = width
        it.height = height
        val planes = image.planes
        // Scratch array for all three packed planes; a 1920x1080 image whose format reports 12
        // bits per pixel needs 3,110,400 bytes.
        val data = ByteArray(width*height*ImageFormat.getBitsPerPixel(format)/8)
        // Row scratch used only when pixelStride is above 1, to gather interleaved samples of one
        // row.
        val rowData = ByteArray(planes[0].rowStride)
        var channelOffset = 0
        var outputStride = 0
        for (i in planes.indices) {
            when (i) {
                0 -> {
                    channelOffset = 0
                    outputStride = 1
                }
                1 -> {
                    channelOffset = width * height
                    outputStride = 1
                }
                2 -> {
                    // U starts right after Y at width*height and V after a quarter-size U at
                    // 1.25*width*height; for 640x480 these are 307200 and 384000.
                    channelOffset = (width * height * 1.25).toInt()
                    outputStride = 1
                }
            }
            val buffer = planes[i].buffer
            val rowStride = planes[i].rowStride
            val pixelStride = planes[i].pixelStride
            // Planes 1 and 2 are half size in both directions, so the crop offset and the row and
            // column counts are halved for them.
            val shift = if (i == 0) 0 else 1
            val w = width shr shift
            val h = height shr shift
            // Moves to the crop's top-left sample in this plane.
            buffer.position(rowStride * (crop.top shr shift) + pixelStride * (crop.left shr shift))
            var row = 0
            while (row < h) {
                val length: Int
                if (pixelStride == 1) {
                    length = w
                    buffer.get(data, channelOffset, length)
                    channelOffset += length
                } else {
                    // The last needed byte of an interleaved row is at (w-1)*pixelStride, so the
                    // read stops there; w 320 with stride 2 reads 639 bytes.
                    length = (w - 1) * pixelStride + 1
                    buffer.get(rowData, 0, length)
                    for (col in 0 until w) {
                        data[channelOffset] = rowData[col * pixelStride]
                        channelOffset += outputStride
                    }
                }
                // The skip to the next row happens only between rows, since the buffer may end
                // right after the last row's data.
                if (row < h - 1) {
                    buffer.position(buffer.position() + rowStride - length)
                }
                ++row
            }
            when (i) {
                0 -> {
                    // After plane 0 the running offset equals the Y byte count.
                    it.size = channelOffset
                    // An existing buffer is reused only when present and its capacity holds the
                    // plane; otherwise a new one is allocated.
                    if (null == it.data || it.data!!.capacity() < it.size) {
                        it.data = ByteBuffer.allocateDirect(it.size)
                    }
                    it.data?.also { dstData ->
                        dstData.position(0)
                        dstData.put(data, 0, it.size)
                        dstData.position(0)
                    }
                }
                1 -> {
                    // Each chroma size is the running offset minus the earlier sizes, which relies
                    // on the planes being handled in order 0, 1, 2.
                    it.size1 = channelOffset - it.size
                    if (null == it.data1 || it.data1!!.capacity() < it.size1) {
                        it.data1 = ByteBuffer.allocateDirect(it.size1)
                    }
                    it.data1?.also { dstData ->
                        dstData.position(0)
                        dstData.put(data, it.size, it.size1)
                        dstData.position(0)
                    }
                }
                2 -> {
                    it.size2 = channelOffset - it.size - it.size1
                    if (null == it.data2 || it.data2!!.capacity() < it.size2) {
                        it.data2 = ByteBuffer.allocateDirect(it.size2)
                    }
                    it.data2?.also { dstData ->
                        dstData.position(0)
                        dstData.put(data, it.size + it.size1, it.size2)
                        dstData.position(0)
                    }
                }
            }
        }
    }

    /**
     * Returns 1 once the named codec is created, configured and started; any exception releases
     * the partial codec, clears the field and returns -1 so init can try the next name.
     */
    private fun initDecoder(codecName: String, codecParameters: CodecParameters): Int {
        try {
            // The decoder is created by codecName; the mime describes the input format.
            val mime = MediaCodecUtils.getMIME(codecParameters.codecId)
            codec = MediaCodec.createByCodecName(codecName)
            val format = MediaFormat.createVideoFormat(
                mime, codecParameters.width, codecParameters.height)
            format.setInteger(MediaFormat.KEY_FRAME_RATE,15)
            // receiveFrame reads output through Image planes and their strides.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar)
            codec?.configure(format, null, null,0)
            codec?.start()
        } catch (exception: Exception) {
            RaltaraLogUtils.e(TAG, "init decoder failed codecName:$codecName msg:${exception.message}")
            codec?.release()
            codec = null
            return -1
        }
        return 1
    }

    /**
     * Returns -1 for null parameters, no decoder listing the mime, or all candidates failing, and
     * 1 on the first success.
     */
    override fun init(codecParameters: CodecParameters?): Int {
        if (null == codecParameters) {
            return -1
        }
        RaltaraLogUtils.i(TAG, "init codecParameters:$codecParameters")
        // Releasing first keeps a re-init from leaving the previous codec running.
        if (null != codec) release()
        var codecNames = findSupportCodec(MediaCodecUtils.getMIME(codecParameters.codecId))
        if (codecNames.isEmpty()) return -1
        var ret = -1
        // The labeled run lets return@cycles stop the forEach at the first success; ret keeps the
        // last attempt's result.
        run cycles@ {
            codecNames.forEach {
                ret = initDecoder(it, codecParameters)
                if (ret > 0) {
                    RaltaraLogUtils.i(TAG, "initDecode codecName:${codec?.name} success")
                    return@cycles
                }
            }
        }
        RaltaraLogUtils.i(TAG, "init ret:${ret}")
        return ret
    }

    /**
     * Returns 0 with a filled frame and -1 for everything else, including no output yet, a format
     * change, a null Image, no codec and exceptions.
     */
    override fun receiveFrame(outFrame: AVData?): Int {
        if (null == outFrame) {
            RaltaraLogUtils.e(TAG, "receiveFrame outFrame is null")
            return -1
        }
        try {
            codec?.also {
                val bufferInfo = MediaCodec.BufferInfo()
                val outputBufferId = it.dequeueOutputBuffer(bufferInfo, RECEIVE_DEFAULT_TIMEOUT_US)
                if (outputBufferId >= 0) {
                    try {
                        // A null Image returns -1, and the finally block still hands the buffer
                        // back.
                        val image = it.getOutputImage(outputBufferId) ?: run {
                            RaltaraLogUtils.e(TAG, "receive_frame error, image is null")
                            return -1
                        }
                        image2AVData(image, outFrame)
                        // Every frame gets the fixed format value 201.
                        outFrame.format = 201
                        outFrame.pts = bufferInfo.presentationTimeUs
                        outFrame.dts = outFrame.pts
                        // Holds the masked flag bit, nonzero only for sync frames.
                        outFrame.keyFrame = bufferInfo.flags and MediaCodec.BUFFER_FLAG_SYNC_FRAME
                    } finally {
                        // Runs even when the copy throws, so the output buffer is never kept by
                        // this method.
                        it.releaseOutputBuffer(outputBufferId, false)
                    }
                    return 0
                } else if (outputBufferId == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    return -1
                } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    RaltaraLogUtils.e(TAG, "receiveFrame INFO_OUTPUT_FORMAT_CHANGED")
                    return -1
                } else {
                    // Other negative ids fall through to the final -1.
                    RaltaraLogUtils.e(TAG, "receiveFrame outputBufferId:${outputBufferId}")
                }
            }
        } catch (exception: Exception) {
            RaltaraLogUtils.e(TAG, "receiveFrame exception:${exception.message}")
        }
        return -1
    }

    /**
     * stop and release each have their own try, so a throwing stop still lets release run, and the
     * field is cleared either way.
     */
    override fun release() {
        RaltaraLogUtils.i(TAG, "release")
        codec?.also {
            try {
                it.stop()
            } catch (exception: Exception) {
                RaltaraLogUtils.e(TAG, "codec stop exception:${exception.message}")
            }
            try {
                it.release()
            } catch (exception: Exception) {
                RaltaraLogUtils.e(TAG, "codec release exception:${exception.message}")
            }
            codec = null
        }
    }

    /**
     * 发送数据
     */
    override fun sendPacket(inPacket: AVData?): Int {
        // Returns 0 when the packet is queued and -1 otherwise, including no codec, no free buffer
        // within 500 ms and exceptions.
        if (null == inPacket || null == inPacket.data) return -1
        codec?.also {
            try {
                val inputBufferId = it.dequeueInputBuffer(DEFAULT_TIMEOUT_US)
                if (inputBufferId >= 0) {
                    val inputBuffer = it.getInputBuffer(inputBufferId) ?: run {
                        return -1
                    }
                    try {
                        inputBuffer.clear()
                        inputBuffer.put(inPacket.data!!)
                        it.queueInputBuffer(inputBufferId, 0, inPacket.size,
                            inPacket.pts, 0)
                    } catch (exception: Exception) {
                        // Returns the dequeued buffer empty so the codec keeps the slot.
                        it.queueInputBuffer(inputBufferId, 0, 0, inPacket.pts, 0)
                        // The rethrow reaches the outer catch, which logs it and returns -1.
                        throw exception
                    }
                    return 0
                } else if (inputBufferId == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // The packet is not queued; the caller must resend it to keep it.
                    RaltaraLogUtils.e(TAG, "no such buffer is currently available")
                } else {
                    RaltaraLogUtils.e(TAG, "send_packet error, try again later ${inPacket.pts} inputBufferId:${inputBufferId}")
                }
            } catch (exception: Exception) {
                RaltaraLogUtils.e(TAG, "send_packet exception:${exception.message}")
            }
        }
        return -1
    }
}
