/*
 * Handles a pick in the definition popup list by mapping the chosen position to its video channel,
 * then storing it on the monitor layout, applying it there, and passing it to the player listener
 * if one is set.
 */
package com.peldelia.iotplugin.ui.main.monitor

import com.peldelia.iotplugin.entity.VideoChnEntity
import com.peldelia.iotplugin.ui.widget.window.ListPopupWindow

class DefinitionItemClickListener(
    private val list: List<VideoChnEntity>,
    private val layout: IOTMonitorLayout
) : ListPopupWindow.OnListItemClickListener {

    override fun clickIndex(pos: Int) {
        // Positions at or past the end of the list do nothing.
        if (pos < (list.size)) {
            val channel = list[pos].videoChannel
            layout.currentDefinitionChannel = channel
            layout.changeDefinition(channel)
            layout.playerListener?.changeDefinition(channel)
        }
    }
}
