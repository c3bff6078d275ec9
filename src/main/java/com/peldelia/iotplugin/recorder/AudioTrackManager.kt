/*
 * Plays audio through one shared mono streaming AudioTrack, held by a lazily created singleton.
 * initAudioTrack builds or reuses the track, play starts it and requests audio focus, writeData
 * feeds it bytes, and stop tears it down and gives focus back. Before initAudioTrack or after stop
 * there is no track, so writes return -1. initAudioTrack and stop hold a ReentrantLock while they
 * change the track, but writeData only tries that lock, so a write that overlaps a rebuild or
 * teardown is dropped instead of waiting.
 */
package com.peldelia.iotplugin.recorder

import android.media.AudioTrack
import android.os.Build
import android.os.Process
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.global.AudioMgr
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class AudioTrackManager private constructor() {
    private val mAudioTrackLock: Lock = ReentrantLock()
    private var mAudioTrack: AudioTrack? = null
    /**
     * Set by the first initAudioTrack, so the thread priority is raised once per instance, on
     * whichever thread made that call.
     */
    private var isInit = false
    private var mOnAudioWriteListener: OnAudioWriteListener? = null

    /**
     * Gives the track's playback head position in frames, or -1 when there is no track or the read
     * throws.
     */
    fun getPlaybackHeadPosition(): Int {
        return if (mAudioTrack != null && mAudioTrack != null) {
            try {
                mAudioTrack!!.playbackHeadPosition
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "getPlaybackHeadPosition exception:" + e.message)
                -1
            }
        } else {
            -1
        }
    }

    /**
     * audioBitWidth is passed as the AudioTrack encoding and compared with audioFormat, so it is
     * an AudioFormat encoding constant, not a bit count.
     */
    fun initAudioTrack(audioSampleRate: Int, audioBitWidth: Int) {
        RaltaraLogUtils.i(
            TAG,
            "initAudioTrack audioSampleRate : $audioSampleRate audioBitWidth : $audioBitWidth"
        )
        mAudioTrackLock.lock()
        // Keep the current track only if it is initialized (state is not STATE_UNINITIALIZED) and
        // its sample rate and encoding match. Otherwise an initialized track is flushed, stopped and
        // released, and an uninitialized one only released, before a new one is built.
        if (mAudioTrack != null && (mAudioTrack == null || mAudioTrack!!.state != 0)) {
            if (mAudioTrack != null && audioSampleRate == mAudioTrack!!.sampleRate && mAudioTrack != null && audioBitWidth == mAudioTrack!!.audioFormat
            ) {
                RaltaraLogUtils.i(TAG, "AudioTrack obj had inited,don't init again")
                // This early return has to unlock by itself, because the unlock at the end is
                // skipped.
                mAudioTrackLock.unlock()
                return
            }
            try {
                RaltaraLogUtils.i(TAG, "destroy last AudioTrack")
                if (mAudioTrack != null) {
                    mAudioTrack!!.flush()
                }
                if (mAudioTrack != null) {
                    mAudioTrack!!.stop()
                }
                if (mAudioTrack != null) {
                    mAudioTrack!!.release()
                }
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "destroy last AudioTrack obj exception:" + e.message)
            } finally {
                // The field is cleared even if teardown throws, so a fresh track is built below.
                mAudioTrack = null
            }
        } else if (mAudioTrack != null) {
            mAudioTrack!!.release()
            mAudioTrack = null
        }
        // Channel config 4 is CHANNEL_OUT_MONO. The buffer gets twice the minimum, so a 3840-byte
        // minimum gives 7680 bytes.
        val minBufferSize = AudioTrack.getMinBufferSize(audioSampleRate, 4, audioBitWidth)
        try {
            // Stream type 0 (STREAM_VOICE_CALL) is used on that one model and 3 (STREAM_MUSIC)
            // elsewhere. Mode 1 is MODE_STREAM, fed by writeData.
            mAudioTrack = if (Build.MODEL == "HTC One X") {
                AudioTrack(0, audioSampleRate, 4, audioBitWidth, minBufferSize * 2, 1)
            } else {
                AudioTrack(3, audioSampleRate, 4, audioBitWidth, minBufferSize * 2, 1)
            }
        } catch (illegalArgumentException: IllegalArgumentException) {
            // On bad arguments mAudioTrack stays null, so play starts nothing and writeData
            // returns -1 until a later init succeeds.
            RaltaraLogUtils.e(TAG, "create audioTrack error:" + illegalArgumentException.message)
        }
        if (!isInit) {
            try {
                // -19 is THREAD_PRIORITY_URGENT_AUDIO, applied to the calling thread.
                Process.setThreadPriority(-19)
            } catch (e2: Exception) {
                RaltaraLogUtils.e(
                    TAG,
                    "set thread priority error errorMsg : " + e2.message
                )
            }
            isInit = true
        }
        mAudioTrackLock.unlock()
    }

    fun play() {
        RaltaraLogUtils.i(TAG, "play")
        if (mAudioTrack != null && mAudioTrack != null) {
            mAudioTrack!!.play()
        }
        AudioMgr.requestAudioFocus()
    }

    fun setMute(on: Boolean) {
        if (mAudioTrack != null) {
            RaltaraLogUtils.i(TAG, "setMute : $on")
            if (mAudioTrack != null) {
                mAudioTrack!!.setVolume(if (on) 0.0f else 1.0f)
            }
        }
    }

    fun setOnAudioWriteListener(listener: OnAudioWriteListener?) {
        this.mOnAudioWriteListener = listener
    }

    /**
     * Flush and stop run only on an initialized track, while release runs on any track, and focus
     * is given up even when there is no track.
     */
    fun stop() {
        RaltaraLogUtils.i(TAG, "stop")
        mAudioTrackLock.lock()
        if (mAudioTrack != null) {
            if (mAudioTrack!!.state != 0) {
                mAudioTrack!!.flush()
                mAudioTrack!!.stop()
            }
            if (mAudioTrack != null) {
                mAudioTrack!!.release()
            }
            mAudioTrack = null
        }
        AudioMgr.lossAudioFocus()
        mAudioTrackLock.unlock()
    }

    /**
     * Returns AudioTrack.write's result (bytes written or a negative error code), or -1 when the
     * lock is busy, there is no track or buffer is null.
     */
    fun writeData(buffer: ByteArray?, byteSize: Int): Int {
        var result = -1
        if (mAudioTrackLock.tryLock()) {
            RaltaraLogUtils.d(TAG, "writeData start")
            if (mAudioTrack != null && buffer != null && mAudioTrack != null) {
                result = mAudioTrack!!.write(buffer, 0, byteSize)
            }
            RaltaraLogUtils.i(TAG, "writeData write result : $result")
            mAudioTrackLock.unlock()
        } else {
            RaltaraLogUtils.e(TAG, "writeData write failed,lock failed")
        }
        return result
    }

    interface OnAudioWriteListener {
        fun onWriteData(
            buffer: ByteArray?,
            pts: Long
        ): Boolean
    }

    companion object {
        private const val TAG = "AudioTrackManage"

        private var mAudioTackManger: AudioTrackManager? = null
        /**
         * Synchronized so that concurrent first calls create only one instance. Despite the
         * nullable type, the result is never null.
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
