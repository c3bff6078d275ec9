/*
 * Inflates the local playback view binding with the layout's context, with no parent view, so each
 * call returns a new binding.
 */
package com.peldelia.iotplugin.ui.playback.local

import android.view.LayoutInflater

import com.peldelia.iotplugin.databinding.XtPluginViewLocalPlaybackBinding

private class ViewBindingProvider(
        private val layout: LocalPlaybackLayout
) : () -> XtPluginViewLocalPlaybackBinding {
    override fun invoke(): XtPluginViewLocalPlaybackBinding {
        return XtPluginViewLocalPlaybackBinding.inflate(
                LayoutInflater.from(
                        layout.context
                )
        )
    }

}
