package com.landalia.impl_dev_list

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.compo_api_push.api.OnlineAlarmApi
import com.landalia.compo_impl_push.ui.ReceiveCallActivity
import com.landalia.contact.Contact
import com.landalia.impl_dev_list.ui.fragment.DevListFragment
import com.landalia.impl_dev_list.ui.widget.DeviceFunctionView
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_device_offline_prompt_dialog.DevOfflinePromptDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the program's start: the devices bound to the account in the cloud reach the Prinodex
 * device list (the list screen the mediator's IDevListApi gives the shell), one row per device, each
 * online or offline (with its offline text) as its camera reports; the offline row's help link opens
 * the offline prompt.
 */
@RunWith(StartedRunner::class)
class DevListJobTest : StartedTest() {

    @Test
    fun deviceListShowsBothCloudDevices() {
        logIn("list@example.org") {
            assertTrue(cloud.bindDevice("list@example.org", "4295032833", "2001", "Garden"))
            assertTrue(cloud.bindDevice("list@example.org", "4295032834", "2001", "Gate"))
            offlineCamera("4295032834")
        }
        assertTrue(await { GWIoT.queryDeviceList() } is GWResult.Success)
        idleUntil { GWIoT.deviceList.value?.size == 2 }
        prinodexListed("4295032833", "4295032834")

        val api = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)!!
        val devList = api.obtainFragment("gw_dev_list_fragment", object : IDevListApi.OnHaveNewMsgListener {
            override fun onHaveNewAlarm(haveNewMsg: Boolean) {}
            override fun onHaveUnReadMsg(count: Int) {}
        }) as DevListFragment
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, devList).commitNow()
        val rows = devList.requireView().findViewById<RecyclerView>(R_2.id.lv_contact)
        prinodexRowsShown(rows, "Garden" to true, "Gate" to false)

        assertEquals("Garden", api.obtainDevInfoWithDevId("4295032833")!!.contactName)
        assertEquals("Gate", api.obtainDevInfoWithDevId("4295032834")!!.contactName)
        // The offline row's help link opens the offline prompt.
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Gate" in texts(it) }.findViewById<View>(R_2.id.help_tv).performClick()
        idleUntil { (ShadowDialog.getLatestDialog() as? DevOfflinePromptDialog)?.isShowing == true }
        assertEquals("device_offline", ShadowDialog.getLatestDialog().findViewById<TextView>(com.galsalia.arogal.R.id.tv_offline_title).text)

        // A listed device's doorbell call opens the incoming-call screen with its name.
        GwCompoMediator.getInstance().getCompoApi(OnlineAlarmApi::class.java)!!
            .startReceiveCallActivity(host, api.obtainDevInfoWithDevId("4295032833"), "", 0)
        val call = Robolectric.buildActivity(ReceiveCallActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("Garden", call.findViewById<TextView>(com.galsalia.arogal.R.id.tv_device_name).text.toString())
    }

    @Test
    fun cloudServiceTipStaysBesideThe4GTip() {
        // A row with both the cloud service item and the 4G item, neither service opened, shows both tips.
        val view = DeviceFunctionView(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        view.relayoutChild((1 shl 8) or (1 shl 9))
        view.setVasType(Contact().apply { contactId = "4295032835"; isSupportVas = true; isSupport4g = true }, 0)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_vas_message).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_4g_message).visibility)
    }
}
