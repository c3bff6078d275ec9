package com.landalia.impl_monitor

import android.view.View
import android.widget.TextView
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.landalia.api_monitor.constants.MonitorConstants.MonitorStatus
import com.landalia.api_monitor.constants.MonitorConstants.TErrorOption
import com.landalia.impl_monitor.ui.widget.MonitorOfflineView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The monitor's offline overlay in the started program: a stop for an offline device offers the
 * help button, whose tap reports the offline device; any other stop hides the whole overlay.
 */
@RunWith(StartedRunner::class)
class MonitorOfflineViewTest : StartedTest() {

    @Test
    fun offlineStopOffersHelpAndOtherStopsHideTheOverlay() {
        val app = started()
        var offlineClicks = 0
        val view = MonitorOfflineView(app)
        view.setButtonClickListener(object : MonitorOfflineView.OnButtonClickListener {
            override fun onDevUpdateClick() {}
            override fun onEnterInfoClick(promotionName: String?) {}
            override fun onDeviceOfflineClick() { offlineClicks++ }
            override fun onRefresh() {}
        })
        view.setDeviceId("4295032833")
        view.onStatusChange(MonitorStatus.STOP, TErrorOption.DEVICE_OFFLINE.code, "offline")
        val help = view.findViewById<TextView>(R.id.tv_enter_button_into)
        assertEquals(View.VISIBLE, help.visibility)
        assertEquals(app.getString(R.string.open_help), help.text.toString())
        help.performClick()
        assertEquals(1, offlineClicks)

        view.onStatusChange(MonitorStatus.STOP, TErrorOption.NO_FLOWS.code, "no data")
        assertEquals(View.GONE, view.visibility)
        assertEquals(View.GONE, help.visibility)
    }
}
