package com.fenrano.impl_msg_center

import android.view.View
import android.widget.TextView
import com.galsalia.arogal.StartedRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The Prinodex side's local messages: an alert the push module keeps for the
 * message center counts unread until it is opened, and stays read when the page opens again.
 */
@RunWith(StartedRunner::class)
class PrinodexLocalMsgJobTest : MsgCenterPageTest() {
    @Test
    fun aPowerSavingAlertIsALocalUnreadMessage_readOnceOpened() {
        logIn("pmsg-local@example.com")
        // as the push module keeps a device's power-saving alert for the message center
        api.addSavePowerMsg("7300001", "", 17179869184L, System.currentTimeMillis() / 1000)

        val (page, list) = open(1)
        assertEquals("1", list.row("7300001").unread())
        val count = page.findViewById<TextView>(R.id.tv_sys_msg_count)
        assertEquals("1", count.text.toString())

        list.row("7300001").performClick()
        idleUntil { list.row("7300001").unread() == "" }
        assertEquals(View.GONE, count.visibility)

        val (again, list2) = open(1)
        assertEquals("", list2.row("7300001").unread())
        assertEquals(View.GONE, again.findViewById<TextView>(R.id.tv_sys_msg_count).visibility)
    }
}
