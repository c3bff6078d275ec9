package com.fenrano.impl_msg_center

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrano.api_msg_center.api.IMsgCenterApi
import com.galsalia.arogal.StartedTest
import com.landalia.lib_compo_mediator.GwCompoMediator
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Prinodex message center page as its job tests open and read it. */
abstract class MsgCenterPageTest : StartedTest() {
    protected val api get() = GwCompoMediator.getInstance().getCompoApi(IMsgCenterApi::class.java)!!

    /** Opens the message center as the Prinodex screens do and waits for [rows] rows of its system list. */
    protected fun open(rows: Int): Pair<MessageCenterActivity, RecyclerView> {
        val app = started()
        api.startMsgCenterActivity(app)
        val page = Robolectric.buildActivity(MessageCenterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val frame = page.findViewById<View>(R.id.fl_fragment)
        idleUntil { frame.findViewById<RecyclerView>(R.id.recycle_view)?.titles()?.size == rows }
        return page to frame.findViewById(R.id.recycle_view)
    }

    /** The list's message rows (not its empty view) by title. */
    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it) }
        .filter { it.findViewById<TextView>(R.id.tv_msg_title) != null }
        .associateBy { it.findViewById<TextView>(R.id.tv_msg_title).text.toString() }

    protected fun RecyclerView.row(title: String) = titles().getValue(title)

    protected fun View.unread() = findViewById<TextView>(R.id.tv_msg_unread_count).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
}
