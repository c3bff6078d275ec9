package com.landalia.monitor.multi_monitor

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_monitor.ui.activity.MainMonitorLandActivity
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * From the program's start: with two Prinodex devices bound, GWIoT.openMultiLivePage opens
 * MultiViewActivity with a tile for each device; a tile's name opens that device's monitor. The cameras'
 * firmware versions are read from their models and a newer release at the cloud is found for them.
 */
@RunWith(StartedRunner::class)
class MultiLiveJobTest : StartedTest() {

    @Test
    fun openMultiLivePageShowsBothPrinodexDevicesAndATileNameOpensItsMonitor() {
        cloud.publishFirmware("2001", "1.1.0", "fixes", "")
        logIn("multi@example.org") {
            assertTrue(cloud.bindDevice("multi@example.org", "4295032833", "2001", "Garden"))
            assertTrue(cloud.bindDevice("multi@example.org", "4295032834", "2001", "Gate"))
        }
        // the Prinodex sign-in reads the cameras' models and firmware after its device sync, which can go out before the
        // host's sign-in has handed over the session (and be refused); the host refreshes the user, which signs it in again
        assertTrue(await { GWIoT.refreshUserInfo() } is GWResult.Success)
        assertTrue(await { GWIoT.queryDeviceList() } is GWResult.Success)
        idleUntil { GWIoT.deviceList.value?.size == 2 }
        // the Prinodex modules follow GWIoT's list with their own sync into their device store,
        // while the main looper's clock moves on about as a phone's does (the version read 2 s after the cameras' models are read finds them online)
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); DeviceUtils.getDevList()?.size == 2 }

        val app = RuntimeEnvironment.getApplication()
        assertTrue(await { GWIoT.openMultiLivePage() } is GWResult.Success)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MultiViewActivity::class.java.name, intent.component!!.className)
        val multi = Robolectric.buildActivity(MultiViewActivity::class.java, intent).setup().get()
        val names = { texts(multi.window.decorView) }
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); multi.isFinishing || names().containsAll(listOf("Garden", "Gate")) }
        val devices = DeviceUtils.getDevList()?.map { "${it.contactId}:${it.contactName}" }
        assertTrue("tiles ${names()} of ${intent.getStringArrayListExtra(MultiViewActivity.KEY_MULTI_CONTACT)} over $devices", !multi.isFinishing && names().containsAll(listOf("Garden", "Gate")))
        val versions = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)!!
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); versions.getNewDevVersion("4295032834") == "1.1.0" }

        // a tile's name opens that device's monitor in landscape, with the list to come back to
        textViews(multi.window.decorView).first { it.text.toString() == "Gate" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val monitor = shadowOf(app).nextStartedActivity
        assertEquals(MainMonitorLandActivity::class.java.name, monitor.component!!.className)
        val config = monitor.getSerializableExtra("launch_config") as MonitorLaunchConfig
        assertEquals("4295032834", config.deviceId)
        assertTrue(config.fromMultiViewActivity)
        assertEquals(listOf("4295032833", "4295032834"), config.multiMonitorDeviceList?.sorted())
        assertTrue(multi.isFinishing)
    }

    private fun textViews(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
        else -> emptyList()
    }
}
