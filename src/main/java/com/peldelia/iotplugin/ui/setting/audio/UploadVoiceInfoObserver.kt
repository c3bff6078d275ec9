/*
 * Finishes the add-voice flow after the recording upload. On success it closes the loading dialog,
 * shows a bottom toast offset by dp_64, copies the server resId into the local entity, adds the
 * entity to the list and makes it the device's current sound.
 */
package com.peldelia.iotplugin.ui.setting.audio

import android.view.Gravity
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.entity.VoiceInfoEntity
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class UploadVoiceInfoObserver(
    private val fragment: VoiceRemindFragment,
    private val info: VoiceInfoEntity
) :
    HttpResultObserver<VoiceInfoEntity>() {
    override fun onSuccessEntity(data: VoiceInfoEntity?) {
        super.onSuccessEntity(data)
        RaltaraLogUtils.i("VoiceRemindFragment", "uploadRecordingFile success")
        fragment.dismissLoadingDialog()
        ToastTools.showToastLong(
            fragment.getString(ResourceIds.string.add_success), Gravity.BOTTOM, 0,
            fragment.resources.getDimensionPixelOffset(ResourceIds.dimen.dp_64)
        )
        // resId is set before addVoiceToList so the new list entry carries the server id, and null
        // data leaves resId null.
        info.resId = data?.resId
        fragment.addVoiceToList(info)
        DeviceWriteModel.INSTANCE.setDeviceVoiceResFile(data?.resId, info.extendData?.name)
    }

    /**
     * On failure it only closes the loading dialog and shows a toast, and nothing is added to the
     * list.
     */
    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        RaltaraLogUtils.e(
            "VoiceRemindFragment",
            "uploadRecordingFile failed errorCode:$errorCode errorMsg:$errorMsg"
        )
        fragment.dismissLoadingDialog()
        ToastTools.showToastLong(fragment.getString(ResourceIds.string.add_failed))
    }
}
