package com.fenrano.impl_msg_center

import android.view.View
import android.widget.TextView
import com.fenrano.api_msg_center.api.IMsgCenterApi
import com.galsalia.arogal.StartedRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The Prinodex side: the message center's system list shows the cloud's messages
 * per tag with their unread counts; opening one marks it read at the cloud and lowers the count.
 */
@RunWith(StartedRunner::class)
class PrinodexMessageCenterJobTest : MsgCenterPageTest() {
    @Test
    fun systemMessagesListTheCloudsMessages_andReadingOneLowersTheUnreadCount() {
        val email = "pmsg@example.com"
        logIn(email)
        cloud.postMessage(email, "MsgCenter_Feedback", 0, "Repair feedback", "Your camera was repaired")
        cloud.postMessage(email, "MsgCenter_ShareGuest", 0, "Guest shared", "A guest joined")
        cloud.postMessage(email, "MsgCenter_ShareGuest", 0, "Guest shared", "Another guest joined")

        var total = -1
        api.loadAllMsgCount(object : IMsgCenterApi.OnLoadAllMsgCountListener {
            override fun loadMsgCount(count: Int, activeCount: Int) { total = count }
        })
        idleUntil { total == 3 }

        val (page, list) = open(2)
        assertEquals("1", list.row("Repair feedback").unread())
        assertEquals("2", list.row("Guest shared").unread())
        assertEquals("Another guest joined", list.row("Guest shared").findViewById<TextView>(R.id.tv_msg_summary).text.toString())
        val count = page.findViewById<TextView>(R.id.tv_sys_msg_count)
        assertEquals("3", count.text.toString())

        list.row("Guest shared").performClick()
        idleUntil { list.row("Guest shared").unread() == "" }
        assertEquals("1", count.text.toString())

        // the cloud keeps it: the page opened again and the unread total agree
        val (_, again) = open(2)
        assertEquals("", again.row("Guest shared").unread())
        assertEquals("1", again.row("Repair feedback").unread())
        total = -1
        api.loadAllMsgCount(object : IMsgCenterApi.OnLoadAllMsgCountListener {
            override fun loadMsgCount(count: Int, activeCount: Int) { total = count }
        })
        idleUntil { total == 1 }
    }
}
