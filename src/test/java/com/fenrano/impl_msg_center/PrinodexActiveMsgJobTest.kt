package com.fenrano.impl_msg_center

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.arogal.StartedRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The user center's welfare entry: the message center opens on its active tab, which lists
 * the cloud's campaign notices, running ones first, and marks and refuses an ended one.
 */
@RunWith(StartedRunner::class)
class PrinodexActiveMsgJobTest : MsgCenterPageTest() {
    @Test
    fun activeTabListsCampaigns_anEndedOneMarkedAndRefused() {
        logIn("pmsg-act@example.com")
        val now = System.currentTimeMillis() / 1000
        cloud.publishNotice("https://promo.example.com/ended", 2, now - 3600)
        cloud.publishNotice("https://promo.example.com/spring", 1, now + 86400)
        val app = started()

        // as SettingFrag's welfare entry asks for it: msgType 0
        api.startMsgCenterActivity(app, hashMapOf<String, Any>("msgType" to 0))
        val page = Robolectric.buildActivity(MessageCenterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = page.findViewById<View>(R.id.fl_fragment).findViewById<RecyclerView>(R.id.recycle_view)
        fun expired(i: Int) = list.getChildAt(i).findViewById<View>(R_2.id.iv_active_expire).visibility
        idleUntil { (0 until list.childCount).count { list.getChildAt(it).findViewById<View>(R_2.id.iv_active_expire) != null } == 2 }
        assertEquals(View.GONE, expired(0))
        assertEquals(View.VISIBLE, expired(1))

        ShadowToast.reset()
        list.getChildAt(1).performClick()
        assertEquals(app.getString(com.landalia.res_shared.R.string.AA2499), ShadowToast.getTextOfLatestToast())
    }
}
