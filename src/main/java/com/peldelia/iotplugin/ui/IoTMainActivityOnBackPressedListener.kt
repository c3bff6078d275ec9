/*
 * Handles the buttons of a confirmation dialog for IoTMainActivity. The left button only logs. The
 * right button asks the monitor command to stop talking and recording, and the plugin is torn down
 * only once that stop succeeds.
 */
package com.peldelia.iotplugin.ui

import android.os.Bundle
import android.view.View

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.download.event.DownloadEventMgr
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

class IoTMainActivityOnBackPressedListener(
    private val cmd: MonitorFragmentCmd,
    private val activity: IoTMainActivity
) : ConfirmOrCancelDialog.OnClickComeBackDataListener {
    override fun onLeftClick(view: View?, extraData: Bundle?) {
        RaltaraLogUtils.i("IoTMainActivity", "onLeftClick")
    }

    override fun onRightClick(view: View?, extraData: Bundle?) {
        RaltaraLogUtils.i("IoTMainActivity", "onRightClick")
        cmd.interruptTalkAndRecord(object : MonitorFragmentCmd.OnTalkingStopListener {
            // Runs only after the stop succeeds. Downloads are cancelled and ActivityManager
            // cleanup runs before the activity finishes.
            override fun onSuccess() {
                // 取消下载任务
                DownloadEventMgr.stopAllDownloadTask()
                ActivityManager.getInstance().clearProcess(false)
                activity.finish()
            }

            // On failure the activity stays open and the user only sees an error toast.
            override fun onFail() {
                ToastTools.showToastLong(ResourceIds.string.operation_fail)
            }
        }, false)
    }
}
