/*
 * Captures microphone PCM on a background thread and streams it to a native module in fixed 20 ms
 * packets. startFromJni and stopFromJni check state, then call start and stop. start builds an
 * AudioRecord from the format set through setAudioFormat, attaches the system echo canceler and
 * launches recordLoop. stop clears isRecording, waits for the loop and frees the recorder.
 * recordLoop regroups each read with getSendAudioData, passes packets through AECManager when it
 * is in use, and hands them to nSendAudioData through one reused direct buffer. setAudioFormat
 * must run before a start can succeed.
 */
package com.landalia.iotvideo.player.intercom

import android.annotation.SuppressLint
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AutomaticGainControl
import android.media.audiofx.NoiseSuppressor
import com.gw.player.render.IAudioRender
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.iotvideo.kits.NativeBindAbility
import com.landalia.iotvideo.player.constant.AudioCodecId
import com.landalia.iotvideo.player.entity.AudioFormat
import com.tencent.txtraevoip.AECManager
import java.io.FileOutputStream
import java.nio.ByteBuffer

internal class AudioCaptureImpl : NativeBindAbility(), IAudioCapture {

    companion object {
        private const val TAG = "AudioCaptureImpl"

        /**
         * Upper bound in milliseconds that stop waits for recordLoop to leave its loop before the
         * recorder is stopped and released.
         */
        private const val MAX_WAIT_RECORD_THREAD_EXIT_TIME = 1000L

        private const val DEBUG_AUDIO_PCM_DATA = false

        @SuppressLint("SdCardPath")
        private const val DEBUG_PCM_SAVE_PCM_FILE_PATH =
            "/sdcard/Android/data/com.landalia.iotvideodemo/files/Movies/iotvideo_record_audio.pcm"

        private const val ERROR_REPEAT_START = -1

        private const val ERROR_NOT_INIT = -1

        private const val SUCCESS = 0
    }

    // ------------------------- JNI property -------------------------------------------
    private var audioSessionId = -1

    /**
     * Read by recordLoop on each pass. When it is false, recorded data is still read but dropped,
     * and no packets are built or sent.
     */
    private var isSendAudio = true

    override var audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set audioSource:$value")
        }

    override var enableEchoCancellation = true
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set enableEchoCancellation:$value")
        }

    override var enableTxAEC = false
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set enableTxAEC:$value")
            // Forwards the switch to AECManager at once. The !! throws if IoTVideoInitializer has
            // no application context yet.
            AECManager.getInstance().setAecSwitch(value, IoTVideoInitializer.getApplicationContext()!!)
        }

    init {
        // 初始化 Audio 的 native 模块
        nCreate()
    }


    // ------------------------- Item -------------------------------------------
    @Volatile
    private var isRecording = false

    private var mMinBufferSize = 0
    private var mAudioRecord: AudioRecord? = null
    private var mAudioRecordThread: Thread? = null
    private var mOemAudioRecord: AudioRecord? = null
    private val mRecordRunnable = Runnable { recordLoop() }
    /**
     * Bytes per 20 ms packet, set in start. getSendAudioData cuts reads into chunks of exactly
     * this size.
     */
    private var oneReadSize = 0
    /**
     * Holds the tail shorter than one packet between reads. It is sized at two packets, while
     * remainDataLength stays below oneReadSize after every split.
     */
    private var remainData: ByteArray? = null
    private var remainDataLength = 0

    private var debugOutputStream: FileOutputStream? = null

    private var echoCanceler: AcousticEchoCanceler? = null

    private var audioRenderGetter: (() -> IAudioRender?)? = null

    private var audioFormat: AudioFormat? = null

    override val isCapture: Boolean
        get() = isRecording

    override fun setAudioRenderGetter(audioRenderGetter: (() -> IAudioRender?)?) {
        this.audioRenderGetter = audioRenderGetter
    }

    override fun setSendAudio(isSendAudio: Boolean) {
        this.isSendAudio = isSendAudio
    }

    override fun release() {
        AECManager.getInstance().destroyAECByForcibly()
        audioRenderGetter = null
    }

    // 设置音频采样格式
    private fun setAudioFormat(
        codecId: Int,
        sampleRate: Int,
        frameSize: Int,
        channels: Int = 1,
        bitWidth: Int = 16,
        codecOption: Int = 0
    ) {
        // codecId is used as an index into AudioCodecId.values(), so a value outside the enum
        // range throws.
        audioFormat = AudioFormat(
            AudioCodecId.values()[codecId],
            sampleRate,
            frameSize,
            channels,
            bitWidth,
            codecOption
        )
        RaltaraLogUtils.i(TAG, "setAudioFormat audioFormat:$audioFormat")
    }

    private fun isCaptureFromJni(): Boolean {
        return isCapture
    }

    private fun startFromJni(): Int {
        if (isCapture) {
            RaltaraLogUtils.e(TAG, "startFromJni failure:repeat run record")
            return ERROR_REPEAT_START
        }

        if (audioFormat == null) {
            RaltaraLogUtils.e(TAG, "startFromJni failure:not init")
            return ERROR_NOT_INIT
        }

        // SUCCESS is returned only when start() left a recorder in place; failures inside start() are logged.
        start()
        return if (mAudioRecord != null) SUCCESS else ERROR_NOT_INIT
    }

    private fun stopFromJni(): Int {
        stop()
        return SUCCESS
    }

    @SuppressLint("MissingPermission")
    private fun start() {
        if (mAudioRecord != null) {
            RaltaraLogUtils.e(TAG, "start failure:audio record is running")
            return
        }

        // A local copy keeps the smart cast valid for the rest of start.
        val audioFormat = audioFormat
        if (audioFormat == null) {
            RaltaraLogUtils.e(TAG, "start failure:audio params is not init")
            return
        }

        val channelConfig: Int = getChannelLayout(audioFormat.channels)
        val sampleFormat: Int = getSampleFormat(audioFormat.bitWidth)

        mMinBufferSize =
            AudioRecord.getMinBufferSize(audioFormat.sampleRate, channelConfig, sampleFormat)

        // Example: 16000 Hz, mono, 16-bit gives 16000*1*16/8/50 = 640 bytes per 20 ms packet.
        oneReadSize =
            audioFormat.sampleRate * audioFormat.channels * audioFormat.bitWidth / 8 / 50 // 50个包/s, 20ms/包

        remainData = ByteArray(oneReadSize * 2)
        try {
            // A preset mOemAudioRecord is used as is. Otherwise a new recorder is built with the
            // minimum buffer size, and an invalid argument throws into the catch below.
            mAudioRecord = mOemAudioRecord ?: AudioRecord(
                audioSource,
                audioFormat.sampleRate,
                channelConfig,
                sampleFormat,
                mMinBufferSize
            )
            audioSessionId = mAudioRecord?.audioSessionId ?: -1

            // A recorder that failed to initialize is released and cleared, which makes
            // startFromJni report an error.
            if (mAudioRecord?.state == AudioRecord.STATE_INITIALIZED) {

                // 设置 AEC 回声消除模块，解决录音回采
                enableEchoCancellation(audioSessionId)

                mAudioRecord?.startRecording()
                // isRecording must be true before the thread starts, or recordLoop would exit at
                // once.
                isRecording = true
                mAudioRecordThread = Thread(mRecordRunnable)
                mAudioRecordThread?.start()

            } else {
                mAudioRecord?.release()
                mAudioRecord = null
                mMinBufferSize = 0
                RaltaraLogUtils.e(TAG, "new AudioRecord error")
            }

        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "start error " + e.message)
            mAudioRecord?.release()
            mAudioRecord = null
        }
    }

    private fun stop() {
        disableEchoCancellation()
        // When no recorder or thread exists, only the echo canceler and the pending remainder are
        // cleared.
        if (mAudioRecord != null && mAudioRecordThread != null) {
            // Clearing the volatile flag ends recordLoop's while loop on its next check.
            isRecording = false
            try {
                mAudioRecordThread!!.join(MAX_WAIT_RECORD_THREAD_EXIT_TIME)
            } catch (e: InterruptedException) {
                RaltaraLogUtils.e(TAG, "stopRecord error:" + e.message)
            }
            try {
                mAudioRecord?.stop()
                mAudioRecord?.release()
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "stopRecord error" + e.message)
            }
            mAudioRecord = null
            mAudioRecordThread = null
        }
        // Drops buffered partial data so the next session does not prepend stale bytes.
        remainDataLength = 0
    }

    // 录音循环
    private fun recordLoop() {
        val captureSize = oneReadSize
        val dataBuf = ByteArray(captureSize)
        // One direct buffer is reused for every packet. Each packet is exactly captureSize bytes,
        // so put always fits.
        val jni_byte_buffer = ByteBuffer.allocateDirect(captureSize)

        // Installs an intercom filter on the current audio render for this session; it is removed
        // after the loop ends.
        audioRenderGetter?.invoke()?.apply {
            setAudioFilter(RenderFilterWithIntercom())
        }

        val tAec: AECManager = AECManager.getInstance()
        if (!tAec.hasInitAEC()) {
            RaltaraLogUtils.i(TAG, "start open tx aec")
            // Without a format, AEC is set up for 16000 Hz, mono, 2 bytes per sample.
            val ret = tAec.initAEC(
                audioFormat?.sampleRate ?: 16000,
                audioFormat?.channels ?: 1,
                (audioFormat?.bitWidth ?: 16) / 8
            )
            RaltaraLogUtils.i(TAG, "open tx aec ret:$ret")
        }

        if (!tAec.isUsingAEC) {
            tAec.startAEC()
        }

        tAec.flushRenderCache()

        while (isRecording) {
            // Leaves the loop if the recorder has been cleared.
            val audioRecord = mAudioRecord ?: break
            // A negative result is an error code and is skipped. A short read is copied to its
            // exact length before regrouping.
            val readSize = audioRecord.read(dataBuf, 0, oneReadSize)

            // 需要发送的将声音数据
            if (isSendAudio && readSize >= 0) {
                (getSendAudioData(if (readSize == oneReadSize) dataBuf else dataBuf.copyOf(readSize)) ?: continue)
                    .forEach bf@{ data ->
                        // do aec
                        if (tAec.isUsingAEC) {
                            tAec.capture(data)
                            tAec.get20MsCaptureData(data)
                        }
                        // Position is reset before put so each packet is written from the start,
                        // and again after so the native side reads from offset 0.
                        jni_byte_buffer.position(0)
                        jni_byte_buffer.put(data)
                        jni_byte_buffer.position(0)
                        // 发送到设备
                        nSendAudioData(jni_byte_buffer, data.size)
                    }
            }
        }

        // Reached once isRecording is false or the recorder is gone.
        tAec.stopAEC()

        audioRenderGetter?.invoke()?.apply {
            setAudioFilter(null)
        }


        RaltaraLogUtils.i(TAG, "stop audio capture")
    }

    /**
     * Joins the held remainder with the new read, cuts the result into whole oneReadSize packets
     * and keeps the leftover. Example with oneReadSize 640: 200 bytes held plus a 640-byte read
     * gives 840, so the first 640 bytes form one packet and the last 200 become the new remainder.
     */
    private fun getSendAudioData(recordData: ByteArray): Array<ByteArray>? {
        val totalSize = remainDataLength + recordData.size
        val sendNum = totalSize / oneReadSize
        val remainNum = totalSize % oneReadSize
        //不够一包数据
        if (sendNum <= 0) {
            // Here totalSize is below oneReadSize, so the copy into remainData fits.
            System.arraycopy(recordData, 0, remainData!!, remainDataLength, recordData.size)
            remainDataLength += recordData.size
            return null
        }
        var sendData = recordData
        //有剩余数据
        if (remainDataLength > 0) {
            sendData = ByteArray(recordData.size + remainDataLength)
            System.arraycopy(remainData!!, 0, sendData, 0, remainDataLength)
            System.arraycopy(recordData, 0, sendData, remainDataLength, recordData.size)
        }
        val onePacketData: Array<ByteArray?> = arrayOfNulls(sendNum)
        for (i in 0 until sendNum) {
            onePacketData[i] = ByteArray(oneReadSize)
        }
        //分包
        for (i in 0 until sendNum) {
            System.arraycopy(sendData, i * oneReadSize, onePacketData[i]!!, 0, oneReadSize)
        }
        if (remainNum > 0) { //剩下不够一包的拷贝到remainData
            System.arraycopy(sendData, sendNum * oneReadSize, remainData!!, 0, remainNum)
        }
        remainDataLength = remainNum
        // Every slot was filled by the loops above, so the cast to non-null elements holds.
        @Suppress("UNCHECKED_CAST")
        return onePacketData as Array<ByteArray>
    }


    // 开启AEC，防止回声
    private fun enableEchoCancellation(audioSessionId: Int) {
        val supportAEC = AcousticEchoCanceler.isAvailable()

        RaltaraLogUtils.i(
            TAG,
            "enableEchoCancellation audioSessionId:" + audioSessionId + "; supportAEC:" + supportAEC
                    + "; supportNoise:" + NoiseSuppressor.isAvailable() + "; supportAGC:" + AutomaticGainControl.isAvailable(
            )
        )

        if (audioSessionId < 0) {
            RaltaraLogUtils.e(TAG, "enableEchoCancellation failure:audioSessionId is invalid")
            return
        }

        if (!supportAEC) {
            return
        }
        // Releases any earlier canceler before creating one for this session.
        disableEchoCancellation()

        // 使用系统自带AEC
        echoCanceler = AcousticEchoCanceler.create(audioSessionId)
        // setEnabled returns 0 on success. A null ret means create returned no canceler.
        val ret = echoCanceler?.setEnabled(true)
        RaltaraLogUtils.i(
            TAG,
            "enableEchoCancellation is successful:" + (ret == 0) + ", ret:" + ret
        )
    }

    /**
     * Used by stop and before each new canceler. When none exists, it only leaves the field null.
     */
    private fun disableEchoCancellation() {
        if (echoCanceler?.enabled == true) {
            echoCanceler?.setEnabled(false)
        }
        echoCanceler?.release()
        echoCanceler = null
    }

    /**
     * Only 2 maps to stereo; any other count, including 0, falls back to mono.
     */
    private fun getChannelLayout(channels: Int): Int {
        return when (channels) {
            1 -> {
                android.media.AudioFormat.CHANNEL_IN_MONO
            }
            2 -> {
                android.media.AudioFormat.CHANNEL_IN_STEREO
            }
            else -> {
                android.media.AudioFormat.CHANNEL_IN_MONO
            }
        }
    }

    /**
     * Only 8 selects 8-bit PCM; every other width records 16-bit.
     */
    private fun getSampleFormat(bitWidth: Int): Int {
        return when (bitWidth) {
            8 -> {
                android.media.AudioFormat.ENCODING_PCM_8BIT
            }
            else -> {
                android.media.AudioFormat.ENCODING_PCM_16BIT
            }
        }
    }

    // 初始化
    private external fun nCreate()

    // 发送录音数据
    private external fun nSendAudioData(
        audioData: ByteBuffer, dataLength: Int
    )
}
