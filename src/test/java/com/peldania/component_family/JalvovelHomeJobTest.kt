package com.peldania.component_family

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.google.android.material.tabs.TabLayout
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.gw.jalvovel.ui.main.MainActivity
import com.peldania.component_family.ui.recv_scan_share.RecvScanShareActivity
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The home's family, house-watch and "mine" pages, opened from the host's main page by
 * their routes, show the devices the cloud holds for the user and the user's own account (with a
 * mark while a message is unread); a made-up share code scanned into the family page is refused.
 */
@RunWith(StartedRunner::class)
class JalvovelHomeJobTest : StartedTest() {
    @Test
    fun familyAndHouseWatchListTheCloudsDevices_mineShowsTheUser_madeUpShareRefused() {
        val app = started()
        val email = "home30@example.com"
        logIn(email)
        cloud.bindDevice(email, "3001", "1001", "Front door")
        cloud.bindDevice(email, "3002", "1001", "Garden")
        assertTrue(await { GWIoT.queryDeviceList() } is GWResult.Success)

        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val tabs = main.findViewById<TabLayout>(com.jalvovel.main.R.id.tab_layout_main)

        tabs.getTabAt(6)!!.select()
        idleUntil { main.findViewById<RecyclerView>(R.id.device_rv)?.childCount == 2 }
        val rows = main.findViewById<RecyclerView>(R.id.device_rv)
        val names = (0 until 2).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_dev_name).text.toString() }
        assertEquals(setOf("Front door", "Garden"), names.toSet())
        // a tap on a device opens its live page in the plugin
        while (shadowOf(app).nextStartedActivity != null) continue
        rows.getChildAt(names.indexOf("Garden")).performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val live = shadowOf(app).nextStartedActivity
        assertEquals("com.peldelia.iotplugin.ui.IoTMainActivity", live.component!!.className)

        // A scanned share code the cloud never issued reaches the family page as the scan page sends
        // it on; the page says the share is invalid and the list keeps the user's two devices.
        TheRouter.build("jalvovel://family/recv_scan_share")
            .withSerializable("shareData", hashMapOf("InviteCode" to "made-up", "DeviceID" to "3999")).navigation()
        Robolectric.buildActivity(RecvScanShareActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(app.getString(com.peldania.resource.R.string.AA0168)))
        assertEquals(2, rows.adapter!!.itemCount)

        tabs.getTabAt(7)!!.select()
        val cams = com.peldania.component_house_watch.R.id.ll_video_list
        idleUntil { main.findViewById<LinearLayout>(cams)?.childCount == 2 }
        val card = main.findViewById<LinearLayout>(cams)
        val cards = (0 until 2).map { card.getChildAt(it).findViewById<TextView>(com.peldania.component_house_watch.R.id.tv_dev_name).text.toString() }
        assertEquals(setOf("Front door", "Garden"), cards.toSet())

        // "mine" shows the account and marks the message entry while a message is unread
        cloud.postMessage(email, "sys_notice", 0, "Service notice", "Maintenance tonight")
        tabs.getTabAt(8)!!.select()
        idleUntil { main.findViewById<TextView>(com.gw.cp_mine.R.id.tv_user_name)?.text.toString() == email }
        idleUntil { main.findViewById<View>(com.gw.cp_mine.R.id.view_red_point).visibility == View.VISIBLE }
    }
}
