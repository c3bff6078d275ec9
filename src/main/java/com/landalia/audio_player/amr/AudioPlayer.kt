/*
 * Plays an AMR file by first converting it to a PCM file next to it, or reusing one already there,
 * then streaming that PCM in fixed chunks to an AudioTrackManager on the IO dispatcher. Progress
 * goes to a single OnPlayListener on the main thread. Playback state lives in the object's fields,
 * so only one playback is tracked at a time. stopPlay resets the counters and drops the manager,
 * which is why init fetches the manager again before each play.
 */
package com.landalia.audio_player.amr

import com.gw.player.constants.AudioCodecId
import com.gw.player.constants.IoTError
import com.gw.player.entity.AudioFormat
import com.gw.player.entity.ErrorInfo
import com.gw.player.kits.AudioFileTransformKits
import com.raltara.loglibs.RaltaraLogUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object AudioPlayer {

    private const val TAG = "AudioPlayer"

    private var mFileLength = 0
    private var mCurrentLength = 0
    private var mAudioTrackManager: AudioTrackManager? = null
    @Volatile
    private var mPlaying = false
    private var mPlayListener: OnPlayListener? = null


    fun startPlay(
        amrFilePath: String,
        audioSampleRate: Int,
        audioBitWidth: Int,
        loop: Boolean = false
    ) {
        // Playback waits for the converted path. A null path from a failed conversion ends the
        // block without touching the track or the listener.
        MainScope().launch {
            amrToPcm(amrFilePath).collect { filePath ->
                withContext(Dispatchers.IO) {
                    if (filePath == null) {
                        return@withContext
                    }
                    val path: String = filePath
                    init(audioSampleRate, audioBitWidth)
                    mPlayListener?.onStart()
                    // Each pass reopens and reads the PCM file from the start. When loop is set,
                    // the outer loop repeats until stopPlay clears the volatile mPlaying flag from
                    // another thread. The inner loop also checks that flag, so it stops after the
                    // current chunk.
                    do {
                        mPlaying = true
                        val file = File(path)
                        mFileLength = file.length().toInt()
                        mAudioTrackManager?.play()
                        val data = ByteArray(READ_BYTE_SIZE)
                        var `is`: FileInputStream? = null
                        try {
                            `is` = FileInputStream(path)
                            var len: Int
                            while (mPlaying) {
                                len = `is`.read(data, 0, READ_BYTE_SIZE)
                                if (len >= 0) {
                                    mAudioTrackManager?.writeData(data, len)
                                    // This adds the full chunk size even when read returned fewer
                                    // bytes. For a 1000-byte file, two reads give 1280, and
                                    // updatePlayProgress then reports that as onStop.
                                    mCurrentLength += READ_BYTE_SIZE

                                    //更新播放进度条
                                    updatePlayProgress()
                                } else {
                                    break
                                }
                            }
                            // Snaps the counter to the file length so the final update reports
                            // completion whenever the last count did not land exactly on it.
                            if (mCurrentLength != mFileLength) {
                                mCurrentLength = mFileLength
                                updatePlayProgress()
                            }
                        } catch (e: IOException) {
                            RaltaraLogUtils.e(
                                TAG,
                                "play exception filePath : $path errMsg : ${e.message}"
                            )
                        } finally {
                            if (`is` != null) {
                                `is`.close()
                            }
                            // A single play ends through stopPlay, which releases the track. A
                            // looping play only resets the counter for the next pass. If mPlaying
                            // is already false, stopPlay was called elsewhere and nothing more is
                            // done.
                            if (!loop && mPlaying) {
                                stopPlay()
                            } else if (loop && mPlaying) {
                                mCurrentLength = 0
                            }
                        }
                    } while (loop && mPlaying)
                }
            }
        }
    }

    private fun amrToPcm(amrFilePath: String): Flow<String?> {
        return callbackFlow {
            // Every ".amr" in the path is replaced. An existing PCM file with that name is treated
            // as an earlier conversion and sent without decoding.
            val pcmFilePath: String = amrFilePath.replace(".amr", ".pcm")
            val file = File(pcmFilePath)
            if (file.exists()) {
                trySend(pcmFilePath)
                cancel()
            } else {
                // Describes the AMR source passed to transformEncodeFileToPcm.
                val audioFormat = AudioFormat(AudioCodecId.AMR, 8000, 160, 1, 16, 0)
                MainScope().launch(Dispatchers.IO) {
                    val result: ErrorInfo = AudioFileTransformKits
                        .transformEncodeFileToPcm(amrFilePath, pcmFilePath, audioFormat)
                    if (result.errorCode == IoTError.SUCCESS.code) {
                        trySend(pcmFilePath)
                        close()
                    } else {
                        // Removes any partial output so a later call does not pick it up as a
                        // finished conversion.
                        file.delete()
                        trySend(null)
                        close()
                    }
                }
            }

            // Holds the flow open until close or cancel above ends it, so the collector receives
            // one value per call.
            awaitClose {
                //释放协程
                cancel()
            }
        }
    }

    private fun updatePlayProgress() {
        RaltaraLogUtils.d(
            TAG,
            "updatePlayProgress mCurrentLength:$mCurrentLength mFileLength:$mFileLength"
        )
        // Runs on the main thread. Once the counter reaches the length, the listener gets onStop
        // instead of a position.
        MainScope().launch(Dispatchers.Main) {
            if (mCurrentLength < mFileLength) {
                mPlayListener?.onPositionChange(mCurrentLength, mFileLength)
            } else {
                mPlayListener?.onStop()
            }
        }
    }

    private fun init(audioSampleRate: Int, audioBitWidth: Int) {
        // stopPlay sets the manager to null, so each new play gets it again from getInstance.
        if (mAudioTrackManager == null) {
            mAudioTrackManager = AudioTrackManager.getInstance()
        }
        mAudioTrackManager?.initAudioTrack(audioSampleRate, audioBitWidth)
        mAudioTrackManager?.setMute(false)
    }

    fun setOnPlayListener(playListener: OnPlayListener?) {
        mPlayListener = playListener
    }

    /**
     * Listens to the play position only; onPosition gets the current position.
     */
    fun setOnPlayListener(onPosition: (time: Int) -> Unit) {
        // This adapter ignores start and stop and forwards only the current position. Like the
        // other setter, it replaces any earlier listener.
        mPlayListener = object : OnPlayListener {
            override fun onStart() {}

            override fun onStop() {}

            override fun onPositionChange(currentPosition: Int, duration: Int) = onPosition(currentPosition)
        }
    }

    fun stopPlay() {
        // Clearing the flag first makes the reading loop in startPlay exit. The listener update is
        // queued before the counters and the manager are reset.
        mPlaying = false
        updatePlayProgress()
        mFileLength = 0
        mCurrentLength = 0
        if (mAudioTrackManager != null) {
            mAudioTrackManager!!.stop()
            mAudioTrackManager = null
        }
    }

    interface OnPlayListener {
        fun onStart()

        fun onStop()

        fun onPositionChange(currentPosition: Int, duration: Int)
    }

    /**
     * Bytes read from the PCM file and written to the track per step.
     */
    private const val READ_BYTE_SIZE = 640
}
