/*
 * Wraps a single streaming mono AudioTrack that is shared through a lazily created singleton.
 * initAudioTrack either keeps the current track or tears it down and builds a new one. play,
 * writeData, setMute and getPlaybackHeadPosition act on that track and quietly do nothing, or
 * return -1, while it is null. stop releases the track and clears the field, so initAudioTrack
 * must run again before the next play.
 */
package com.landalia.compo_impl_dev_setting.audio.recorder

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Build
import com.raltara.loglibs.RaltaraLogUtils

/**
 * 音频播放管理
 * - 先调用 initAudioTrack() 初始化
 * - 然后调用 play() 开启播放
 * - 重复调用 writeData() 写入音频数据到缓冲区
 * - 最后调用 stop() 关闭播放
 */
class AudioTrackManager private constructor() {  //私有构造函数

    private val TAG: String = "AudioTrackManage"

    private var mAudioTrack: AudioTrack? = null
    private var mOnAudioWriteListener: OnAudioWriteListener? = null
    /**
     * Set after the first initAudioTrack call, so the audio thread priority is raised only once,
     * and only for the thread that made that first call.
     */
    private var isInit = false // 音频播放线程优先级是否已设置


    /**
     * 初始化 AudioTrack
     * @param audioSampleRate 音频采样率
     * @param audioBitWidth 音频位宽
     */
    fun initAudioTrack(audioSampleRate: Int, audioBitWidth: Int) {
        RaltaraLogUtils.i(
            TAG, "initAudioTrack audioSampleRate : $audioSampleRate audioBitWidth : $audioBitWidth"
        )
        // The existing track is reused only when it is initialized and both values match. For
        // example, two calls with 16000 and ENCODING_PCM_16BIT create one track, and the second
        // call returns here.
        if (mAudioTrack != null){
            if (mAudioTrack!!.state != AudioTrack.STATE_UNINITIALIZED) {
                //只有两者一致的情况下才不重新初始化
                if (audioSampleRate == mAudioTrack?.sampleRate && audioBitWidth == mAudioTrack?.audioFormat){
                    RaltaraLogUtils.i(TAG, "AudioTrack obj had inited,don't init again")
                    return
                }
                // finally clears the field even if flush or stop throws, so a fresh track is still
                // built below.
                try {
                    RaltaraLogUtils.i(TAG, "destroy last AudioTrack")
                    mAudioTrack?.flush()
                    mAudioTrack?.stop()
                    mAudioTrack?.release()
                } catch (e: Exception) {
                    RaltaraLogUtils.e(
                        TAG,
                        "destroy last AudioTrack obj exception:" + e.message
                    )
                }finally {
                    mAudioTrack = null
                }
            } else {
                // An uninitialized track is only released; calling stop on it would throw
                // IllegalStateException.
                mAudioTrack?.release()
                mAudioTrack = null
            }
        }
        // For unsupported parameters this returns a negative error code instead of a size.
        // Otherwise the buffer is doubled: a minimum of 1280 bytes gives a 2560-byte track buffer.
        val audioTrackBufSize = AudioTrack.getMinBufferSize(
                audioSampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                audioBitWidth
        )
        try {
            // One device model gets a different stream type and a literal mode argument, while
            // every other device gets a music-stream track in MODE_STREAM.
            mAudioTrack = if (Build.MODEL == "HTC One X") {
                AudioTrack(
                        AudioManager.MODE_NORMAL,
                        audioSampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                        audioBitWidth,
                        audioTrackBufSize * 2
                ,1)
            } else {
                AudioTrack(
                        AudioManager.STREAM_MUSIC,
                        audioSampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                        audioBitWidth,
                        audioTrackBufSize * 2,
                        AudioTrack.MODE_STREAM
                )
            }
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught, which leaves mAudioTrack null, so the later
            // calls become no-ops.
            RaltaraLogUtils.e(TAG, "create audioTrack error:" + e.message)
        }

        if (!isInit){
            try {
                //设置音频播放线程优先级
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO)
            } catch (e: Exception) {
                RaltaraLogUtils.e(
                    TAG,
                    "set thread priority error errorMsg : " + e.message
                )
            }
            isInit = true
        }
    }

    /**
     * 开始播放
     */
    fun play() {
        RaltaraLogUtils.i(TAG, "play")
        if (mAudioTrack != null) {
            mAudioTrack?.play()
        }
    }

    /**
     * 获取当前音频位置信息position
     * 若关闭或异常，返回 -1
     * @return 当前音频位置信息(帧数)
     */
    fun getPlaybackHeadPosition(): Int {
        // Returns the number of frames played so far. It returns -1 when there is no track or the
        // query throws.
        if (mAudioTrack != null && mAudioTrack != null) {
            return try {
                mAudioTrack!!.playbackHeadPosition
            }catch (e:Exception){
                RaltaraLogUtils.e(TAG, "getPlaybackHeadPosition exception:"+e.message)
                -1
            }
        }
        return -1
    }

    /**
     * 停止播放
     */
    fun stop() {
        RaltaraLogUtils.i(TAG, "stop")
        if (mAudioTrack != null) {
            // 停止播放AudioTrack实例
            if (mAudioTrack?.state != AudioTrack.STATE_UNINITIALIZED) {
                // flush drops queued data that has not been played yet, so stop halts output at
                // once instead of draining the buffer.
                mAudioTrack?.flush()
                mAudioTrack?.stop()
            }
            mAudioTrack?.release()
            mAudioTrack = null
        }
    }

    /**
     * 写缓冲数据
     * @param buffer 数据
     * @param byteSize 数据大小
     * @return 写入数量
     */
    fun writeData(buffer: ByteArray?, byteSize: Int): Int {
        RaltaraLogUtils.d(TAG, "writeData start")
        var result = -1
        // Returns -1 when there is no track or the buffer is null. Otherwise it returns
        // AudioTrack.write's result, which is the bytes written or a negative error code.
        if (mAudioTrack != null && buffer != null && mAudioTrack != null) {
            // 写入原始的音频数据
            result = mAudioTrack!!.write(buffer, 0, byteSize)
        }
        RaltaraLogUtils.i(TAG, "writeData write result : $result")
        return result
    }
    
    /**
     * 设置静音
     * @param on true：设置静音，false：取消静音
     */
    fun setMute(on:Boolean){
        if (mAudioTrack != null){
            RaltaraLogUtils.i(TAG, "setMute : $on")
            // Gain is either 0 or 1, so unmuting always restores full volume rather than any
            // earlier level.
            mAudioTrack?.setVolume(if (on) 0f else 1f)
        }
    }

    /**
     * 设置写数据监听器
     * @param listener 监听器
     */
    fun setOnAudioWriteListener(listener: OnAudioWriteListener?) {
        mOnAudioWriteListener = listener
    }

    /**
     * 写入播放数据
     */
    interface OnAudioWriteListener {
        /**
         * 写入播放数据
         * @param buffer 音频数据
         * @param pts 时间戳
         * @return 是否写入成功
         */
        fun onWriteData(buffer: ByteArray?, pts: Long): Boolean
    }

    companion object {
        private var mAudioTackManger: AudioTrackManager? = null
        @Synchronized //加锁
        fun getInstance(): AudioTrackManager? {
            if (mAudioTackManger == null) {
                mAudioTackManger = AudioTrackManager()
            }
            return mAudioTackManger
        }
    }
}
