package com.peldelia.iotplugin.ui

import com.galsalia.arogal.StartedRunner
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.OpenPluginOption
import com.gw.gwiotapi.entities.PlaybackOption
import com.peldelia.iotplugin.PluginStartedTest
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 8 and 12 from the program's start: GWIoT.openHome / openPlayback for a Jalvovel device start
 * the plugin's main screen with the device, which shows its live view or opens its playback.
 */
@RunWith(StartedRunner::class)
class PluginLiveAndPlaybackJobTest : PluginStartedTest() {

    @Test
    fun job8_openHomeShowsTheDevicesLiveViewAndAnUnknownDeviceOpensNothing() {
        val devices = twoDevices("liv@example.org")
        val main = openHome(devices.first { it.deviceId == "1001" })
        assertEquals("Hall", main.monitorFragment!!.viewBinding.idTitleTv.text.toString())

        val other = openHome(devices.first { it.deviceId == "1002" })
        assertEquals("Door", other.monitorFragment!!.viewBinding.idTitleTv.text.toString())

        val gone = devices.first { it.deviceId == "1001" }.copy(deviceId = "4711")
        assertTrue(await { GWIoT.openHome(OpenPluginOption(gone)) } is GWResult.Success)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun job12_openPlaybackOfAnAlarmOpensTheCloudAndSdCardPlaybackOnTheCloudPage() {
        val cam = twoDevices("pla@example.org", "2001", "2002").first { it.deviceId == "2001" }
        assertTrue(await { GWIoT.openPlayback(PlaybackOption(cam, "alarm-77")) } is GWResult.Success)
        val main = Robolectric.buildActivity(IoTMainActivity::class.java, nextStarted()).setup().get()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, intent.component!!.className)
        assertEquals("alarm-77", intent.getStringExtra(PlaybackActivity.ALARM_ID))
        val playback = Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup().get()
        idleUntil { playback.selectPlaybackType.value != null }
        assertEquals(2, playback.viewBinding.idViewPager.adapter!!.count)
        assertEquals(PlaybackActivity.PlaybackType.CLOUD, playback.selectPlaybackType.value)
        assertEquals(0, playback.viewBinding.idViewPager.currentItem)
    }
}
