/*
 * Callback carrying the expected and actual render frame rates.
 */
package com.landalia.impl_monitor.player

interface IRenderFpsChangeListener {

    /**
     * fpsTimeListener 事件
     */
    fun onFpsChange(expectedFps: Float, actualFps: Float) {}
}
