package com.peldelia.iotplugin.aidlservice

import android.content.ComponentName
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Surface
import com.galsalia.arogal.StartedRunner
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaInterface
import com.peldelia.iotplugin.PluginStartedTest
import com.peldelia.iotplugin.aidlservice.entity.AIDLBaseMediaMsg
import com.peldelia.iotplugin.samescreen.service.BindServiceCallback
import com.peldelia.iotplugin.samescreen.service.QJMonitorServiceManage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * From the program's start, the other way round: the smart-home host binds the plugin's
 * media service and drives a camera's live player through it. "prepare" makes the player, the
 * status subscription finds it, "stopPlay" releases it, and a later call finds none. The plugin's
 * same-screen player drives a smart plugin's media service (here its own) the same way.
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

        // A message sent before the smart plugin's service is bound goes once it connects; when the
        // service then drops and comes back, it is neither sent again nor failed afresh.
        val smart = Intent().setComponent(ComponentName(QJMonitorServiceManage.QJ_PACKAGE_NAME, QJMonitorServiceManage.QJ_SERVICE))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(smart, smart.component, service.onBind(intent))
        val msg = AIDLBaseMediaMsg().apply { functionName = "subscribeDeviceStatus"; deviceId = "hw-1"; thirdPartyDeviceId = cam.deviceId }
        val bindFailures = mutableListOf<Int>()
        QJMonitorServiceManage.sendXTMessage(app, Surface(SurfaceTexture(0)), msg, callback, object : BindServiceCallback {
            override fun bindResult(success: Boolean, code: Int) {
                bindFailures += code
            }
        })
        idleUntil { replies.size == 5 }
        val connection = shadowOf(app).boundServiceConnections.last()
        connection.onServiceDisconnected(smart.component)
        connection.onServiceConnected(smart.component, service.onBind(intent))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(100, 103, 107, -203, -203), replies)
        assertEquals(emptyList<Int>(), bindFailures)
    }
}
