/*
 * Callback for a left or right click, each receiving a nullable view.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.view.View

interface OnClickComeBackDataListener {

    fun onLeftClick(view: View?)

    fun onRightClick(view: View?)
}
