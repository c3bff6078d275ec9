/*
 * Handles the two buttons of a confirm-or-cancel dialog about recording. The left button only
 * reports onCancel to the listener. The right button stops recording on the layout and then
 * reports onNext(true).
 */
package com.peldelia.iotplugin.ui.playback.local

import android.os.Bundle
import android.view.View

import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

private class RecordStatusClickListener(
        private val listener: OnRecordStatusListener,
        private val layout: LocalPlaybackLayout
) : ConfirmOrCancelDialog.OnClickComeBackDataListener {
    override fun onLeftClick(view: View?, extraData: Bundle?) {
        listener.onCancel()
    }

    override fun onRightClick(view: View?, extraData: Bundle?) {
        layout.run {
            // The success toast shows only if recording is still active and the record time is at
            // least 3, which is checked before stopRecord ends the recording.
            if (playbackPlayer.isRecording() && viewBinding.idRecordTimeLayout.getRecordTime() >= 3) {
                ToastTools.showToastLong(R.string.call_record_success)
            }
            stopRecord()
        }
        listener.onNext(true)
    }

}
