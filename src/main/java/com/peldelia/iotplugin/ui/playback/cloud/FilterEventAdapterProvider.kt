/*
 * Each invoke returns a new FilterEventAdapter; no instance is cached here.
 */
package com.peldelia.iotplugin.ui.playback.cloud

/**
 * filterEventAdapter 的延迟初始化
 */
internal object FilterEventAdapterProvider : () -> FilterEventAdapter {
    override fun invoke(): FilterEventAdapter = FilterEventAdapter()
}
