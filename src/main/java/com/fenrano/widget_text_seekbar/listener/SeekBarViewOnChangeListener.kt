package com.fenrano.widget_text_seekbar.listener

import com.fenrano.widget_text_seekbar.event.Event

/**
 * Gets the slider position together with the gesture phase that produced it.
 */
interface SeekBarViewOnChangeListener {
    /**
     * @param percent 滑动位置占比
     * @param eventType 动作：Move Down Up
     */
    fun touch(percent: Float, eventType: Event)
}
