/*
 * A zero-argument function object that builds a new IOTMonitorHandler bound to the given layout
 * each time it is invoked.
 */
package com.peldelia.iotplugin.ui.main.monitor

import kotlin.jvm.internal.Lambda

/**
 * 创建 IOTMonitorHandler 的 Lambda
 */
internal class IOTMonitorHandlerProvider(private val layout: IOTMonitorLayout) :
    Lambda<IOTMonitorLayout.Companion.IOTMonitorHandler>(0),
    () -> IOTMonitorLayout.Companion.IOTMonitorHandler {

    override fun invoke(): IOTMonitorLayout.Companion.IOTMonitorHandler =
        IOTMonitorLayout.Companion.IOTMonitorHandler(layout)
}
