/*
 * Records microphone audio to a timestamp-named file, plays the most recent file back, and lets
 * the user step or type tempo and pitch values that are clamped and shown on screen. onCreate must
 * run initRecord before any click, because the record buttons use the lateinit recorder and config
 * it sets up. Playback runs on a worker thread that streams the file into the AudioTrackManager
 * singleton. The volatile mPlaying flag is shared between that thread and the UI thread's stop
 * button. Tempo and pitch are only stored and displayed here; play does not read them.
 */
package com.peldelia.iotplugin.ui.setting

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as R_2
import com.peldelia.iotplugin.basic.BasicActivity
import com.peldelia.iotplugin.databinding.XtPluginActivitySoundChangeTestBinding
import com.peldelia.iotplugin.recorder.AudioRecorder
import com.peldelia.iotplugin.recorder.AudioRecorderStatusListener
import com.peldelia.iotplugin.recorder.AudioTrackManager
import com.peldelia.iotplugin.recorder.RecordConfig
import com.peldelia.iotplugin.tools.StorageTools
import com.peldelia.iotplugin.tools.ToastTools
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

class SoundChangeTestActivity : BasicActivity<XtPluginActivitySoundChangeTestBinding>(),
    View.OnClickListener {
    /**
     * Assigned in initRecord from onCreate; startRecord, stopRecord and onDestroy all assume that
     * has already run.
     */
    private lateinit var mRecorder: AudioRecorder
    private var mAudioTrackManager: AudioTrackManager? = null
    /**
     * Written on the UI thread by stop and read by the playback loop; clearing it ends the loop
     * once the current chunk has been written.
     */
    @Volatile
    private var mPlaying = false
    private lateinit var mRecordConfig: RecordConfig
    /**
     * Empty until the first startRecord, and play writes nothing while it is empty; each new
     * recording replaces it, so play always uses the latest file.
     */
    var mFilePath = ""
    /**
     * Kept within 0.5 to 2.0 by setTempoChange.
     */
    private var tempo = 1.0f
    /**
     * Kept within -1.0 to 1.0 by setPitchChange.
     */
    private var pitch = 0.0f

    companion object {
        private const val TAG = "SoundChangeTestActivity"
    }

    /**
     * Fetches the singleton only once but re-initialises and unmutes the track on every call, so
     * each play starts from a freshly set-up track.
     */
    private fun initAudioTrack(audioSampleRate: Int, audioBitWidth: Int) {
        if (mAudioTrackManager == null) {
            mAudioTrackManager = AudioTrackManager.getInstance()
        }
        mAudioTrackManager?.initAudioTrack(audioSampleRate, audioBitWidth)
        mAudioTrackManager?.setMute(false)
    }

    private fun initRecord() {
        mRecorder = AudioRecorder.INSTANCE
        mRecorder.init(this@SoundChangeTestActivity)
        mRecorder.setStatusListener(audioRecorderStatusListener)
        // play sets up the track with 16000, the same value passed second here.
        mRecordConfig = RecordConfig(1, 16000, 16, 2)
        mRecorder.setVolumeInterval(100)
    }

    /**
     * Only the start and stop callbacks act, by showing a toast; onRecordData hands the samples
     * back unchanged, and every other event is ignored.
     */
    private val audioRecorderStatusListener: AudioRecorderStatusListener =
        object : AudioRecorderStatusListener {
            override fun onStartRecording() {
                ToastTools.showToastShort("开始录音")
            }

            override fun onStopRecording() {
                ToastTools.showToastShort("结束录音")
            }

            override fun onFileSaveSuccess(fileUri: String?) {

            }

            override fun onFileSaveFailed(error: String?) {}
            override fun onRecordError(code: Int, errorMsg: String?) {}
            override fun onRecordData(data: ShortArray?, length: Int): ShortArray? {
                return data
            }

            override fun onVoiceVolume(volume: Int) {}

            override fun onRecordedAllData(arr: ByteArray?) {
            }
        }

    private fun initView() {

        viewBinding.btnRecordStart.setOnClickListener(this)
        viewBinding.btnRecordStop.setOnClickListener(this)
        viewBinding.btnPlay.setOnClickListener(this)
        viewBinding.btnStop.setOnClickListener(this)
        viewBinding.btnTempoAdd.setOnClickListener(this)
        viewBinding.btnTempoSubtract.setOnClickListener(this)
        viewBinding.btnPitchAdd.setOnClickListener(this)
        viewBinding.btnPitchSubtract.setOnClickListener(this)
        viewBinding.btnPitchConfirm.setOnClickListener(this)
        viewBinding.btnTempoConfirm.setOnClickListener(this)
    }

    /**
     * Runs on the worker thread started from onClick, so the blocking file reads and track writes
     * stay off the UI thread.
     */
    private fun play() {
        initAudioTrack(
            16000,
            2
        )
        // Set before the loop starts so that a stop pressed at any time after this line ends
        // playback.
        mPlaying = true
        RaltaraLogUtils.i(
            TAG,
            "play mFilePath : $mFilePath"
        )
        if (!TextUtils.isEmpty(mFilePath)) {
            mAudioTrackManager?.play()
            // The file is written to the track in chunks of up to 640 bytes.
            val bytes = ByteArray(640)
            var len = 0
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(mFilePath)
                // read returns the number of bytes it filled, or -1 at end of file. A 1000-byte
                // file writes 640 and then 360 bytes, and the next read ends the loop.
                while (mPlaying && fis.read(bytes, 0, 640).also { len = it } >= 0) {
                    mAudioTrackManager?.writeData(bytes, len)
                }
            } catch (e: IOException) {
                RaltaraLogUtils.e(
                    TAG,
                    "play exception " + e.message
                )
            } finally {
                // Runs whether the file ended, stop was pressed or reading failed, so the track is
                // always stopped and the flag cleared.
                fis?.close()
                stop()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setPitchChange() {
        // Clamps with min and then max; for example 0.95 + 0.1 = 1.05 becomes 1.0, and %f shows it
        // as "pitch:1.000000".
        pitch = min(pitch.toDouble(), 1.0).toFloat()
        pitch = max(pitch.toDouble(), -1.0).toFloat()
        viewBinding.tvPitch.text = String.format("pitch:%f", pitch)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setTempoChange() {
        // Starting from 1.0, six subtract clicks reach about 0.4, which is raised back to 0.5.
        tempo = min(tempo.toDouble(), 2.0).toFloat()
        tempo = max(tempo.toDouble(), 0.5).toFloat()
        viewBinding.tvTempo.text = String.format("tempo:%f", tempo)
    }

    private fun startRecord() {
        // The config is applied again on every start, before the new file path is set and
        // recording begins.
        mRecorder.setRecordConfig(mRecordConfig)
        // The current time in milliseconds is appended to the record directory path, so each
        // recording gets a new file name.
        mFilePath = StorageTools.getRealRecordPath() + System.currentTimeMillis()
        mRecorder.setRecordFilePath(mFilePath)
        mRecorder.start()
    }

    /**
     * Can run on the UI thread from the stop button or on the playback thread from play's finally
     * block.
     */
    private fun stop() {
        if (mAudioTrackManager != null) {
            mAudioTrackManager!!.stop()
        }
        mPlaying = false
    }

    private fun stopRecord() {
        mRecorder.stop()
    }

    private fun initSoundTools() {
    }

    override fun changeStatusBarStatus() {
        setStatusBarColor(
            resources.getColor(R_2.color.c_f1f3f5),
            false,true
        )
    }

    /**
     * Buttons step the value by 0.1 or take it from the text field, then the setter clamps it and
     * updates the label.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onClick(v: View?) {
        when (v?.id) {
            R_2.id.btn_record_start -> {
                startRecord()
            }
            R_2.id.btn_record_stop -> {
                stopRecord()
            }
            R_2.id.btn_play -> {
                // Writing to the track blocks until the clip has played, so play runs on its own
                // thread and the stop button can still end it.
                Thread { play() }.start()
            }
            R_2.id.btn_stop -> {
                stop()
            }
            R_2.id.btn_pitch_add -> {
                pitch += 0.1f
                setPitchChange()
            }
            R_2.id.btn_pitch_subtract -> {
                pitch -= 0.1f
                setPitchChange()
            }
            R_2.id.btn_tempo_add -> {
                tempo += 0.1f
                setTempoChange()
            }
            R_2.id.btn_tempo_subtract -> {
                tempo -= 0.1f
                setTempoChange()
            }
            // A typed value is clamped like a stepped one, so "5" becomes 1.0; text that is not a
            // number is ignored and the old value stays.
            R_2.id.btn_pitch_confirm -> if (!TextUtils.isEmpty(viewBinding.etPitch.text)) {
                try {
                    val change =
                        viewBinding.etPitch.text?.toString()?.toFloat() ?: 1.0f
                    pitch = change
                    setPitchChange()
                } catch (e: NumberFormatException) {
                }
            }
            // A typed tempo of "5" is stored as 2.0; text that cannot be parsed leaves the tempo
            // as it was.
            R_2.id.btn_tempo_confirm -> if (!TextUtils.isEmpty(viewBinding.etTempo.text)) {
                try {
                    val change =
                        viewBinding.etTempo.text?.toString()?.toFloat() ?: 1.0f
                    tempo = change
                    setTempoChange()
                } catch (e: NumberFormatException) {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSoundTools()
        initRecord()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the recorder singleton that initRecord set up.
        mRecorder.release()
    }
}
