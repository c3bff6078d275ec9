package com.peldelia.iotplugin

import android.content.Intent
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.OpenPluginOption
import com.peldelia.iotplugin.ui.IoTMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The plugin's jobs start from a signed-in user with a camera ("Hall", product 1001) and a doorbell ("Door", 1002). */
abstract class PluginStartedTest : StartedTest() {

    /** Signs [email] in (which starts the plugin) and binds the two devices to it at the cloud. */
    fun twoDevices(email: String, cam: String = "1001", bell: String = "1002"): List<Device> {
        logIn(email)
        assertEquals("the plugin starts for the signed-in user", PluginAppObj.REO_QOO, PluginAppObj.hostName)
        assertTrue(cloud.bindDevice(email, cam, "1001", "Hall"))
        assertTrue(cloud.bindDevice(email, bell, "1002", "Door"))
        assertTrue(await { GWIoT.queryDeviceList() } is GWResult.Success)
        idleUntil { GWIoT.deviceList.value?.size == 2 }
        return GWIoT.deviceList.value!!
    }

    /** The screen the program started last, as Android would start it. */
    fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** GWIoT.openHome for [device]: the plugin's main screen, created. */
    fun openHome(device: Device): IoTMainActivity {
        assertTrue(await { GWIoT.openHome(OpenPluginOption(device)) } is GWResult.Success)
        val intent = nextStarted()
        assertEquals(IoTMainActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(IoTMainActivity::class.java, intent).setup().get()
    }
}
