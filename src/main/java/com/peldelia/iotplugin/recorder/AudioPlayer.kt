/*
 * Plays recorded AMR audio through a shared AudioTrackManager, downloading the file first when it
 * is not on disk. play() resolves the file, amr2pcm() decodes it once to a sibling .pcm file, and
 * startPlay() streams that PCM file to the track in fixed chunks on an IO coroutine. Progress is
 * pushed to the listener on the main thread. mPlayToken lets a newer playback silently retire an
 * older loop, and stop() resets the shared state.
 */
package com.peldelia.iotplugin.recorder

import android.text.TextUtils
import com.gw.player.constants.AudioCodecId
import com.gw.player.entity.AudioFormat
import com.gw.player.kits.AudioFileTransformKits
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.download.DownloadStatus
import com.peldelia.iotplugin.download.DownloadStatusListener
import com.peldelia.iotplugin.download.SingleDownLoad
import com.peldelia.iotplugin.entity.DownloadInfoEntity
import com.peldelia.iotplugin.tools.FileTools
import com.peldelia.iotplugin.tools.ToastTools
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Only one instance exists, reached through INSTANCE, so all callers share one playing state,
 * listener and track.
 */
class AudioPlayer private constructor() {
    companion object {
        private const val TAG = "AudioPlayer"

        val INSTANCE: AudioPlayer by lazy {
            Holder.INSTANCE
        }

        /**
         * Number of bytes read from the PCM file and written to the track per loop pass.
         */
        const val BYTE_SIZE = 640
    }

    object Holder {
        val INSTANCE = AudioPlayer()
    }

    /** 播放器状态监听 */
    interface OnPlayListener {
        /** 音频当前播放位置*/
        fun onPositionChange(currentPosition: Int, duration: Int)
    }

    /** 是否正在播放录音 */
    private var mPlaying = false

    /** 音频文件总大小*/
    private var mFileLength = 0

    /** 当前读取音频文件的大小*/
    private var mCurrentLength = 0

    /**
     * Incremented by each startPlay; a loop keeps running only while its captured token still
     * equals this value, so starting a new playback ends any older loop.
     */
    @Volatile
    private var mPlayToken = 0

    private var mAudioTrackManager: AudioTrackManager? = null

    /** 播放状态监听 */
    private var mPlayListener: OnPlayListener? = null

    /** 下载的url */
    private var downUrl: String? = null

    /**
     * The manager is fetched once, but the track is re-initialised and unmuted on every playback.
     */
    private fun initAudioTrack(audioSampleRate: Int, audioBitWidth: Int) {
        if (mAudioTrackManager == null) {
            mAudioTrackManager = AudioTrackManager.getInstance()
        }

        mAudioTrackManager?.initAudioTrack(audioSampleRate, audioBitWidth)
        mAudioTrackManager?.setMute(false)
    }

    private fun amr2pcm(path: String) {
        // Every ".amr" in the path is replaced, so the decoded file sits beside the source with a
        // .pcm extension.
        val pcmPath = path.replace(".amr", ".pcm")
        RaltaraLogUtils.i(TAG, "amrPath : $path  pcmPath : $pcmPath")
        val pcmFile = File(pcmPath)

        // An existing .pcm file is reused without decoding again.
        if (!pcmFile.exists()) {
            val decodeFormat = AudioFormat(
                 AudioCodecId.AMR, 8000, 160, 1, 16, 0
            )

            MainScope().launch(Dispatchers.IO) {
                val errorInfo =
                    AudioFileTransformKits.transformEncodeFileToPcm(path, pcmPath, decodeFormat)
                if (errorInfo.errorCode == 0) {
                    startPlay(pcmPath)
                } else {
                    // The partly written output is removed so the next attempt decodes again
                    // instead of playing a broken cached file.
                    FileTools.delete(pcmFile)
                    ToastTools.showToastLong(ResourceIds.string.tip_play_failed)
                }
            }
        } else {
            startPlay(pcmPath)
        }
    }

    private fun startPlay(filePath: String) {
        RaltaraLogUtils.i(TAG, "startPlay filePath : $filePath")
        // The token is taken before the coroutine starts, so the newest caller wins even if
        // coroutines run out of order.
        val token = ++mPlayToken

        MainScope().launch(Dispatchers.IO) {
            initAudioTrack(16000, 2)
            mPlaying = true
            // The file length is the denominator for progress callbacks; mCurrentLength is
            // expected to be zero here, as stop() leaves it.
            mFileLength = File(filePath).length().toInt()
            mAudioTrackManager?.play()

            val bytes = ByteArray(BYTE_SIZE)

            var input: FileInputStream? = null
            try {
                input = FileInputStream(filePath)
                // The loop ends at end of file, when read returns -1, when stop() clears
                // mPlaying, or when a newer startPlay takes over.
                var len = 0
                // For example, a 1600-byte file reads 640, 640 and 320 bytes, reporting 640, 1280
                // and 1600, and the fourth read returns -1 and ends the loop.
                while (mPlaying && token == mPlayToken && (input.read(bytes, 0, BYTE_SIZE).also { len = it } >= 0)) {
                    mAudioTrackManager?.writeData(bytes, len)
                    mCurrentLength += len
                    //回调当前进度
                    updatePlayProgress()
                }
                // Progress is set to the file length and reported once more if the loop stopped
                // short of it.
                if (token == mPlayToken && mCurrentLength != mFileLength) {
                    mCurrentLength = mFileLength
                    updatePlayProgress()
                }
            } catch (e: IOException) {
                ToastTools.showToastLong(ResourceIds.string.tip_play_failed)
                RaltaraLogUtils.e(TAG, "play exception filePath : $filePath errMsg : ${e.message}")
            } finally {
                input?.close()
                // stop() runs in finally, so state and track are reset whether playback ended
                // normally, was stopped or failed, unless a newer startPlay has taken over.
                if (token == mPlayToken) {
                    stop()
                }
            }
        }
    }

    /**
     * 更新最新录音状态数据到主线程
     */
    private fun updatePlayProgress() {
        RaltaraLogUtils.d(TAG, "updatePlayProgress mCurrentLength:$mCurrentLength mFileLength:$mFileLength")
        // No callback is sent when the read count passes the recorded length, for instance if the
        // file grew during playback.
        if (mCurrentLength > mFileLength) {
            return
        }
        // The values are copied before posting, because the IO loop or stop() may change the
        // fields before the main-thread block runs.
        val current = mCurrentLength
        val total = mFileLength
        MainScope().launch(Dispatchers.Main) {
            mPlayListener?.onPositionChange(current, total)
        }
    }

    /** 获取当前播放状态 */
    fun isPlaying(): Boolean {
        return mPlaying
    }

    /** 开始播放录音 */
    fun play(filePath: String, url: String, listener: OnPlayListener) {
        RaltaraLogUtils.i(TAG, "play filePath : $filePath url : $url")
        // A running playback is stopped first, so its final progress is reported to the old
        // listener before it is replaced.
        if (mPlaying) {
            stop()
        }

        MainScope().launch(Dispatchers.IO) {
            val file = File(filePath)
            mPlayListener = listener

            if (!file.exists()) {
                downUrl = url

                if (TextUtils.isEmpty(downUrl)) {
                    RaltaraLogUtils.e(TAG, "download url is empty")
                    return@launch
                }

                // The FINISH callback only decodes if downUrl still equals this url; a later
                // play() either sets another url or clears it, which drops stale downloads.
                SingleDownLoad.downloadSingleTask(url, filePath, object : DownloadStatusListener {
                    override fun onStatusChange(entity: DownloadInfoEntity) {
                        RaltaraLogUtils.i(TAG, "onStatusChange status : ${entity.downloadStatus}")
                        if (entity.downloadStatus == DownloadStatus.FINISH && TextUtils.equals(
                                url, downUrl
                            )) {
                            amr2pcm(entity.saveFilePath)
                        } else if (entity.downloadStatus == DownloadStatus.ERROR) {
                            // The error toast is posted through BasicCls.handler instead of being
                            // shown directly from the download callback.
                            BasicCls.handler.post {
                                ToastTools.showToastLong(ResourceIds.string.tip_play_failed)
                            }
                        }
                    }
                })
            } else {
                // Clearing downUrl makes any download still pending from an earlier call ignore
                // its completion.
                downUrl = null
                amr2pcm(filePath)
            }
        }
    }


    /** 停止播放录音 */
    fun stop() {
        // Repeated calls are harmless: only the first call after playback begins does any work.
        if (!mPlaying) {
            RaltaraLogUtils.i(TAG, "isn't playing")
            return
        }

        RaltaraLogUtils.i(TAG, "stop mCurrentLength:$mCurrentLength mFileLength:$mFileLength")
        // The listener is first told that the end was reached, and only then are the counters
        // cleared and the track stopped.
        mCurrentLength = mFileLength
        updatePlayProgress()
        mPlaying = false
        mFileLength = 0
        mCurrentLength = 0
        mAudioTrackManager?.stop()
    }
}
