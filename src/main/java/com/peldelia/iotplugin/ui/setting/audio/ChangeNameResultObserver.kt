/*
 * Applies a server-confirmed rename to local state by renaming the recorded file under the record
 * path, storing the new name and redrawing the list row. On failure it logs the error and shows an
 * operation-failed toast instead.
 */
package com.peldelia.iotplugin.ui.setting.audio

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.VoiceDeleteFailedInfo
import com.peldelia.iotplugin.entity.VoiceInfoEntity
import com.peldelia.iotplugin.tools.StorageTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import java.io.File

class ChangeNameResultObserver(
    private val item: VoiceInfoEntity,
    private val text: String?,
    private val fragment: VoiceRemindFragment
) : HttpResultObserver<VoiceDeleteFailedInfo>() {

    override fun onSuccessEntity(data: VoiceDeleteFailedInfo?) {
        super.onSuccessEntity(data)
        // The old file is found by the name still held in extendData, so this path must be built
        // before extendData.name is overwritten below.
        val oldFile = File(
            StorageTools.getRealRecordPath() + File.separator + item.extendData?.name
        )
        if (oldFile.exists()) {
            val newFile = File(
                StorageTools.getRealRecordPath() + File.separator + text
            )
            oldFile.renameTo(newFile)
        }
        // A null name is stored as an empty string.
        item.extendData?.name = text ?: ""
        // The row is located by indexOf on the adapter data, which gives -1 for an item no longer
        // in the list.
        fragment.mVoiceAdapter.notifyItemChanged(fragment.mVoiceAdapter.data.indexOf(item))
    }

    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        RaltaraLogUtils.e(
            "VoiceRemindFragment",
            "modifyResourceFile failed errorCode:$errorCode errorMsg:$errorMsg"
        )
        ToastTools.showToastShort(fragment.getString(ResourceIds.string.operation_fail))
    }
}
