/*
 * Shows one message group. The title comes from the message passed in by navigation, and the list
 * comes from MsgInfoVM, which loads entries for that message's tag in initData and publishes them
 * through msgList to the adapter. Tapping an entry first asks the view model whether the entry
 * links to a device share invitation. If it does, a share-detail dialog opens; otherwise the
 * entry's redirect URL opens in a web view.
 */
package com.gw.cp_msg.ui.activity.msg_info

import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.gw.cp_msg.R
import com.gw.cp_msg.databinding.MsgActivityMsgInfoBinding
import com.gw.cp_msg.entity.ParamConstant
import com.gw.cp_msg.entity.http.MsgDetailEntity
import com.gw.cp_msg.impl.DevShareParseImpl
import com.gw.cp_msg.ui.activity.msg_info.vm.MsgInfoVM
import com.gw.cp_msg.ui.adapter.SimpleListAdapter
import com.peldania.component_family.api.interfaces.IShareDeviceApi
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.router.Autowired
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = JalvovelRouterPath.MsgCenterPath.ACTIVITY_MSG_INFO)
class MsgInfoActivity : Hilt_MsgInfoActivity<MsgActivityMsgInfoBinding, MsgInfoVM>() {

    @Inject
    lateinit var shareDevApi: IShareDeviceApi

    /**
     * Filled from the navigation parameter named ParamConstant.KEY_CURRENT_MSG; when it stays null
     * the toolbar title is blank.
     */
    @JvmField
    @Autowired(name = ParamConstant.KEY_CURRENT_MSG)
    var msg: MsgDetailEntity? = null

    private val adapter = SimpleListAdapter<MsgDetailEntity>(R.layout.msg_fragment_list_item, { view, item ->
        view.findViewById<TextView>(R.id.tv_msg_info_title)?.text = item.title
        view.findViewById<TextView>(R.id.tv_msg_info_body)?.text = item.body
        // time is in seconds, and multiplying by 1000 gives the milliseconds DateFormat.format
        // expects, so 90 becomes 90000.
        view.findViewById<TextView>(R.id.tv_msg_info_time)?.text = DateFormat.format("yyyy-MM-dd HH:mm", item.time * 1000)
    }, { openMsg(it) })

    override val layoutId: Int
        get() = R.layout.msg_activity_msg_info

    override fun initView() {
        mViewBinding.appTitle.leftIcon.setOnClickListener { finish() }
        mViewBinding.appTitle.mainTitle.setText(msg?.title ?: "")
        mViewBinding.rvMsgInfo.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvMsgInfo.adapter = adapter
    }

    override fun initLiveData(viewModel: MsgInfoVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.msgList.observe(this) { adapter.updateData(it) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Only the tag is passed to the loader; a null message or tag sends no request and the
        // list stays empty.
        msg?.tag?.let { mViewModel.loadMsgInfo(it) }
    }

    private fun openMsg(item: MsgDetailEntity) {
        val params = mViewModel.shareParams(item)
        // A null result means the entry has no invite token, so it is handled as an ordinary link.
        if (params == null) {
            mViewModel.openUrl(item)
            return
        }
        // A missing token falls back to an empty string and a missing device id to the entry's own
        // deviceId as text; the trailing callback refreshes devices through the view model.
        shareDevApi.showShareDetailDialog(
            this,
            params[DevShareParseImpl.KEY_INVITE_TOKEN] ?: "",
            params[DevShareParseImpl.KEY_DEVICE_ID] ?: item.deviceId.toString(),
            params[DevShareParseImpl.KEY_SHARER_NAME]
        ) { mViewModel.refreshDevice() }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return MsgInfoVM::class.java as Class<T>
    }
}
