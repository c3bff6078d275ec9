package com.gw.cp_msg.ui.activity.msg_dev_upgrade

import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.gw.cp_msg.R
import com.gw.cp_msg.databinding.MsgActivityMsgDevUpgradeBinding
import com.gw.cp_msg.entity.ParamConstant
import com.gw.cp_msg.entity.http.MsgDetailEntity
import com.gw.cp_msg.ui.activity.msg_dev_upgrade.vm.MsgDevUpgradeVM
import com.gw.cp_msg.ui.adapter.SimpleListAdapter
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.navigation
import com.therouter.router.Autowired
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = JalvovelRouterPath.MsgCenterPath.ACTIVITY_MSG_DEV_UPGRADE)
class MsgDevUpgradeActivity : Hilt_MsgDevUpgradeActivity<MsgActivityMsgDevUpgradeBinding, MsgDevUpgradeVM>() {

    @JvmField
    @Autowired(name = ParamConstant.KEY_CURRENT_MSG_LIST)
    var msgJson: String? = null

    private val adapter = SimpleListAdapter<MsgDetailEntity>(R.layout.msg_fragment_list_item, { view, item ->
        view.findViewById<TextView>(R.id.tv_msg_info_title)?.text = item.title
        view.findViewById<TextView>(R.id.tv_msg_info_body)?.text = item.body
        view.findViewById<TextView>(R.id.tv_msg_info_time)?.text = DateFormat.format("yyyy-MM-dd HH:mm", item.time * 1000)
    }, {
        JalvovelRouterPath.Family.FAMILY_ACTIVITY_DEVICE_UPDATE.navigation(this)
    })

    override val layoutId: Int
        get() = R.layout.msg_activity_msg_dev_upgrade

    override fun initView() {
        mViewBinding.rvMsgInfo.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvMsgInfo.adapter = adapter
    }

    override fun initLiveData(viewModel: MsgDevUpgradeVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.msgList.observe(this) { adapter.updateData(it) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel.parseMsgList(msgJson)
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return MsgDevUpgradeVM::class.java as Class<T>
    }
}
