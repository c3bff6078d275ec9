/*
 * Records a voice clip while the record button is held, capped at ten seconds, and hands the clip
 * to the voice-reminder command under a name the user picks. A long press checks audio permission
 * and then reaches startRecord, which starts the shared recorder and a 10 ms timer that drives the
 * waveform, the elapsed time and the countdown. Releasing the button, or reaching the cap, calls
 * stopRecord. It discards clips shorter than one second or cancelled by sliding up, and otherwise
 * opens the naming dialog. That dialog either moves the file to a timestamped .pcm path or deletes
 * it.
 */
package com.peldelia.iotplugin.ui.setting.audio

import android.media.AudioFormat
import android.media.MediaRecorder
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.databinding.XtPluginFragmentVoiceRecordBinding
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.recorder.AudioRecorder
import com.peldelia.iotplugin.recorder.AudioRecorderStatusListener
import com.peldelia.iotplugin.recorder.RecordConfig
import com.peldelia.iotplugin.tools.PermissionTools
import com.peldelia.iotplugin.tools.RxTimerTools
import com.peldelia.iotplugin.tools.StorageTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.widget.RecordingButton
import com.peldelia.iotplugin.ui.widget.VoiceRecordStatusLayout
import com.peldelia.iotplugin.ui.widget.dialog.InputDialog
import com.peldelia.iotplugin.ui.widget.dialog.PermissionsDialog
import java.io.File

/**
 * 录音
 */
class VoiceRecordFragment: BasicSettingFragment<XtPluginFragmentVoiceRecordBinding>() {

    companion object {
        private const val TAG = "VoiceRecordFragment"
        /**
         * Recording cap in milliseconds; the timer tick whose elapsed time equals exactly 10000
         * stops and saves the clip.
         */
        const val MAX_RECORD_TIME_MILLIS = 10 * 1000
        const val RECORD_VOLUME_TIMER = 100L
        /**
         * Timer period in milliseconds, and also the step that turns a tick count into elapsed
         * time.
         */
        const val TIMER_TIME = 10L  //重复时间
    }

    private lateinit var mRecorder: AudioRecorder
    private lateinit var mRecordConfig: RecordConfig
    private var mHasRecordPermission = false
    private var mIsRecording = false
    /**
     * Path of the file currently being written; it has no extension until the naming dialog
     * renames it.
     */
    private var mFilePath = ""
    /**
     * Elapsed milliseconds at the last timer tick; stopRecord checks it against the one-second
     * minimum and it is passed on as the clip duration.
     */
    private var mRecordTime = 0L
    /**
     * Latest level from the recorder's volume callback, sampled by the timer every 200 ms to draw
     * the waveform.
     */
    private var mVolume = 0
    private var permissionDialog: PermissionsDialog? = null
    private var mRecordNameInputDialog: InputDialog? = null
    /**
     * Names already in use, passed in through the arguments, used for picking a default name and
     * rejecting duplicates.
     */
    private val mVoiceNameList = ArrayList<String>()
    override fun initView() {
        arguments?.let { args ->
            args.getStringArrayList("voice_name_list")?.let {
                mVoiceNameList.addAll(it)
            }
        }
        initRecord()
        viewBinding.viewRecord.setOnEventListener(object : RecordingButton.OnEventListener {

            override fun onLongClick() {
                RaltaraLogUtils.i(TAG, "onLongClick startRecord")
                context?.let {
                    // The flag set here is what startRecord later checks, so recording can only
                    // begin after a long press has seen the permission.
                    mHasRecordPermission = PermissionTools.hasAudioPermission(it)
                    if (!mHasRecordPermission) {
                        showAudioPermissionDialog()
                        return
                    }
                    startRecordWithPermissionCheck()
                }
            }

            override fun onMoveUp() {
                viewBinding.viewRecord.refreshRecordStatus(VoiceRecordStatusLayout.RecordStatus.MOVE_UP)
                RaltaraLogUtils.d(TAG, "onMoveUp")
            }

            override fun onMoveOriginal() {
                if (mIsRecording) {
                    viewBinding.viewRecord.refreshRecordStatus(VoiceRecordStatusLayout.RecordStatus.RECORDING)
                }
            }

            override fun onUp() {
                RaltaraLogUtils.i(TAG, "onUp")
                if (mIsRecording) {
                    // Releasing while the status is MOVE_UP (the finger slid up) passes false, so
                    // the clip is discarded instead of being named.
                    stopRecord(VoiceRecordStatusLayout.RecordStatus.MOVE_UP != viewBinding.viewRecord.getRecordStatus())
                }
            }
        })
    }

    override fun onDestroy() {
        // The timer is cancelled before the recorder is released so that no later tick can call
        // stopRecord on a released recorder.
        RxTimerTools.cancel()
        mRecorder.release()
        super.onDestroy()
    }

    private fun initRecord() {
        mRecorder = AudioRecorder.INSTANCE.apply {
            init(context)
            // The recorder is a shared instance, so the listener is attached again each time this
            // fragment initializes.
            setStatusListener(audioRecorderStatusListener)
        }
        mRecordConfig = RecordConfig(
            MediaRecorder.AudioSource.MIC,
            16000,
            16,
            AudioFormat.ENCODING_PCM_16BIT
        )
        mRecorder.setVolumeInterval(RECORD_VOLUME_TIMER)
    }

    private val audioRecorderStatusListener: AudioRecorderStatusListener =
        object : AudioRecorderStatusListener {
            override fun onStartRecording() {
                RaltaraLogUtils.i(TAG, "onStartRecording")
            }

            override fun onStopRecording() {
                RaltaraLogUtils.i(TAG, "onStopRecording")
            }

            // Returns the buffer unchanged, so the recorded samples pass through without
            // processing.
            override fun onRecordData(data: ShortArray?, length: Int): ShortArray? {
                return data
            }

            override fun onVoiceVolume(volume: Int) {
                RaltaraLogUtils.i(TAG, "onVoiceVolume $volume")
                mVolume = volume

            }

            override fun onRecordedAllData(arr: ByteArray?) {
            }

            override fun onRecordError(code: Int, errorMsg: String?) {

            }

            override fun onFileSaveSuccess(fileUri: String?) {
                RaltaraLogUtils.i(TAG, "onFileSaveSuccess uri : $fileUri")
            }

            override fun onFileSaveFailed(error: String?) {

            }

        }

    private fun showAudioPermissionDialog() {
        // Any dialog still open is dismissed first so that repeated long presses do not stack
        // dialogs.
        permissionDialog?.dismiss()
        context?.let { cxt ->
            permissionDialog = PermissionTools.showPermissionDialog(
                cxt,
                getString(R.string.string_AA0503, getString(R.string.string_AA0589)),
                getString(R.string.string_AA0504),
                getString(R.string.string_AA0502),
                getString(R.string.agree_text),
                {
                    RaltaraLogUtils.i(TAG, "showAudioPermissionDialog onLeftClick")
                },
                {
                    // The right button leads to the runtime permission request, or records at once
                    // if the permission is already held.
                    startRecordWithPermissionCheck()
                }
            )
        }
    }

    /**
     * The dialog is built once and reused, but its listener is replaced on every call so that it
     * acts on the newest file.
     */
    private fun showEditNameDialog(fileUri: String) {
        if (mRecordNameInputDialog == null) {
            mRecordNameInputDialog = InputDialog(
                context, 14, true
            ).apply {
                setTitleText(R.string.voice_name)
                setEditTextHint(R.string.tip_input_voice_name)
                setRequire(true)
                setInputLimitValid(true)
            }
        }
        mRecordNameInputDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        var voiceName = 1
        // Picks the smallest suffix from 1 upward that is not yet taken; with the prefix plus 1
        // and plus 2 in the list, the suggestion becomes the prefix plus 3.
        while (mVoiceNameList.contains(getString(R.string.custom_voice) + voiceName)) {
            voiceName++
        }
        val fileTemp = File(fileUri)
        mRecordNameInputDialog?.setEditText(getString(R.string.custom_voice) + voiceName)
        mRecordNameInputDialog?.setInputOnClickListener(object : InputDialog.InputOnClickLisener {
            override fun onConfirm(text: String) {
                //重名
                if (mVoiceNameList.contains(text)) {
                    ToastTools.showToastShort(getString(R.string.name_exist))
                    return
                }
                //保存音频数据以供上传
                if (fileTemp.exists() && fileTemp.isFile) {
                    val time = System.currentTimeMillis()
                    // The timestamp serves both as the file name and as the id string reported
                    // below, so the two always match.
                    val path = (StorageTools.Companion.getRealRecordPath() + time) + ".pcm"
                    val file = File(path)
                    fileTemp.renameTo(file)
                    PluginCmdFactory.getCmdOfCls(VoiceRemindCmd::class.java)?.onAddVoiceSuccess(
                        file.path, text, time.toString(), mRecordTime
                    )
                    activity?.onBackPressed()
                } else {
                    RaltaraLogUtils.e(TAG, "showEditNameDialog file isn't exists")
                }
                mRecordNameInputDialog?.dismiss()
            }

            override fun onCancel() {
                // Cancelling removes the temporary recording, so no unnamed file is left behind.
                if (fileTemp.exists()) {
                    fileTemp.delete()
                }
            }
        })
        mRecordNameInputDialog?.show()
    }

    fun startRecord() {
        // Does nothing unless the permission flag set during the long press is true.
        if (!mHasRecordPermission) return
        mRecorder!!.setRecordConfig(mRecordConfig)
        mFilePath = StorageTools.getRealRecordPath() + System.currentTimeMillis()
        RaltaraLogUtils.i(TAG, "audio save path : $mFilePath")
        mRecorder!!.setRecordFilePath(mFilePath)
        mRecorder!!.start()
        viewBinding.viewRecord.setTime(0)
        viewBinding.viewRecordingWave.resetRecordStatus()
        mIsRecording = true
        RxTimerTools.interval(TIMER_TIME, object : RxTimerTools.ITimerNext {
            override fun doNext(number: Long) {
                // The tick count times 10 gives elapsed milliseconds; for example, tick 35 becomes
                // 350 ms.
                val time = (number * TIMER_TIME).toInt()
                mRecordTime = time.toLong()
                //录制时间
                if (time % (TIMER_TIME * 20) == 0L) {
                    viewBinding.viewRecordingWave.addRecordingData(
                        if (mVolume == 0) 1 else mVolume.toShort()
                    )
                } else if (time % (TIMER_TIME * 4) == 0L) {
                    viewBinding.viewRecordingWave.addRecordingData(0)
                }
                viewBinding.viewRecord.setTime(time)
                viewBinding.viewRecordingWave.setTime(time)
                //录制达到最大秒数自动停止
                if (time == MAX_RECORD_TIME_MILLIS) {
                    stopRecord(true)
                } else if ((MAX_RECORD_TIME_MILLIS - time) < 3000) { //最后3秒提示用户即将录制结束
                    viewBinding.viewRecord.refreshRecordStatus(VoiceRecordStatusLayout.RecordStatus.COUNT_DOWN)
                } else if (time == 0) {
                    viewBinding.viewRecord.refreshRecordStatus(VoiceRecordStatusLayout.RecordStatus.RECORDING)
                }
            }
        })
    }

    private fun stopRecord(isSavedFile: Boolean) {
        RaltaraLogUtils.i(TAG, "stopRecord isSavedFile:$isSavedFile")
        //结束
        RxTimerTools.cancel()
        mRecorder!!.stop()
        mIsRecording = false
        viewBinding.viewRecordingWave.resetRecordStatus()
        viewBinding.viewRecord.refreshRecordStatus(VoiceRecordStatusLayout.RecordStatus.INITIALIZE)
        //录制的时间小于 1s,提示过短
        if (mRecordTime < 1000) {
            val file = File(mFilePath)
            if (file.exists()) {
                file.delete()
            }
            ToastTools.showToastLong(R.string.tip_record_time_too_short)
            return
        }
        //保存音频数据以供上传
        if (isSavedFile) {
            showEditNameDialog(mFilePath)
        } else {
            val file = File(mFilePath)
            if (file.exists()) {
                file.delete()
            }
            ToastTools.showToastLong(R.string.tip_loosen_fingers_to_cancel_recording)
        }
    }

    fun onRecordReject() {
        if ((PluginAppObj.hostJalvoVel())) {
            ToastTools.showToastLong(getString(R.string.AP0004, getString(R.string.string_AA0589)))
        } else {
            ToastTools.showToastLong(R.string.open_permission)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
