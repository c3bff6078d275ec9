package com.peldelia.iotplugin.ui.setting.audio

import com.gw.player.constants.AudioCodecId
import com.gw.player.entity.AudioFormat
import com.gw.player.entity.ErrorInfo
import com.gw.player.kits.AudioFileTransformKits
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.VoiceInfoEntity
import com.peldelia.iotplugin.tools.ToastTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * description: 提醒声音文件上传  以及语音文件编码
 */

internal suspend fun VoiceRemindFragment.convertAndUploadVoice(
    pcmPath: String,
    amrPath: String,
    voiceInfo: VoiceInfoEntity
) {
    val format =
        AudioFormat(AudioCodecId.AMR, 8000, 320, 1, 16, 0)
    // The encoding runs off the main thread. An errorCode of 0 means the AMR file was written. Any
    // other value closes the loading dialog and shows the add-failed toast without uploading.
    val ret: ErrorInfo = withContext(Dispatchers.IO) {
        AudioFileTransformKits.transformPcmToEncodeFile(pcmPath, amrPath, format)
    }
    RaltaraLogUtils.i("VoiceRemindFragment", "pcm2Amr ret:" + ret)
    if (ret.errorCode == 0) {
        RaltaraLogUtils.i(
            "VoiceRemindFragment",
            "uploadRecordingFile amrPath:$amrPath pcmPath:$pcmPath"
        )
        // Upload starts only after conversion succeeds. Its observer then adds the voice and sets
        // it on the device.
        viewModel.uploadRecordingFile(
            voiceInfo,
            amrPath,
            this,
            UploadVoiceInfoObserver(this, voiceInfo)
        )
    } else {
        RaltaraLogUtils.e("VoiceRemindFragment", "uploadVoiceInfo pcm2Amr failed")
        dismissLoadingDialog()
        ToastTools.showToastLong(ResourceIds.string.add_failed)
    }
}
