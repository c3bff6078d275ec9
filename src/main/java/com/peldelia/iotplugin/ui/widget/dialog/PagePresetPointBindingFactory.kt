/*
 * Function object that inflates a new preset point page binding from the stored context on each
 * call, without attaching it to a parent.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import com.peldelia.iotplugin.databinding.XtPluginPagePresetPointBinding

internal class PagePresetPointBindingFactory(private val context: Context) :
    () -> XtPluginPagePresetPointBinding {

    override operator fun invoke(): XtPluginPagePresetPointBinding {
        return XtPluginPagePresetPointBinding.inflate(LayoutInflater.from(context))
    }
}
