/*
 * Converts whole audio files between an encoded form and raw PCM through two native calls; each
 * public suspend wrapper unpacks an AudioFormat into the primitive arguments the native side takes
 * and returns its ErrorInfo unchanged.
 */
package com.gw.player.kits

import com.gw.player.constants.AudioCodecId
import com.gw.player.entity.AudioFormat
import com.gw.player.entity.ErrorInfo

/**
 * @descript audio and pcm mutual transformation tool
 */
object AudioFileTransformKits {

    /**
     * The codec goes across as the enum ordinal, so reordering AudioCodecId changes what the
     * native side receives; the defaults here are not used by the wrapper, which passes every
     * argument.
     */
    private external fun nTransformEncodeFileToPcm(
        encodeFilePath: String,
        outFilePath: String,
        codecId: Int = AudioCodecId.PCM.ordinal,
        sampleRate: Int,
        frameSize: Int,
        channels: Int = 1,
        bitWidth: Int = 16,
        codecOption: Int = 0,
    ): ErrorInfo

    /**
     * The native conversion runs on the caller's thread; being suspend, it can only be called from
     * a coroutine.
     */
    suspend fun transformEncodeFileToPcm(
        encodeFilePath: String,
        outFilePath: String,
        format: AudioFormat
    ): ErrorInfo {
        return nTransformEncodeFileToPcm(
            encodeFilePath,
            outFilePath,
            format.codecId.ordinal,
            format.sampleRate,
            format.frameSize,
            format.channels,
            format.bitWidth,
            format.codecOption
        )
    }

    private external fun nTransformPcmToEncodeFile(
        pcmFilePath: String,
        outFilePath: String,
        codecId: Int = AudioCodecId.PCM.ordinal,
        sampleRate: Int,
        frameSize: Int,
        channels: Int = 1,
        bitWidth: Int = 16,
        codecOption: Int = 0,
    ): ErrorInfo

    suspend fun transformPcmToEncodeFile(
        pcmFilePath: String,
        outFilePath: String,
        format: AudioFormat
    ): ErrorInfo {
        return nTransformPcmToEncodeFile(
            pcmFilePath,
            outFilePath,
            format.codecId.ordinal,
            format.sampleRate,
            format.frameSize,
            format.channels,
            format.bitWidth,
            format.codecOption
        )
    }
}
