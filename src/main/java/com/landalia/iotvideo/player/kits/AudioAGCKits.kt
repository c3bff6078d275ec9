/*
 * Scales 16-bit little-endian PCM audio in place, either by a fixed factor or by a factor that
 * brings the buffer's RMS level to a target. Each public entry point returns without touching the
 * data unless Build.MANUFACTURER matches "samsung" ignoring case. Otherwise it unpacks the bytes
 * into shorts, scales them with clamping to the short range, packs them back and copies the result
 * over the caller's array.
 */
package com.landalia.iotvideo.player.kits

import android.os.Build
import com.raltara.loglibs.RaltaraLogUtils
import kotlin.math.sqrt
import kotlin.ranges.coerceIn

/**
 * @desc 音频增益(电平调整)
 *
 */
internal object AudioAGCKits {
    private const val Tag = "AudioAGCKits"


    /**
     * Pairs bytes low byte first: bytes 0x34, 0x12 give 0x1234. An odd trailing byte is dropped
     * because the length is size / 2.
     */
    fun byteArrayToShortArray(bytes: ByteArray): ShortArray {
        val shorts = ShortArray(bytes.size / 2)
        for (i in shorts.indices) {
            // 注意：这里假设是小端序，如果是大端序，需要改变顺序
            shorts[i] = ((bytes[2 * i].toInt() and 0xFF) or ((bytes[2 * i + 1].toInt() and 0xFF) shl 8)).toShort()
        }
        return shorts
    }

    /**
     * Reverses byteArrayToShortArray, so 0x1234 becomes bytes 0x34, 0x12.
     */
    fun shortArrayToByteArray(shorts: ShortArray): ByteArray {
        val bytes = ByteArray(shorts.size * 2)
        for (i in shorts.indices) {
            // 小端序
            bytes[2 * i] = (shorts[i].toInt() and 0xFF).toByte()
            bytes[2 * i + 1] = ((shorts[i].toInt() shr 8) and 0xFF).toByte()
        }
        return bytes
    }


    /**
     * #### 动态增益
     * - 适用场景：需要实时调整音频增益(如 AGC 自动增益)的场景，可根据需求使用。
     * @param targetRms Root Mean Square 均方根值（通常指RMS值或音量级别)
     * @param data Pulse-code modulation 脉冲编码调制(数字信号的原始音频数据)
     *
     *
     */
    fun dynamicGainPcm(data: ByteArray, targetRms: Float) {
        if (!isSamsungDevice()) return
        val shortArray = byteArrayToShortArray(data)
        dynamicGainPcm(shortArray, targetRms)
        val byteArray = shortArrayToByteArray(shortArray)
        System.arraycopy(byteArray, 0, data, 0, data.size)
    }

    /**
     * #### 静态增益
     * - 适用场景：直接调整音频信号的增益（比如音量增益、放大信号、提升音频质量等）。
     * @param targetRms Root Mean Square 均方根值（通常指RMS值或音量级别)
     * @param data Pulse-code modulation 脉冲编码调制(数字信号的原始音频数据)
     *
     *
     */
    fun gainPcm(data: ByteArray, targetRms: Float) {
        if (!isSamsungDevice()) return
        RaltaraLogUtils.v(Tag, "gainPcm, targetRms: $targetRms")
        val shortArray = byteArrayToShortArray(data)
        // targetRms is used here as a plain multiplier, not as a level: a sample of 1000 with 1.5
        // becomes 1500.
        amplifyPcm(shortArray, targetRms)
        val byteArray = shortArrayToByteArray(shortArray)
        System.arraycopy(byteArray, 0, data, 0, data.size)
    }

    /**
     * 静态增益
     */
    private fun amplifyPcm(data: ShortArray, gain: Float) {
        for (i in data.indices) {
            val sample = data[i].toInt()
            // Products outside the short range are clamped rather than wrapped: 30000 * 1.5 =
            // 45000 becomes 32767.
            val amplified = (sample * gain).toInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
            data[i] = amplified.toShort()
        }
    }

    private fun amplifyPcmFloat(data: ShortArray, gain: Float) {
        for (i in data.indices) {
            val sample = data[i] / 32768.0f
            val amplified = (sample * gain).coerceIn(-1f, 1f)
            data[i] = (amplified * Short.MAX_VALUE).toInt().toShort()
        }
    }

    /**
     * 动态增益
     */
    private fun dynamicGainPcm(data: ShortArray, rmsTarget: Float) {
        var rms = 0.0
        for (shortValue in data) {
            val num = shortValue.toDouble()
            val square = num * num
            rms += square
        }

        // For an empty buffer this is 0/0, which is NaN. NaN fails rms > 0 below, so the gain
        // falls back to 1.0.
        rms = sqrt(rms / data.size)
        // Example: samples that are all ±1000 give rms 1000, and an rmsTarget of 2000 then gives a
        // gain of 2.
        val gain = if (rms > 0) (rmsTarget / rms).toFloat() else 1.0f
        amplifyPcm(data, gain)
    }

    private fun isSamsungDevice(): Boolean {
        return Build.MANUFACTURER.equals("samsung", ignoreCase = true)
    }
}
