package com.landalia.smart_guard

import theme.NightModeChangeListener
import analytics.IisSearchRightDialog
import analytics.KeyboardSelectPopup
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.landalia.api_backstage_task.listener.UnboundEventReceiver
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_shell.api.IChoseDeviceHandler
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.calendar_dialog.GwCalendarDialog
import com.landalia.choose_dev.ChooseContactAdapter
import com.landalia.common.CommonDialog
import com.landalia.compo_api_album.ImageSeeApi
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.recycle_dialog.RecyclerConfirmCancelCloseDialog
import com.landalia.res_shared.R
import com.landalia.smart_guard.view.AlertAlarmAdapter
import com.landalia.smart_guard.view.KeyBoardImageOrVideoView
import com.landalia.smart_guard.view.KeyBoardOpenGuardView
import com.landalia.smart_guard.view.KeyboardTitleView
import com.landalia.snap_record_window.GwSnapRecordWindow
import com.landalia.t_saas.kits.DevPermissionUpdateEventMgr
import com.landalia.widget_event_type_view.EventTypeView
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.prinodex.impl_main.databinding.FragmentKeyboardNewBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter

class KeyBoardFragment : MvvmBaseFragment<FragmentKeyboardNewBinding, KeyBoardViewModel>(),
    IChoseDeviceHandler,
    KeyboardTitleView.KeyboardTitleClickListener, NightModeChangeListener,
    KeyBoardOpenGuardView.OpenClickListener, KeyBoardImageOrVideoView.OnImgVideoCallBack,
    KeyboardSelectPopup.OnWindowClickListener, WeakHandler.IHandler,
    DevPermissionUpdateEventMgr.DevPermissionUpdateEventListener, UnboundEventReceiver,
    EventTypeView.EventTypeSelectedChangeListener,
    BaseQuickAdapter.j, BaseQuickAdapter.k_2 {

    companion object {
        var isEnterAlbum = false

        fun newInstance(isOnlyOneDevice: Boolean): KeyBoardFragment {
            return KeyBoardFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("key_only_one_device", isOnlyOneDevice)
                }
            }
        }
    }

    private var alarmRecordAdapter: AlertAlarmAdapter? = null
    private var selectDayStartTime = 0L //当前选中日期 使用0点时间戳

    private val contacts = ArrayList<Contact>()
    private var selectContact: Contact? = null
    private var calendarDialog: GwCalendarDialog? = null
    private var weakHandler: WeakHandler? = null
    private var chooseDialog: RecyclerConfirmCancelCloseDialog? = null

    private var onSelect = false


    private fun setSelectAlarm(alarmRecord: AlarmRecord, showEventUI: Boolean = false) {
        val datas = alarmRecordAdapter?.data
        val list = ArrayList<AlarmRecord>()
        // Null entries in the adapter are skipped, so the view gets every non-null record
        // alongside the selected one.
        datas?.forEach { eventInfo ->
            eventInfo?.run {
                list.add(viewModel.transformEventInfoToAlarmRecord(this))
            }
        }
        viewDataBinding.viewImgVideo.setSelectAlarm(alarmRecord, list, showEventUI = showEventUI)
    }

    //省份变更
    override fun onBelongRegionChange() {
        showCancelPermissionDialog(getString(R.string.res10139))
    }

    override fun onDevPermissionUpdate(contact: Contact) {
        // The dialog is shown only when the updated device is the one currently selected.
        selectContact?.run {
            if (TextUtils.equals(this.contactId, contact.contactId)) {
                showCancelPermissionDialog(getString(R.string.txt_vas_dev_list_limit_tip))
            }
        }
    }

    /**
     * 黑夜模式切换
     */
    override fun onNightModeChange(isNightMode: Boolean) {
    }

    private fun showBuyCloudTip(contact: Contact?) {
        // The tag starts at 1 (no tip) and becomes 0 only when a tip is made visible. With a null
        // contact or no buy permission it stays 1 and visibility is untouched.
        viewDataBinding.layoutBuyCloud.localTipRl.tag = 1
        if (contact != null) {
            if (!DevPermissionUtils.hasBuyCloudPermission(contact)) {
                return
            }
            val isSupportCloud =
                GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                    ?.devSupportVas(contact.contactId) ?: false //是否支持云服务

            // The tip can change only on the first check per device. After that the view keeps
            // whatever visibility and tag it already had.
            if (haveShowBuyTip(contact.contactId)) {
                if (isSupportCloud) {
                    if (!viewModel.isOpenCloudSave(contact)) {
                        //开通是否到期
                        viewDataBinding.layoutBuyCloud.localTipRl.visibility = View.VISIBLE
                        viewDataBinding.layoutBuyCloud.localTipRl.tag = 0
                        viewDataBinding.layoutBuyCloud.tvBuyCloudTip.text =
                            getString(R.string.AA2304)
                    } else if (!contact.isBuyCloud && viewModel.getCloudOutDay(contact) > 0) {
                        //购买是否到期
                        viewDataBinding.layoutBuyCloud.localTipRl.visibility = View.VISIBLE
                        viewDataBinding.layoutBuyCloud.localTipRl.tag = 0
                        // The day count from getCloudOutDay fills the format of AA2322, and AA2323
                        // is appended after it. This branch is reached only when that count is
                        // above zero.
                        viewDataBinding.layoutBuyCloud.tvBuyCloudTip.text = String.format(
                            getString(R.string.AA2322),
                            viewModel.getCloudOutDay(contact)
                        ) + getString(R.string.AA2323)
                    } else {
                        viewDataBinding.layoutBuyCloud.localTipRl.visibility = View.GONE
                        viewDataBinding.layoutBuyCloud.localTipRl.tag = 1
                    }
                } else {
                    viewDataBinding.layoutBuyCloud.localTipRl.visibility = View.GONE
                    viewDataBinding.layoutBuyCloud.localTipRl.tag = 1
                }
            }
        }
    }


    private fun setBuyCloudAnim(selectContact: Contact?) {
        //进行中的动画不自动隐藏
        viewModel.cancelAnimTask()
        if (viewModel.isAnim()) {
            return
        }
        if (selectContact != null) {
            val isSupportCloud = GwCompoMediator.getInstance()
                .getCompoApi(IDevPayServerApi::class.java)
                ?.devSupportVas(selectContact.contactId)
                ?: false
            // The cloud tip starts only when the device does not support VAS, a product URL is
            // configured and the user may buy cloud.
            if (!isSupportCloud &&
                !TextUtils.isEmpty(DevPayConstant.URL_CLOUD_PRODUCT) &&
                DevPermissionUtils.hasBuyCloudPermission(selectContact)
            ) {

                viewModel.startCloudTip()
            }
        }
    }

    /**
     * 是否已经展示提示
     */
    private fun haveShowBuyTip(deviceId: String): Boolean {
        // Returns true only the first time it is called for a device, and marks the tip as shown,
        // so every later call for the same id returns false.
        return if (!MainTemp.getInstance().isBuyTipShow(deviceId)) {
            MainTemp.getInstance().setBuyTipShow(deviceId, true)
            true
        } else {
            false
        }
    }

    /**
     * 点击时，需要自动选择AI或图片，弹出对应的dialog
     */
    private fun showBuyCloudWebDialog(contact: Contact?, isAiMode: Boolean) {
        if (contact != null) {
            if (DevPermissionUtils.hasBuyCloudPermission(contact)) {
                showLoadingDialog()
                // Message 102 is posted 10 * 1000 ms ahead while the loading dialog is shown.
                // dialogShow and dialogDismiss remove it once the web dialog reports back.
                weakHandler?.sendEmptyMessageDelayed(102, 10 * 1000L)
                val webApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                val webServerUrl =
                    GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl
                val url = if (isAiMode) {
                    webServerUrl?.vasAIDialogUrl
                } else {
                    webServerUrl?.freePicByVasDialogUrl
                }

                if (!TextUtils.isEmpty(url) && webApi != null) {
                    // The isEmpty check above ensures url is non-null here, so the !! cannot
                    // throw.
                    webApi.showWebViewDialog(activity,
                        DensityUtil.getScreenWidth(AppEnv.APP),
                        DensityUtil.getScreenHeight(AppEnv.APP),
                        url!!,
                        contact.contactId,
                        object : WebViewJSCallbackImpl() {

                            override fun openWebView(cloudUrl: String?) {
                                super.openWebView(cloudUrl)
                                context?.let {
                                    // A new web page opens only while the fragment still has a
                                    // context and a target URL was given.
                                    if (cloudUrl != null) {
                                        webApi.startWebActivity(
                                            it,
                                            cloudUrl,
                                            contact.contactId
                                        )
                                    }
                                }
                            }

                            override fun dialogShow() {
                                super.dialogShow()
                                dismissLoadingDialog()
                                weakHandler?.removeMessages(102)
                            }

                            override fun dialogDismiss() {
                                super.dialogDismiss()
                                weakHandler?.removeMessages(102)
                            }
                        })
                }

            } else {
                showVisitorUnSupportDialog()
            }
        }
    }

    /**
     * 显示日历
     */
    private fun showCalendarViewDialog(isInitData: Boolean = false, selectTime: Long) {
        // The dialog is built once and reused. Later calls only update the selected day and
        // replace the listener.
        if (calendarDialog == null) {
            calendarDialog = GwCalendarDialog.Builder(requireActivity())
                .closeRes(R.drawable.icon_common_cancel_black)
                .confirmRes(R.drawable.icon_common_confirm_black)
                .gravity(Gravity.BOTTOM).needSelectTime(false).build()
            calendarDialog?.setAnimation(R.style.dialog_up_down)
        }
        calendarDialog?.setSelectDay(selectTime)
        calendarDialog?.setOnCalendarClickListener(object : GwCalendarDialog.OnCalendarClickListener {
            override fun onMonthChange(startTimeOfMonth: Long) {}

            override fun onCancel() {
                calendarDialog?.dismiss()
            }

            override fun onConfirm(startTimeOfDay: Long) {
                calendarDialog?.dismiss()
                // The confirmed day is passed on as the start-of-day timestamp that
                // selectDayStartTime holds.
                changeSelectDay(startTimeOfDay, true)
            }

            override fun onSelectTime() {
            }
        })

        // It is shown only when isInitData is true and it is not already showing. Otherwise the
        // call just moves its selected day.
        if (calendarDialog?.isShowing == false && isInitData) {
            calendarDialog?.show()
        }
    }

    /**
     * 显示权限取消提示
     */
    private fun showCancelPermissionDialog(confirmTxt: String?) {
        // Nothing is shown if the fragment is not attached to an activity.
        activity?.let { cx ->
            ConfirmWithTitleDialog.Builder(cx)
                .noTitle(true)
                .msg(confirmTxt)
                .confirm(cx.getString(R.string.i_get_it))
                .build().apply {
                    addConfirmListener(ChangeToDevListConfirmListener(this, this@KeyBoardFragment))
                }.show()
        }
    }

    /**
     * 显示设备选择弹框
     */
    private fun showChooseDialog(contact: Contact, onChose: (Contact) -> Unit, onDismiss: () -> Unit) {

        sortList()
        val adapter = ChooseContactAdapter(ArrayList())
        activity?.let {
            // The dialog is built once, but a fresh adapter and new listeners are attached on
            // every call.
            if (chooseDialog == null) {
                chooseDialog = RecyclerConfirmCancelCloseDialog.Builder(it)
                    .width(DensityUtil.getScreenWidth(AppEnv.APP))
                    .titleType(0)
                    .visibleClose(true)
                    .gravity(Gravity.BOTTOM)
                    .closeTxt(it.getString(R.string.cancel_txt))
                    .build()
            }
            adapter.setNewData(contacts)
            chooseDialog?.setAdapter(adapter)
            adapter.setOnItemClickListener { adapter1, _, i ->
                val chosen = adapter1.data[i] as Contact?
                viewDataBinding.viewImgVideo.releasePlayer()
                chooseDialog?.dismiss()
                chosen?.let { contact ->
                    initListData(contact, selectDayStartTime, true)
                    cancelSearch()
                    typeAnimator(0)
                    onChose.invoke(contact)
                }
            }
            chooseDialog?.showAnim(R.style.dialog_up_down)
            chooseDialog?.show()
            chooseDialog?.setOnDismissListener {
                onDismiss()
            }
            chooseDialog?.addOnCloseListener {
                chooseDialog?.dismiss()
            }
        }

    }

    /**
     * 删除弹框
     */
    private fun showDeleteDialog(
        deviceId: String?,
        selectAlarmRecord: MutableList<String>?,
        isLocalAlarm: Boolean
    ) {
        val commanDialog = CommonDialog.Builder(context).isNoTitle(true)
            .msg(getString(R.string.confirm) + getString(R.string.delete))
            .leftBtn(getString(R.string.cancel_txt))
            .rightBtn(getString(R.string.delete))
            .build()
        commanDialog.show()
        // The listener is attached after show(). DeleteConfirmClickListener receives the device
        // id, the selected record ids and whether they are local alarms.
        commanDialog.setCommonDialogClickListener(
            DeleteConfirmClickListener(
                commanDialog,
                this,
                isLocalAlarm,
                deviceId,
                selectAlarmRecord
            )
        )
    }

    /**
     * 录像下载提示
     */
    private fun showDownLoadSnapWindow(recordPath: String?, count: Int, isRecord: Boolean) {
        activity?.let { act ->
            GwSnapRecordWindow.showWindow(act, act, count) {
                val api = GwCompoMediator.getInstance().getCompoApi(ImageSeeApi::class.java)
                // The flag is set before the album opens so that other code can tell the album was
                // entered from here.
                isEnterAlbum = true
                api?.startImageSeeActivity(selectContact?.contactId, recordPath, isRecord)
            }
        }
    }

    /**
     * 竖屏且非选择状态下，IIS服务已激活且有告警数据时才展示生成词条
     */
    private fun showIISGenerateTv() {
        val config = resources.configuration
        // The text is hidden in landscape or while in selection mode. Otherwise it needs an
        // activated IIS server and at least one record.
        if (Configuration.ORIENTATION_LANDSCAPE == config.orientation || onSelect) {
            viewDataBinding.tvIisGenerate.visibility = View.GONE
        } else {
            // With no selected device, the visibility is left as it was.
            selectContact?.let { contact ->
                val type =
                    GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                        ?.devIIServerStatus(contact.contactId)
                val showTv = type == IDevPayServerApi.ServerType.ACTIVATED &&
                        alarmRecordAdapter?.data?.isNotEmpty() == true
                viewDataBinding.tvIisGenerate.setVisibility(if (showTv) View.VISIBLE else View.GONE)
            }
        }
    }

    /**
     * 显示IISDialog
     */
    private fun showIISSearchDialog() {
        activity?.let {
            // The dialog's callback opens the search layout.
            IisSearchRightDialog(it) { showSearchLayout() }.show()
        }

    }
}
