/*
 * Wraps another dialog listener and forwards both buttons to it unchanged. The right button first
 * shows a recording-success toast when the player is recording and the on-screen record time is at
 * least 3.
 */
package com.peldelia.iotplugin.ui.main.monitor

import android.os.Bundle
import android.view.View

import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.player.IPluginLivePlayer
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

internal class RecordTimeToastListener(private val listener: ConfirmOrCancelDialog.OnClickComeBackDataListener,
                              private val player: IPluginLivePlayer?, private val fragment: MonitorFragment) : ConfirmOrCancelDialog.OnClickComeBackDataListener {
    override fun onLeftClick(view: View?, extraData: Bundle?) {
        listener.onLeftClick(view, extraData)
    }

    override fun onRightClick(view: View?, extraData: Bundle?) {
        if (null != player) {
            if (player.isRecording()) {
                // A record time below 3 gets no toast, though the wrapped listener still runs.
                if (fragment.viewBinding.idRecordTimeLayout.getRecordTime() >= 3) {
                    ToastTools.showToastLong(ResourceIds.string.call_record_success)
                }
            }
        }
        // Forwarded after the check, so it runs even when the player is null or not recording.
        listener.onRightClick(view, extraData)
    }
}
