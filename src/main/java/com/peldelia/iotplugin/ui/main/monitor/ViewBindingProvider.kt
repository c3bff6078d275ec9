/*
 * A zero-argument function object that inflates a new monitor-layout binding from the layout's
 * context on each invocation, with no parent view attached.
 */
package com.peldelia.iotplugin.ui.main.monitor

import android.view.LayoutInflater

import com.peldelia.iotplugin.databinding.XtPluginViewIotMonitorLayoutBinding

import kotlin.jvm.internal.Lambda

/**
 * 创建 ViewBinding 的 Lambda
 */
internal class ViewBindingProvider(private val layout: IOTMonitorLayout) :
    Lambda<XtPluginViewIotMonitorLayoutBinding>(0), () -> XtPluginViewIotMonitorLayoutBinding {

    override fun invoke(): XtPluginViewIotMonitorLayoutBinding =
        XtPluginViewIotMonitorLayoutBinding.inflate(LayoutInflater.from(layout.context))
}
