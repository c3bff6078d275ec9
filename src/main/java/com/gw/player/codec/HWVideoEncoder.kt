/*
 * Wraps an Android MediaCodec hardware video encoder behind IAVEncoder. init picks a MIME type,
 * size and color format, then configures and starts the codec. sendPacket packs three planar YUV
 * planes into one I420 array, converts it to NV12 when the codec takes semi-planar input, and
 * queues it. receiveFrame drains at most one encoded buffer into the caller's AVData, and it uses
 * timing fields copied from the packet last given to sendPacket. init must succeed before the
 * other calls do anything. release stops the codec and closes any dump files.
 */
package com.gw.player.codec

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import com.gw.player.kits.ImageConverter
import com.gw.player.mediacodec.MediaCodecUtils
import com.raltara.loglibs.RaltaraLogUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * @ Description 硬件编码 - 视频
 */
class HWVideoEncoder : IAVEncoder {

    companion object {
        private const val TAG = "HWVideoEncoder"

        // dequeue 超时时间（微秒）
        private const val DEQUEUE_TIMEOUT = 100L

        /**
         * init appends the current time in milliseconds and ".yuv" to this prefix to name the file
         * for the input dump.
         */
        private const val YUV_DATA_PATH = "/sdcard/Android/data/com.example.playerdemo/files/Movies/yuv_"
        /**
         * init appends the current time in milliseconds and ".raw" to this prefix to name the file
         * for the encoded-output dump.
         */
        private const val ENCODE_DATA_PATH = "/sdcard/Android/data/com.example.playerdemo/files/Movies/raw_"
    }

    // 编码器
    private var mEncoder: MediaCodec? = null
    // 编码信息
    private var mCodecParameters: CodecParameters? = null
    // 编码输出buffer
    private val mBufferInfo = MediaCodec.BufferInfo()
    /**
     * When true, init opens an output dump file, and receiveFrame writes every drained payload to
     * it, codec-config buffers included.
     */
    private var openRawSave = false
    /**
     * When true, init opens an input dump file, and sendPacket writes each concatenated I420 frame
     * to it before any NV12 conversion.
     */
    private var openYUVSave = false
    /**
     * init opens this stream only while it is null, so a second init keeps the same file; release
     * closes it and sets it to null.
     */
    private var mEncodeStream: FileOutputStream? = null
    private var mYUVStream: FileOutputStream? = null
    /**
     * This is the packet last passed to sendPacket. receiveFrame takes pts, dts and duration from
     * it rather than from the codec's own timestamp for the buffer it drains.
     */
    private var mLastAVData: AVData? = null
    /**
     * Output staging buffer, allocated once per init at width*height*3/2 bytes and reused for every
     * output frame. For example, 640x480 gives 460800 bytes.
     */
    private var buffer: ByteBuffer? = null
    /**
     * Set only when the chosen color format is exactly YUV420SemiPlanar, with width*height/2*3
     * bytes. When it is null, the planar I420 bytes are queued unchanged.
     */
    private var nv12Bytes: ByteArray? = null
    /**
     * Holds the System.nanoTime() value of the first queued frame. A value of 0 means no frame has
     * been queued yet.
     */
    private var mPts: Long = 0
    /**
     * Holds a copy of the latest codec-config output buffer. Its position is kept at 0 so that
     * each key frame can put it again.
     */
    private var mSSPBuffer: ByteBuffer? = null
    /**
     * This stays 0 until a codec-config buffer arrives, so key frames drained before then carry
     * only their own bytes.
     */
    private var mSSPSize = 0

    /**
     * 获取支持的色彩格式
     *
     * @return
     */
    private fun getSupportColorFormat(): Int {
        // Only reached with both values set when init calls it after storing mEncoder; otherwise
        // the flexible format is returned.
        if (mCodecParameters == null || mEncoder == null) {
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
        }
        val codec = mEncoder
        val mime = MediaCodecUtils.getMIME(mCodecParameters!!.codecId)
        val codecCaps = codec!!.codecInfo.getCapabilitiesForType(mime)

        // Scans the codec's list in the codec's own order and returns the first of the six listed
        // YUV layouts. Only an exact YUV420SemiPlanar result makes init allocate the NV12
        // conversion buffer.
        for (color in codecCaps.colorFormats) {
            when (color) {
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV411Planar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV411PackedPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar ->
                {
                    RaltaraLogUtils.i(TAG, "support colorFormat::$color")
                    return color
                }

            }
        }

        // When no listed format matches, semi-planar is assumed, so sendPacket will convert every
        // frame to NV12.
        return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
    }

    /**
     * Passes only if the codec's video capabilities accept the size and both dimensions are
     * multiples of its alignment. For example, a height of 1080 with a heightAlignment of 16
     * leaves 8, so it is rejected even when the size is in range. Any exception from the
     * capability lookup also yields false.
     */
    private fun isSupportWH(encoder: MediaCodec, codecParameters: CodecParameters?): Boolean {
        if (codecParameters == null) {
            RaltaraLogUtils.e(TAG, "codecParameters is null")
            return false
        }
        try {
            val codecCaps = encoder.codecInfo
                .getCapabilitiesForType(MediaCodecUtils.getMIME(codecParameters.codecId))
            val videoCaps = codecCaps.videoCapabilities
            // 1. 检查编码器支持的尺寸范围
            val isSupported = videoCaps.isSizeSupported(codecParameters.width, codecParameters.height)
            RaltaraLogUtils.i(
                TAG,
                "Supported size ranges: w=${videoCaps.supportedWidths} x h=${videoCaps.supportedHeights}"
            )
            RaltaraLogUtils.i(
                TAG,
                "Requested ${codecParameters.width}x${codecParameters.height}, supported: $isSupported"
            )

            // 2. 检查字节对齐要求（宽度/高度需为alignmentWidth/Height的倍数）
            val alignmentWidth = videoCaps.widthAlignment
            val alignmentHeight = videoCaps.heightAlignment
            val isAligned =
                (codecParameters.width % alignmentWidth == 0) && (codecParameters.height % alignmentHeight == 0)
            RaltaraLogUtils.i(TAG, "aligned request bytes $alignmentWidth x $alignmentHeight, isAligned: $isAligned")

            return isSupported && isAligned
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "Check size support failed: ${e.message}")
            return false
        }

    }

    /**
     * Returns 0 once the codec is started, and -1 for null parameters, an unsupported size or any
     * exception. The parameters are stored before these checks, even when init fails.
     */
    override fun init(codecParameters: CodecParameters?): Int {
        RaltaraLogUtils.i(TAG, "init $codecParameters")
        codecParameters?.run {
            this@HWVideoEncoder.mCodecParameters = this
            val mime = MediaCodecUtils.getMIME(codecId)
            try {
                val encoder = MediaCodec.createEncoderByType(mime)
                RaltaraLogUtils.i(TAG, "encoder name:${encoder.name}")
                if (!isSupportWH(encoder, this)) {
                    RaltaraLogUtils.e(TAG, "unsupported width:$width height:$height")
                    // The rejected encoder is released here and never stored, so mEncoder keeps
                    // its earlier value.
                    encoder.release()
                    return -1
                }
                mEncoder = encoder

                val colorFormat = getSupportColorFormat()

                nv12Bytes = null
                buffer = null
                if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                    // i420 -> nv 12
                    nv12Bytes = ByteArray(width * height / 2 * 3)
                }
                val mediaFormat = MediaFormat.createVideoFormat(mime, width, height)
                mediaFormat.run {
                    setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR)
                    // A bitrate of 0 falls back to 400000 bits per second. The frame rate below is
                    // fixed at 15 whatever the parameters say.
                    setInteger(
                        MediaFormat.KEY_BIT_RATE,
                        if (bitRate.toInt() == 0) 400000 else bitRate.toInt()
                    )
                    setInteger(MediaFormat.KEY_FRAME_RATE, 15)
                    setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat)
                    setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2) // 设置关键帧间隔时间为 2 秒
                }
                RaltaraLogUtils.i(TAG, "mediaFormat:$mediaFormat")
                // No surface is passed, so input must come through byte buffers, as sendPacket
                // supplies it.
                mEncoder?.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                mEncoder?.start()

                // If createNewFile fails, the error is only logged and opening the stream is still
                // tried. If that also fails, the stream stays null and dumping is skipped.
                if (openRawSave && mEncodeStream == null) {
                    val encodeFile = File("${ENCODE_DATA_PATH}${System.currentTimeMillis()}.raw")
                    if (!encodeFile.exists()) {
                        try {
                            encodeFile.createNewFile()
                        } catch (e: IOException) {
                            RaltaraLogUtils.e(TAG, "init exception:${e.message}")
                        }
                    }
                    try {
                        mEncodeStream = FileOutputStream(encodeFile)
                    } catch (e: FileNotFoundException) {
                        mEncodeStream = null
                        RaltaraLogUtils.e(TAG, "init openFile exception:${e.message}")
                    }
                }

                if (openYUVSave && mYUVStream == null) {
                    val yuvFile = File("${YUV_DATA_PATH}${System.currentTimeMillis()}.yuv")
                    if (!yuvFile.exists()) {
                        try {
                            yuvFile.createNewFile()
                        } catch (e: IOException) {
                            RaltaraLogUtils.e(TAG, "init exception:${e.message}")
                        }
                    }
                    try {
                        mYUVStream = FileOutputStream(yuvFile)
                    } catch (e: FileNotFoundException) {
                        mYUVStream = null
                        RaltaraLogUtils.e(TAG, "init openFile exception:${e.message}")
                    }
                }

                return 0
            } catch (e: java.lang.Exception) {
                try {
                    mEncoder?.release()
                } catch (ignored: Exception) {
                    RaltaraLogUtils.e(TAG, "release error:${ignored.message}")
                }
                mEncoder = null
                RaltaraLogUtils.e(TAG, "createEncoderByType error:${e.message}")
                return -1
            }
        }
        // Reached only when codecParameters is null, because the run block returns on every path.
        if (codecParameters == null) {
            RaltaraLogUtils.e(TAG, "codecParameters is null")
            return -1
        }
        return -1
    }

    /**
     * Waits up to DEQUEUE_TIMEOUT microseconds for one output buffer. RCV_FRM_E_OK is returned
     * only after a non-config buffer is drained. A codec-config buffer, no ready buffer, a
     * negative index such as a format change, or an exception all return RCV_FRM_E_DEQUEUE.
     */
    override fun receiveFrame(outFrame: AVData?): Int {
        if (mEncoder == null || outFrame == null || mCodecParameters == null) {
            RaltaraLogUtils.e(TAG, "receiveFrame data is null")
            return IAVEncoder.ReceiveFrameErrorCode.RCV_FRM_E_DEQUEUE
        }
        try {
            val index = mEncoder?.dequeueOutputBuffer(mBufferInfo, DEQUEUE_TIMEOUT) ?: -1
            if (index >= 0) {
                mEncoder?.getOutputBuffer(index)?.let {
                    val size = mBufferInfo.size
                    if (buffer == null) {
                        // The staging buffer is allocated lazily on the first output and reused
                        // after that. Every call clears it and refills it.
                        buffer = ByteBuffer.allocateDirect(mCodecParameters!!.width * mCodecParameters!!.height / 2 * 3)
                    }
                    buffer?.clear()
                    // The flags must equal the constant exactly. A key frame that carries any
                    // other flag falls to the else branch and gets no codec-config prefix.
                    val dstData = when (mBufferInfo.flags) {
                        MediaCodec.BUFFER_FLAG_CODEC_CONFIG -> {
                            val data = ByteArray(size)
                            mSSPBuffer = ByteBuffer.allocateDirect(size).apply {
                                put(it)
                            }
                            mSSPBuffer?.position(0)
                            mSSPSize = size
                            // Copying into mSSPBuffer moved the output buffer to its end.
                            // Rewinding it lets the same bytes be copied again into the staging
                            // buffer below.
                            it.position(0)
                            data
                        }

                        MediaCodec.BUFFER_FLAG_KEY_FRAME -> {
                            // The config bytes go in first and the frame follows. For example, 30
                            // config bytes and a 5000-byte key frame give a 5030-byte array,
                            // filled from the staging buffer in that order.
                            val data = ByteArray(size + mSSPSize)
                            mSSPBuffer?.let { ssp ->
                                buffer?.put(ssp)
                                // Rewinds the cached config so that the next key frame can put it
                                // again.
                                ssp.position(0)
                            }
                            data
                        }

                        else -> {
                            ByteArray(size)
                        }
                    }

                    buffer?.put(it)
                    buffer?.rewind()
                    // ByteBuffer.get(byte[]) returns the buffer itself, so data points to the
                    // shared staging buffer, left positioned after the copied bytes. The next
                    // receiveFrame overwrites it.
                    outFrame.data = buffer?.get(dstData)
                    outFrame.size = dstData.size

                    // Before any packet has been sent, the codec's microsecond timestamp is
                    // divided by 1000 to give milliseconds.
                    outFrame.pts = mLastAVData?.pts ?: (mBufferInfo.presentationTimeUs / 1000)
                    outFrame.dts = mLastAVData?.dts ?: outFrame.pts
                    outFrame.duration = mLastAVData?.duration ?: 0
                    // Holds the key-frame flag's value when that bit is set and 0 otherwise; it is
                    // an Int, not a boolean.
                    outFrame.keyFrame = mBufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME
                    mEncodeStream?.write(dstData)
                    mEncoder?.releaseOutputBuffer(index, false)

                    // A codec-config buffer still fills outFrame and the dump, but the caller is
                    // told to dequeue again.
                    if (mBufferInfo.flags != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                        return IAVEncoder.ReceiveFrameErrorCode.RCV_FRM_E_OK
                    }
                }
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "receiveFrame error:${e.message}")
        }
        return IAVEncoder.ReceiveFrameErrorCode.RCV_FRM_E_DEQUEUE
    }

    /**
     * Stops and releases the codec, then closes both dump streams. The staging buffers, cached
     * config and mPts are left as they are.
     */
    override fun release() {
        RaltaraLogUtils.i(TAG, "release")
        try {
            mEncoder?.let {
                it.stop()
                it.release()
                mEncoder = null
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "release error:${e.message}")
        }
        mEncodeStream?.let {
            try {
                it.close()
            } catch (e: IOException) {
                RaltaraLogUtils.e(TAG, "release exception:${e.message}")
            }
            mEncodeStream = null
        }

        mYUVStream?.let {
            try {
                it.close()
            } catch (e: IOException) {
                RaltaraLogUtils.e(TAG, "release exception:${e.message}")
            }
            mYUVStream = null
        }
    }

    /**
     * Reads each plane using size, size1 and size2 as the byte counts, and puts each source
     * buffer's position back to 0 afterwards.
     */
    override fun sendPacket(inPacket: AVData?): Int {
        if (mEncoder == null || inPacket == null) {
            return -1
        }
        mLastAVData = inPacket
        inPacket.data?.position(0)
        val y = ByteArray(inPacket.size) // Y分量
        inPacket.data?.get(y)
        inPacket.data?.position(0)

        inPacket.data1?.position(0)
        val u = ByteArray(inPacket.size1) // U分量
        inPacket.data1?.get(u)
        inPacket.data1?.position(0)

        inPacket.data2?.position(0)
        val v = ByteArray(inPacket.size2) // V分量
        inPacket.data2?.get(v)
        inPacket.data2?.position(0)

        // The layout is Y then U then V. For 640x480 that is 307200 + 76800 + 76800 = 460800
        // bytes.
        var inputBuffer = ByteArray(inPacket.size + inPacket.size1 + inPacket.size2)
        // y copy
        System.arraycopy(y, 0, inputBuffer, 0, y.size)
        System.arraycopy(u, 0, inputBuffer, y.size, u.size)
        System.arraycopy(v, 0, inputBuffer, y.size + u.size, v.size)
        mYUVStream?.write(inputBuffer)
        // 转换
        nv12Bytes?.let {
            // Writes the NV12 form into the preallocated array and queues that array in place of
            // the I420 copy. A missing size is passed as 0.
            ImageConverter.convertI420ToNv12(inputBuffer, it, mCodecParameters?.width ?: 0, mCodecParameters?.height ?: 0)
            inputBuffer = it
        }
        mEncoder?.let {
            try {
                // If no input buffer frees up within the timeout, the frame is dropped, and
                // sendPacket still returns 0.
                val index = it.dequeueInputBuffer(DEQUEUE_TIMEOUT)
                if (index >= 0) {
                    val inputBufferFrame = it.getInputBuffer(index)
                    // These checks run after an input buffer has been dequeued, so returning here
                    // leaves that index unqueued.
                    if (inputBufferFrame == null || inPacket.data == null || inPacket.size <= 0) {
                        RaltaraLogUtils.e(TAG, "send_frame error, inputBuffer is null")
                        return -1
                    }
                    inputBufferFrame.clear()
                    inputBufferFrame.put(inputBuffer)
                    val timeNS = System.nanoTime()
                    // Timestamps are elapsed System.nanoTime() since the first queued frame, in
                    // microseconds, so that frame gets 0.
                    if (mPts == 0.toLong()) {
                        mPts = timeNS
                    }
                    it.queueInputBuffer(
                        index,
                        0,
                        inputBuffer.size,
                        (timeNS - mPts) / 1000,
                        0
                    )
                }
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "sendPacket error:${e.message}")
            }
        }
        // Returns 0 even when the frame was dropped or queuing threw an exception, which is only
        // logged.
        return 0
    }
}
