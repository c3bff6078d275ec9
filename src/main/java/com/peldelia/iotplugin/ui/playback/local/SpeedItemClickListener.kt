/*
 * Turns the speed popup entry picked at pos into a float and passes it, with pos, to the layout's
 * changeSpeed.
 */
package com.peldelia.iotplugin.ui.playback.local

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ui.widget.window.ListPopupWindow

private class SpeedItemClickListener(
        private val arrays: Array<String>,
        private val layout: LocalPlaybackLayout
) : ListPopupWindow.OnListItemClickListener {
    override fun clickIndex(pos: Int) {
        // Items look like "2x"; the part before "x" is the speed value
        val speedVal = arrays[pos]
                .substring(0, arrays[pos].indexOf("x"))
        RaltaraLogUtils.i(
                "LocalPlaybackLayout",
                "select speed val $speedVal"
        )
        layout.changeSpeed(speedVal.toFloat(), pos)
    }
}
