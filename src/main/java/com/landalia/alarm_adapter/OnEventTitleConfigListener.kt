/*
 * Callback a header row fires when its fold arrow is clicked.
 */
package com.landalia.alarm_adapter

import com.landalia.alarm_adapter.entity.EventTitle

interface OnEventTitleConfigListener {
    fun onVisibleChild(visible: Boolean, titlePosition: Int, title: EventTitle)
}
