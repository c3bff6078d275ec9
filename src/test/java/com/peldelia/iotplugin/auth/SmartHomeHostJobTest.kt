package com.peldelia.iotplugin.auth

import com.galsalia.arogal.StartedRunner
import com.peldelia.iotplugin.PluginStartedTest
import com.peldelia.iotplugin.auth.mode.StrategyContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 45 from the program's start: the plugin's calls to the smart-home host go over the host's
 * remote-control service; outside that host binding fails, and each call waiting for it gets the
 * failure (the next call tries to bind again).
 */
@RunWith(StartedRunner::class)
class SmartHomeHostJobTest : PluginStartedTest() {

    @Test
    fun job45_callsToTheSmartHomeHostWaitingForTheBindingGetItsFailure() {
        val cam = twoDevices("hua@example.org").first()
        val failures = mutableListOf<Int>()
        val callback = object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                failures += Int.MAX_VALUE
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                failures += errCode
            }
        }
        val mode = StrategyContext.getAbstractPluginMode()
        mode.getCameraList("a1", cam.deviceId, callback)
        mode.getCameraList("a1", "1002", callback)
        idleUntil { failures.size == 2 }
        assertEquals(listOf(-1, -1), failures)
    }
}
