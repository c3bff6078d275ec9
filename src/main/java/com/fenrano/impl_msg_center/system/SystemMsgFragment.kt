package com.fenrano.impl_msg_center.system

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.AppUpdateUtilsApi
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R as R_2
import com.fenrano.api_msg_center.entity.MsgListEntity
import com.fenrano.impl_msg_center.databinding.LayoutRecyclerViewBinding
import com.fenrano.impl_msg_center.msg_info.MsgInfoActivity
import com.fenrano.impl_msg_center.sa.MsgCenterSA
import com.fenrano.impl_msg_center.utils.OnCustomerMsgReadListener
import com.fenrano.impl_msg_center.utils.UnReadMsgCountKit

class SystemMsgFragment : ABaseMVVMDBFragment<LayoutRecyclerViewBinding, SystemMsgVM>(),
    OnCustomerMsgReadListener {
    private var adapter: SystemMsgAdapter? = null
    private var loadingDialog: LoadingDialog? = null
    private var systemMsgCallback: SystemMsgCallback? = null

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return SystemMsgVM::class.java as Class<T>
    }

    override fun getLayoutId(): Int {
        return com.fenrano.impl_msg_center.R_2.layout.layout_recycler_view
    }

    override fun initData() {
        super.initData()
        UnReadMsgCountKit.addOnCustomerMsgReadListener(this)
        mFgViewModel.loadSystemMsgList()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        mViewBinding.recycleView.layoutManager = LinearLayoutManager(context)
        adapter = SystemMsgAdapter(com.fenrano.impl_msg_center.R_2.layout.item_system_msg, ArrayList())
        mViewBinding.recycleView.adapter = adapter
        adapter?.setEmptyView(LayoutInflater.from(context).inflate(
            com.fenrano.impl_msg_center.R_2.layout.layout_empty_msg, mViewBinding.recycleView, false
        ))
        adapter?.isUseEmpty(true)
        adapter?.setOnItemClickListener { adapter, view, position ->
            (adapter.getItem(position) as MsgListEntity.Msg?)?.let {
                MsgCenterSA.clickMsgTag(it.tag)
                when (it.tag) {
                    "MsgCenter_CustomerSrv" ->
                        msgClick(it)
                    "MsgCenter_FirmwareUpdate",
                    "MsgCenter_APPUpgrade",
                    "MsgCenter_AlarmEvent" -> {
                        // 更新未读消息数量，通知itme已读
                        if (it.unreadCnt > 0) {
                            systemMsgCallback?.readMsgCount(it.unreadCnt)
                            it.unreadCnt = 0
                            adapter.notifyItemChanged(position)
                        }
                        msgClick(it)
                    }
                    else -> {
                        if (it.unreadCnt > 0) {
                            showLoading()
                            mFgViewModel.readSystemMsg(it, position)
                        } else {
                            msgClick(it)
                        }
                    }
                }
            }
        }
    }

    override fun initLiveData(viewModel: SystemMsgVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        mFgViewModel.msgListEvent.observe(this) { it: MutableList<MsgListEntity.Msg?>? ->
            it?.let {
                if (it.isNotEmpty()) {
                    it.sortByDescending { it?.msgTime }
                    systemMsgCallback?.loadUnReadMsgCount(getSystemMsgUnreadCount(it))
                    adapter?.isUseEmpty(false)
                    adapter?.replaceData(it)
                } else {
                    adapter?.isUseEmpty(true)
                    adapter?.setNewData(null)
                }
            } ?: let {
                adapter?.isUseEmpty(true)
                adapter?.setNewData(null)
            }
        }
        mFgViewModel.httpErrorEvent.observe(this) {
            dismissLoading()
            HttpErrorToastUtils.showErrorToast(it)
        }
        mFgViewModel.readMsgEvent.observe(this) { map: Map<String, Any?> ->
            dismissLoading()
            val msg = map["key_read_msg"] as MsgListEntity.Msg?
            val position = map["key_read_msg_position"] as Int
            msg?.let {
                systemMsgCallback?.readMsgCount(it.unreadCnt)
                it.unreadCnt = 0
                adapter?.notifyItemChanged(position)
                if (it.isHeap) {
                    activity?.let { hostActivity ->
                        MsgInfoActivity.startActivity(hostActivity, it)
                        // 关闭动画，伪装跳转二级界面
                        hostActivity.overridePendingTransition(0, 0)
                    }
                } else mFgViewModel.differentNoMsgInfoTag(it, activity)
            }
        }
        mFgViewModel.notHavePermissionLiveData.observe(this) {
            val message = getString(R_2.string.AA2296)
            showCancelPermissionDialog(message)
        }
    }

    private fun getSystemMsgUnreadCount(messages: MutableList<MsgListEntity.Msg?>): Int {
        var result = 0
        messages.forEach {
            it?.let {
                result += it.unreadCnt
            }
        }
        return result
    }

    private fun msgClick(msg: MsgListEntity.Msg) {
        // goto msg info page
        if (msg.isHeap) {
            // 跳转二级界面
            activity?.let {
                MsgInfoActivity.startActivity(it, msg)
                // 关闭动画，伪装跳转二级界面
                it.overridePendingTransition(0, 0)
            }
            RaltaraLogUtils.i(TAG, "goto Second page")
        } else {
            // 不需要再跳转二级界面，直接处理业务逻辑
            activity?.let {
                mFgViewModel.differentNoMsgInfoTag(msg, it)
            }
            RaltaraLogUtils.i(TAG, "do something")
        }
    }

    /**
     * 弹出对话框提示用户缺少权限
     * @param message String
     */
    private fun showCancelPermissionDialog(message: String) {
        activity?.let { ctx ->
            val mConfirmDialog = ConfirmWithTitleDialog.Builder(ctx)
                .noTitle(true)
                .msg(message)
                .confirm(ctx.getString(R_2.string.i_get_it))
                .build()
            mConfirmDialog.addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
                override fun onConfirm() {
                    mConfirmDialog.dismiss()
                }
            })
            mConfirmDialog.show()
        }
    }

    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog?.visibleLoadTxt(false)
        }
        loadingDialog?.showWithTimeout(10 * TIME_ONE_SECOND) { loadingDialog?.dismiss() }
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog?.cancelTimeout()
    }

    fun addSystemMsgCallback(callback: SystemMsgCallback) {
        systemMsgCallback = callback
    }

    interface SystemMsgCallback {
        // 加载未读消息数量
        fun loadUnReadMsgCount(count: Int)
        // 已读消息从未读消息点减去对应的未读消息数量
        fun readMsgCount(count: Int)
    }

    // 客户服务已读回调
    override fun onCustomerMsgRead(msgCount: Int, msgUrl: String) {
        RaltaraLogUtils.i(TAG, "onCustomerMsgRead:$msgCount")
        // 更新联系客服未读消息数量
        val msg = adapter?.run {
            data.find {
                it != null && it.tag == "MsgCenter_CustomerSrv"
            }
        }
        msg?.let {
            val index = adapter?.run {
                data.indexOf(msg)
            }
            if (index != null && index != -1) {
                it.unreadCnt -= msgCount
                adapter?.notifyItemChanged(index)
            }
        }
    }

    override fun onDestroy() {
        dismissLoading()
        UnReadMsgCountKit.removeOnCustomerMsgReadListener(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 安装权限
        if (requestCode == 20) {
            val iAppUpdateUtils = GwCompoMediator.getInstance().getCompoApi(AppUpdateUtilsApi::class.java)
            if (activity != null && iAppUpdateUtils != null) {
                iAppUpdateUtils.onSettingPermissionResult(requireActivity())
            }
        }
    }

    companion object {
        private const val TAG = "SystemMsgFragment"
        private const val TIME_ONE_SECOND = 1000L
        fun newInstance(): SystemMsgFragment {
            val args = Bundle()
            val fragment = SystemMsgFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
