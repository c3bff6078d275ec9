/*
 * Animation callback that calls dialogDismiss on the preset dialog only once the animation has
 * ended, so dismissal waits for the animation to finish.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.view.animation.Animation

class DialogDismissAnimationListener : Animation.AnimationListener {
    private var dialog: PresetPointDialog? = null

    constructor(dialog: PresetPointDialog?) {
        this.dialog = dialog
    }

    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        dialog!!.dialogDismiss()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
