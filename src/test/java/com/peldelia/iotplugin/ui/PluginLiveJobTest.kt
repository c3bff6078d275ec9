package com.peldelia.iotplugin.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.galsalia.arogal.StartedRunner
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.OpenPluginOption
import com.peldelia.iotplugin.PluginStartedTest
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.global.EventManager
import com.peldelia.iotplugin.ui.floating.AccompanyBellFloatView
import com.peldelia.iotplugin.ui.floating.FloatingService
import com.peldelia.iotplugin.ui.main.dual_control.DualControlFragment
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragment
import com.peldelia.iotplugin.ui.widget.dialog.AccompanyCloseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/**
 * From the program's start: GWIoT.openHome for a Jalvovel device starts the plugin's main
 * screen with the device, which shows its live view and its controls, and the care bell's floating window.
 */
@RunWith(StartedRunner::class)
class PluginLiveJobTest : PluginStartedTest() {

    @Test
    fun openHomeShowsTheDevicesLiveViewAndAnUnknownDeviceOpensNothing() {
        val devices = twoDevices("liv@example.org")
        val main = openHome(devices.first { it.deviceId == "1001" })
        assertEquals("Hall", main.monitorFragment!!.viewBinding.idTitleTv.text.toString())

        // The control pane of a dual camera (the cloud stand-in has none, so it is added here) lays
        // its tiles out in pages; the playback tile shows on them.
        val dual = DualControlFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, dual).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // its layout pass, then its pages
        assertTrue(dual.viewBinding.layoutPageview.findViewById<View>(R.id.id_playback_layout).isShown)

        // The care bell's floating window: a tap on its status asks before closing it.
        ShadowSettings.setCanDrawOverlays(true)
        val floating = Robolectric.buildService(FloatingService::class.java).create().get()
        (floating.onBind(null) as FloatingService.Companion.FloatingBinder).showBellFloatWindow()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(main.application.getSystemService(Context.WINDOW_SERVICE))
        // Dragging the bell only moves it; a tap on it opens the device's main screen.
        val bell = windows.views.single { it is AccompanyBellFloatView }.findViewById<View>(R.id.cl_root)
        bell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40f, 40f, 0))
        bell.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 400f, 40f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        bell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40f, 40f, 0))
        bell.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 40f, 40f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(IoTMainActivity::class.java.name, nextStarted().component!!.className)
        windows.views.single { it is AccompanyBellFloatView }.findViewById<View>(R.id.tv_status).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is AccompanyCloseDialog)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tx_right).isShown)

        // Back from the overlay settings with the overlay granted (the camera is not), the live view
        // puts up its care bell window for this device.
        val service = Intent(main, FloatingService::class.java)
        shadowOf(main.application).setComponentNameAndServiceForBindServiceForIntent(service, service.component, floating.onBind(null))
        main.monitorFragment!!.onActivityResult(MonitorFragment.REQUEST_CODE_FLOATING_PERMISSION, Activity.RESULT_OK, null)
        assertEquals(DeviceInfoCache.deviceId, EventManager.mAccompanyBellDeviceId)

        val other = openHome(devices.first { it.deviceId == "1002" })
        assertEquals("Door", other.monitorFragment!!.viewBinding.idTitleTv.text.toString())

        val gone = devices.first { it.deviceId == "1001" }.copy(deviceId = "4711")
        assertTrue(await { GWIoT.openHome(OpenPluginOption(gone)) } is GWResult.Success)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // Turned (the screen is recreated), the live view comes back and its bell guide's next
        // steps to the guide's second page.
        assertTrue(await { GWIoT.openHome(OpenPluginOption(devices.first())) } is GWResult.Success)
        val turned = Robolectric.buildActivity(IoTMainActivity::class.java, nextStarted()).setup().recreate().get()
        val guide = turned.monitorFragment!!.viewBinding.layoutBellGuide
        guide.findViewById<View>(R.id.btn_next).performClick()
        assertEquals(1, guide.viewPager!!.currentItem)
    }
}
