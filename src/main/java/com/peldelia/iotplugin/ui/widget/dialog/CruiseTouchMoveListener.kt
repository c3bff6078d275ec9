/*
 * Confirmation callback whose right button calls touchMove on the stored dialog; the left button
 * does nothing.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.os.Bundle
import android.view.View

class CruiseTouchMoveListener : ConfirmOrCancelDialog.OnClickComeBackDataListener {
    private var dialog: PresetPointDialog? = null

    constructor(dialog: PresetPointDialog?) {
        this.dialog = dialog
    }

    /**
     * Throws if the dialog was null at construction.
     */
    override fun onRightClick(view: View?, extraData: Bundle?) {
        // 右边的点击事件
        dialog!!.touchMove()
    }

    override fun onLeftClick(view: View?, extraData: Bundle?) {
        ////左边的点击事件
    }
}
