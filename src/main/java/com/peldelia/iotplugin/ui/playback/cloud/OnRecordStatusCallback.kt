package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

/**
 * Buttons of the stop-recording dialog: the left one cancels, the right one ends the recording and
 * goes on.
 */
class OnRecordStatusCallback(
    private val listener: OnRecordStatusListener,
    private val layout: CloudPlaybackLayout
) : ConfirmOrCancelDialog.OnClickComeBackListener {
    override fun onClickLeft() {
        listener.onCancel()
    }

    override fun onClickRight() {
        layout.stopRecord(true)
        listener.onNext(true)
    }
}
