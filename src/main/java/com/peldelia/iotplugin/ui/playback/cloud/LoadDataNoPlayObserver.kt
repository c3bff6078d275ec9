/*
 * Adds newly loaded cloud events to the top of the playback list without starting playback. With
 * no alarm-type filter the events go straight in; otherwise they pass through the model's filter,
 * and LoadDataNoPlayFilterListener inserts what remains.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.ui.main.MainFragmentCmd
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class LoadDataNoPlayObserver(
    private val filterAlarmType: MutableList<Int>,
    private val helper: CloudPlaybackUIHelper
) : HttpResultObserver<CloudPlaybackEntity>() {
    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        RaltaraLogUtils.e("CloudPlaybackUIHelper", "loadData : errorMsg $errorMsg errorCode $errorCode")
        RaltaraLogUtils.e("CloudPlaybackUIHelper", "-------------------load cloud fail end-----------------")
    }

    override fun onSuccessEntity(data: CloudPlaybackEntity?) {
        super.onSuccessEntity(data)
        // A null or empty reply leaves the list, the banner and the main-fragment flag untouched.
        if (data != null && data.list.size > 0) {
            if (filterAlarmType.isEmpty()) {
                helper.mPlaybackInfoAdapter.addData(0, data.list)
                helper.mPlaybackInfoAdapter.recyclerView.scrollToPosition(0)
            } else {
                helper.cloudPlaybackModel?.filterAlarmData(
                    data.list, filterAlarmType, -1,
                    LoadDataNoPlayFilterListener(helper)
                )
            }
            // Runs for any non-empty reply, whether or not the filter leaves any events.
            helper.setCloudBannerVisibility()
            PluginCmdFactory.getCmdOfCls(MainFragmentCmd::class.java)?.isResumeLoadDataToTrue()
        }
    }
}
