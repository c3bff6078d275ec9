package com.peldelia.iotplugin.ui.setting

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.arogal.StartedRunner
import com.google.gson.JsonParser
import com.peldelia.iotplugin.PluginStartedTest
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.SettingItemEntity.SettingType
import com.peldelia.iotplugin.ui.setting.earthquake.EarthQuakeFragment
import com.peldelia.iotplugin.ui.setting.housekeeping.HousekeepingFragment
import com.peldelia.iotplugin.ui.setting.housekeeping.HousekeepingTimeFragment
import com.peldelia.iotplugin.ui.setting.linkagetrace.LinkageTraceFragment
import com.peldelia.iotplugin.ui.widget.SwitchView.SwitchViewStatus
import com.peldelia.iotplugin.ui.widget.dialog.SelectTimeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.device.Camera

/**
 * From the program's start: the settings button of the plugin's live view opens the device's
 * settings, whose first page shows the device's name and a row per setting page; a row opens its page
 * (the storage page's record way opens its choice dialog, its record time the time wheels).
 * The doorbell keeps watch at home, its pushes are closed (pushmask bit 31) and it tracks linked events.
 */
@RunWith(StartedRunner::class)
class DeviceSettingsJobTest : PluginStartedTest() {

    @Test
    fun theLiveViewsSettingsShowTheDevicesNameAndItsSettingPages() {
        val bell = twoDevices("set@example.org").first { it.deviceId == "1002" }
        Camera.model("1002").getAsJsonObject("ProUser").add("_buildIn", JsonParser.parseString("""{"val":{"pushmask":${1 shl 31}},"t":1}"""))
        Camera.model("1002").getAsJsonObject("ProWritable").add("linkageTrace", JsonParser.parseString("""{"setVal":{"enable":1,"eventCtl":0},"t":1}"""))
        val guard = Camera.model("1002").getAsJsonObject("ProWritable").getAsJsonObject("guardParm").getAsJsonObject("setVal")
        guard.addProperty("watchHomeEn", 1)
        guard.add("watchHomeTime", JsonParser.parseString("""{"start":0,"end":86399,"weekdayEn":127}"""))
        val main = openHome(bell)
        main.monitorFragment!!.viewBinding.idSettingIv.performClick()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        val page = settings.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        val rows = page.adapter.data.filter { it.settingType != null }
        assertEquals("Door", rows.first().title)
        assertEquals(SettingType.TYPE_BASIC_DEVICE_NAME, rows.first().settingType)
        assertTrue(rows.map { it.settingType }.containsAll(listOf(SettingType.TYPE_CLOUD_SERVICE, SettingType.TYPE_OPTION_STORAGE)))

        fun jump(type: SettingType) {
            val row = page.adapter.data.indexOfFirst { it.settingType == type }
            page.viewBinding.rvSetting.scrollToPosition(row)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(300) // the list drops taps within 300 ms of its start
            page.viewBinding.rvSetting.findViewHolderForAdapterPosition(row)!!.itemView
                .findViewById<View>(R.id.view_jump).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        jump(SettingType.EARLY_WARNING)
        assertTrue(settings.supportFragmentManager.fragments.single { it is EarthQuakeFragment }.isVisible)

        // The storage page's record way opens its choice dialog.
        settings.supportFragmentManager.popBackStackImmediate()
        jump(SettingType.TYPE_OPTION_STORAGE)
        val storage = settings.supportFragmentManager.fragments.filterIsInstance<StorageFragment>().single()
        storage.viewBinding.viewInfo.idRecordWayTv.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(settings.getString(R.string.record_way), dialog.findViewById<TextView>(R.id.tx_title).text.toString())
        // The camera records events too (its abilities): picking that way writes it to the camera, whose
        // report the page reads back when it opens again.
        val ways = dialog.findViewById<RecyclerView>(R.id.radio_recyclerview)
        ways.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        ways.layout(0, 0, 1080, 1920)
        assertEquals(2, ways.adapter!!.itemCount)
        ways.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { Camera.read("1002", "ProWritable.recordParm.setVal.mode") == "1" }
        idleUntil { DeviceManager.modelInfo?.writable?.recordParam?.param?.mode == 1 }
        settings.supportFragmentManager.popBackStackImmediate()
        jump(SettingType.TYPE_OPTION_STORAGE)
        val again = settings.supportFragmentManager.fragments.filterIsInstance<StorageFragment>().single()
        assertEquals(settings.getString(R.string.record_event), again.viewBinding.viewInfo.idRecordWayTv.text.toString())

        // Its record time opens the time page, whose start time opens the time wheels.
        again.viewBinding.viewInfo.scCardRecordTime.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val time = settings.supportFragmentManager.fragments.filterIsInstance<HousekeepingTimeFragment>().single()
        time.viewBinding.sjvStartTime.performClick()
        val wheels = ShadowDialog.getLatestDialog()
        assertTrue(wheels is SelectTimeDialog && wheels.isShowing)
        assertEquals(time.viewBinding.sjvStartTime.getTitle(), wheels.findViewById<TextView>(R.id.tv_title).text.toString())

        // The DVKit page's switch writes its value object to the camera.
        settings.skipFragment(DevkitInfoFragment(), "dvkit")
        shadowOf(Looper.getMainLooper()).idle()
        val dvkit = settings.supportFragmentManager.fragments.filterIsInstance<DevkitInfoFragment>().single()
        dvkit.viewBinding.ssvDevkit.findViewById<View>(R.id.sv_switch).performClick()
        idleUntil { Camera.read("1002", "ProWritable.dvkitEn.setVal") != null }

        // The housekeeping page's message push row says the pushes are closed.
        settings.skipFragment(HousekeepingFragment(), "housekeeping")
        shadowOf(Looper.getMainLooper()).idle()
        val housekeeping = settings.supportFragmentManager.fragments.filterIsInstance<HousekeepingFragment>().single()
        idleUntil { housekeeping.adapter.getItem(SettingType.TYPE_OPTION_HOUSEKEEPING)?.switchStatus == SwitchViewStatus.SWITCH_ON }
        assertEquals(settings.getString(R.string.close), housekeeping.adapter.getItem(SettingType.TYPE_MESSAGE_PUSH)!!.content)

        // The linkage trace page shows the camera's linkage trace switch on; a tap turns it off.
        settings.skipFragment(LinkageTraceFragment(), "trace")
        shadowOf(Looper.getMainLooper()).idle()
        val trace = settings.supportFragmentManager.fragments.filterIsInstance<LinkageTraceFragment>().single()
        idleUntil { trace.viewBinding.linkageTrace.switchState == SwitchViewStatus.SWITCH_ON }
        trace.viewBinding.linkageTrace.findViewById<View>(R.id.sv_switch).performClick()
        idleUntil { Camera.read("1002", "ProWritable.linkageTrace.setVal.enable") == "0" }
    }
}
