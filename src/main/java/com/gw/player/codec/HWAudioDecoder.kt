/*
 * Wraps an Android MediaCodec audio decoder behind IAVDecoder, turning compressed packets into PCM
 * frames. init maps the codec id to a mime, creates the decoder, configures it with AAC profile,
 * ADTS, float PCM and csd-0 keys, and starts it. sendPacket copies one packet into a dequeued
 * input buffer. receiveFrame dequeues one output buffer and copies its PCM into a new direct
 * buffer on the caller's AVData, filling format, channel and rate fields from the cached output
 * format. The codec and that cached format are the shared state: init seeds the format and
 * INFO_OUTPUT_FORMAT_CHANGED refreshes it, so init must precede the other calls and release ends
 * them.
 */
package com.gw.player.codec

import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import com.gw.player.mediacodec.MediaCodecUtils
import com.raltara.loglibs.RaltaraLogUtils
import java.nio.ByteBuffer

/**
 * 硬解音频
 */
class HWAudioDecoder : IAVDecoder {
    companion object {
        private const val TAG = "HWAudioDecoder"
        /**
         * Microsecond timeout shared by dequeueInputBuffer and dequeueOutputBuffer, so either call
         * blocks for at most 10 ms.
         */
        private const val DEFAULT_TIMEOUT_US = 10000L
    }

    /**
     * Null before init, after a failed create or configure, and after release; sendPacket and
     * receiveFrame return error codes while it is null.
     */
    private var mMediaCodec: MediaCodec? = null

    /**
     * Input format that was passed to configure, kept after a successful init.
     */
    private var mMediaFormat: MediaFormat? = null

    /**
     * Format that receiveFrame reads the encoding, channel count, sample rate and mask from; set
     * from codec.outputFormat in init and replaced on INFO_OUTPUT_FORMAT_CHANGED.
     */
    private var mOutputMediaFormat: MediaFormat? = null

    /**
     * Returns -1 when the mime is empty or create or configure throws, and 1 otherwise; a null
     * codecParameters only logs and still returns 1 with no codec, so later sendPacket and
     * receiveFrame calls fail with their own codes.
     */
    override fun init(codecParameters: CodecParameters?): Int {
        // Releasing first keeps a re-init from leaving the previous codec running.
        if (this.mMediaCodec != null) {
            RaltaraLogUtils.i(TAG, "init(codecParameters), mMediaCodec != null, now release it. codecParameters = $codecParameters")
            this.release()
        }
        codecParameters?.also {
            val mime = MediaCodecUtils.getMIME(it.codecId)
            // An empty mime means getMIME had no mapping for codecId, so no decoder is created.
            if (mime.isEmpty()) {
                RaltaraLogUtils.e(TAG, "init(codecParameters), mime is null, codecParameters = $codecParameters")
                return -1
            }
            try {
                this.mMediaCodec = MediaCodec.createDecoderByType(mime)
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "init(codecParameters), MediaCodec.createDecoderByType(mime = $mime) exception ${e.message}, mime = $mime, codecParameters = $codecParameters", e)
                this.mMediaCodec = null
                return -1
            }
            this.mMediaCodec?.also { codec ->
                val mediaFormat = MediaFormat.createAudioFormat(mime, it.sampleRate, it.channels)
                mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectMain)
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectMain)
                // Tells the decoder that each input packet begins with an ADTS header.
                mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1)
                mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, it.channels)
                mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, it.sampleRate)
                // Requests float PCM; receiveFrame reads the encoding the decoder actually reports
                // back from the output format.
                mediaFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_FLOAT)
                mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, MediaCodecUtils.gwChannelLayout2AndroidChannelLayout(it.channelLayout))
                // Codec-specific data built from the sample rate, the channel count and the fixed
                // third argument 2.
                mediaFormat.setByteBuffer("csd-0", MediaCodecUtils.getAacCsd0Buffer(it.sampleRate, it.channels, 2))
                try {
                    codec.configure(mediaFormat, null, null, 0)
                } catch (e: Exception) {
                    RaltaraLogUtils.e(TAG, "init(codecParameters), MediaCodec.configure(...) exception ${e.message}, mime = $mime, codecParameters = $codecParameters", e)
                    // Configure failed before start, so the codec is released here and the field
                    // cleared, matching the no-codec state of the other failure paths.
                    codec.release()
                    this.mMediaCodec = null
                    return -1
                }
                this.mMediaFormat = mediaFormat
                // Read before start so receiveFrame has a format to use even when the first output
                // buffer arrives without a prior INFO_OUTPUT_FORMAT_CHANGED.
                this.mOutputMediaFormat = codec.outputFormat
                RaltaraLogUtils.i(TAG, "init(codecParameters), codecId = ${it.codecId}, mime = $mime, codecParameters = $codecParameters, mediaFormat = $mediaFormat, mOutputMediaFormat = $mediaFormat")
                codec.start()
            } ?: RaltaraLogUtils.e(TAG, "init(codecParameters), mMediaCodec is null, mime = $mime, codecParameters = $codecParameters")
        } ?: RaltaraLogUtils.e(TAG, "init(codecParameters), codecParameters is null")
        return 1
    }

    /**
     * Returns 0 when the packet is queued and -1 for a null packet or data, no codec, no free
     * input buffer within 10 ms, or a missing buffer view; on -1 the packet is not consumed.
     */
    override fun sendPacket(inPacket: AVData?): Int {
        if (inPacket == null) {
            RaltaraLogUtils.e(TAG, "sendPacket(inPacket), inPacket is null")
            return -1
        }
        inPacket.data?.also { data ->
            this.mMediaCodec?.also { codec ->
                var inputBufferId = 0
                inputBufferId = codec.dequeueInputBuffer(DEFAULT_TIMEOUT_US)
                if (inputBufferId < 0) {
                    RaltaraLogUtils.w(TAG, "sendPacket(inPacket), MediaCodec.dequeueInputBuffer(10000) return $inputBufferId")
                    return -1
                }
                RaltaraLogUtils.v(TAG, "sendPacket(inPacket), inputBufferId = $inputBufferId")
                var buffer: ByteBuffer? = null
                try {
                    buffer = codec.getInputBuffer(inputBufferId)
                } catch (exception: Exception) {
                    RaltaraLogUtils.w(TAG, "sendPacket(inPacket), MediaCodec.getInputBuffer(inputBufferId) exception ${exception.message}", exception)
                    return -1
                }
                buffer?.also { inputBuffer ->
                    inputBuffer.clear()
                    inputBuffer.put(data)
                    val sampleSize = inPacket.size
                    val presentationTimeUs = inPacket.pts
                    // The queued length is inPacket.size, not the byte count put, so the two must
                    // agree, e.g. size 512 for 512 bytes of data; flags are 0, so this never
                    // signals end of stream.
                    codec.queueInputBuffer(inputBufferId, 0, sampleSize, presentationTimeUs, 0)
                } ?: run {
                    RaltaraLogUtils.e(TAG, "sendPacket(inPacket), inputBuffer is null")
                    return -1
                }
            } ?: run {
                RaltaraLogUtils.e(TAG, "sendPacket(inPacket), mMediaCodec is null")
                return -1
            }
        } ?: run {
            RaltaraLogUtils.e(TAG, "sendPacket(inPacket), inPacket.data is null")
            return -1
        }
        return 0
    }

    /**
     * Return codes: 0 frame filled, -1 dequeue failure or unknown negative id, -2 no output yet,
     * -3 format changed, -4 no output buffer, -5 no output format, -6 release failed, -7 no codec,
     * -8 null outFrame.
     */
    override fun receiveFrame(outFrame: AVData?): Int {
        outFrame?.also {
            this.mMediaCodec?.also { codec ->
                var outputBufferId: Int
                val bufferInfo = MediaCodec.BufferInfo()
                try {
                    outputBufferId = codec.dequeueOutputBuffer(bufferInfo, DEFAULT_TIMEOUT_US)
                } catch (exception: Exception) {
                    RaltaraLogUtils.e(TAG, "receiveFrame(outFrame), MediaCodec.dequeueOutputBuffer(bufferInfo, 10000) exception: ${exception.message}", exception)
                    return -1
                }
                when (outputBufferId) {
                    MediaCodec.INFO_TRY_AGAIN_LATER -> {
                        RaltaraLogUtils.i(TAG, "receiveFrame(outFrame), outputBufferId is INFO_TRY_AGAIN_LATER")
                        return -2
                    }
                    MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                        this.mOutputMediaFormat = codec.outputFormat
                        RaltaraLogUtils.i(TAG, "receiveFrame(outFrame), outputBufferId is INFO_OUTPUT_FORMAT_CHANGED: $mOutputMediaFormat")
                        // No frame is filled on this return; the next call copies using the
                        // refreshed format.
                        return -3
                    }
                    else -> {
                        if (outputBufferId < 0) {
                            RaltaraLogUtils.e(TAG, "receiveFrame(outFrame), outputBufferId is $outputBufferId")
                            return -1
                        }
                    }
                }
                var outputBuffer: ByteBuffer? = null
                try {
                    outputBuffer = codec.getOutputBuffer(outputBufferId)
                } catch (exception: Exception) {
                    RaltaraLogUtils.e(TAG, "receiveFrame(outFrame), MediaCodec.getOutputBuffer(outputBufferId = $outputBufferId) exception: ${exception.message}", exception)
                    return -4
                }
                if (outputBuffer == null) {
                    RaltaraLogUtils.e(TAG, "receiveFrame(outFrame), outputBuffer is null. outputBufferId = $outputBufferId")
                    return -4
                }
                val curOutFormat = mOutputMediaFormat
                if (curOutFormat == null) {
                    RaltaraLogUtils.e(TAG, "receiveFrame(outFrame), mOutputMediaFormat is null. outputBufferId = $outputBufferId")
                    return -5
                }
                // remaining is the count of valid bytes between the codec buffer's position and
                // limit.
                it.size = outputBuffer.remaining()
                // Each frame gets a freshly allocated direct buffer, so the data stays valid after
                // the codec buffer is handed back below.
                it.data = ByteBuffer.allocateDirect(it.size)
                it.data?.also { dstData ->
                    dstData.position(0)
                    dstData.put(outputBuffer)
                    dstData.position(0)
                }
                it.pts = bufferInfo.presentationTimeUs
                it.dts = it.dts
                this.mOutputMediaFormat?.also { outputMediaFormat ->
                    try {
                        it.format = outputMediaFormat.getInteger(MediaFormat.KEY_PCM_ENCODING)
                    } catch (e: Exception) {
                        // Falls back to 1 when the output format has no KEY_PCM_ENCODING entry.
                        it.format = 1
                    }
                    try {
                        it.channels = outputMediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                        it.sampleRate = outputMediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                    } catch (e: Exception) {
                        RaltaraLogUtils.v(TAG, "receiveFrame(outFrame), outputMediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) exception: ${e.message}", e)
                        it.channels = 1
                    }
                    try {
                        it.channelLayout = MediaCodecUtils.androidChannelLayout2GwChannelLayout(outputMediaFormat.getInteger(MediaFormat.KEY_CHANNEL_MASK))
                    } catch (e: Exception) {
                        RaltaraLogUtils.v(TAG, "receiveFrame(outFrame), outputMediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) exception: ${e.message}", e)
                        // Falls back to layout value 4 when the output format has no channel mask.
                        it.channelLayout = 4
                    }
                }
                // Samples per channel are bytes divided by channels times
                // byteNbOfSample(channels); with 2 channels and byteNbOfSample(2) returning 4,
                // 8192 bytes give 1024.
                it.nbSamples = it.size / (it.channels * MediaCodecUtils.byteNbOfSample(it.channels))
                RaltaraLogUtils.v(TAG, "receiveFrame(outFrame), outputBufferId is $outputBufferId, outFrame: $it")
                try {
                    // Handed back only after the copy, so the codec can reuse the buffer; render
                    // is false because no surface was configured.
                    codec.releaseOutputBuffer(outputBufferId, false)
                } catch (exception: Exception) {
                    RaltaraLogUtils.e(TAG, "receiveFrame(outFrame), MediaCodec.releaseOutputBuffer(outputBufferId = $outputBufferId) exception: ${exception.message}", exception)
                    return -6
                }
            } ?: run {
                RaltaraLogUtils.e(TAG, "receiveFrame(outFrame), mMediaCodec is null")
                return -7
            }
        } ?: run {
            RaltaraLogUtils.e(TAG, "receiveFrame(outFrame), inPacket is null")
            return -8
        }
        return 0
    }

    /**
     * stop then release, and the codec field is cleared; with no codec it only logs, while the two
     * cached formats keep their values.
     */
    override fun release() {
        if (this.mMediaCodec == null) {
            RaltaraLogUtils.v(TAG, "release(), mMediaCodec is null")
        } else {
            this.mMediaCodec?.also {
                RaltaraLogUtils.v(TAG, "release(), release MediaCodec")
                it.stop()
                it.release()
                this.mMediaCodec = null
            }
        }
    }
}
