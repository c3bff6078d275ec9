/*
 * Handles the confirm dialog for a recommended definition. Confirming asks the fragment to
 * interrupt talking and recording, then applies the definition held in the shared ref or shows an
 * operation-failed toast. Cancelling does nothing.
 */
package com.peldelia.iotplugin.ui.main.monitor

import android.os.Bundle
import android.view.View

import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.player.PlayerDefinition
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

import kotlin.jvm.internal.Ref

class RecommendedResolutionClickListener(
    private val monitorFragmentCmd: MonitorFragmentCmd?,
    private val layout: IOTMonitorLayout,
    private val changeDefinitionVal: Ref.ObjectRef<PlayerDefinition?>
) :
    ConfirmOrCancelDialog.OnClickComeBackDataListener {
    override fun onRightClick(view: View?, extraData: Bundle?) {
        // When monitorFragmentCmd is null, confirming has no effect at all.
        monitorFragmentCmd?.interruptTalkAndRecord(object :
            MonitorFragmentCmd.OnTalkingStopListener {

            override fun onSuccess() {
                // The ref must hold a definition by the time this runs, or the !! throws.
                layout.changeDefinition(changeDefinitionVal.element!!.definition)
            }

            override fun onFail() {
                ToastTools.showToastLong(R.string.operation_fail)
            }

        }, false)
    }

    override fun onLeftClick(view: View?, extraData: Bundle?) {}
}
