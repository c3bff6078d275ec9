package com.landalia.device_setting

import android.view.View
import android.widget.TextView
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.prinodex.impl_main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Settings for a G camera (an id below 2^32): the settings the device list opens for it
 * (startGNordaRel -> MainControlActivity with MainControlFrag) open the push settings with the
 * device, whose alarm notice choice shows on the page.
 */
@RunWith(StartedRunner::class)
class PrinodexGSettingsJobTest : StartedTest() {

    @Test
    fun gDeviceSettingsOpenPushSettings() {
        val app = started()
        logIn("gset@example.org") { assertTrue(cloud.bindDevice("gset@example.org", "3000001", "2001", "Gate")) }
        assertTrue(await { GWIoT.queryProductList() } is GWResult.Success)
        idleUntil { (await { GWIoT.queryDeviceList() } as GWResult.Success).data!!.map { it.deviceId } == listOf("3000001") }
        val devList = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)!!
        prinodexListed("3000001")
        val device: Contact = devList.obtainDevInfoWithDevId("3000001")!!

        GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)!!.startGNordaRel(app, device)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainControlActivity::class.java.name, started.component!!.className)
        // not drawn, and paused: the page's coin animations run each other without end until
        // onPause clears them
        val screen = Robolectric.buildActivity(MainControlActivity::class.java, started).create().start().resume().pause().get()

        screen.findViewById<View>(R.id.push_set_control).performClick()
        val push = shadowOf(screen).nextStartedActivity
        assertEquals(PushSetActivity::class.java.name, push.component!!.className)
        assertEquals("3000001", (push.getSerializableExtra("mContact") as Contact).contactId)
        val pushScreen = Robolectric.buildActivity(PushSetActivity::class.java, push).create().start().resume().get()
        assertEquals(false, pushScreen.isFinishing)
        // the alarm notice choice: refusing alarms shows on the page
        pushScreen.findViewById<View>(R.id.rl_notify_type).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rl_no_accept_alarm).performClick()
        assertEquals(app.getString(com.landalia.res_shared.R.string.no_accept_alarm), pushScreen.findViewById<TextView>(R.id.tx_notify_type).text.toString())
    }
}
