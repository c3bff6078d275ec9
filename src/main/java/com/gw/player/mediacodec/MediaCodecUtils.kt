/*
 * Maps this player's codec, channel-layout and sample-format ids to Android MediaCodec and
 * AudioFormat values through plain lookup tables. getAacCsd0Buffer packs these into a two-byte AAC
 * config buffer. isSupportWH opens a temporary decoder to test a video size against its reported
 * capabilities.
 */
package com.gw.player.mediacodec

import android.media.AudioFormat
import android.media.MediaCodec
import com.raltara.loglibs.RaltaraLogUtils
import java.io.IOException
import java.nio.ByteBuffer

object MediaCodecUtils {
    private val TAG = "MediaCodecUtils"
    /**
     * isSupportWH rejects decoders with these exact names, but only when codecId is 27.
     */
    private val H264_UNSUPPORT_DECODER = arrayOf("c2.exynos.avc.decoder")

    // codec ids: 173 HEVC, 27 H264, 86018 AAC
    fun getMIME(codecId: Int): String =  when(codecId){
        173 ->{"video/hevc"}
        27 ->{"video/avc"}
        86018 ->{"audio/mp4a-latm"}
        else -> ""
    }

    /**
     * Only the mono and stereo masks map, to 4 and 12; every other mask gives 0.
     */
    fun androidChannelLayout2GwChannelLayout(channelLayout: Int): Int{
        return when(channelLayout){
            AudioFormat.CHANNEL_OUT_MONO ->{
                4}
            AudioFormat.CHANNEL_OUT_STEREO ->{
                12}
            else -> 0
        }
    }

    /**
     * Inverse of the mapping above; unknown values give 0, which equals
     * AudioFormat.CHANNEL_INVALID.
     */
    fun gwChannelLayout2AndroidChannelLayout(gwChannelLayout: Int): Int{
        return when(gwChannelLayout){
            4 ->{
                AudioFormat.CHANNEL_OUT_MONO
            }
            12 ->{
                AudioFormat.CHANNEL_OUT_STEREO
            }
            else -> 0
        }
    }

    // bytes per sample for each sample format id
    fun byteNbOfSample(audioFormat: Int) :Int = when(audioFormat){
        0 -> 1
        1 -> 2
        2, 3 -> 4
        4 -> 8
        5 -> 1
        6 -> 2
        7, 8 -> 4
        9, 10, 11 -> 8
        else -> 0
    }

    /*
     * 采样率	Index
     * 96000 Hz	0
     * 88200 Hz	1
     * 64000 Hz 2
     * 48000 Hz 3
     * 44100 Hz 4
     * 32000 Hz 5
     * 24000 Hz 6
     * 22050 Hz 7
     * 16000 Hz 8
     * 12000 Hz 9
     * 11025 Hz 10
     * 8000 Hz	11
     * 其他      11
     */
    fun sampleRate2Index(sampleRate: Int) = when(sampleRate){
        96000 -> 0
        88200 -> 1
        64000 -> 2
        48000 -> 3
        44100 -> 4
        32000 -> 5
        24000 -> 6
        22050 -> 7
        16000 -> 8
        12000 -> 9
        11025 -> 10
        8000 -> 11
        else -> 11
    }

    /*
     * Audio Specific Config (csd-0):
     * profile (audio object type) in bits 11..15,
     * sample rate index in bits 7..10,
     * channel configuration in bits 3..6
     */
    fun getAacCsd0Buffer(sampleRate: Int, channels: Int, profile: Int = 2): ByteBuffer {
        val audioSpecificConfig = (profile shl 11) or
                (sampleRate2Index(sampleRate) shl 7) or
                (channels shl 3)
        // High byte first, then low byte; bits above 16 are dropped.
        val bits = arrayOf(
            (audioSpecificConfig shr 8 and 0xff).toByte(),
            (audioSpecificConfig and 0xff).toByte()
        ).toByteArray()

        val result = ByteBuffer.allocate(bits.size).put(bits)
        // put leaves the position at 2; rewinding makes both bytes readable, otherwise remaining()
        // would be 0.
        result.position(0)
        return result
    }

    /**
     * Static for Java callers; throws IOException when no decoder can be created, and finally
     * releases the codec on every return, including the early false.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun isSupportWH(codecId: Int, width: Int, height: Int): Boolean {
        //create decoder
        val mime = getMIME(codecId)
        val codec = MediaCodec.createDecoderByType(mime)
        try {
            val name = codec.getName()
            val isH264Decoder = codecId == 27
            if (isH264Decoder && H264_UNSUPPORT_DECODER.contains(name)) {
                RaltaraLogUtils.i(
                    TAG,
                    "name:${codec.name} Unsupported H264 decoder"
                )
                return false
            }

            val capabilitiesForType = codec.codecInfo.getCapabilitiesForType(mime)
            val videoCapabilities = capabilitiesForType.videoCapabilities

            //range
            val supportedWidths = videoCapabilities.supportedWidths
            val supportedHeights = videoCapabilities.supportedHeights
            // Range.contains includes both ends.
            val widthInRange = supportedWidths.contains(width)
            val heightInRange = supportedHeights.contains(height)
            val isSizeSupported = widthInRange && heightInRange

            //alignment
            val widthAlignment = videoCapabilities.widthAlignment
            val heightAlignment = videoCapabilities.heightAlignment
            // Example: 1920 with alignment 16 leaves 0 and is aligned; 1922 leaves 2 and fails.
            val widthAligned = width % widthAlignment == 0
            val heightAligned = height % heightAlignment == 0
            val isAligned = widthAligned && heightAligned

            RaltaraLogUtils.i(
                TAG,
                "Supported size ranges: w=$supportedWidths x h=$supportedHeights " +
                        ", widthAlignment=$widthAlignment, heightAlignment=$heightAlignment"
            )

            RaltaraLogUtils.i(
                TAG,
                "name:${codec.name} Requested ${width}x${height}" +
                        ", supported: $isSizeSupported " +
                        ", isAligned=$isAligned"

            )

            return isSizeSupported && isAligned
        } finally {
            codec.release()
        }
    }
}
