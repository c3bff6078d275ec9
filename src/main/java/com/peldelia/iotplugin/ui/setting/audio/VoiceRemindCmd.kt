/*
 * Connects plugin command callbacks to the VoiceRemindFragment, so every public method here
 * forwards its data to one of the fragment's methods. A device ability change refreshes the voice
 * list, and a finished recording is wrapped in a checked voice entry and uploaded. Audio
 * parameter, remind time and play status updates are passed on unchanged.
 */
package com.peldelia.iotplugin.ui.setting.audio

import android.media.MediaPlayer
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.entity.VoiceInfoEntity
import com.peldelia.iotplugin.entity.VoiceInfoExtendEntity
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class VoiceRemindCmd(var fragment: VoiceRemindFragment) : PluginCmdAdapter() {
    companion object {
        private const val TAG = "VoiceRemindCmd"
    }

    /**
     * Opens the file in a MediaPlayer and prepares it synchronously, then reads the duration in
     * milliseconds before releasing the player.
     */
    private fun getFileDuration(filePath: String): Long {
        // 创建一个MediaPlayer对象
        val mediaPlayer = MediaPlayer()

        // 设置音频资源的路径
        mediaPlayer?.setDataSource(filePath)

        // 准备播放
        mediaPlayer?.prepare()

        // 获取音频文件的时间长度
        val duration = mediaPlayer?.duration?.toLong()

        // 释放资源
        mediaPlayer?.release()

        return duration!!
    }

    override fun deviceAbilityChange() {
        // Runs the adapter's own handling before the fragment reloads its list.
        super.deviceAbilityChange()
        fragment.refreshList()
    }

    fun onAddVoiceSuccess(filePath: String, fileName: String, saveFileName: String, recordTime: Long) {
        RaltaraLogUtils.i(TAG, "onAddVoiceSuccess filePath : $filePath duration : $recordTime")
        // Uses the recording time passed in as the duration and marks the new entry as checked.
        val tempVoice = VoiceInfoEntity().apply {
            extendData = VoiceInfoExtendEntity()
            extendData?.name = fileName
            extendData?.saveFileName = saveFileName
            extendData?.duration = recordTime
            extendData?.playUrl = filePath
            extendData?.checked = true
        }
        fragment.uploadVoiceInfo(tempVoice)
    }

    fun onAudioTimeChange(soundTipTime: ProWritable.AudioParam.Param.SoundTipTime) {
        fragment.changeSoundRemindTime(soundTipTime)
    }

    fun refreshPlayStatus(item: VoiceInfoEntity) {
        fragment.refreshListPlayStatus(item)
    }

    fun refreshVoiceRemindDeviceModel(data: ProWritable.AudioParam?) {
        // A null parameter set is dropped, so the fragment is only refreshed with real data.
        if (data != null) {
            fragment.refreshVoiceRemindDeviceModel(data)
        }
    }
}
