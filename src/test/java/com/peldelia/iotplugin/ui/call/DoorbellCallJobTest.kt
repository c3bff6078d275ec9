package com.peldelia.iotplugin.ui.call

import com.galsalia.arogal.StartedRunner
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit.PluginProviderEntryPoint
import com.peldelia.iotplugin.PluginStartedTest
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * From the program's start: a doorbell's call (what the push handler hands the plugin
 * manager for a call alarm) opens the call screen showing the calling device.
 */
@RunWith(StartedRunner::class)
class DoorbellCallJobTest : PluginStartedTest() {

    @Test
    fun aDoorbellsCallOpensTheCallScreenWithTheCallingDevice() {
        twoDevices("bel@example.org")
        val plugins = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), PluginProviderEntryPoint::class.java)
            .pluginManager()
        plugins.startCallActivity("1002", System.currentTimeMillis())

        val intent = nextStarted()
        assertEquals(CallActivity::class.java.name, intent.component!!.className)
        val call = Robolectric.buildActivity(CallActivity::class.java, intent).setup().get()
        assertEquals("Door", call.viewBinding.tvDeviceName.text.toString())
    }
}
