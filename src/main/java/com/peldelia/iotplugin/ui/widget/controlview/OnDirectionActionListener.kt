/*
 * Callbacks a direction pad uses to report press, release and cancellation.
 */
package com.peldelia.iotplugin.ui.widget.controlview

interface OnDirectionActionListener {

    fun onTouchUp(direction: Int)

    fun onTouchDown(direction: Int)

    fun onTouchCancel()
}
