/*
 * Receives device model change callbacks and passes the storage ones to StorageFragment: TF card
 * info updates and the results of the format action. Once a format status of 2 arrives,
 * isFormatting becomes true and is passed with every later TF info update. It stays true until the
 * fragment calls resetFormat, so the fragment can tell when card info follows a format.
 */
package com.peldelia.iotplugin.ui.setting

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class StorageFragmentCmd (var cFragment:StorageFragment):PluginCmdAdapter() {
    companion object {
        private const val TAG = "StorageFragmentCmd"

    }
    private var isFormatting = false
    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        RaltaraLogUtils.i(TAG, "deviceModelChange path " + path)
        if ("ProReadonly.tfInfo" == path) {
            if (modelInfo != null && modelInfo.readOnly != null && modelInfo.readOnly.tfCardInfo != null) {
                cFragment.onTfInfoChange(modelInfo.readOnly.tfCardInfo, isFormatting)
            }
        } else if ("Action.formatTF" == path) {
            // A missing model, action or formatTF entry gives -1, which is reported as a failure;
            // status values other than 2 and -1 are logged but otherwise ignored.
            val status: Int =
                if (modelInfo != null && modelInfo.action != null && modelInfo.action.formatTF != null) modelInfo.action.formatTF.intVal else -1
            RaltaraLogUtils.i(TAG, "deviceModelChange path formatStatus $status")
            when (status) {
                2 -> {
                    cFragment.formatSuccess()
                    isFormatting = true
                }
                -1 ->
                    cFragment.formatFail()
            }
        }

    }


    fun onSdRecordTimeChange(recordTime: ProWritable.RecordParam.Param.SdcardRecordTime) {
        cFragment.changeSdRecordTime(recordTime)
    }

    fun resetFormat() {
        isFormatting = false
    }
}
