/*
 * Shows the detail list for one message-center entry that arrives in the launching intent. The
 * entry is read in onParseParams and handed to readMsgInfo, which either shows the entry's cached
 * customer-service items directly or asks MsgInfoVM to load them, with a loading dialog for other
 * tags. Loaded lists come back through msgInfoEvent, are sorted and pushed into MsgInfoAdapter,
 * while firstMsgInfo delivers customer-service entries that are turned into the entry's
 * customerMsg list and sent back through readMsgInfo. Item clicks are routed by message type to a
 * customer-service URL lookup, a share-invitation or permission-change screen, or a web page, all
 * through component APIs from GwCompoMediator. The activity also listens to UnReadMsgCountKit so
 * that reading a customer message clears the matching row's unread count, and it stops listening
 * in onDestroy.
 */
package com.fenrano.impl_msg_center.msg_info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_share_dev.guest.IGuestShareDevApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.loading.LoadingDialog
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.fenrano.api_msg_center.entity.MsgInfoListEntity
import com.fenrano.api_msg_center.entity.MsgListEntity
import com.fenrano.impl_msg_center.R_2
import com.fenrano.impl_msg_center.databinding.ActivityMsgInfoBinding
import com.fenrano.impl_msg_center.sa.MsgCenterSA
import com.fenrano.impl_msg_center.utils.OnCustomerMsgReadListener
import com.fenrano.impl_msg_center.utils.UnReadMsgCountKit
import com.prinodex.library.adapter.base.BaseQuickAdapter

/**
 *title: message details page
 */
class MsgInfoActivity : ABaseMVVMDBActivity<ActivityMsgInfoBinding, MsgInfoVM>(),
    OnCustomerMsgReadListener {

    companion object {
        private const val TAG = "MsgIngoActivity"

        private const val TIME_ONE_SECOND = 1000L

        /**
         * Extra key shared by startActivity, which writes the entry, and onParseParams, which
         * reads it back with getSerializableExtra.
         */
        private const val KEY_CURRENT_MSG = "key_current_msg"

        fun startActivity(context: Context, msg: MsgListEntity.Msg) {
            val intent = Intent(context, MsgInfoActivity::class.java).apply {
                putExtra(KEY_CURRENT_MSG, msg)
                // NEW_TASK lets callers start this page from a Context that is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            context.startActivity(intent)
        }
    }

    /**
     * The entry being shown; its customerMsg list is rebuilt in place by the firstMsgInfo observer
     * in initData.
     */
    private var msg: MsgListEntity.Msg? = null
    /**
     * Created in initView, so it stays null until then, and readMsgInfo checks for that.
     */
    private var adapter: MsgInfoAdapter? = null
    /**
     * Created on the first showLoadDialog call and reused after that.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return R_2.layout.activity_msg_info
    }

    override fun getTitleView(): View {
        return mViewBinding.ctvTitle
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The cast is unchecked because the base class asks for a generic ViewModel class, and
        // this page always answers with MsgInfoVM.
        return MsgInfoVM::class.java as Class<T>
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)

        msg = intent.getSerializableExtra(KEY_CURRENT_MSG) as MsgListEntity.Msg

        if (msg == null) {
            RaltaraLogUtils.e(TAG, "onParseParams msg is null")
            finish()
        }

        readMsgInfo(msg)
    }

    private fun readMsgInfo(msg: MsgListEntity.Msg?) {
        if (msg == null) {
            RaltaraLogUtils.e(TAG, "initData msg is null")
            finish()
            return
        }

        // Customer-service entries can carry their items in customerMsg, so no request and no
        // loading dialog are needed once that list exists and the adapter is ready.
        if ("MsgCenter_CustomerSrv" == msg.tag) {
            val customerMsgList = msg.customerMsg
            if (customerMsgList != null && adapter != null) {
                adapter!!.replaceData(customerMsgList)
            } else {
                // If either customerMsg or the adapter is still null, the items are requested
                // instead. The result comes back through msgInfoEvent, which also dismisses any
                // dialog.
                mViewModel.loadMsgInfo(msg, 0L)
            }
        } else {
            // The dialog is only shown on this path, and it is closed by either the msgInfoEvent
            // or the httpErrorEvent observer.
            showLoadDialog()
            mViewModel.loadMsgInfo(msg, 0L)
        }
    }

    override fun initLiveData(viewModel: MsgInfoVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)

        mViewModel.msgInfoEvent.observe(this, Observer { list: MutableList<MsgInfoListEntity.MSGInfo?>? ->
            dismissLoadDialog()

            if (list != null && list.isNotEmpty()) {
                // newest messages first
                if (list.size > 1) {
                    // If time is nullable, the descending sort puts null times last. For example,
                    // times 5, null and 9 end up as 9, 5, null.
                    list.sortByDescending {
                        it?.time
                    }
                }
                RaltaraLogUtils.i(TAG, "set msg info list:${list.size}")
                adapter?.replaceData(list as MutableList<MsgInfoListEntity.MSGInfo>)
                adapter?.isUseEmpty(false)
            } else {
                // An empty or null result clears the rows and switches the empty view on,
                // reversing the isUseEmpty(false) above.
                adapter?.isUseEmpty(true)
                adapter?.setNewData(null)
            }
        })

        // On a request error only the dialog is closed, and the rows already shown stay as they
        // were.
        mViewModel.httpErrorEvent.observe(this, Observer { msg: String? ->
            dismissLoadDialog()
        })
    }

    /**
     * Called by UnReadMsgCountKit. Only the first row whose redirectUrl equals msgUrl is reset,
     * and msgCount is only logged.
     */
    override fun onCustomerMsgRead(msgCount: Int, msgUrl: String) {
        val msgInfo = adapter?.data?.firstOrNull {
            it?.redirectUrl == msgUrl
        }
        RaltaraLogUtils.i(TAG, "onCustomerMsgRead:$msgCount, msgUrl = $msgUrl, msgInfo = $msgInfo")
        if (msgInfo != null) {
            val position = adapter?.data?.indexOf(msgInfo)
            // indexOf returns -1 when the row is missing, and position is null when there is no
            // adapter. In both cases nothing is redrawn.
            if (position != null && position != -1) {
                msgInfo.unReadCount = 0
                adapter?.notifyItemChanged(position)
            }
        }
    }

    override fun initView() {
        if (msg != null) {
            mViewBinding.ctvTitle.setTitleText(msg!!.title)
        } else {
            RaltaraLogUtils.e(TAG, "initView msg is null")
            finish()
        }

        mViewBinding.ctvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {}
        })

        // The page uses no toolbar from the base class, and ctvTitle, returned by getTitleView,
        // gives the header.
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR

        mViewBinding.rvMsgInfo.layoutManager = LinearLayoutManager(this)
        adapter = MsgInfoAdapter(R_2.layout.item_msg_info, mutableListOf())
        mViewBinding.rvMsgInfo.adapter = adapter
        val emptyView =
            LayoutInflater.from(this).inflate(R_2.layout.layout_empty_msg, mViewBinding.rvMsgInfo, false)
        adapter!!.setEmptyView(emptyView)
        adapter!!.isUseEmpty(true)

        // The lambda parameter adapter hides the field, and rows are read from the adapter passed
        // in.
        adapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val msgInfo = adapter.data[position] as MsgInfoListEntity.MSGInfo?
            RaltaraLogUtils.i(TAG, "position = $position item is clicked. msgInfo = $msgInfo")
            if (msgInfo != null) {
                // The click is recorded before the URL check, so rows without a redirect still
                // count.
                MsgCenterSA.clickMsgType(
                    msgInfo.tag.orEmpty(),
                    msgInfo.type.toString()
                )
                if (TextUtils.isEmpty(msgInfo.redirectUrl)) {
                    RaltaraLogUtils.e(TAG, "redirectUrl is null")
                    return@setOnItemClickListener
                }

                when (msgInfo.type) {
                    // customer service message
                    12 -> {
                        RaltaraLogUtils.i(
                            TAG,
                            "CUST_SRV position = $position item clicked. redirectUrl : $msgInfo.redirectUrl"
                        )
                        // The unread count defaults to 0 when missing, and the view model resolves
                        // the customer-service URL from the redirect.
                        mViewModel.getCustomerUrl(msgInfo.redirectUrl.orEmpty(), msgInfo.unReadCount ?: 0)
                    }

                    // device share invitation
                    14 -> {
                        val iGuestShareDevApi =
                            GwCompoMediator.getInstance().getCompoApi(IGuestShareDevApi::class.java)
                        // If the share component is not present, urlShareInfo stays null and only
                        // the parse-failure log runs.
                        val urlShareInfo = iGuestShareDevApi?.analyzeUrl(msgInfo.redirectUrl)
                        if (urlShareInfo != null) {
                            RaltaraLogUtils.i(
                                TAG,
                                "position = $position item clicked. redirectUrl => UrlShareInfo: $urlShareInfo"
                            )
                            // Only a parsed URL whose schemeHostPath is "AppNativeUrl" and that is
                            // marked as a share link opens the invitation flow. Any other result
                            // does nothing.
                            if (TextUtils.equals(
                                    urlShareInfo.schemeHostPath,
                                    "AppNativeUrl"
                                ) && urlShareInfo.isShareUrl) {
                                val iConfigDeviceApi =
                                    GwCompoMediator.getInstance()
                                        .getCompoApi(ConfigDeviceApi::class.java)
                                if (iConfigDeviceApi != null) {
                                    iConfigDeviceApi.processDevShareInviteInfo(
                                        this@MsgInfoActivity,
                                        urlShareInfo.inviteCode,
                                        urlShareInfo.sharerName,
                                        urlShareInfo.deviceId,
                                        urlShareInfo.permission,
                                        urlShareInfo.expireTime
                                    )
                                    return@setOnItemClickListener
                                }
                            }
                        } else {
                            RaltaraLogUtils.i(
                                TAG,
                                "position = $position item clicked. can not parse redirectUrl"
                            )
                        }
                    }

                    // share permission changed notice
                    15 -> {
                        val iGuestShareDevApi =
                            GwCompoMediator.getInstance().getCompoApi(IGuestShareDevApi::class.java)
                        val urlShareInfo = iGuestShareDevApi?.analyzeUrl(msgInfo.redirectUrl)
                        if (urlShareInfo != null) {
                            RaltaraLogUtils.i(
                                TAG,
                                "position = $position item clicked. redirectUrl => UrlShareInfo: $urlShareInfo"
                            )
                            // Same check as for type 14, but this one requires the
                            // permission-changed flag and opens the permission-change screen.
                            if (TextUtils.equals(
                                    urlShareInfo.schemeHostPath,
                                    "AppNativeUrl"
                                ) && urlShareInfo.isChangedPermissionInfoUrl) {
                                val iConfigDeviceApi =
                                    GwCompoMediator.getInstance()
                                        .getCompoApi(ConfigDeviceApi::class.java)
                                if (iConfigDeviceApi != null) {
                                    iConfigDeviceApi.startPermissionChangedInfoActivity(
                                        this@MsgInfoActivity,
                                        urlShareInfo.deviceId,
                                        urlShareInfo.operateTime,
                                        urlShareInfo.permission
                                    )
                                    return@setOnItemClickListener
                                }
                            }
                        } else {
                            RaltaraLogUtils.i(
                                TAG,
                                "position = $position item clicked. can not parse redirectUrl"
                            )
                        }
                    }

                    else -> {
                        RaltaraLogUtils.i(
                            TAG,
                            "position = $position item clicked. redirectUrl : $msgInfo.redirectUrl"
                        )
                        var redirectUrl: String? = null
                        val iDebugApi = GwCompoMediator.getInstance()
                            .getCompoApi(IDebugApi::class.java)
                        val iWebServerUrl = iDebugApi?.webServerUrl

                        if (iWebServerUrl != null) {
                            // When the debug component provides webServerUrl, the redirect is
                            // passed through getReplaceGrayUrl before it is opened.
                            redirectUrl = iWebServerUrl.getReplaceGrayUrl(msgInfo.redirectUrl.orEmpty())
                        }

                        // Falls back to the raw redirect if the debug component, its webServerUrl
                        // or the replaced URL is missing.
                        if (iDebugApi == null || iWebServerUrl == null || redirectUrl == null) {
                            redirectUrl = msgInfo.redirectUrl
                        }

                        val webViewApi = GwCompoMediator.getInstance()
                            .getCompoApi(IWebViewApi::class.java)

                        // Without the web-view component the click is only logged.
                        if (webViewApi != null) {
                            webViewApi.startWebActivity(
                                this@MsgInfoActivity,
                                redirectUrl.orEmpty()
                            )
                            return@setOnItemClickListener
                        }
                    }
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Paired with the removal in onDestroy, so the kit's onCustomerMsgRead callbacks reach
        // this page only while it exists.
        UnReadMsgCountKit.addOnCustomerMsgReadListener(this)

        mViewModel.firstMsgInfo.observe(this, Observer { list: List<MsgListEntity.Msg?>? ->
            if (list != null) {
                // customerMsg is created on first use and cleared on every delivery, so repeated
                // results replace the items rather than piling up.
                if (msg?.customerMsg == null) {
                    msg?.customerMsg = ArrayList()
                }
                msg?.customerMsg?.clear()
                for (item: MsgListEntity.Msg? in list) {
                    if (item != null) {
                        // Each non-null Msg is copied into a MSGInfo built with the constant 12,
                        // the same value the click handler sends to the customer-service branch.
                        val info = MsgInfoListEntity.MSGInfo(
                            0,
                            item.tag,
                            item.deviceId,
                            12,
                            item.title,
                            item.summary,
                            item.msgTime,
                            item.redirectUrl,
                            item.unreadCnt
                        )
                        msg?.customerMsg?.add(info)
                    }
                }

                // Now that customerMsg is filled, readMsgInfo can put it straight into the adapter
                // when the adapter exists and the tag is "MsgCenter_CustomerSrv".
                readMsgInfo(msg)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes true to the view model's setAllowShowCustomerMsg when the page closes.
        mViewModel.setAllowShowCustomerMsg(true)
        UnReadMsgCountKit.removeOnCustomerMsgReadListener(this)
    }

    override fun showLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.visibleLoadTxt(false)
        }
        // Each call restarts the dialog with a 10_000L timeout whose callback closes it, so a
        // request that never answers does not leave it open.
        loadingDialog?.showWithTimeout(10_000L) {
            loadingDialog?.dismiss()
        }
    }

    override fun dismissLoadDialog() {
        loadingDialog?.dismiss()
        // The timeout is cancelled as well, so its callback does not fire after the dialog is
        // already closed.
        loadingDialog?.cancelTimeout()
    }
}
