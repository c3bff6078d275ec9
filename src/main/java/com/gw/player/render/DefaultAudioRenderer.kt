/*
 * Plays PCM frames through an Android AudioTrack in streaming mode and can run each frame through
 * an audio filter first. onInit builds the track from the config, onFrameUpdate writes frames,
 * onSetVolume changes the gain, onRecorderOpen rebuilds the track on a given audio session, and
 * onRelease tears it down. One ReentrantLock guards the track; because it is reentrant,
 * onRecorderOpen can hold it while calling destroyAudioTrack and initAudioTrack, which lock again.
 */
package com.gw.player.render

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Build
import com.raltara.loglibs.RaltaraLogUtils
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.concurrent.locks.ReentrantLock

class DefaultAudioRenderer : IAudioRender {
    private var mAudioTrack: AudioTrack? = null

    private val mLockForAudioTrack = ReentrantLock()

    private var mConfig: AudioRenderConfig? = null

    /**
     * Null means no explicit gain. onInit clears it so that config.volume applies, and onSetVolume
     * stores it even when there is no track.
     */
    private var mVolume: Float? = null

    private var mTmpBuf: ByteArray? = null

    private var mAudioFilter: IAudiFilter? = null

    private var mFileOutputStream: FileOutputStream? = null
    private var mDebugFileChannel: FileChannel? = null

    override fun onInit(config: AudioRenderConfig) {
        RaltaraLogUtils.i(TAG, "onInit(config), config = $config")
        // The old track must be destroyed first, because initAudioTrack returns early while a
        // track exists.
        if (mAudioTrack != null) {
            destroyAudioTrack()
        }
        mConfig = config
        mVolume = null
        mAudioFilter?.onInit(config)
        initAudioTrack(config)
    }

    override fun onSetVolume(gain: Float): Int {
        RaltaraLogUtils.i(TAG, "onSetVolume(gain = $gain)")
        mLockForAudioTrack.lock()
        var ret: Int
        try {
            mVolume = gain
            // Without a track the gain is only stored and 0 is returned; a track later built by
            // onRecorderOpen picks it up.
            if (mAudioTrack == null) {
                return 0
            }
            ret = mAudioTrack!!.setVolume(gain)
        } finally {
            mLockForAudioTrack.unlock()
        }
        return ret
    }

    override fun onFrameUpdate(audioData: ByteArray) {
        mLockForAudioTrack.lock()
        // Frames that arrive before onInit, or after onRelease, are dropped.
        if (mAudioTrack == null) {
            mLockForAudioTrack.unlock()
            return
        }
        if (audioData.isNotEmpty()) {
            // The buffer only grows. For example, frames of 3840 and then 1920 bytes allocate
            // once, and a later 4096-byte frame allocates again.
            if (mTmpBuf == null) {
                mTmpBuf = ByteArray(audioData.size)
            } else if (mTmpBuf!!.size < audioData.size) {
                mTmpBuf = ByteArray(audioData.size)
            }
            System.arraycopy(audioData, 0, mTmpBuf, 0, audioData.size)
            // 滤镜未返回数据时播放原始数据
            val destBuffer = if (mAudioFilter != null) {
                mAudioFilter!!.filter(audioData) ?: audioData
            } else {
                audioData
            }
            // Writes the full length of the filter output, which may differ from the input length.
            mAudioTrack!!.write(destBuffer, 0, destBuffer.size)
        }
        mLockForAudioTrack.unlock()
    }

    /**
     * An audioSessionId below 0 lets the system generate a session, while a non-negative id
     * attaches the track to that session.
     */
    private fun initAudioTrack(config: AudioRenderConfig?, audioSessionId: Int = -1) {
        mLockForAudioTrack.lock()
        RaltaraLogUtils.i(TAG, "initAudioTrack(config), config = $config audioSessionId = $audioSessionId")
        if (mAudioTrack != null) {
            return
        }
        try {
            var channelConfig = 0
            if (config != null) {
                // Channel counts other than 1 or 2, such as 6, fall back to
                // CHANNEL_OUT_FRONT_CENTER.
                if (config.channels == 1) {
                    channelConfig = AudioFormat.CHANNEL_OUT_MONO
                } else if (config.channels == 2) {
                    channelConfig = AudioFormat.CHANNEL_OUT_STEREO
                } else {
                    channelConfig = AudioFormat.CHANNEL_OUT_FRONT_CENTER
                }
                var encodingFormat = 0
                // Any bit width other than 8, such as 24, is treated as 16-bit PCM.
                if (config.bitWidth == 8) {
                    encodingFormat = AudioFormat.ENCODING_PCM_8BIT
                } else {
                    encodingFormat = AudioFormat.ENCODING_PCM_16BIT
                }
                val bufferBytes =
                    AudioTrack.getMinBufferSize(config.sampleRate, channelConfig, encodingFormat)

                // getMinBufferSize returns a negative error code for unsupported parameters; no
                // track is then created, and frames are dropped.
                if (bufferBytes <= 0) {
                    RaltaraLogUtils.e(
                        TAG,
                        "onInit(config), minBufferSize = $bufferBytes"
                    )
                } else {
                    val sessionId = if (audioSessionId >= 0) audioSessionId else AudioManager.AUDIO_SESSION_ID_GENERATE
                    // That one device model gets the voice-call stream, and every other model gets
                    // the music stream.
                    if (Build.MODEL == "HTC One X") {
                        mAudioTrack = AudioTrack(
                            AudioManager.STREAM_VOICE_CALL,
                            config.sampleRate,
                            channelConfig,
                            encodingFormat,
                            bufferBytes,
                            AudioTrack.MODE_STREAM,
                            sessionId
                        )
                    } else {
                        mAudioTrack = AudioTrack(
                            AudioManager.STREAM_MUSIC,
                            config.sampleRate,
                            channelConfig,
                            encodingFormat,
                            bufferBytes,
                            AudioTrack.MODE_STREAM,
                            sessionId
                        )
                    }
                    // A gain stored by onSetVolume takes priority over the config volume.
                    mAudioTrack!!.setVolume(mVolume ?: config.volume)
                }
            }
            if (mAudioTrack != null) {
                // play starts output so that later writes are heard, and flush discards any data
                // already queued.
                mAudioTrack!!.play()
                mAudioTrack!!.flush()
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "initAudioTrack(config), e = " + e.message)
            mAudioTrack?.release()
            mAudioTrack = null
        }
        mLockForAudioTrack.unlock()
    }

    /**
     * 销毁AudioTrack
     */
    private fun destroyAudioTrack() {
        mLockForAudioTrack.lock()
        if (mAudioTrack != null) {
            mAudioTrack!!.flush()
            // stop and release run only on an initialised track, but the reference is cleared in
            // either case.
            if (mAudioTrack!!.state == AudioTrack.STATE_INITIALIZED) {
                mAudioTrack!!.stop()
                mAudioTrack!!.release()
            }
            mAudioTrack = null
        }
        mLockForAudioTrack.unlock()
    }

    override fun onRelease() {
        RaltaraLogUtils.i(TAG, "onRelease()")
        destroyAudioTrack()
        // After this, onRecorderOpen does nothing until onInit supplies a new config.
        mConfig = null
        mAudioFilter = null
    }

    override fun setAudioFilter(filter: IAudiFilter?) {
        mAudioFilter = filter
    }

    override fun onRecorderOpen(audioSessionId: Int) {
        RaltaraLogUtils.i(TAG, "onRecorderOpen(audioSessionId = $audioSessionId)")
        mLockForAudioTrack.lock()
        // The track is rebuilt only when the session id is non-negative and a config exists, so
        // playback then joins the recorder's session.
        if (audioSessionId >= 0 && mConfig != null) {
            RaltaraLogUtils.i(
                TAG,
                "recreate audio track with audioSessionId = $audioSessionId when open audio record"
            )
            destroyAudioTrack()
            initAudioTrack(mConfig, audioSessionId)
        }
        mLockForAudioTrack.unlock()
    }

    companion object {
        private const val TAG = "DefaultAudioRenderer"
        private const val DEBUG = false
    }
}
