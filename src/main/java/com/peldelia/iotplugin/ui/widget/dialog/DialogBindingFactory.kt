/*
 * Function object that inflates a fresh preset point dialog binding from the stored context each
 * time it is invoked, with no parent view.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import com.peldelia.iotplugin.databinding.XtPluginDialogPresetPointBinding

internal class DialogBindingFactory(private val context: Context) :
    () -> XtPluginDialogPresetPointBinding {

    override fun invoke(): XtPluginDialogPresetPointBinding {
        return XtPluginDialogPresetPointBinding.inflate(LayoutInflater.from(context))
    }
}
