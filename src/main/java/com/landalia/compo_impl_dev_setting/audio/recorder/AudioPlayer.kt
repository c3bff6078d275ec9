/*
 * Plays AMR voice recordings through an AudioTrackManager, fetching the file first when it is
 * missing from disk. play() either downloads the file with SingleDownLoad or uses the local copy.
 * amr2pcm() then converts it once to a sibling .pcm file and hands that file to startPlay().
 * startPlay() streams the PCM in chunks on an IO coroutine and reports to one OnPlayListener, and
 * stop() ends playback. mPlayToken marks the current playback so an older read loop exits once a
 * newer startPlay() begins, and downUrl does the same for downloads.
 */
package com.landalia.compo_impl_dev_setting.audio.recorder

import android.text.TextUtils
import com.gw.player.constants.AudioCodecId
import com.gw.player.entity.AudioFormat
import com.gw.player.kits.AudioFileTransformKits
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_impl_dev_setting.download_file.DownloadInfoEntity
import com.landalia.compo_impl_dev_setting.download_file.DownloadStatus
import com.landalia.compo_impl_dev_setting.download_file.DownloadStatusListener
import com.landalia.compo_impl_dev_setting.download_file.FileTools
import com.landalia.compo_impl_dev_setting.download_file.SingleDownLoad
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so callers reach the single shared player through INSTANCE.
 */
class AudioPlayer private constructor() {

    private var mPlaying = false
    /**
     * Bytes in the file being played; stop() resets it to 0.
     */
    private var mFileLength = 0
    /**
     * Bytes already written to the track. It is reset only by stop(), so a new playback starts
     * from 0 only after the previous one was stopped.
     */
    private var mCurrentLength = 0

    /**
     * Raised by each startPlay() on the caller's thread and read by the IO read loop, which exits
     * once the value no longer matches the token it captured.
     */
    @Volatile
    private var mPlayToken = 0

    private var mAudioTrackManager: AudioTrackManager? = null
    private var mPlayListener: OnPlayListener? = null
    /**
     * URL of the latest requested download. A finished download is played only if its URL still
     * equals this value, and a local play sets it to null so pending downloads are ignored.
     */
    private var downUrl: String? = null

    val isPlaying: Boolean
        get() = mPlaying

    object Holder {
        val INSTANCE = AudioPlayer()
    }

    private fun amr2pcm(path: String) {
        // If path contains no ".amr", pcmPath equals path, the file already exists, and that file
        // is passed to startPlay() directly.
        val pcmPath = path.replace(".amr", ".pcm")
        RaltaraLogUtils.i(TAG, "amrPath : $path  pcmPath : $pcmPath")
        val file = File(pcmPath)
        // Conversion runs only when no converted file exists yet, so a cached .pcm is reused on
        // later plays.
        if (!file.exists()) {
            //目标格式
            val targetAudioFormat = AudioFormat(
                AudioCodecId.AMR,
                8000,
                160,
                1,
                16,
                0
            )
            GlobalScope.launch(Dispatchers.IO) {
                val pcm = AudioFileTransformKits.transformEncodeFileToPcm(path, pcmPath, targetAudioFormat)
                if (pcm.errorCode != 0)  {
                    RaltaraLogUtils.i("AudioViewModel", "amr2pcm failed,code:${pcm.errorCode} desc:${pcm.errorMsg}")
                    //删除失败的文件
                    FileTools.delete(File(pcmPath))
                    withContext(Dispatchers.Main) {
                        mPlayListener?.onStop()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        RaltaraLogUtils.i("AudioViewModel", "amr2pcm success, $pcmPath")
                        startPlay(pcmPath)
                    }
                }
            }
        } else {
            startPlay(pcmPath)
        }
    }

    private fun initAudioTrack(audioSampleRate: Int, audioBitWidth: Int) {
        // The manager is fetched once, but initAudioTrack() runs on every playback so the track
        // matches the given rate and width.
        if (mAudioTrackManager == null) {
            //获取AudioTrackManager单例
            mAudioTrackManager = AudioTrackManager.getInstance()
        }
        //初始化AudioTrackManager
        mAudioTrackManager?.initAudioTrack(audioSampleRate, audioBitWidth)
        mAudioTrackManager?.setMute(false)
    }

    private fun updatePlayProgress() {
        RaltaraLogUtils.d(TAG, "updatePlayProgress mCurrentLength:${mCurrentLength} mFileLength:${mFileLength}")
        if (mCurrentLength <= mFileLength) {
            // The values are copied before launching because stop() resets both fields to 0 before
            // the coroutine may run.
            val current = mCurrentLength
            val total = mFileLength
            MainScope().launch(Dispatchers.Main) {
                mPlayListener?.onPositionChange(current, total)
            }
        } else {
            // This branch calls onStop on the calling thread, not on Main.
            mPlayListener?.onStop()
        }
    }

    /**
     * @param filePath 文件保存路径
     * @param url 文件下载url
     * @param listener
     *
     */
    fun play(filePath: String, url: String, listener: OnPlayListener) {
        RaltaraLogUtils.i(TAG, "play filePath : $filePath url : $url" )
        if (mPlaying) {
            stop()
        }

        MainScope().launch(Dispatchers.IO) {
            val file = File(filePath)
            mPlayListener = listener
            if (!file.exists()) {
                // downUrl is recorded before starting the download so a later play() call can
                // supersede this request.
                downUrl = url
                if (!TextUtils.isEmpty(downUrl)) {
                    SingleDownLoad.downloadSingleTask(url, filePath, object : DownloadStatusListener {
                        override fun onStatusChange(infoEntity: DownloadInfoEntity) {
                            RaltaraLogUtils.i(TAG, "onStatusChange status : ${infoEntity.downloadStatus}")
                            if (infoEntity.downloadStatus == DownloadStatus.FINISH) {
                                if (TextUtils.equals(url, downUrl)) {
                                    amr2pcm(infoEntity.saveFilePath)
                                }
                            }
                        }
                    })
                } else {
                    // With an empty URL nothing plays and the listener gets no callback.
                    RaltaraLogUtils.e(TAG, "download url is empty")
                }
            } else {
                downUrl = null
                amr2pcm(filePath)
            }
        }
    }

    fun setPlayerStatusListener(listener: OnPlayListener) {
        this.mPlayListener = listener
    }

    /**
     * 开始播放音频
     *
     * @param filePath 音频数据文件全路径
     */
    fun startPlay(filePath: String) {
        if (mPlaying) {
            stop()
        }
        // Incrementing before launch means any loop from an earlier call fails its token check on
        // its next chunk.
        val token = ++mPlayToken
        RaltaraLogUtils.i(TAG, "startPlay filePath : $filePath" )
        MainScope().launch(Dispatchers.IO) {

            //初始化AudioTrack
            initAudioTrack(8000, 2)
            
            // mPlaying is set inside the coroutine, so isPlaying is still false right after
            // startPlay() returns, and onStart runs on the IO thread.
            mPlaying = true
            mPlayListener?.onStart()

            //读取源文件数据，并调用AudioTrackManager接口播放
            val file = File(filePath)
            mFileLength = file.length().toInt()

            //开启音频播放
            mAudioTrackManager?.play()
            val bb = ByteArray(BYTE_SIZE)
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(filePath)
                var len = 0
                // read() returns -1 at end of file, which ends the loop. For a 6400-byte file, ten
                // 640-byte chunks report progress 640, 1280 and so on up to 6400.
                while (mPlaying && token == mPlayToken && fis.read(bb, 0, bb.size).also { len = it } >= 0) {
                    mAudioTrackManager?.writeData(bb, len)
                    // 更新进度
                    mCurrentLength += len
                    updatePlayProgress()
                }
                // If the loop ended early for this token, progress jumps to 100% so the listener
                // sees completion.
                if (token == mPlayToken && mCurrentLength != mFileLength) {
                    mCurrentLength = mFileLength
                    updatePlayProgress()
                }
            } catch (e: IOException) {
                RaltaraLogUtils.e(TAG, "play exception filePath : $filePath errMsg : ${e.message}")
            } finally {
                if (fis != null) {
                    fis.close()
                }
                // stop() is called only if this coroutine still owns playback, so a superseded
                // loop does not stop the newer one.
                if (isPlaying && token == mPlayToken) {
                    stop()
                }
            }
        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        if (!mPlaying) {
            RaltaraLogUtils.i(TAG, "isn't playing")
            return
        }

        RaltaraLogUtils.i(TAG, "stop mCurrentLength:${mCurrentLength} mFileLength:${mFileLength}")
        // Reporting current equal to total lets the listener show completion before onStop.
        mCurrentLength = mFileLength
        updatePlayProgress()

        mPlaying = false
        mPlayListener?.onStop()
        //复位音频文件数据大小
        mFileLength = 0
        mCurrentLength = 0
        //停止播放音频
        mAudioTrackManager?.stop()
    }

    /**
     * 播放音频进度状态的监听器
     */
    interface OnPlayListener {
        /**
         * 播放开始
         */
        fun onStart()

        /**
         * 当前播放时间
         */
        fun onPositionChange(currentPosition: Int, duration: Int)

        /**
         * 播放结束
         */
        fun onStop()
    }

    companion object {

        private const val TAG = "AudioPlayer"

        /**
         * 1024 * 5 / 8 = 640 bytes per read.
         */
        const val BYTE_SIZE = 1024 * 5 / 8

        /**
         * The lazy delegate returns Holder.INSTANCE, so every caller gets the same player.
         */
        val INSTANCE: AudioPlayer by lazy { Holder.INSTANCE }
    }
}
