/*
 * Drives, under Robolectric, the path from GWIoT.openEventsPage to the event list, the date
 * filter's calendar and the event detail screen for one bound camera. The test signs in, binds the
 * camera, posts two of today's events to the cloud and waits for GWIoT's device list. It then
 * takes each started intent and builds that activity by hand, because the shadowed application
 * only records launches. Between steps it polls with idleUntil, since the list, calendar pages and
 * detail text fill in asynchronously.
 */
package com.landalia.impl_cloud_smartguard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.OpenEventOption
import com.gw.gwiotapi.entities.Solution
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_gw_utils.adapter.AbsDiffMultiBDAdapter
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.calendar_dialog.GwCalendarDialog
import com.fenrano.widget_calendar_view.CalendarBean
import com.landalia.compo_impl_cloud.R
import com.landalia.impl_cloud_smartguard.event.activity.GuardEventActivity
import standin.device.Camera
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * From the program's start: GWIoT.openEventsPage for a Prinodex camera opens the smart
 * guard screen for that camera, which lists the camera's events from the cloud; opening one shows
 * it on the event screen. The camera (the device stand-in) has its guard on.
 */
@RunWith(StartedRunner::class)
class SmartGuardEventsJobTest : StartedTest() {

    @Test
    fun openEventsPageOfAPrinodexCameraOpensItsSmartGuardScreen() {
        val email = "sg14@example.org"
        logIn(email) { assertTrue(cloud.bindDevice(email, "6000000002", "2001", "Porch")) }
        Camera.devices["6000000002"] = JsonParser.parseString("""{"ProWritable":{"guardParm":{"setVal":{"enable":1},"t":1},"_almEvtSetting":{"setVal":{"enable":3,"uploadImgEna":1},"t":1}}}""").asJsonObject
        // the page lists today's events
        val day = GwTimeUtils.getTodayStart(System.currentTimeMillis()) / 1000
        // Both events start one and two minutes after today's start and last 30 seconds, so they
        // fall on today whenever the test runs; the list step compares their ids as a set, so
        // display order does not matter.
        val first = cloud.postEvent("6000000002", 1, day + 60, day + 90)
        val second = cloud.postEvent("6000000002", 2, day + 120, day + 150)
        assertTrue(await { GWIoT.queryDeviceList() } is GWResult.Success)
        // A successful query does not mean the list is filled; deviceList updates later, so the
        // test waits for exactly one entry.
        idleUntil { GWIoT.deviceList.value?.size == 1 }
        val cam = GWIoT.deviceList.value!!.single()
        assertEquals(Solution.PRINODEX, cam.solution)

        val opened = await { GWIoT.openEventsPage(OpenEventOption(cam)) }
        assertTrue(opened.toString(), opened is GWResult.Success)
        // nextStartedActivity removes the recorded intent, so each launch can be read once, and
        // the screen is built from it below.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NewSmartGuardActivity::class.java.name, intent.component!!.className)
        assertEquals("6000000002", intent.getStringExtra(NewSmartGuardActivity.KEY_DEVICE_ID))

        // the Prinodex modules sync the camera into their device list as the page opens
        prinodexListed("6000000002")
        val screen = Robolectric.buildActivity(NewSmartGuardActivity::class.java, intent).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.rv_event)
        // The adapter holds mixed item types, so only EventInfo entries count; before an adapter
        // is set, the safe cast yields an empty list.
        fun shown() = (rows.adapter as? AbsDiffMultiBDAdapter<*>)?.data.orEmpty().filterIsInstance<EventInfo>()
        idleUntil { shown().size == 2 }
        assertEquals(setOf(first, second), shown().map { it.alarmId }.toSet())

        // the date filter opens the calendar, headed by its row of weekdays
        screen.findViewById<View>(R.id.tv_filter_date).performClick()
        val calendar = ShadowDialog.getLatestDialog() as GwCalendarDialog
        val week = calendar.findViewById<RecyclerView>(com.galsalia.arogal.R.id.rv_week)
        idleUntil { week.findViewHolderForAdapterPosition(0) != null }
        assertEquals(screen.getString(com.galsalia.arogal.R.string.AA2431),
            week.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(com.galsalia.arogal.R.id.tv_week).text.toString())
        // paged back two months (fewer early in the year, to stay in this year), picking that month's
        // 1st keeps the calendar on that month
        val back = minOf(2, Calendar.getInstance().get(Calendar.MONTH))
        // Calendar.MONTH is zero-based, so back is 0 in January, 1 in February and 2 from March
        // on; each click pages one month back.
        repeat(back) { calendar.findViewById<View>(com.galsalia.arogal.R.id.iv_previous_month).performClick() }
        val month = Calendar.getInstance().apply { add(Calendar.MONTH, -back) }
        val pager = calendar.findViewById<ViewGroup>(com.galsalia.arogal.R.id.cl_calendar)
        // The pager may also hold neighbouring months' grids. Cell 20 sits in the third row of
        // seven, and at most six cells from the previous month lead, so that cell is at most the
        // 15th of the shown month and identifies the grid.
        fun page() = (0 until pager.childCount).map { pager.getChildAt(it) as GridView }
            .firstOrNull { it.childCount > 0 && (it.adapter.getItem(20) as CalendarBean).month == month.get(Calendar.MONTH) + 1 }
        idleUntil { page() != null }
        val days = page()!!
        // In the first row, the first cell whose mothFlag is 0 is taken as the month's 1st; any
        // earlier cells belong to the previous month.
        val dayOne = (0 until 7).first { (days.adapter.getItem(it) as CalendarBean).mothFlag == 0 }
        // GridView child indexes count from the first visible item, so the adapter position is
        // offset by firstVisiblePosition.
        days.getChildAt(dayOne - days.firstVisiblePosition).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("%d-%02d".format(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1),
            calendar.findViewById<TextView>(com.galsalia.arogal.R.id.tv_title_with_close).text.toString())
        calendar.dismiss()

        // opening an event pages to it on the event screen, which shows the event's time
        val index = (rows.adapter as AbsDiffMultiBDAdapter<*>).data.indexOfFirst { it is EventInfo }
        idleUntil { rows.findViewHolderForAdapterPosition(index) != null }
        rows.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        val event = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GuardEventActivity::class.java.name, event.component!!.className)
        val detail = Robolectric.buildActivity(GuardEventActivity::class.java, event).setup().get()
        // shown() keeps adapter order, so its first item is the one clicked; startTime is in
        // seconds and is scaled to milliseconds for the formatter.
        val time = GwTimeUtils.ConvertTimeByLong2(shown().first().startTime * 1000)
        idleUntil { detail.findViewById<TextView>(com.galsalia.arogal.R.id.tv_event_time)?.text?.toString() == time }
    }
}
