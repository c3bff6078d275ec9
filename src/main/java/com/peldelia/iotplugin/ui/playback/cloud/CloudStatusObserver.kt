/*
 * Handles the HTTP result of a cloud service status request for CloudPlaybackFragment. Both
 * onFailed and every branch of onSuccess end by calling loadDataCompositeEnter with the current
 * time, so playback data reloads whatever the outcome. Code 0 also shows the free-success dialog
 * and the empty UI, and codes 0 and ERROR_SERVICE_CODE10011 also flag the main fragment to reload
 * on resume and refresh the device list.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.config.HttpResultErrorCode
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.ui.IoTMainCmd
import com.peldelia.iotplugin.ui.main.MainFragmentCmd
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

/**
 * 云服务状态观察者
 */
class CloudStatusObserver(
    private val fragment: CloudPlaybackFragment
) : HttpResultObserver<Any>() {
    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        fragment.loadDataCompositeEnter(System.currentTimeMillis())
    }

    override fun onSuccess(data: BasicEntity<Any>?) {
        super.onSuccess(data)
        // A null body makes both comparisons false and takes the else branch.
        if (data?.code == 0 || data?.code == HttpResultErrorCode.ERROR_SERVICE_CODE10011) {
            // Only code 0 shows the dialog and resets the player to the empty UI;
            // ERROR_SERVICE_CODE10011 skips this but still triggers the refreshes below.
            if (data?.code == 0) {
                fragment.getFreeSuccessDialog()
                fragment.viewBinding.idCloudPlaybackLayout.showEmptyUI()
            }

            //恢复时重新加载数据
            val iCmd = PluginCmdFactory.getCmdOfCls(MainFragmentCmd::class.java)
            iCmd?.isResumeLoadDataToTrue()
            //刷新设备列表
            val iotCmd = PluginCmdFactory.getCmdOfCls(IoTMainCmd::class.java)
            iotCmd?.getDeviceListInfo()

            fragment.loadDataCompositeEnter(System.currentTimeMillis())
        } else {
            fragment.loadDataCompositeEnter(System.currentTimeMillis())
        }
    }
}
