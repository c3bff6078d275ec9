package com.fenrano.widget_text_seekbar.event

/**
 * @Description 描述事件（手势动作）
 */
sealed class Event
