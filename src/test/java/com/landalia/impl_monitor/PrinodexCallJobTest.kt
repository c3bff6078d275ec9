package com.landalia.impl_monitor

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.landalia.GSdkInitor
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.CallApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.g_saas.event.GSpecialEventManager
import com.landalia.impl_monitor.manger.CallManager
import com.landalia.impl_monitor.player.gplayer.GLivePlayer
import com.landalia.impl_monitor.ui.activity.CallActivity
import com.landalia.impl_monitor.ui.activity.VideoActivity
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.p2p.message.GwMessageMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The Prinodex call screen, from the program's start: the mediator's CallApi (mounted with
 * the monitor at start, called by the device list's call button) opens CallActivity for a G camera
 * of the account, calling it by its name; hanging up ends the call.
 */
@RunWith(StartedRunner::class)
class PrinodexCallJobTest : StartedTest() {

    @Test
    fun callApiOpensTheCallScreenForTheCameraAndHangupEndsIt() {
        val app = started()
        logIn("call@example.org") { assertTrue(cloud.bindDevice("call@example.org", "3000001", "2001", "Gate")) }
        idleUntil { (await { GWIoT.queryDeviceList() } as GWResult.Success).data!!.map { it.deviceId } == listOf("3000001") }
        prinodexListed("3000001")

        // the G device SDK starts with the Prinodex app (AppInitializer2); a plugin host such as this
        // one leaves it to the Prinodex screens, as the multi-live screen starts it
        GSdkInitor.getInstance().initSdk(app)
        // signed in as the Prinodex app's sign-in signs it in: here the plugin's sign-in skips it
        // (ignoreStartMainIfSkiped) and the resume check that signs it in again is registered only in
        // the Prinodex app (CommonModuleInit)
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)!!.registerGSDK()
        // ready for a ring once the sign-in has attached its event listeners, after the P2P link is up
        val events = GwMessageMgr::class.java.getDeclaredField("mEventListeners").apply { isAccessible = true }.get(GwMessageMgr.instance) as List<*>
        idleUntil { GSpecialEventManager.mSpecialListener in events }
        GwCompoMediator.getInstance().getCompoApi(CallApi::class.java)!!.startCallActivity("3000001", true, -1)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CallActivity::class.java.name, intent.component!!.className)
        val call = Robolectric.buildActivity(CallActivity::class.java, intent).setup().get()
        assertFalse(call.isFinishing)
        assertEquals(app.getString(com.landalia.res_shared.R.string.calling_to) + "Gate", call.findViewById<TextView>(R.id.top_text).text.toString())
        assertTrue(GwCompoMediator.getInstance().getCompoApi(CallApi::class.java)!!.isCalling)

        call.findViewById<View>(R.id.hangup_btn).performClick()
        assertTrue(call.isFinishing)
        assertFalse(GwCompoMediator.getInstance().getCompoApi(CallApi::class.java)!!.isCalling)

        shadowOf(app).clearNextStartedActivities()
        standin.device.DeviceSdk.ring(3000001)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val ring = shadowOf(app).nextStartedActivity
        assertEquals(CallActivity::class.java.name, ring.component!!.className)
        assertEquals("3000001", ring.getStringExtra("deviceId"))
        assertFalse(Robolectric.buildActivity(CallActivity::class.java, ring).setup().get().isFinishing)
        assertTrue(GwCompoMediator.getInstance().getCompoApi(CallApi::class.java)!!.isCalling)

        // the call page opened, while the call holds its player, for a device id of no stored device finishes at once
        CallManager.player = PlayerUtils.createPlayer(app, "3000001", 4) as GLivePlayer
        val video = Intent(app, VideoActivity::class.java).putExtra("deviceId", "3000009")
        assertTrue(Robolectric.buildActivity(VideoActivity::class.java, video).setup().get().isFinishing)
    }
}
