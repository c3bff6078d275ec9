/*
 * Wraps one process-wide AudioTrack for mono PCM playback in streaming mode. Callers get the
 * instance from getInstance and call initAudioTrack with a sample rate and an AudioFormat
 * encoding. They then call play and feed bytes through writeData. stop flushes, releases and
 * clears the track, so playing again after stop needs another initAudioTrack. The track reference
 * is the shared state: each method that uses it checks it for null, and most also check its state
 * first.
 */
package com.landalia.audio_player.amr

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import com.raltara.loglibs.RaltaraLogUtils

class AudioTrackManager private constructor() {
    private var mAudioTrack: AudioTrack? = null
    private var mOnAudioWriteListener: OnAudioWriteListener? = null
    /**
     * Set after the first initAudioTrack call, so the thread priority is raised only once per
     * instance, even when the track is rebuilt later.
     */
    private var isInit = false

    val playbackHeadPosition: Int
        get() {
            // State 0 is AudioTrack.STATE_UNINITIALIZED. Such a track, a missing track, or a read
            // that throws all yield -1 instead of a frame position.
            if (mAudioTrack == null || mAudioTrack?.state == 0) {
                return -1
            }
            try {
                return mAudioTrack?.playbackHeadPosition ?: -1
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "getPlaybackHeadPosition exception:" + e.message)
            }

            return -1
        }

    /**
     * AudioTrack 是否初始化成功
     */
    val isAudioTrackInitialized: Boolean
        get() = mAudioTrack != null && mAudioTrack?.state == 1

    fun setOnAudioWriteListener(listener: OnAudioWriteListener?) {
        mOnAudioWriteListener = listener
    }

    /**
     * Keeps the current track when it is initialized with the same sample rate and encoding;
     * otherwise it tears it down and builds a new one. For example, a track at 8000 Hz with
     * ENCODING_PCM_16BIT is kept on a repeat call with those values but replaced on a call with
     * 16000 Hz. Playback is not started here.
     */
    fun initAudioTrack(audioSampleRate: Int, audioBitWidth: Int) {
        RaltaraLogUtils.i(TAG, "initAudioTrack audioSampleRate : $audioSampleRate audioBitWidth : $audioBitWidth")
        if (mAudioTrack != null && mAudioTrack?.state != 0) {
            if ((audioSampleRate == mAudioTrack?.sampleRate) && (audioBitWidth == mAudioTrack?.audioFormat)) {
                RaltaraLogUtils.i(TAG, "AudioTrack obj had inited,don't init again")
                return
            }
            try {
                RaltaraLogUtils.i(TAG, "destroy last AudioTrack")
                mAudioTrack?.flush()
                mAudioTrack?.stop()
                mAudioTrack?.release()
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "destroy last AudioTrack obj exception:" + e.message)
            } finally {
                mAudioTrack = null
            }
        } else if (mAudioTrack != null) {
            mAudioTrack?.release()
            mAudioTrack = null
        }

        // The track gets twice the reported minimum, e.g. a minimum of 1280 bytes gives a
        // 2560-byte buffer. If getMinBufferSize returns a negative error code, the doubled size is
        // negative too. The constructor then throws IllegalArgumentException, which is caught
        // below, and mAudioTrack stays null.
        val AUDIO_INPUT_BUFFER_SIZE = AudioTrack.getMinBufferSize(
            audioSampleRate,
            AudioFormat.CHANNEL_OUT_MONO,
            audioBitWidth
        )

        try {
            // One device model gets the voice-call stream; every other model uses the music
            // stream, with all other settings identical.
            mAudioTrack = if (Build.MODEL == "HTC One X") {
                AudioTrack(
                    AudioManager.STREAM_VOICE_CALL,
                    audioSampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    audioBitWidth,
                    AUDIO_INPUT_BUFFER_SIZE * 2,
                    AudioTrack.MODE_STREAM
                )
            } else {
                AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    audioSampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    audioBitWidth,
                    AUDIO_INPUT_BUFFER_SIZE * 2,
                    AudioTrack.MODE_STREAM
                )
            }
        } catch (e: IllegalArgumentException) {
            RaltaraLogUtils.e(TAG, "create audioTrack error:" + e.message)
        }

        if (!isInit) {
            try {
                // Applies to the thread that makes the first initAudioTrack call, not to any other
                // thread that later writes data.
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "set thread priority error errorMsg : " + e.message)
            }
            isInit = true
        }
    }

    fun play() {
        RaltaraLogUtils.i(TAG, "play state:" + mAudioTrack?.state)
        // Playback starts only for a track in STATE_INITIALIZED; otherwise the call only logs.
        if (mAudioTrack != null && mAudioTrack?.state == AudioTrack.STATE_INITIALIZED) {
            mAudioTrack?.play()
        }
    }

    fun setMute(on: Boolean) {
        if (mAudioTrack != null) {
            RaltaraLogUtils.i(TAG, "setMute : $on")
            // Volume is set to either silence or full gain; no level in between is used.
            mAudioTrack?.setVolume(if (on) 0f else 1f)

        }
    }

    fun stop() {
        RaltaraLogUtils.i(TAG, "stop")
        if (mAudioTrack == null) {
            return
        }

        // An uninitialized track is returned from without being released or cleared; the next
        // initAudioTrack call releases it.
        if (mAudioTrack?.state == 0) {
            return
        }

        try {
            mAudioTrack?.flush()
            mAudioTrack?.stop()
            mAudioTrack?.release()
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "stop audioTrack exception:" + e.message)
        } finally {
            // Cleared even when teardown throws, so a later initAudioTrack builds a fresh track
            // instead of reusing this one.
            mAudioTrack = null
        }
    }


    /**
     * Writes byteSize bytes from the start of buffer and returns AudioTrack.write's result, which
     * is the byte count written or a negative error code. It returns -1 when there is no track or
     * buffer is null.
     */
    fun writeData(buffer: ByteArray?, byteSize: Int): Int {
        RaltaraLogUtils.d(TAG, "writeData start")
        var result = -1
        if (mAudioTrack != null && buffer != null) {
            result = mAudioTrack?.write(buffer, 0, byteSize) ?: -1
        }
        RaltaraLogUtils.i(TAG, "writeData write result : $result")
        return result
    }

    interface OnAudioWriteListener {

        /**
         * 使用参数写入原始数据
         * @param buffer 原始数据
         * @param pts 时间
         * @return
         */
        fun onWriteData(buffer: ByteArray?, pts: Long): Boolean
    }


    companion object {
        private val TAG = "AudioTrackManage"
        private var mAudioTackManger: AudioTrackManager? = null

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(): AudioTrackManager? {
            if (mAudioTackManger == null) {
                mAudioTackManger = AudioTrackManager()
            }
            return mAudioTackManger
        }
    }
}
