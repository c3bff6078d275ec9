/*
 * Passes PageView sliding events to the cFragment of the main fragment command, turning the
 * current page into the indicator index and the page total into the indicator count.
 */
package com.peldelia.iotplugin.ui.main.dual_control

import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.ui.main.MainFragmentCmd
import com.peldelia.iotplugin.ui.main.dual_control.widget.PageView

class PageSlidingListener : PageView.OnSlidingListener {
    override fun onCurrentPage(index: Int) {
        // If the command or its cFragment is not available, the event is dropped without any
        // effect.
        val fragmentCmd =
            PluginCmdFactory.getCmdOfCls(MainFragmentCmd::class.java)?.cFragment ?: return
        fragmentCmd.setIndicatorIndex(index)
    }

    override fun onPagesChanged(count: Int) {
        val fragmentCmd =
            PluginCmdFactory.getCmdOfCls(MainFragmentCmd::class.java)?.cFragment ?: return
        fragmentCmd.setIndicatorCount(count)
    }
}
