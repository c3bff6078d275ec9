package com.landalia.device_setting.tdevice

import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nordarel.SettingItem
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_utils.time.TimeZoneUtils
import com.landalia.common.CommonDialog
import com.landalia.compo_impl_confignet.entity.FourGOperatorEntity.FourGOperatorBean
import com.landalia.compo_impl_confignet.entity.FourGOperatorEntity.FourGOperatorBean.Network
import com.landalia.compo_impl_confignet.ui.modifyname.ModifyDeviceNameActivity
import com.landalia.device_setting.SwitchButton
import com.landalia.device_setting.tdevice.network.FourGNetworkOperatorFragment
import standin.device.Camera
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.prinodex.impl_main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.google.gson.JsonParser

/**
 * From the program's start, changing settings: with the device SDK signed in and the camera
 * (the device stand-in) online, with a memory card (the loop switch sits in its section), the
 * settings list shows the record settings, whose loop-record and record-audio switches write the
 * camera, each switch follows the camera's answer, and both read back as set when the page opens
 * again; the smart defence page opens, with its guard
 * time and sensitivity pages; the sound and picture and network pages open; the light page shows
 * the indicator light as the camera holds it; the 4G operator page, with another operator
 * picked, asks before back leaves it, again after the question is cancelled; the device
 * info page's rename refuses a blank name and saves a valid one on the cloud and in the device list.
 */
@RunWith(StartedRunner::class)
class PrinodexSettingsChangeJobTest : StartedTest() {

    @Test
    fun recordSwitchesChangeOnTheDeviceAndReadBack() {
        val app = started()
        logIn("chg@example.org") { assertTrue(cloud.bindDevice("chg@example.org", "5000000002", "2001", "Porch")) }
        val zone = TimeZoneUtils.getCurrentTimeZone() // the camera keeps the phone's time zone
        Camera.devices["5000000002"] = JsonParser.parseString("""{"ProConst":{},"ProReadonly":{"_online":{"stVal":1,"t":1},"tfInfo":{"stVal":{"total":1024,"remain":512,"stat":1},"t":1}},
            "ProWritable":{"timeZone":{"setVal":$zone,"t":1},"indicatorLight":{"setVal":2,"t":1},"csVideoRes":{"setVal":0,"t":1},"volume":{"setVal":4,"t":1},"recordParm":{"setVal":{"mode":0,"loop":0,"dur":60,"alldayEn":0,"recordAudioEn":1,
            "plan":{"start":{"hour":0,"min":0},"end":{"hour":0,"min":0},"weekdayEn":127}},"t":1},
            "guardParm":{"setVal":{"enable":1,"plan":{"start":{"hour":0,"min":0},"end":{"hour":0,"min":0},"weekdayEn":127}},"t":1}}}""").asJsonObject
        idleUntil { (await { GWIoT.queryDeviceList() } as GWResult.Success).data!!.map { it.deviceId } == listOf("5000000002") }
        idleUntil { GWIoT.deviceList.value?.size == 1 }
        prinodexListed("5000000002")
        assertTrue(await { GWIoT.openDeviceSettingPage(GWIoT.deviceList.value!!.single()) } is GWResult.Success)
        val screen = Robolectric.buildActivity(IotVideoControlActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_setting)

        // loop record off -> on, record audio on -> off
        openRow(list, 3)
        val loop = switch(screen, R.id.sv_loop_record)
        val audio = switch(screen, R.id.sv_record_audio)
        tap(loop)
        tap(audio)
        // each switch follows the camera's answer
        idleUntil { loop.isOpened && !audio.isOpened }
        assertEquals("1", Camera.read("5000000002", "ProWritable.recordParm.setVal.loop"))
        assertEquals("2", Camera.read("5000000002", "ProWritable.recordParm.setVal.recordAudioEn"))
        // the page opened again reads loop record back as on, record audio as off
        screen.supportFragmentManager.popBackStackImmediate()
        openRow(list, 3)
        assertTrue(switch(screen, R.id.sv_loop_record).isOpened)
        assertFalse(switch(screen, R.id.sv_record_audio).isOpened)
        screen.supportFragmentManager.popBackStackImmediate()

        // the smart defence page opens under its title
        openRow(list, 7)
        idleUntil { screen.findViewById<View>(R.id.recycler_alarm_mode) != null }
        val alerts = screen.findViewById<View>(R.id.recycler_alarm_mode).parent as View
        assertEquals(app.getString(com.landalia.res_shared.R.string.smart_defence), alerts.findViewById<TextView>(R.id.tv_setting).text.toString())
        // its guard time opens the camera's week plan (every day on), its sensitivity the alarm mode page
        tapAlertRow(screen, app.getString(com.landalia.res_shared.R.string.AA2263))
        idleUntil { (top(screen).findViewById<RecyclerView>(R.id.recycler_week)?.childCount ?: 0) > 0 }
        assertTrue(top(screen).findViewById<RecyclerView>(R.id.recycler_week).getChildAt(0).findViewById<CheckBox>(R.id.check_week).isChecked)
        screen.supportFragmentManager.popBackStackImmediate()
        tapAlertRow(screen, app.getString(com.landalia.res_shared.R.string.AA2247))
        idleUntil { top(screen).findViewById<View>(R.id.seebar_alarm) != null }
        screen.supportFragmentManager.popBackStackImmediate()
        screen.supportFragmentManager.popBackStackImmediate()

        // sound and picture shows the camera's volume (level 4 is half); the network page opens under its title
        openRow(list, 2)
        idleUntil { top(screen).findViewById<TextView>(R.id.pt_volume) != null }
        assertEquals("50%", top(screen).findViewById<TextView>(R.id.pt_volume).text.toString())
        screen.supportFragmentManager.popBackStackImmediate()
        openRow(list, 8)
        idleUntil { top(screen).findViewById<View>(R.id.recycler_wifi) != null }
        assertEquals(app.getString(com.landalia.res_shared.R.string.network_control), top(screen).findViewById<TextView>(R.id.tv_setting).text.toString())
        screen.supportFragmentManager.popBackStackImmediate()

        // the light page shows the indicator light row, its switch on as the camera holds it
        openRow(list, 13)
        idleUntil { top(screen).findViewById<RecyclerView>(R.id.recycle_view)?.findViewById<SwitchButton>(R.id.sv_switch) != null }
        val light = top(screen).findViewById<RecyclerView>(R.id.recycle_view)
        assertEquals(app.getString(com.landalia.res_shared.R.string.AA2510), light.findViewById<TextView>(R.id.tv_name).text.toString())
        assertTrue(light.findViewById<SwitchButton>(R.id.sv_switch).isOpened)
        screen.supportFragmentManager.popBackStackImmediate()

        // the 4G operator page with another operator picked: back asks first, and asks again after cancel
        val ops = listOf(Network(mccMnc = "46000", network = "A"), Network(mccMnc = "46001", network = "B"))
        screen.startFragmentAndAddStack(FourGNetworkOperatorFragment.newInstance("5000000002", FourGOperatorBean(ops[0], ops)), R.id.fragment_layout)
        idleUntil { top(screen).findViewById<RecyclerView>(R.id.rv_operator)?.findViewHolderForAdapterPosition(1) != null }
        top(screen).findViewById<RecyclerView>(R.id.rv_operator).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        repeat(2) {
            screen.onBackPressedDispatcher.onBackPressed()
            idleUntil { (ShadowDialog.getLatestDialog() as? CommonDialog)?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(com.fenrano.gw_dialog_business.R_2.id.button2_text).performClick()
        }
        screen.supportFragmentManager.popBackStackImmediate()

        // device info: a blank new name is refused and the camera keeps its name; a valid one is renamed
        openRow(list, 0)
        idleUntil { screen.findViewById<View>(R.id.ll_device_name) != null }
        screen.findViewById<View>(R.id.ll_device_name).performClick()
        val rename = Robolectric.buildActivity(ModifyDeviceNameActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val name = rename.findViewById<EditText>(com.landalia.compo_impl_config_net.R.id.et_name)
        val save = rename.findViewById<View>(com.landalia.compo_impl_config_net.R.id.bt_add)
        name.setText("   ")
        save.performClick()
        assertEquals(app.getString(com.landalia.res_shared.R.string.nickname_empty), ShadowToast.getTextOfLatestToast())
        assertEquals("Porch", (await { GWIoT.queryDeviceList() } as GWResult.Success).data!!.single().remarkName)
        Thread.sleep(600) // the save button takes one tap each half second (wall clock)
        name.setText("Garden")
        save.performClick()
        val devices = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)!!
        idleUntil { devices.obtainDevInfoWithDevId("5000000002")!!.contactName == "Garden" }
        idleUntil { Thread.sleep(200); (await { GWIoT.queryDeviceList() } as GWResult.Success).data!!.single().remarkName == "Garden" }
    }

    /** Waits for the settings row of [type] (the full list, once the camera's properties are read) and taps it. */
    private fun openRow(list: RecyclerView, type: Int) {
        idleUntil { (list.adapter as SettingAdapter).data.any { (it as? SettingItem)?.type == type } }
        val at = (list.adapter as SettingAdapter).data.indexOfFirst { (it as? SettingItem)?.type == type }
        list.scrollToPosition(at)
        idleUntil { list.findViewHolderForAdapterPosition(at) != null }
        list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.ll_item_setting).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The page on top of the settings screen. */
    private fun top(screen: IotVideoControlActivity): View = screen.supportFragmentManager.fragments.last().requireView()

    /** Taps the smart defence row showing [name]. */
    private fun tapAlertRow(screen: IotVideoControlActivity, name: String) {
        val alerts = top(screen).findViewById<RecyclerView>(R.id.recycler_alarm_mode)
        idleUntil { (0 until alerts.childCount).any { alerts.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() == name } }
        (0 until alerts.childCount).map { alerts.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() == name }
            .findViewById<View>(R.id.ll_item_setting).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun switch(screen: IotVideoControlActivity, id: Int): SwitchButton {
        idleUntil { screen.findViewById<SwitchButton>(id) != null }
        return screen.findViewById(id)
    }

    private fun tap(view: View) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}

