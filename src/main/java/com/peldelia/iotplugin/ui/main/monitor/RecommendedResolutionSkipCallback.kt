/*
 * Handles the buttons of the recommended-resolution dialog. Left does nothing; right applies the
 * stored definition once MonitorFragmentCmd reports that talk and recording stopped.
 */
package com.peldelia.iotplugin.ui.main.monitor

import android.os.Bundle
import android.view.View

import com.peldelia.iotplugin.player.PlayerDefinition
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

/**
 * Confirming stops talk and recording first, then applies the recommended definition.
 */
internal class RecommendedResolutionSkipCallback(
    private val cmd: MonitorFragmentCmd?,
    private val layout: IOTMonitorLayout,
    private val definition: PlayerDefinition
) : ConfirmOrCancelDialog.OnClickComeBackDataListener {
    override fun onLeftClick(view: View?, data: Bundle?) {
    }

    override fun onRightClick(view: View?, data: Bundle?) {
        // A null cmd does nothing. If stopping fails, the definition stays as it was.
        cmd?.interruptTalkAndRecord(object : MonitorFragmentCmd.OnTalkingStopListener {
            override fun onSuccess() {
                // Only the definition value of the PlayerDefinition is handed to the layout.
                layout.changeDefinition(definition.definition)
            }

            override fun onFail() {
            }
        }, false)
    }
}
