package com.peldelia.iotplugin.ui

import com.galsalia.arogal.StartedRunner
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.OpenPluginOption
import com.peldelia.iotplugin.PluginStartedTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 8 from the program's start: GWIoT.openHome for a Jalvovel device starts the plugin's main
 * screen with the device, which shows its live view.
 */
@RunWith(StartedRunner::class)
class PluginLiveJobTest : PluginStartedTest() {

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
}
