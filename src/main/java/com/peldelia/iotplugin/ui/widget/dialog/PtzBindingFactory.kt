/*
 * Function object that inflates a new PTZ page binding from the stored context on every
 * invocation, with no parent view.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import com.peldelia.iotplugin.databinding.XtPluginPagePtzBinding

internal class PtzBindingFactory(private val context: Context) :
    () -> XtPluginPagePtzBinding {

    override fun invoke(): XtPluginPagePtzBinding {
        return XtPluginPagePtzBinding.inflate(LayoutInflater.from(context))
    }
}
