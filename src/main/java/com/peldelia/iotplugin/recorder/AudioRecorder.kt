/*
 * Uses a single shared instance that is configured through init and the setters before start.
 * start builds an AudioRecord from RecordConfig and runs record on a new thread. stop and release
 * end that loop by clearing isRecording, and release also clears recordThread. isRecording and
 * recordThread are volatile because the caller's thread and the record thread both read them. Each
 * session reads the file path once and sends its whole audio at the end. onRecordData runs on the
 * record thread, and every other listener call is posted.
 */
package com.peldelia.iotplugin.recorder

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioRecord
import android.os.Handler
import android.os.Looper
import com.raltara.loglibs.RaltaraLogUtils
import java.io.ByteArrayOutputStream
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * Records PCM with AudioRecord on its own thread. Each buffer can be changed by the listener's
 * onRecordData, is written to the record file when one is set, and the volume is reported every
 * volume interval. Listener calls arrive on the main thread.
 */
class AudioRecorder private constructor() {

    companion object {
        private const val TAG = "AudioRecorder"
        /**
         * The private constructor leaves this lazily made instance as the only one.
         */
        val INSTANCE: AudioRecorder by lazy { AudioRecorder() }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var context: Context? = null
    private var statusListener: AudioRecorderStatusListener? = null
    private var recordConfig: RecordConfig? = null
    private var recordFilePath: String? = null
    /**
     * Milliseconds between volume reports, 100 unless changed.
     */
    private var volumeInterval = 100L
    @Volatile
    private var isRecording = false
    @Volatile
    private var recordThread: Thread? = null

    fun init(context: Context?) {
        this.context = context?.applicationContext
    }

    fun setStatusListener(listener: AudioRecorderStatusListener?) {
        statusListener = listener
    }

    fun setRecordConfig(config: RecordConfig) {
        recordConfig = config
    }

    fun setRecordFilePath(path: String?) {
        recordFilePath = path
    }

    fun setVolumeInterval(interval: Long) {
        volumeInterval = interval
    }

    @SuppressLint("MissingPermission")
    fun start() {
        // Without a config, start returns and reports nothing.
        val config = recordConfig ?: return
        if (isRecording) {
            return
        }
        // The smallest buffer the platform allows for these settings sizes both the AudioRecord
        // and the read buffer.
        val bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat)
        val record = try {
            AudioRecord(config.audioSource, config.sampleRate, config.channelConfig, config.audioFormat, bufferSize)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "create AudioRecord failed ${e.message}")
            post { statusListener?.onRecordError(RecorderErrorCode.RECORDER_PERMISSION_ERROR, e.message) }
            return
        }
        // A record that did not initialize is released right away and reported as a permission
        // error.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            post { statusListener?.onRecordError(RecorderErrorCode.RECORDER_PERMISSION_ERROR, "record not initialized") }
            return
        }
        isRecording = true
        // The thread is stored before it runs, and the loop continues only while it is still that
        // thread.
        Thread({ record(record, bufferSize) }, TAG).also { recordThread = it }.start()
    }

    fun stop() {
        // Only clears the flag: the loop ends after its current read returns, and the finally
        // block stops and releases the record.
        isRecording = false
    }

    fun release() {
        isRecording = false
        // Clearing recordThread also ends the running loop, and clearing the listener makes
        // callbacks that are already posted do nothing.
        recordThread = null
        statusListener = null
    }

    private fun record(record: AudioRecord, bufferSize: Int) {
        val fileHelper = AudioFileHelper(object : AudioFileListener {
            override fun onSuccess(savePath: String?) {
                post { statusListener?.onFileSaveSuccess(savePath) }
            }

            override fun onFailure(reason: String?) {
                post { statusListener?.onFileSaveFailed(reason) }
            }
        })
        // Read once, so a path set during recording affects only the next session.
        val path = recordFilePath
        if (path != null) {
            fileHelper.setSavePath(path)
            fileHelper.start()
        }
        val allData = ByteArrayOutputStream()
        // bufferSize counts bytes, and each 16-bit sample takes two, so 3840 bytes gives 1920
        // shorts.
        val buffer = ShortArray(bufferSize / 2)
        var lastVolumeTime = 0L
        try {
            record.startRecording()
            post { statusListener?.onStartRecording() }
            while (isRecording && recordThread === Thread.currentThread()) {
                val read = record.read(buffer, 0, buffer.size)
                // A negative read is an error code from AudioRecord, and it ends the loop.
                if (read < 0) {
                    post { statusListener?.onRecordError(RecorderErrorCode.RECORDER_READ_ERROR, "read $read") }
                    break
                }
                // The listener may return a changed array. Without one, the raw buffer is used,
                // and only the first read samples count afterwards.
                val data = statusListener?.onRecordData(buffer, read) ?: buffer
                val bytes = toBytes(data, read)
                // Every buffer is also kept in memory and handed to onRecordedAllData when the
                // session ends.
                allData.write(bytes, 0, bytes.size)
                if (path != null) {
                    fileHelper.save(bytes, 0, bytes.size)
                }
                val now = System.currentTimeMillis()
                // lastVolumeTime starts at 0, so the first buffer always reports a volume.
                if (now - lastVolumeTime >= volumeInterval) {
                    lastVolumeTime = now
                    val volume = volumeOf(data, read)
                    post { statusListener?.onVoiceVolume(volume) }
                }
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "record failed ${e.message}")
            post { statusListener?.onRecordError(RecorderErrorCode.RECORDER_EXCEPTION_OCCUR, e.message) }
        } finally {
            // Only the thread that is still current clears the flag, so an old thread ending after
            // a new start leaves the new session running.
            if (recordThread === Thread.currentThread()) {
                isRecording = false
            }
            try {
                // stop throws IllegalStateException on a record that never started, and the record
                // is still released after it.
                record.stop()
            } catch (e: IllegalStateException) {
                RaltaraLogUtils.e(TAG, "stop failed ${e.message}")
            }
            record.release()
            if (path != null) {
                fileHelper.finish()
            }
            val recorded = allData.toByteArray()
            // The stop and the full data are posted together, with onStopRecording first.
            post {
                statusListener?.onStopRecording()
                statusListener?.onRecordedAllData(recorded)
            }
        }
    }

    /**
     * Writes each sample low byte first, so sample 0x1234 becomes 0x34 then 0x12.
     */
    private fun toBytes(data: ShortArray, length: Int): ByteArray {
        val bytes = ByteArray(length * 2)
        for (i in 0 until length) {
            bytes[i * 2] = (data[i].toInt() and 0xff).toByte()
            bytes[i * 2 + 1] = (data[i].toInt() shr 8 and 0xff).toByte()
        }
        return bytes
    }

    private fun volumeOf(data: ShortArray, length: Int): Int {
        if (length <= 0) {
            return 0
        }
        var sum = 0.0
        for (i in 0 until length) {
            // Squares in Double, so a full-scale sample squared (32768², about 1.07e9) adds up
            // without Int overflow.
            sum += data[i].toDouble() * data[i]
        }
        val rms = sqrt(sum / length)
        // Converts RMS to decibels, so samples that all equal 1000 give an RMS of 1000 and a
        // volume of 60. An RMS below 1 gives 0.
        return if (rms < 1) 0 else (20 * log10(rms)).toInt()
    }

    private fun post(block: () -> Unit) {
        mainHandler.post(block)
    }
}
