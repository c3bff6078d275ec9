/*
 * Callbacks a guide page uses to advance past its index or to close.
 */
package com.peldelia.iotplugin.ui.widget.bellguide

interface GuideItemListener {
    fun nextClick(index: Int)

    fun skipClick()
}
