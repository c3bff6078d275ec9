/*
 * Watches the device's audio parameter and acts only when the resource it currently uses is the
 * one just deleted. In that case the second adapter entry becomes the device resource and is
 * marked checked, or the device resource is cleared with an empty id and name when no second entry
 * exists.
 */
package com.peldelia.iotplugin.ui.setting.audio

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.entity.VoiceInfoEntity

class ResetDeviceVoiceResFileObserver(
    private val deleteResId: String?,
    private val fragment: VoiceRemindFragment
) : StateObserver<ProWritable.AudioParam>() {
    override fun onDataChange(data: ProWritable.AudioParam) {
        data.param?.resFile?.let { resFile ->
            RaltaraLogUtils.i(
                "VoiceRemindFragment",
                "resetDeviceVoiceResFile currentResId:" + resFile.resId
            )
            if (TextUtils.equals(resFile.resId, deleteResId)) {
                val dataList = fragment.mVoiceAdapter.data
                RaltaraLogUtils.i("VoiceRemindFragment", "resetDeviceVoiceResFile reset")
                // A list of size 2 or more takes the entry at index 1, while a size of 0 or 1
                // falls to the clearing branch.
                if (dataList.size > 1) {
                    DeviceWriteModel.INSTANCE.setDeviceVoiceResFile(
                        dataList[1].resId,
                        dataList[1].extendData?.name ?: ""
                    )
                    dataList[1].extendData?.checked = true
                    fragment.mVoiceAdapter.notifyItemChanged(1)
                } else {
                    DeviceWriteModel.INSTANCE.setDeviceVoiceResFile("", "")
                }
            }
        }
    }


}
