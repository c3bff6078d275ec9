package com.peldelia.iotplugin.aidlservice

import android.content.Intent
import com.galsalia.arogal.StartedRunner
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaInterface
import com.peldelia.iotplugin.PluginStartedTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * From the program's start, the other way round: the smart-home host binds the plugin's
 * media service and drives a camera's live player through it. "prepare" makes the player, the
 * status subscription finds it, "stopPlay" releases it, and a later call finds none.
 */
@RunWith(StartedRunner::class)
class HostMediaServiceJobTest : PluginStartedTest() {

    @Test
    fun theHostPreparesSubscribesAndStopsAPlayerThroughThePluginsService() {
        val cam = twoDevices("ipc@example.org").first()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(app, SecurityControlService::class.java.name)
        assertNotNull("the manifest offers the service to the host", app.packageManager.resolveService(intent, 0))
        val service = Robolectric.buildService(SecurityControlService::class.java, intent).create().get()
        val media = IPluginMediaInterface.Stub.asInterface(service.onBind(intent))!!

        val replies = mutableListOf<Int>()
        val callback = object : IPluginMediaCallback.Stub() {
            override fun onSuccess(errcode: Int, errMsg: String?, response: String?) {
                replies += errcode
            }

            override fun onFailure(errcode: Int, errMsg: String?, response: String?) {
                replies += -errcode
            }

            override fun onStatus(status: Int, response: String?) {}
        }
        fun call(functionName: String) = media.mediaControl(null,
            """{"functionName":"$functionName","deviceId":"hw-1","thirdPartyDeviceId":"${cam.deviceId}",""" +
                    """"productId":"1001","cloudSettingType":"1","resolution":1}""", callback)

        call("prepare")
        call("subscribeDeviceStatus")
        call("stopPlay")
        call("subscribeDeviceStatus")
        idleUntil { replies.size == 4 }
        assertEquals(listOf(100, 103, 107, -203), replies)
    }
}
