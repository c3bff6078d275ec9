/*
 * Shows the message-center categories with title, summary, time and an unread badge, reloading
 * them from SystemMsgVM on each resume. A tip is shown while system notifications are off. Tapping
 * a row marks it read through the view model and then navigates. Device-upgrade messages go to the
 * upgrade screen as a one-element JSON array, and all others go to the message-info screen as the
 * message object itself.
 */
package com.gw.cp_msg.ui.fragment.system_msg

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_msg.R
import com.gw.cp_msg.databinding.MsgFragmentSystemMsgBinding
import com.gw.cp_msg.entity.ParamConstant
import com.gw.cp_msg.entity.http.MsgDetailEntity
import com.gw.cp_msg.entity.http.NoticeTag
import com.gw.cp_msg.ui.adapter.SimpleListAdapter
import com.gw.cp_msg.ui.fragment.system_msg.vm.SystemMsgVM
import com.peldania.lib_http.moshi
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.navigation
import com.squareup.moshi.Types
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SystemMsgFragment : Hilt_SystemMsgFragment<MsgFragmentSystemMsgBinding, SystemMsgVM>() {

    @Inject
    lateinit var appParamApi: IAppParamApi

    private val adapter = SimpleListAdapter<MsgDetailEntity>(R.layout.msg_fragment_system_msg_item, { view, msg ->
        view.findViewById<TextView>(R.id.tv_msg_title)?.text = msg.title
        view.findViewById<TextView>(R.id.tv_msg_summary)?.text = msg.body
        // time is in seconds and is scaled to milliseconds for DateFormat.format.
        view.findViewById<TextView>(R.id.tv_msg_time)?.text = DateFormat.format("yyyy-MM-dd HH:mm", msg.time * 1000)
        view.findViewById<TextView>(R.id.tv_msg_unread_count)?.apply {
            // A null count is treated as 0: for example, 3 shows a badge reading 3, while 0 hides
            // the badge.
            val count = msg.unReadCount ?: 0
            visibility = if (count > 0) View.VISIBLE else View.GONE
            text = count.toString()
        }
    }, { openMsg(it) })

    override val layoutId: Int
        get() = R.layout.msg_fragment_system_msg

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.rvMsg.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.rvMsg.adapter = adapter
    }

    override fun initLiveData(viewModel: SystemMsgVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.msgTypes.observe(viewLifecycleOwner) {
            // The empty placeholder follows the list, and the adapter is updated even when the
            // list is empty so stale rows disappear.
            mViewBinding.llEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            adapter.updateData(it)
        }
    }

    override fun onResume() {
        super.onResume()
        val enabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        // Checked on every resume so the tip hides once the user enables notifications in settings
        // and comes back.
        mViewBinding.clPushTip.visibility = if (enabled) View.GONE else View.VISIBLE
        mFgViewModel.loadMsgTypes()
    }

    private fun openMsg(msg: MsgDetailEntity) {
        // readMsg is launched and not awaited, so navigation does not wait for the read to be
        // recorded.
        mFgViewModel.readMsg(msg)
        if (msg.tag == NoticeTag.TAG_DEVICE_UPGRADE.tag) {
            val type = Types.newParameterizedType(List::class.java, MsgDetailEntity::class.java)
            // A list is serialized even for one message, in the array shape that
            // MsgDevUpgradeVM.parseMsgList decodes.
            val msgJson = moshi.adapter<List<MsgDetailEntity>>(type).toJson(listOf(msg))
            JalvovelRouterPath.MsgCenterPath.ACTIVITY_MSG_DEV_UPGRADE.navigation(
                requireContext(), with = mapOf(ParamConstant.KEY_CURRENT_MSG_LIST to msgJson)
            )
        } else {
            // Other tags pass the entry itself under KEY_CURRENT_MSG, the name MsgInfoActivity
            // fills its msg field from.
            JalvovelRouterPath.MsgCenterPath.ACTIVITY_MSG_INFO.navigation(
                requireContext(), with = mapOf(ParamConstant.KEY_CURRENT_MSG to msg)
            )
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return SystemMsgVM::class.java as Class<T>
    }
}
