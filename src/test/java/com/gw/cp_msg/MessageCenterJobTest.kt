/*
 * Posts three cloud messages for one user and checks that GWIoT's unread count and the message
 * center agree with them. The message center groups messages by type, so the three messages appear
 * as two rows. Reading one type through `readMessage` must then lower both the queried count and
 * the observed `unreadCount` value.
 */
package com.gw.cp_msg

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.arogal.StartedRunner
import com.galsalia.arogal.StartedTest
import com.gw.cp_msg.ui.activity.msg_center.MsgCenterActivity
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The message center shows what the cloud holds for the user; unread counts follow reading. */
@RunWith(StartedRunner::class)
class MessageCenterJobTest : StartedTest() {
    @Test
    fun centerListsTheCloudsMessages_andReadingLowersTheUnreadCount() {
        val app = started()
        val email = "msg23@example.com"
        logIn(email)
        // Two types are posted: `sys_notice` once and `dev_share` twice. That gives 3 unread in
        // all and, per row, 1 and 2.
        cloud.postMessage(email, "sys_notice", 0, "Service notice", "Maintenance tonight")
        cloud.postMessage(email, "dev_share", 0, "Device shared", "A camera was shared with you")
        cloud.postMessage(email, "dev_share", 0, "Device shared", "A doorbell was shared with you")

        assertEquals(3, (await { GWIoT.queryUnreadCount() } as GWResult.Success).data)
        idleUntil { GWIoT.unreadCount.value == 3 }

        assertTrue(await { GWIoT.openMessageCenterPage() } is GWResult.Success)
        val page = Robolectric.buildActivity(MsgCenterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_msg)
        // Both the adapter count and the laid-out children must reach 2 before the rows are read
        // by child index.
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 && list.childCount == 2 }
        val titles = (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_msg_title).text.toString() }
        assertEquals(listOf("Service notice", "Device shared"), titles)
        val unread = (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_msg_unread_count).text.toString() }
        // Row order and counts follow the types: "Service notice" with 1, then "Device shared"
        // with its two messages.
        assertEquals(listOf("1", "2"), unread)

        // Reading by type with a null second argument marks both `dev_share` messages read, so 3 −
        // 2 leaves 1.
        assertTrue(await { GWIoT.readMessage("dev_share", null) } is GWResult.Success)
        assertEquals(1, (await { GWIoT.queryUnreadCount() } as GWResult.Success).data)
        idleUntil { GWIoT.unreadCount.value == 1 }
    }
}
