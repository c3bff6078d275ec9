/*
 * Checks the customer-service path of the message center. Customer-service messages posted to the
 * cloud server form one row on the list, and that row's unread badge counts them. Tapping the row
 * starts MsgInfoActivity, whose first row shows the later message with the same count.
 */
package com.fenrano.impl_msg_center

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrano.impl_msg_center.msg_info.MsgInfoActivity
import com.galsalia.arogal.StartedRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The Prinodex side's customer-service messages: their row opens the message detail page,
 * which lists them with their unread count.
 */
@RunWith(StartedRunner::class)
class PrinodexCustomerMsgJobTest : MsgCenterPageTest() {
    @Test
    fun customerMessagesOpenTheirDetailPage_withTheirUnreadCount() {
        val email = "pmsg-cs@example.com"
        logIn(email)
        cloud.postMessage(email, "MsgCenter_CustomerSrv", 0, "Support", "We received your question")
        cloud.postMessage(email, "MsgCenter_CustomerSrv", 0, "Support", "Your question was answered")
        // This message has another tag, so the list opens with two rows and the customer row's
        // count of 2 leaves it out.
        cloud.postMessage(email, "MsgCenter_Feedback", 0, "Repair feedback", "Your camera was repaired")

        // The row is found by its localized title, not by a message title.
        val (page, list) = open(2)
        val customer = list.row(page.getString(com.landalia.res_shared.R.string.AA2860))
        assertEquals("2", customer.unread())
        customer.performClick()

        val intent = shadowOf(page).nextStartedActivity
        assertEquals(MsgInfoActivity::class.java.name, intent.component!!.className)
        val info = Robolectric.buildActivity(MsgInfoActivity::class.java, intent).setup().get()
        val rows = info.findViewById<RecyclerView>(R.id.rv_msg_info)
        // The detail list fills asynchronously, so the test waits until its first row is bound
        // before reading it.
        idleUntil { rows.getChildAt(0)?.findViewById<TextView>(R_2.id.tv_msg_info_body) != null }
        val row = rows.getChildAt(0)
        // The first detail row holds the later of the two customer-service posts.
        assertEquals("Your question was answered", row.findViewById<TextView>(R_2.id.tv_msg_info_body).text.toString())
        val badge = row.findViewById<TextView>(R_2.id.tv_unread_count)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("2", badge.text.toString())
    }
}
