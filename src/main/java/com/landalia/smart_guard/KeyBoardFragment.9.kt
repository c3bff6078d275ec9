package com.landalia.smart_guard

import `in`.srain.cube.views.ptr.PtrHandler as PullRefreshHandler
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.gw.player.constants.RenderMode
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_backstage_task.listener.UnboundEventReceiver
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_shell.api.IChoseDeviceHandler
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_cloud_smartguard.free_service.SmartGuardFreeServiceMgr
import com.landalia.impl_cloud_smartguard.mmkv.SmartGuardSPUtils
import com.landalia.impl_monitor.ui.widget.string_window.PanoramaPopupWindow
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.p2p.utils.ThreadUtils
import com.landalia.res_shared.R
import com.landalia.smart_guard.view.AlertAlarmAdapter
import com.landalia.smart_guard.view.KeyBoardImageOrVideoView
import com.landalia.smart_guard.view.KeyBoardOpenGuardView
import com.landalia.smart_guard.view.KeyboardTitleView
import com.landalia.t_saas.bean.event.DevPermissionUpdateEvent
import com.landalia.t_saas.kits.DevPermissionUpdateEventMgr
import com.landalia.widget_event_type_view.EventTypeView
import com.prinodex.impl_main.databinding.FragmentKeyboardNewBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import analytics.KeyboardSelectPopup
import `in`.srain.cube.views.ptr.PtrFrameLayout

class KeyBoardFragment : MvvmBaseFragment<FragmentKeyboardNewBinding, KeyBoardViewModel>(),
    IChoseDeviceHandler, KeyboardTitleView.KeyboardTitleClickListener,
    PullRefreshHandler, KeyBoardOpenGuardView.OpenClickListener,
    KeyBoardImageOrVideoView.OnImgVideoCallBack, KeyboardSelectPopup.OnWindowClickListener,
    WeakHandler.IHandler, DevPermissionUpdateEventMgr.DevPermissionUpdateEventListener , UnboundEventReceiver,
    EventTypeView.EventTypeSelectedChangeListener, BaseQuickAdapter.j, BaseQuickAdapter.k_2 {

    private var alarmRecordAdapter: AlertAlarmAdapter? = null
    /**
     * Set when multi-select mode starts; while true, pull refresh skips reloading.
     */
    private var onSelect = false
    private var panoramaPopupWindow: PanoramaPopupWindow? = null
    private var selectContact: Contact? = null
    private val contacts = ArrayList<Contact>()
    private var selectItems = mutableListOf<EventInfo>()
    /**
     * Default panorama mode until the user picks another in the popup.
     */
    private var panoramaRenderMode = RenderMode.PANO_HALF_SPHERE

    override fun onPanoramaShow(b: View?, isShow: Boolean, isLand: Boolean) {
        RaltaraLogUtils.i("KeyBoardFragment", "showSpeedWindow,view is null:" + (b == null))
        //根据场景设置窗口参数
        if (b != null && isShow) {
            // Close any open popup first so only one is showing at a time.
            panoramaPopupWindow?.run {
                if (isShowing()) {
                    dismiss()
                }
            }
            activity?.let{
                   var  widthMargin = 0
                    // Landscape adds a 38dp width margin; portrait uses 0.
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        widthMargin = DensityUtil.dip2px(AppEnv.APP, 38)
                    }

                    panoramaPopupWindow =
                        PanoramaPopupWindow(it).apply {
                            setShowTop(false)
                            setPanoramaMode(panoramaRenderMode)
                            setViewSpac(DensityUtil.dip2px(this@KeyBoardFragment.context, 15f))
                            addItemClickListener(object : PanoramaPopupWindow.ItemClickListener {
                                override fun onItemClick(clickView: View, clickMode: RenderMode) {
                                    // Kept in the field so the next popup opens with this mode
                                    // already chosen.
                                    panoramaRenderMode = clickMode
                                    viewDataBinding.apply {
                                        viewImgVideo.setPanoView(panoramaRenderMode)
                                    }
                                    // Clears the selected state of the anchor view once a mode is
                                    // picked.
                                    b.isSelected = false
                                }
                            })
                            show(b, widthMargin)
                        }
                }
        }
    }

    companion object{
        /**
         * The flag is stored in the arguments under "key_only_one_device".
         */
        fun newInstance(onlyOneDevice:Boolean):KeyBoardFragment{
            val args = Bundle()
            args.putBoolean("key_only_one_device", onlyOneDevice)
            val fragment = KeyBoardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onPause() {
        super.onPause()

        RaltaraLogUtils.i("KeyBoardFragment", "onPause")

        dismissLoadingDialog()
        // Cleared here so that permission loss reported while the screen is hidden changes the
        // list without a dialog.
        viewModel.mViewIsVisible = false
        viewDataBinding.apply {
            viewImgVideo.pauseVideo()
            viewImgVideo.cancelTimeoutTask()
        }
    }

    override fun onPermissionUpdated(devPermissionUpdate: DevPermissionUpdateEvent) {
        val currentDevice = selectContact?.contactId
        RaltaraLogUtils.i(
            "KeyBoardFragment",
            "devPermissionUpdate:$devPermissionUpdate,currentDevice:$currentDevice"
        )
        selectContact?.let {
            if (TextUtils.equals(devPermissionUpdate.deviceId.toString(), it.contactId)) {
                val devInfo =
                    GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                        ?.obtainDevInfoWithDevId(it.contactId)
                // A device missing from the device list keeps its current selection.
                if (devInfo != null && !DevPermissionUtils.hasSmartGuardPermission(devInfo)) {
                    // The dialog appears only while this screen is visible; the list and the
                    // selection still change when it is hidden.
                    if (viewModel.mViewIsVisible) {
                        val msg = getString(R.string.AA2296)
                        showCancelPermissionDialog(msg)
                    }
                    sortList()
                    // After re-sorting, fall back to the first contact, or to null when no
                    // contacts are left.
                    selectContact = if (contacts.isEmpty()) null else contacts[0]
                }
            }
        }
    }

    override fun onPlayDuration(alarmId: String?, playDuration: Long, maxDuration: Long) {
        val position: Int = if (alarmId != null) {
            // -1 means no row: the alarm id is null or the adapter is missing, and the check below
            // then skips the update.
            alarmRecordAdapter?.setPlayingAlarm(alarmId) ?: -1
        } else {
            -1
        }
        alarmRecordAdapter?.run {
            data?.run {
                if (position >= 0 && position < size) {
                    val recordItem  = get(position) as EventInfo
                    recordItem.maxProgress = maxDuration
                    recordItem.currentProgress = playDuration
                    set(position, recordItem)
                    // The payload lets the adapter rebind only the progress of this row.
                    alarmRecordAdapter?.notifyItemChanged(position, "update_progress")
                }
            }
        }
    }

    override fun onQuestion() {
        context?.run {
            val message = getString(R.string.AA2344) + "\n" +
                    getString(R.string.AA2345)
            ConfirmWithTitleDialog.Builder(this)
                .title(getString(R.string.AA2330))
                .msg(message)
                .build().also {
                    it.addConfirmListener(
                        DialogDismissListener(
                            it
                        )
                    )
                }.show()
        }
    }

    override fun onReceiveUnboundEvent(masterNickname: String, deviceId: String) {
        RaltaraLogUtils.i(
            "KeyBoardFragment",
            "onReceiveUnboundEvent masterNickname:$masterNickname, deviceId:$deviceId,titleContact:" + selectContact?.contactId
        )
        if (deviceId == selectContact?.contactId) {
            //当前设备的权限被移除
            if (viewModel.mViewIsVisible) {
                val msg = getString(R.string.AA2061)
                showCancelPermissionDialog(msg)
            }
            sortList()
            // Same fallback as for a permission update: the first contact, or null on an empty
            // list.
            selectContact = if (contacts.isEmpty()) null else contacts[0]
        }
    }

    override fun onRefreshBegin(frame: PtrFrameLayout?) {
        ThreadUtils.runOnMainThread(this) {
            // Posted to the main thread, so the fragment may be gone by then; a null activity also
            // fails the check, because null != false.
            if (isDetached || activity?.isFinishing != false) return@runOnMainThread
            selectContact?.run {
                // While in multi-select mode a pull refresh does not reload, so the list and its
                // selected items stay in place.
                if (onSelect) return@runOnMainThread
                loadEventList()
                viewModel.loadCloudStatus(contactId)
            } ?: run {
                RaltaraLogUtils.e("KeyBoardFragment", "无选中设备 selectContact is null")
            }
        }

    }

    override fun onResume() {
        super.onResume()
        viewModel.mViewIsVisible = true
        val lastDevId =
            SmartGuardSPUtils.getInstance().lastCloudDefenceDeviceID
        // An empty stored id skips the device lookup and counts as no last device.
        val lastDevInfo: Contact? = if (TextUtils.isEmpty(lastDevId)) {
            null
        } else {
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(lastDevId)
        }

        RaltaraLogUtils.i(
            "KeyBoardFragment",
            "onResume is inited:" + viewModel.mViewIsInit
                    + " lastDevId:" + lastDevId + " lastDevInfo is null:" + (lastDevInfo == null)
        )

        // 智能守护还没有初始化过 || 智能守护已经初始化过，有更新设备，但是没有获取到更新到的设备 || 免费使用信息更新
        if (!viewModel.mViewIsInit || (viewModel.mViewIsInit && !TextUtils.isEmpty(lastDevId) && lastDevInfo == null)||
            SmartGuardFreeServiceMgr.shouldShowFreeServiceInfo()){
            RaltaraLogUtils.i("KeyBoardFragment","reset viewModel.mViewIsInit as true, and call initData()")
            viewModel.mViewIsInit = true
            initData()
        }

        // 每次切换到智能守护界面都刷新设备列表
        sortList()
        // The root view must be focusable in touch mode before requestFocus, otherwise it never
        // gets the back key.
        view?.run {
            isFocusableInTouchMode = true
        }
        view?.run {
            requestFocus()
        }
        view?.run {
            setOnKeyListener { _, keyCode, event ->
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    // Only ACTION_DOWN is handled, so one press does not switch orientation twice.
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        RaltaraLogUtils.i(
                            "KeyBoardFragment",
                            "configuration orientation:" + currentOrientation
                        )
                        // In landscape the back key switches to portrait and is consumed; in any
                        // other case false lets the back press go on as usual.
                        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            return@setOnKeyListener true
                        }
                    }
                }
                false
            }
        }
        activity?.let {
            if (ActivityUtils.isActivityUsable(it) && lastDevInfo != null) {
                // The intro needs both a usable activity and a resolved last device, whose name it
                // shows.
                if (SmartGuardFreeServiceMgr.shouldShowFreeServiceInfo()){
                    RaltaraLogUtils.i("KeyBoardFragment","SmartGuardFreeServiceMgr.shouldShowFreeServiceInfo() == true")
                    SmartGuardFreeServiceMgr.getFreeServiceInfo()?.let { freeServiceInfo ->
                        RaltaraLogUtils.i("KeyBoardFragment","_freeServiceInfo = $freeServiceInfo")
                        SmartGuardFreeServiceMgr.showFreeServiceIntroduceUI(
                            it,
                            it.window.decorView as ViewGroup,
                            lastDevInfo!!.contactName,
                            freeServiceInfo
                        )
                        // Cleared right after it is shown.
                        SmartGuardFreeServiceMgr.clearFreeServiceInfo()
                    }
                }
            }
        }
    }

    override fun onSelect(alarmRecord: AlarmRecord?) {
        onSelect = true

        showIISGenerateTv()
        viewDataBinding.apply {
            titleView.isSelect(true)
            titleView.setBackgroundColor(resources.getColor(R.color.white_100))
            // Tab visibility is handled elsewhere, reached through this broadcast.
            context?.sendBroadcast(Intent("com.prinodex.HIDE_TAB_COMPONENT"))
            layoutFunction.clFunction.visibility = View.GONE
            viewImgVideo.visibility = View.GONE

            llSelect.visibility = View.VISIBLE
            clDelete.isEnabled = true

            // The title function area and the player are hidden, so both refresh frames move up to
            // the top.
            val pp = mPtrFrame.layoutParams as ConstraintLayout.LayoutParams
            val pp2 = ptrFrameGuard.layoutParams as ConstraintLayout.LayoutParams
            pp.topMargin = 0
            pp2.topMargin = 0
        }

        // Selection restarts with only the record that opened this mode, if there is one.
        selectItems.clear()
        if (alarmRecord != null) {
            val selectInfo = EventInfo()
            selectInfo.deviceId = alarmRecord.deviceId
            selectInfo.alarmId = alarmRecord.alarmId
            if (selectItems.none { it.alarmId == selectInfo.alarmId && it.id == selectInfo.id }) {
                selectItems.add(selectInfo)
            }
        }
        val alarmItems = viewModel.removeOpenCloudTip(alarmRecordAdapter?.data)
        // The row for the record that opened selection mode starts checked.
        val alarmItem = alarmItems.firstOrNull { it.alarmId == alarmRecord?.alarmId }
        alarmItem?.isSelected = true
        alarmRecordAdapter?.setNewData(alarmItems)
        alarmRecordAdapter?.setChoose(true)

        viewDataBinding.run {
            val layoutParams = layoutBuyCloud.localTipRl.layoutParams as ConstraintLayout.LayoutParams
            // Leaves 80dp below the local tip, likely room for the selection bar shown in this
            // mode.
            layoutParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 80)
            layoutBuyCloud.localTipRl.layoutParams = layoutParams
        }

        onSelectItemChanged()
    }
}
