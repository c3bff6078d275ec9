package com.peldelia.iotplugin.ui.setting

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.arogal.StartedRunner
import com.peldelia.iotplugin.PluginStartedTest
import com.peldelia.iotplugin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.device.Camera

/**
 * The storage page of a camera that records no events, on the program as it starts (a class of its
 * own: the device abilities that the settings read stay from an earlier sign-in in the same run).
 */
@RunWith(StartedRunner::class)
class RecordWayJobTest : PluginStartedTest() {

    @Test
    fun aCameraThatRecordsNoEventsListsOneRecordWayAndWritesIt() {
        val door = twoDevices("rec@example.org", "1601", "1602").first { it.deviceId == "1602" }
        // Its abilities lack event recording (bit 0): the record way lists record all alone.
        Camera.model("1602").getAsJsonObject("ProConst").addProperty("funcSupport", 1 shl 20 or 1 shl 21)
        val main = openHome(door)
        main.monitorFragment!!.viewBinding.idSettingIv.performClick()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settings.skipFragment(StorageFragment(), "storage")
        shadowOf(Looper.getMainLooper()).idle()
        val storage = settings.supportFragmentManager.fragments.filterIsInstance<StorageFragment>().single()
        storage.viewBinding.viewInfo.idRecordWayTv.performClick()
        val ways = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.radio_recyclerview)
        ways.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        ways.layout(0, 0, 1080, 1920)
        assertEquals(1, ways.adapter!!.itemCount)
        ways.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { Camera.read("1602", "ProWritable.recordParm.setVal.mode") == "2" }
        assertEquals(settings.getString(R.string.record_all), storage.viewBinding.viewInfo.idRecordWayTv.text.toString())
    }
}
