/*
 * Drives GWIoT.openHome for one bound device under Robolectric and checks the portrait monitor
 * built from the intent it starts. It checks the device name, the alarm, event and function-bar
 * fragments, and the alarm alert view's margins in landscape. Fragments are found by walking every
 * fragment manager recursively. Waits advance the main looper's clock in 100 ms steps so delayed
 * work can run. awaitTicking runs a suspend call on an IO coroutine while the test thread keeps
 * ticking the main looper until the call completes.
 */
package com.landalia.impl_monitor

import android.content.res.Configuration
import android.os.Looper
import android.widget.FrameLayout
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.OpenPluginOption
import com.gw.gwiotapi.entities.Solution
import com.landalia.impl_monitor.ui.activity.MainMonitorPortraitActivity
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.landalia.alarm_close_voice_view.AlarmAlertView
import com.landalia.alarm_adapter.GridEventAdapter
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.impl_monitor.ui.fragment.MonitorAlarmFragment
import com.landalia.impl_monitor.ui.fragment.event.MonitorEventFragment
import com.landalia.impl_monitor.ui.fragment.functionbar.MonitorFunctionBarFragment
import com.landalia.impl_monitor.vm.MonitorAlarmFragmentVM
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * From the program's start: GWIoT.openHome for a Prinodex device (product 2001) goes through
 * the mediator's IMonitorCompoApi to the Prinodex monitor screen, which shows that device and
 * opens its alarm part, lists the device's event of today at the cloud and offers its functions (PTZ, talk).
 */
@RunWith(StartedRunner::class)
class MonitorJobTest : StartedTest() {

    @Test
    fun openHomeForAPrinodexDeviceShowsItsMonitor() {
        val now = System.currentTimeMillis() / 1000
        // The event is posted before sign-in and ends 590 seconds before now; its returned id is
        // looked for in the event grid later.
        val alarmId = cloud.postEvent("4295032833", 1, now - 600, now - 590)
        logIn("mon@example.org") { assertTrue(cloud.bindDevice("mon@example.org", "4295032833", "2001", "Garden")) }
        assertTrue(await { GWIoT.queryDeviceList() } is GWResult.Success)
        idleUntil { GWIoT.deviceList.value?.size == 1 }
        val device: Device = GWIoT.deviceList.value!!.first()
        assertEquals(Solution.PRINODEX, device.solution)

        // awaitTicking is used here because openHome holds for the model read while the main
        // looper's clock has to move.
        val opened = awaitTicking { GWIoT.openHome(OpenPluginOption(device)) }
        assertTrue(opened.toString(), opened is GWResult.Success)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainMonitorPortraitActivity::class.java.name, intent.component!!.className)
        val monitor = Robolectric.buildActivity(MainMonitorPortraitActivity::class.java, intent).setup().get()
        idleUntil { "Garden" in texts(monitor.window.decorView) }
        assertTrue(!monitor.isFinishing)
        // the monitor's alarm part opens on its own layout
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Lets pending fragment transactions run before the fragment tree is searched.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the tree holds no alarm fragment or more than one.
        assertTrue(all(monitor.supportFragmentManager).filterIsInstance<MonitorAlarmFragment>().single().view is FrameLayout)
        val events = all(monitor.supportFragmentManager).filterIsInstance<MonitorEventFragment>().single().requireView()
            .findViewById<View>(com.galsalia.arogal.R.id.event_recycler_view).findViewById<RecyclerView>(R.id.recycler_view).adapter as GridEventAdapter
        // Each pass advances the main looper by 100 ms so delayed loads fire, then looks for the
        // posted event's id in the grid data.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); events.data.any { (it as? EventInfo)?.alarmId == alarmId } }
        val functions = all(monitor.supportFragmentManager).filterIsInstance<MonitorFunctionBarFragment>().single().requireView()
        assertTrue(texts(functions.findViewById(R.id.dl_function)).containsAll(listOf("AA2647", "AA2653")))

        // an alarm's alert view shown in landscape takes the landscape margins at once
        val alarm = all(monitor.supportFragmentManager).filterIsInstance<MonitorAlarmFragment>().single()
        // The configuration is edited in place and no configuration change is delivered, so the
        // alert view has to read the orientation when it is shown.
        monitor.resources.configuration.orientation = Configuration.ORIENTATION_LANDSCAPE
        (alarm.function as MonitorAlarmFragmentVM).mShowAlarmAlertViewLd.value = AlarmAlertView.State.NORMAL
        val alert = (alarm.view as FrameLayout).children.filterIsInstance<AlarmAlertView>().single()
        // Only a positive right margin is checked, not its exact value.
        assertTrue((alert.layoutParams as FrameLayout.LayoutParams).rightMargin > 0)
    }

    /** As [await], with the main looper's clock moving on: openHome waits up to a second for the device's model read. */
    private fun <T> awaitTicking(block: suspend () -> T): T {
        // The block runs on an IO thread, which leaves this thread free to drive the main looper
        // that the call may need.
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); call.isCompleted }
        // getCompleted is an opt-in kotlinx API; it is reached only after isCompleted, and it
        // rethrows if the block failed.
        @Suppress("OPT_IN_USAGE")
        return call.getCompleted()
    }
}
