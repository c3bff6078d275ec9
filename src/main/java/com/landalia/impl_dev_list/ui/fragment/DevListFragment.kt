/*
 * Shows the home device list: a paged RecyclerView fed by DevListVM's devsData flow, with
 * pull-to-refresh, an animated search bar, an alarm bubble, float and header banners, notice web
 * dialogs and per-device dialogs. initView wires the views and initLiveData subscribes to the view
 * model's LiveData, turning its integer codes and payloads into dialog, list and banner changes.
 * Row actions reach the IDevListItemClickListener methods through a dynamic proxy around an
 * SDK-status interceptor and an NVR filter, and most of them forward to view model methods. List
 * updates go through notifyDevListChanged or refreshDevListAdapter, which drop the update while
 * the list is laying out or scrolling. Listeners registered with component APIs in initLiveData,
 * initView and initData are removed again in onDestroy or onDestroyView.
 */
package com.landalia.impl_dev_list.ui.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.entity.AlarmEventEntity
import com.landalia.api_backstage_task.entity.UpdateDev
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevListUIApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_monitor.api.CallApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.listener.OnToMultiMonitorEventListener
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_operation.ad.close_ad.ICloseAdMgrApi
import com.landalia.api_operation.ad.close_ad.OnCloseAdListener
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_lifecycle.process_lifecycle.ProcessLifecycleManager
import com.landalia.base_lifecycle.process_lifecycle.listener.ProcessLifecycleListener
import com.landalia.base_statistics.ga.kits.GA
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.base_utils.keyboard_utils.KeyBoardUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.common.entity.CommonDialogStateData
import com.landalia.compo_api_push.api.IPushApi
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.global.constants.HelpIssueType
import com.landalia.guard_plan_dialog.GuardPlanDialog
import com.landalia.impl_dev_list.adapter.AdRCViewHolder
import com.landalia.impl_dev_list.adapter.DevListLayoutManager
import com.landalia.impl_dev_list.adapter.DevListPagingAdapter
import com.landalia.impl_dev_list.adapter.DevRCViewHolder
import com.landalia.impl_dev_list.entity.DevListEntity
import com.landalia.impl_dev_list.impl.DevListImpl
import com.landalia.impl_dev_list.impl.DevListUIApiImpl
import com.landalia.impl_dev_list.kits.DevListBannerAdKits
import com.landalia.impl_dev_list.kits.DevListHeaderBannerAdKits
import com.landalia.impl_dev_list.kits.DevListKeyValueKit
import com.landalia.impl_dev_list.protocol.AFilterNvrDevClickDirector
import com.landalia.impl_dev_list.protocol.DevClickSDKStatusInterceptor
import com.landalia.impl_dev_list.protocol.IDevListItemClickListener
import com.landalia.impl_dev_list.repository.DevListRepository
import com.landalia.impl_dev_list.ui.widget.NewMsgLayout
import com.landalia.impl_dev_list.ui.widget.dialog.AddDeviceSuccessDialog
import com.landalia.impl_dev_list.ui.widget.dialog.InquireNVRInfoDialog
import com.landalia.impl_dev_list.vm.DevListVM
import com.landalia.impl_dev_list.vm.DevListVM.NoticeShowingStatus
import com.landalia.impl_dev_list.vm.DevListVM.TryShowNoticeSourceType
import com.landalia.lib_base_architecture.view.ABaseMVVMFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_saas.utils.ApUtils2
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.profile_select_dialog.ProfileSelectDialog
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.http.SystemMessage
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_common.clear_edittext.ClearEditText
import com.landalia.widget_common.clear_edittext.EditTextMonitor
import com.landalia.widget_device_offline_prompt_dialog.DevOfflinePromptDialog
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.fenrano.api_msg_center.notice.INoticeMgrApi
import com.fenrano.api_msg_center.notice.entity.MainNotice
import com.prinodex.component_modules.api_plugin.IPluginApi
import `in`.srain.cube.views.ptr.PtrClassicDefaultHeader
import `in`.srain.cube.views.ptr.setLoadingType
import `in`.srain.cube.views.ptr.setTimeOut
import `in`.srain.cube.views.ptr.setTimeOutListener
import `in`.srain.cube.views.ptr.PtrFrameLayout
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.PtrDefaultHandler

/**
 * Acts as the row click listener, the close-ad listener and the process foreground/background
 * listener. The adapter does not hold this fragment directly: initView hands it a proxy whose
 * calls reach this object through mNvrClickListener.
 */
class DevListFragment : ABaseMVVMFragment<DevListVM>(), IDevListItemClickListener,
    OnCloseAdListener, ProcessLifecycleListener {

    /**
     * The three public lateinit views here are assigned in initView, so reading them before the
     * view is built throws UninitializedPropertyAccessException.
     */
    lateinit var layoutTitle: RelativeLayout
    lateinit var searchLayout: LinearLayout
    private lateinit var cancelSearch: TextView
    private lateinit var searchButton: ImageView
    private lateinit var aiRobot: ImageView
    lateinit var searchView: ClearEditText

    private lateinit var mIvAddDev: ImageView //添加设备
    private lateinit var mRcDevList: RecyclerView // 设备列表

    private lateinit var mIvFloatBanner: ImageView
    private lateinit var mIvCloseFloatBanner: ImageView
    private lateinit var mRLFloatBanner: RelativeLayout
    private lateinit var mIvBg: ImageView //转圈的背景
    private lateinit var mLlNetworkStatusBar: LinearLayout //网络状态
    private lateinit var llImportantMsg: LinearLayout
    private lateinit var ivClearImportantMsg: ImageView
    private lateinit var tvImportantMsg: TextView
    /**
     * Pull-to-refresh container; its refresh ends when mRefreshState emits 2 or 3 or when the 10 s
     * timeout set in initView fires.
     */
    private lateinit var mPtrFrame: PtrFrameLayout

    private var mNewMsgLayout: NewMsgLayout? = null // 消息气泡

    private var mPtrClassicHeader: PtrClassicDefaultHeader? = null //下拉效果
    private var mIVMultiMonitor: ImageView? = null


    /**
     * Each dialog field below is built on first need and reused afterwards. The exceptions are
     * mDevOfflinePromptDialog, rebuilt on every onOfflineDetails call, and mSmartGuardDialog,
     * rebuilt whenever state 1 arrives with a Contact.
     */
    private var mProfileDialog: ProfileSelectDialog? = null
    private var mNvrHintDialog: InquireNVRInfoDialog? = null
    private var mGuardPlanDialog: GuardPlanDialog? = null
    private var mPopupWindow: PopupWindow? = null //分享设备列表项
    private var mSmartGuardDialog: CommonDialog? = null //云存储Dialog
    private var mLoadingDialog: LoadingDialog? = null
    private var mAddDevSuccessDialog: AddDeviceSuccessDialog? = null

    private var mDevOfflinePromptDialog: DevOfflinePromptDialog? = null

    /**
     * Set through newInstance or setOnHaveNewMsgListener and told about new alarms and unread
     * counts; onDestroy clears it, so later calls through the safe-call operator do nothing.
     */
    private var onHaveNewMsgListener: IDevListApi.OnHaveNewMsgListener? = null


    /**
     * Assigned only in initView when a context is present; notifyDevListChanged,
     * refreshDevListAdapter, onCloseAd and the single-item observer all assume that assignment
     * happened.
     */
    lateinit var mDevListAdapter: DevListPagingAdapter //适配器
    private var mDevListLayoutManager: DevListLayoutManager? = null
    /**
     * Row holder from the latest onDefenceClick; the mSceneMode observer redraws the defence icon,
     * text and progress on this holder only.
     */
    private var mClickDefenceView: DevRCViewHolder? = null

    private var isHaveShowMessageDialog = false

    private var mBannerAdKit: DevListBannerAdKits? = null
    private var mHeaderBannerAdKit: DevListHeaderBannerAdKits? = null

    /**
     * Becomes true on the first drag over the list. Nothing in this class sets it back, so after a
     * drag the layout callback no longer jumps to the first row.
     */
    private var userScrollRv = false;

    private var headerBannerFl: FrameLayout? = null

    /**
     * Target of the AI robot button, set by mAIJumpUrlLD; the button is shown only while this is
     * non-empty.
     */
    private var aiJumpUrl: String? = null
    /**
     * Banner shown in the important-message bar; its noticeTag marks it read when closed, and its
     * url opens in the web dialog when tapped.
     */
    private var importantMsg: SystemMessage.Data.Banner? = null

    companion object {
        /**
         * Ten seconds, used both for the loading dialog's automatic close and for the
         * pull-to-refresh timeout.
         */
        const val LOADING_TIME_OUT = 10000L

        private const val TAG = "DevListFragment" // fragment tag
        private const val GUIDE_VIEW_TAG = "guide_view_tag"

        private const val REGION_BR = "BR"
        private const val REGION_PT = "pt"

        /**
         * The listener is set on the instance directly, and the bundle passed as arguments is
         * empty.
         */
        fun newInstance(onHaveNewMsgListener: IDevListApi.OnHaveNewMsgListener): DevListFragment {
            val bundle = Bundle()
            val devListFragment = DevListFragment().apply {
                setOnHaveNewMsgListener(onHaveNewMsgListener)
                setArguments(bundle)
            }
            return devListFragment
        }
    }

    /**
     * Built with this fragment, so row clicks that pass the NVR filter reach the fragment's own
     * handlers; an NVR device goes to clickNvrDev and gets the not-supported dialog instead.
     */
    private val mNvrClickListener: AFilterNvrDevClickDirector =
        object : AFilterNvrDevClickDirector(this) {
            override fun clickNvrDev(clickDev: Contact?) {
                showNotSupportNVRDialog(clickDev)
            }
        }

    /**
     * The base class asks for a generic ViewModel class; the unchecked cast returns DevListVM
     * whatever T the caller names.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DevListVM::class.java as Class<T>
    }


    /**
     * Observers here use the fragment, not viewLifecycleOwner, as lifecycle owner, so they stay
     * registered until the fragment itself is destroyed. This method also hands the view model's
     * API bridges to the component implementations; onDestroy undoes those bindings.
     */
    override fun initLiveData(viewModel: DevListVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // dialogType selects the action and infoEntity carries its payload; a type outside 1 to 4
        // is only logged.
        mFgViewModel.mDialogShow.observe(this) {
            RaltaraLogUtils.i(TAG, "mDialogShow change:${it.dialogType} entity:${it.infoEntity}")
            when (it.dialogType) {
                // Type 1 shows the password error dialog. The Contact check smart-casts infoEntity
                // so contactId can be read, and the activity check gates the activity!! that
                // follows.
                1 -> {
                    if (it.infoEntity is Contact
                        && ActivityUtils.isActivityUsable(activity)
                    ) {
                        GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
                            ?.showPwdErrorDialog(
                                activity!!, it.infoEntity.contactId
                            )
                    }
                }
                // Type 2 only updates an NVR dialog that already exists; if
                // showNotSupportNVRDialog never built one, the info is dropped.
                2 -> {
                    if (it.infoEntity is String) {
                        mNvrHintDialog?.setNVRInfos(it.infoEntity)
                    }
                }
                // infoEntity is typed loosely, so comparing against true matches only a Boolean
                // true; null or other types skip the defence hint.
                3 -> {
                    if (true == it.infoEntity) {
                        showDefenceHintDialog()
                    }
                }
                // Type 4 with false closes the profile picker; true or any other payload leaves it
                // open.
                4 -> {
                    if (false == it.infoEntity) {
                        mProfileDialog?.dismiss()
                    }
                }
            }
        }

        // Code 2 means the reload finished with data, and code 3 means it ended without a list
        // reload; both stop the pull-to-refresh animation.
        mFgViewModel.mRefreshState.observe(this) {
            RaltaraLogUtils.d(TAG, "refresh state change:$it")
            when (it) {
                2 -> {
                    // Stores the first fully visible row before reloading, so the view model keeps
                    // the pre-refresh position; LinearLayoutManager returns -1 when no row is
                    // fully visible.
                    mFgViewModel.mShowItemIndexBeforeRefresh =
                        (mRcDevList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    refreshDevListAdapter()
                    mPtrFrame.refreshComplete()
                }

                3 -> {
                    mPtrFrame.refreshComplete()
                }
            }
        }

        // Code 1 closes the loading dialog, and code 2 shows it, building it on first use. A
        // dialog that is already showing is not restarted, so its original 10 s timeout keeps
        // running.
        val loadDialogState = mFgViewModel.obtainLoadDialogState()
        loadDialogState.observe(this) {
            RaltaraLogUtils.d(TAG, "load dialog state change:$it")
            when (it) {
                1 -> {
                    mLoadingDialog?.dismiss()
                }

                2 -> {
                    if (mLoadingDialog == null) {
                        mLoadingDialog = LoadingDialog(context)
                    }
                    mLoadingDialog?.run {
                        if (!isShowing) {
                            showWithTimeout(LOADING_TIME_OUT, null)
                        }
                    }
                }
            }
        }
        // Only the "smart_guard_dialog" tag is handled; any other dialog tag emitted here is
        // ignored.
        mFgViewModel.mDialogState.observe(this) {
            when (it.dialogTag) {
                "smart_guard_dialog" -> {
                    handleSmartGuardDialog(it)
                }
            }
        }


        // The view model's background-task listener is registered here and removed in onDestroy.
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.addEventListener(mFgViewModel.mBackStageEventListener)

        // Only the concrete DevListImpl accepts the view-model bridge; another IDevListApi
        // implementation is left unbound. onDestroy passes null to unbind it.
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.run {
            if (this is DevListImpl) {
                setApiImplWithVM(mFgViewModel.mDevListApiImplWithVM)
            }
        }

        GwCompoMediator.getInstance().getCompoApi(IDevListUIApi::class.java)?.run {
            if (this is DevListUIApiImpl) {
                setApiImplWithVM(mFgViewModel.mIDevListUIApiImplWithVM)
            }
        }
        // The empty observer gives this LiveData an active observer while the fragment is started.
        mFgViewModel.mDefenceState.observe(this) {}
        // 1 shows the armed icon and text, 2 shows the disarmed icon and text, and 3 shows a
        // progress spinner while the change is pending. Each case applies only to the row stored
        // by onDefenceClick.
        mFgViewModel.mSceneMode.observe(this) {
            when (it) {
                1 -> {
                    mClickDefenceView?.run {
                        mPgDefence.visibility = View.GONE
                        mTvDefenceState.visibility = View.VISIBLE
                        mIvDefenceState.visibility = View.VISIBLE
                        mIvDefenceState.setImageResource(R_2.drawable.icon_defence)
                        mTvDefenceState.setText(R_2.string.is_defence)
                        mTvDefenceState.setTextColor(resources.getColor(R_2.color.blue2))
                    }
                }

                2 -> {
                    mClickDefenceView?.run {
                        mPgDefence.visibility = View.GONE
                        mTvDefenceState.visibility = View.VISIBLE
                        mIvDefenceState.visibility = View.VISIBLE
                        mIvDefenceState.setImageResource(R_2.drawable.icon_no_defence)
                        mTvDefenceState.setText(R_2.string.is_no_defence)
                        mTvDefenceState.setTextColor(resources.getColor(R_2.color.gray_text2))
                    }
                }

                3 -> {
                    mClickDefenceView?.run {
                        mPgDefence.visibility = View.VISIBLE
                        mTvDefenceState.visibility = View.GONE
                        mIvDefenceState.visibility = View.GONE
                    }
                }
            }
        }

        // While search is active the float banner stays hidden whatever data arrives; otherwise
        // showFloatBanner decides visibility from the stored banner state.
        mFgViewModel.mFloatBannerData.observe(this) {
            if (mFgViewModel.searchStatus) {
                mRLFloatBanner.visibility = View.GONE
            } else {
                showFloatBanner(it)
            }
        }

        // false is ignored; true reloads into the same header ad kit that initData created.
        mFgViewModel.mLoadHeadBannerLd.observe(this) {
            if (it) {//加载天幕banner
                loadHeaderBanner()
            }
        }

        // true means the trigger came from a push and uses the push notice rules, and false uses
        // the resume rules.
        mFgViewModel.mTryToHandleMsg.observe(this) {
            tryToShowNoticeInfo(if (it) TryShowNoticeSourceType.PUSH else TryShowNoticeSourceType.RESUME)
        }

        mFgViewModel.mRefreshListLd.observe(this) {
            if (it) {
                refreshDevListAdapter()
            }
        }
        // Event-bus channel outside the view model; true shows the search button and false removes
        // it from layout.
        LiveEventBus.get<Boolean>("search_status_event")
            .observe(this@DevListFragment) {
                if (it) {
                    searchButton.visibility = View.VISIBLE
                } else {
                    searchButton.visibility = View.GONE
                }
            }


        // A false state calls showDevListGuide, which only writes a log line.
        mFgViewModel.mGuideShowState.observe(this) {
            RaltaraLogUtils.i(TAG, "mGuideShowState:$it")
            if (!it) {
                showDevListGuide()
            }
        }

        // The emitted value is not read; updateNetStatusBar queries the connectivity service
        // again.
        mFgViewModel.mNetStateViewVisibility.observe(this) {
            updateNetStatusBar()
        }

        // Indexes outside 0 to itemCount-1 are ignored, so -1 or a stale index after a shrink
        // never reaches notifyItemChanged.
        mFgViewModel.mNotifySingleItemRefresh.observe(this) {
            RaltaraLogUtils.i(TAG, "mNotifySingleItemRefresh:$it")
            if (it < 0 || it >= mDevListAdapter.itemCount)
                return@observe
            // Changing items during layout or scrolling is not allowed, so the change is dropped
            // rather than queued, and any open share popup is closed.
            if (mRcDevList.isComputingLayout() || (mRcDevList.scrollState != RecyclerView.SCROLL_STATE_IDLE)) {
                RaltaraLogUtils.e(TAG, "refreshDevListAdapter isComputingLayout(${mRcDevList.isComputingLayout()}) or isScroll(${mRcDevList.scrollState})")
                mPopupWindow?.dismiss()
                return@observe
            }
            mDevListAdapter.notifyItemChanged(it)
        }

        // A non-null alarm event stores its id as shown, lights the red dot and fills the bubble.
        // A null event hides the bubble.
        mFgViewModel.mNewSmartGuardMsgState.observe(this) { event ->
            if (event != null) {
                // write already show alarm id
                val shellKeyValueService = DevListKeyValueKit.shellKeyValueService
                // The key value is the device id concatenated with the alarm id with no separator,
                // so device 123 and alarm 45 store "12345".
                shellKeyValueService?.writeData(
                    "KEY_VALUE_HOME_ALARM_DEVICE_ALARM_ID_HAVE_SHOW",
                    "" + event.deviceId + event.alarmId
                )
                if (!mFgViewModel.searchStatus && mFgViewModel.haveNewMsg()) {
                    mNewMsgLayout?.visibility = View.GONE
                    RaltaraLogUtils.i(TAG, "mNewSmartGuardMsgState mNewMsgLayout show visible")
                }
                //小圆点显示
                onHaveNewMsgListener?.onHaveNewAlarm(true)
                // Fills the bubble with the device name or id, the title and the alarm image.
                updateBubbleView(event)
            } else {
                mNewMsgLayout?.visibility = View.GONE
            }
        }

        // The unread count goes straight to the outer listener; nothing here changes.
        mFgViewModel.mNewPersonalMsgState.observe(this) {
            RaltaraLogUtils.i(TAG, "loadMsgCount:$it")
            onHaveNewMsgListener?.onHaveUnReadMsg(it)
        }

        // Search mode swaps the title bar for the search box, hides the bubble and float banner,
        // and reloads the list so the search key in DevListRepository takes effect.
        mFgViewModel.isSearching.observe(this) {
            if (it) {
                updateSearchStatus(true)
            } else {
                updateSearchStatus(false)
            }
            updateNewMsgViewStatus(it)
            updateFloatBannerStatus(it)
            refreshDevListAdapter()
        }

        // Rebinds the current rows without reloading the paging source.
        mFgViewModel.mNotifyDataChanged.observe(this) {
            notifyDevListChanged()
        }

        // Shown only while the fragment has an activity; a detached fragment ignores the count.
        mFgViewModel.mCustomServerCount.observe(this){
            activity?.let { fmActivity ->
                mFgViewModel.showCustomWindow(fmActivity,it)
            }
        }

        // An empty or null URL hides the robot button; the click handler checks the URL again.
        mFgViewModel.mAIJumpUrlLD.observe(this) {
            aiJumpUrl = it
            aiRobot.visibility = if (!TextUtils.isEmpty(aiJumpUrl)) View.VISIBLE else View.GONE
        }

        // A null banner leaves the bar as it was, so a previously shown message stays visible
        // until closed.
        mFgViewModel.mImportantNoticeCallback.observe(this) {
            importantMsg = it
            if (importantMsg != null) {
                llImportantMsg.visibility = View.VISIBLE
                tvImportantMsg.text = importantMsg?.title
                // Selecting the TextView lets a marquee ellipsize set in the layout scroll the
                // title.
                tvImportantMsg.isSelected = true
            }
        }

    }

    /**
     * Runs the first data load, starts receiving foreground/background events, which onDestroyView
     * stops, and requests the header banner.
     */
    override fun initData() {
        super.initData()
        mFgViewModel.loadData()
        ProcessLifecycleManager.registerProcessLifecycleListener(this)
        loadHeaderBanner()
    }

    /**
     * The ad kit is created and initialized with the activity once, then reused for reloads from
     * mLoadHeadBannerLd. Without an activity nothing loads, and headerBannerFl is passed even if
     * the layout lacks it.
     */
    private fun loadHeaderBanner() {
        RaltaraLogUtils.i(TAG, "loadHeaderBanner()")
        activity?.let { fmActivity ->
            if (mHeaderBannerAdKit == null) {
                mHeaderBannerAdKit = DevListHeaderBannerAdKits()
                mHeaderBannerAdKit?.initAdManager(fmActivity)
            }
            mHeaderBannerAdKit?.loadHeaderBanner(headerBannerFl)
        }
    }

    /**
     * The notice status in the view model decides whether a new notice may open, so a notice
     * already showing blocks resume and refresh triggers. A push may also replace a notice whose
     * H5 dialog was already shown.
     */
    private fun tryToShowNoticeInfo(type: TryShowNoticeSourceType) {
        // No notice opens while paused; onResume clears the flag before calling this, otherwise
        // the resume attempt would always stop here.
        if (mFgViewModel.mViewIsPause) return
        when (type) {
            TryShowNoticeSourceType.RESUME, TryShowNoticeSourceType.REFRESH -> {
                if (mFgViewModel.mNoticeShowingStatus == NoticeShowingStatus.NOT_SHOW) {
                    val mainNotice =
                        GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)?.mainNotice
                    mainNotice?.let {
                        loadNoticeDialog(mainNotice)
                    }
                }
            }

            TryShowNoticeSourceType.PUSH -> {
                if (mFgViewModel.mNoticeShowingStatus == NoticeShowingStatus.NOT_SHOW
                    || mFgViewModel.mNoticeShowingStatus == NoticeShowingStatus.SHOWN_H5_DIALOG
                ) {
                    val mainNotice =
                        GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)?.pushMainNotice
                    mainNotice?.let {
                        loadNoticeDialog(mainNotice)
                    }
                }
            }
        }
    }

    /**
     * Opens a main notice either as a full web page or as a web dialog, updates
     * mNoticeShowingStatus as it goes, deletes the stored notice and marks its message read.
     */
    private fun loadNoticeDialog(notice: MainNotice) {
        RaltaraLogUtils.i(TAG, "loadNoticeDialog(notice), notice = $notice")
        // The full-page path deletes the notice and marks it read at once, since no dialog
        // callbacks will follow.
        if (notice.showWeb) { //直接显示web
            mFgViewModel.mNoticeShowingStatus = NoticeShowingStatus.SHOWING_H5_PAGE
            GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)
                ?.deleteMainNotice(notice)
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.startWebActivity(
                AppEnv.APP, notice.url, notice.deviceId
            )
            notice.isHaveShow = true
            readMsg(notice)
        } else {
            // The status is set before the checks below, so an early return leaves
            // TRY_TO_SHOW_H5_DIALOG in place and later resume or refresh attempts skip until the
            // status is reset.
            mFgViewModel.mNoticeShowingStatus = NoticeShowingStatus.TRY_TO_SHOW_H5_DIALOG
            val iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
            // A pending push message from the push component takes precedence, and this notice is
            // not shown now.
            if (GwCompoMediator.getInstance().getCompoApi(IPushApi::class.java)?.getSaasMsgPush() != null) {
                RaltaraLogUtils.i(TAG, "loadNoticeDialog, saasMsgPush is not null")
                return
            }
            // A false return means the dialog could not open and the status goes back to NOT_SHOW.
            // A missing web API yields null, which is not false, so the status stays as it was.
            if (iWebViewApi?.showWebViewDialog(
                    activity,
                    DensityUtil.getScreenWidth(AppEnv.APP),
                    DensityUtil.getScreenHeight(
                        AppEnv.APP
                    ),
                    notice.url, //url
                    notice.deviceId,
                    object : WebViewJSCallbackImpl() {
                        // A dismiss after a real show moves to SHOWN_H5_DIALOG, which still lets a
                        // push notice replace it. A dismiss in any other state returns to
                        // NOT_SHOW.
                        override fun dialogDismiss() {
                            notice.isHaveShow = true
                            if (mFgViewModel.mNoticeShowingStatus == NoticeShowingStatus.SHOWING_H5_DIALOG){
                                mFgViewModel.mNoticeShowingStatus = NoticeShowingStatus.SHOWN_H5_DIALOG
                            } else {
                                mFgViewModel.mNoticeShowingStatus = NoticeShowingStatus.NOT_SHOW
                            }
                        }

                        // Marking read only when deleteMainNotice returns true ties the read call
                        // to the notice actually leaving storage, so a repeat show does not read
                        // it twice.
                        override fun dialogShow() {
                            super.dialogShow()
                            mFgViewModel.mNoticeShowingStatus = NoticeShowingStatus.SHOWING_H5_DIALOG
                            val deleteSuccess =
                                GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi::class.java)
                                    ?.deleteMainNotice(notice)
                            RaltaraLogUtils.i(TAG, "SystemMessageUtils.getInstance().deleteMainNotice(notice), deleteSuccess = $deleteSuccess")
                            if (deleteSuccess == true) {
                                readMsg(notice)
                            }
                        }

                        // Links inside the dialog open a full web activity for this notice's
                        // device; a null URL or missing activity opens nothing, but the click is
                        // still tracked.
                        override fun openWebView(url: String?) {
                            RaltaraLogUtils.i(TAG, "openWebView:$url")
                            val iWebViewApi =
                                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                            activity?.let { fmActivity ->
                                url?.let { webUrl ->
                                    iWebViewApi?.startWebActivity(fmActivity,
                                        webUrl,
                                        notice.deviceId)
                                }
                            }
                            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.adSystemDetailTrack(
                                "AD_DetailClick",
                                4,
                                notice.url
                            )

                        }
                    }) == false) {
                mFgViewModel.mNoticeShowingStatus = NoticeShowingStatus.NOT_SHOW
            }

            // The view is tracked for every dialog attempt that gets past the push check, even
            // when the dialog failed to open.
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                ?.adSystemDetailTrack(
                    "AD_DetailView",
                    4,
                    notice.url
                )
        }
    }

    /**
     * Type 0 is a user message marked read by msgId, and type 1 a system message marked read by
     * tag; any other type marks nothing.
     */
    private fun readMsg(notice: MainNotice) {
        if (notice.type == 0) {
            mFgViewModel.readUserMsg(notice.msgId)
        } else if (notice.type == 1) {
            mFgViewModel.readSystemMsg(notice.tag)
        }
    }


    /**
     * Entering search animates the search box open and fades the title out over the same 250 ms;
     * leaving restores them at once with no animation.
     */
    private fun updateSearchStatus(isSearchStatus: Boolean) {
        if (isSearchStatus) {
            // Posting waits until searchLayout has been laid out, so the scale animation starts
            // from a measured view.
            searchLayout.post {
                val objectAnimator =
                    ObjectAnimator.ofFloat(searchLayout, "scaleX", 0.0f, 1.0f)
                objectAnimator.doOnStart {
                    searchLayout.visibility = View.VISIBLE
                    // Focus and the keyboard are requested one more frame later, after the box
                    // became visible in doOnStart, because a hidden view cannot take focus.
                    searchView.post {
                        searchView.requestFocus()
                        activity?.run {
                            KeyBoardUtils.openKeybord(
                                searchView,
                                this
                            )
                        }
                    }
                }
                objectAnimator.duration = 250
                objectAnimator.start()
                // The title ends INVISIBLE rather than GONE, so it keeps its space and the header
                // does not jump.
                val animLayout =
                    ObjectAnimator.ofFloat(layoutTitle, "alpha", 1.0f, 0.0f)
                animLayout.doOnEnd {
                    layoutTitle.visibility = View.INVISIBLE
                }
                animLayout.duration = 250
                animLayout.start()

            }
        } else {
            // Clearing the text resets the search input; the restore below puts alpha back to 1
            // because the fade-out left it at 0.
            searchLayout.post {

                searchView.text?.clear()
                searchLayout.visibility = View.INVISIBLE
                layoutTitle.alpha = 1.0f
                layoutTitle.visibility = View.VISIBLE
                KeyBoardUtils.hindKeyBoard(AppEnv.APP, searchView)
            }
        }
    }


    /**
     * Binds the views and installs every click, scroll, refresh and text listener. The adapter and
     * its list wiring are built only when a context exists; the rest of the setup runs either way.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        RaltaraLogUtils.i(TAG, "initView")
        layoutTitle = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.layout_title)
        mIvAddDev = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.button_add) //添加设备
        mRcDevList = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.lv_contact) // 设备列表
        mLlNetworkStatusBar = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.net_status_bar_top)
        mIVMultiMonitor = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.button_multi)
        headerBannerFl = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.floating_container)
        mRLFloatBanner = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.rl_float_banner)
        mIvCloseFloatBanner = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.iv_close_float_banner)
        mIvFloatBanner = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.iv_float_banner)
        mNewMsgLayout = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.msgLayout) //消息气泡

        //点击添加设备
        mIvAddDev.setOnClickListener {
            // The QR scan starts only when both the context and the config component are
            // available; otherwise the tap does nothing.
            val configDeviceApi = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
            val currentContext = context
            if (currentContext != null && configDeviceApi != null) {
                configDeviceApi.startScanQRCode(currentContext)
            }
        }
        // The lifecycle scope passed to the interceptor is the view's, so its work ends when the
        // view is destroyed.
        val fragmentContext = context
        if (fragmentContext != null) {
            // 通过代理拦截设备点击，先检查SDK状态
            val interceptor = DevClickSDKStatusInterceptor(
                mNvrClickListener,
                viewLifecycleOwner.lifecycleScope
            ) { state: Int -> mFgViewModel.notifyCheckSDKState(state) }
            // The dynamic proxy implements IDevListItemClickListener and routes each of its method
            // calls into the interceptor's invoke. The interceptor holds mNvrClickListener, so
            // calls it lets through reach this fragment via the NVR filter.
            val clickListener = Proxy.newProxyInstance(
                IDevListItemClickListener::class.java.classLoader,
                arrayOf<Class<*>>(IDevListItemClickListener::class.java),
                interceptor
            ) as IDevListItemClickListener
            // The adapter gets the proxy, not this fragment, so any new row callback added to
            // IDevListItemClickListener also passes through the interceptor.
            mDevListAdapter = DevListPagingAdapter(fragmentContext, clickListener)
            mDevListLayoutManager = DevListLayoutManager(fragmentContext)
            mRcDevList.run {
                layoutManager = mDevListLayoutManager
                //设置Adapter
                adapter = mDevListAdapter
                // This scope is the view's, so collection stops when the view is destroyed.
                // submitData suspends until the next emission replaces the paging data.
                viewLifecycleOwner.lifecycleScope.launch {
                    mFgViewModel.devsData.collect {
                        mDevListAdapter.submitData(it)
                    }
                }
                // Returning false lets the RecyclerView handle the touch normally; the listener
                // only records that the user dragged.
                setOnTouchListener { _, motionEvent ->
                    when(motionEvent.action){
                        MotionEvent.ACTION_MOVE -> {
                            userScrollRv = true
                        }
                    }
                    return@setOnTouchListener false
                }
                // The custom service window is hidden while the list drags or settles and shown
                // again once scrolling is idle, with the count the view model kept.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE){//静止状态
                            activity?.let { fmActivity ->
                                mFgViewModel.showCustomWindow(fmActivity,mFgViewModel.customServerCount)
                            }
                        } else {
                            mFgViewModel.hideCustomWindow()
                        }
                    }
                })
                // Called after every layout pass; needToFirstItem is consumed once, so a later
                // layout does not scroll again unless the view model sets it again.
                mDevListLayoutManager?.mLayoutStateCallback = object :DevListLayoutManager.LayoutStateCallback{
                    override fun onLayoutCompleted() {
                        // The jump to row 0 is skipped after any user drag, so the user's scroll
                        // position wins over the requested reset.
                        if (mFgViewModel.needToFirstItem && !userScrollRv) {
                            mFgViewModel.needToFirstItem = false
                            mDevListLayoutManager?.scrollToPosition(0)
                            RaltaraLogUtils.i(TAG, "scroll first item")
                        }
                    }
                }
            }
        } else {
            RaltaraLogUtils.e(TAG, "initView adapter failure")
        }
        mIvBg = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.bg_iv) //转圈的背景

        //下拉刷新
        mPtrFrame = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.mPtrFrame)
        // The header is created before the frame setup below, which both installs it as the header
        // view and registers it for pull progress updates.
        mPtrClassicHeader = PtrClassicDefaultHeader(context)
        mPtrClassicHeader?.setLoadingType(0)
        mPtrFrame.run {
            setLoadingMinTime(100) // 设置加载时间最小
            setDurationToCloseHeader(500) //设置header关闭的回弹耗时
            resistance = 1.7f //设置阻力大小
            setRatioOfHeaderHeightToRefresh(1.2f) //设置下拉释放距离headerView高度的比例
            setDurationToClose(100) //头部回弹时间
            setPullToRefresh(false) //是否支持释放刷新
            setKeepHeaderWhenRefresh(true) //设置刷新时候保留header
            headerView = mPtrClassicHeader
            addPtrUIHandler(mPtrClassicHeader)
            // Decides when a pull may start and starts the data refresh.
            setPtrHandler(object : PtrHandler {
                override fun checkCanDoRefresh(
                    frame: PtrFrameLayout,
                    content: View,
                    header: View
                ): Boolean {
                    // The RecyclerView is checked rather than the content argument, so a pull
                    // starts only when the list itself is scrolled to its top.
                    return PtrDefaultHandler.checkContentCanBePulledDown(
                        frame,
                        mRcDevList,
                        header
                    )
                }

                fun onPositionChange(change: Int) {
                    mIvBg.alpha = change / 1.0f //设置bg跟着变颜色
                }


                // Starts the view model reload and rechecks the network bar; the pull animation
                // ends when mRefreshState reports 2 or 3 or the timeout fires.
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    RaltaraLogUtils.i(TAG, "mPtrFrame onRefreshBegin")
                    mFgViewModel.onRefreshDevList()
                    updateNetStatusBar()
                }

                fun onRefreshComplete(frame: PtrFrameLayout) {
                    RaltaraLogUtils.i(TAG, "mPtrFrame onRefreshComplete")
                    mFgViewModel.loadDialogState.postValue(1)
                    mFgViewModel.mNoticeShowingStatus = NoticeShowingStatus.NOT_SHOW
                    tryToShowNoticeInfo(TryShowNoticeSourceType.REFRESH)
                }

                fun onUIRefresh(frame: PtrFrameLayout) {
                    RaltaraLogUtils.i(TAG, "mPtrFrame onUIRefresh")
                }

            })

            // After 10 s without a result the animation is ended here, so a lost response cannot
            // leave the header stuck open.
            setTimeOut(LOADING_TIME_OUT)
            setTimeOutListener {
                RaltaraLogUtils.e(TAG, "mPtrFrame onRefreshTimeOut")
                mPtrFrame.refreshComplete()
            }
        }

        //点击多屏
        mIVMultiMonitor?.setOnClickListener {
            // The multi-screen page opens with no preset devices and 0 as its long argument; the
            // callback toasts only when the reported device count is 0 or less.
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.let { monitorApi ->
                activity?.let { fmActivity ->
                    monitorApi.toMultiMonitor(fmActivity, null, null, 0L, object : OnToMultiMonitorEventListener {
                        override fun onNoEnoughDeviceEvent(deviceCount: Int) {
                            if (deviceCount <= 0) {
                                GwToast.showShort(R_2.string.no_dev_to_many_screen)
                            }
                        }

                    })
                }
            }
        }

        //点击消息气泡
        mNewMsgLayout?.setViewListener(object : NewMsgLayout.OnViewListener {
            // Closing dismisses the bubble as well as clearing the dot; a plain tap passes false
            // and leaves the bubble to the view model.
            override fun onCloseClick() {
                //小圆点隐藏
                onHaveNewMsgListener?.onHaveNewAlarm(false)
                mFgViewModel.onNewSmartGuardClick(true)
                mNewMsgLayout?.onCleared() //消息气泡消失
            }

            override fun onViewClick() {
                //小圆点隐藏
                onHaveNewMsgListener?.onHaveNewAlarm(false)
                mFgViewModel.onNewSmartGuardClick(false)
            }

        })
        (mRcDevList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false //关闭item变化动画

        // Search mode is driven through the view model, whose isSearching observer runs the
        // animation.
        searchButton = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.button_search)
        searchButton.setOnClickListener {
            mFgViewModel.changeSearchStatus(true)
        }
        searchLayout = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.layout_search)
        searchView = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.search_dev)
        // The keyboard search action is only logged and consumed; filtering happens on every text
        // change through EditTextMonitor.
        searchView.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->

            RaltaraLogUtils.i(TAG, "点击了搜索按钮，actionId = " + actionId + ", event = " + event?.action)
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                RaltaraLogUtils.i(TAG, "点击了搜索按钮，去搜索")
            }
            // Returning true for IME_ACTION_SEARCH consumes it so the keyboard takes no default
            // action; other actions go through.
            return@OnEditorActionListener actionId == EditorInfo.IME_ACTION_SEARCH
        })
        // Each text change writes the text into DevListRepository.keyName and reloads the list, so
        // the repository filters by that key. EditTextMonitor is cleared in onDestroy.
        EditTextMonitor.setEditTexts(searchView)
        EditTextMonitor.setEditTextListener(object : EditTextMonitor.OnEditTextMonitor {
            override fun monitor(editText: EditText) {
                RaltaraLogUtils.i(TAG, "editText = ${editText.id}, text = ${editText.text}")
                DevListRepository.keyName = editText.text.toString()
                refreshDevListAdapter()
            }
        })
        EditTextMonitor.startMonitor()
        cancelSearch = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.btn_cancel_search)
        // Leaving search also goes through the view model, which drives the restore in
        // updateSearchStatus.
        cancelSearch.setOnClickListener {
            mFgViewModel.changeSearchStatus(false)
        }
        // Sets the network bar once at startup; later updates come from mNetStateViewVisibility
        // and pull refreshes.
        updateNetStatusBar()

        // Registered here and removed in onDestroy; onCloseAd then reloads the list's banner ad.
        val iCloseAdMgrApi = GwCompoMediator.getInstance().getCompoApi(ICloseAdMgrApi::class.java)
        iCloseAdMgrApi?.addCloseAdListener(this)

        setFoldUI(contentView)

        aiRobot = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.button_ai_robot)
        // The URL is checked again on click because mAIJumpUrlLD can clear it after the button was
        // shown.
        aiRobot.setOnClickListener {
            if (!TextUtils.isEmpty(aiJumpUrl)) {
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                    ?.startWebActivity(AppEnv.APP, aiJumpUrl!!)
            }
        }


        llImportantMsg = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.ll_system_msg)
        ivClearImportantMsg = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.iv_close_system_msg)
        tvImportantMsg = contentView.findViewById(com.landalia.impl_dev_list.R_2.id.tv_system_msg)
        // Selected from the start so marquee scrolling also works for the first message.
        tvImportantMsg.isSelected = true
        // Closing hides the bar and marks the current banner read by its noticeTag; without a
        // banner only the bar is hidden.
        ivClearImportantMsg.setOnClickListener {
            llImportantMsg.visibility = View.GONE
            importantMsg?.run {
                val noticeTag = this.noticeTag
                mFgViewModel.readSystemMsg(noticeTag)
            }
        }
        // Shows the loading dialog, then opens the banner URL in a web dialog whose dialogShow
        // closes the loading dialog again. If the dialog never shows, the loading dialog closes
        // after its own 10 s timeout.
        llImportantMsg.setOnClickListener {
            val currentActivity = activity
            val systemMsgUrl = importantMsg
            if (currentActivity != null && systemMsgUrl != null) {
                mFgViewModel.loadDialogState.postValue(2)
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                    ?.showWebViewDialog(
                        currentActivity,
                        DensityUtil.getScreenWidth(
                            AppEnv.APP
                        ),
                        DensityUtil.getScreenHeight(
                            AppEnv.APP
                        ),
                        systemMsgUrl.url, //url
                        null,
                        object : WebViewJSCallbackImpl() {
                            override fun dialogShow() {
                                super.dialogShow()
                                mFgViewModel.loadDialogState.postValue(1)
                            }
                        }
                    )
            }
        }
    }

    /**
     * Inflates without attaching, since the fragment framework adds the returned view to the
     * container.
     */
    override fun onContentViewLoad(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(com.landalia.impl_dev_list.R_2.layout.fragment_dev_list, container, false)
        return view
    }


    /**
     * The title grows to 24 sp only on a device reported as both foldable and a pad; other devices
     * keep the layout size.
     */
    private fun setFoldUI(contentView: View) {
        val foldDev = DeviceUtils.isFoldDev(AppEnv.APP)
        if (foldDev && DeviceUtils.isPad(AppEnv.APP)) {
            val textView = contentView.findViewById<AppCompatTextView>(com.landalia.impl_dev_list.R_2.id.title)
            textView.textSize = 24f
        }
    }

    private fun showDevListGuide() {
        RaltaraLogUtils.i(TAG, "showDevListGuide")
    }

    private fun updateNewMsgViewStatus(searchStatus: Boolean) {
        if (searchStatus) {
            if (mNewMsgLayout?.visibility == View.VISIBLE) {
                mNewMsgLayout?.visibility = View.GONE
            }
        } else {
            if (mFgViewModel.haveNewMsg()) {
                mNewMsgLayout?.visibility = View.GONE
                RaltaraLogUtils.i(TAG, "updateNewMsgViewStatus mNewMsgLayout show visible")
            }
        }
    }

    /**
     * Hiding covers search mode; leaving search asks the view model to reload the float banner,
     * whose data arrives through mFloatBannerData.
     */
    private fun updateFloatBannerStatus(searchStatus: Boolean) {
        if (searchStatus) {
            if (mRLFloatBanner.visibility == View.VISIBLE) {
                mRLFloatBanner.visibility = View.GONE
            }
        } else {
            mFgViewModel.loadFloatBanner()
        }
    }

    /**
     * Shows the banner only while the background-task component reports it enabled, loads its
     * picture with Glide and wires tap and close.
     */
    private fun showFloatBanner(floatBanner: SystemMessage.Data.Banner) {
        val backstageTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        // With the component missing or the state off, url stays null, so no image loads and only
        // the click listeners are set.
        val url: String? = if (backstageTaskApi != null && backstageTaskApi.getFloatBannerState()) {
            mRLFloatBanner.visibility = View.VISIBLE
            floatBanner.url?.let { bannerUrl ->
                GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                    ?.adSystemDetailTrack(
                        "AD_DetailView",
                        4,
                        bannerUrl
                    )
            }
            floatBanner.picUrl
        } else {
            mRLFloatBanner.visibility = View.GONE
            null
        }
        context?.let {
            if (!TextUtils.isEmpty(url)) {
                var result: RequestBuilder<*>? = null
                // A ".gif" anywhere in the URL picks the animated decoder, so "a.gif?v=2" loads as
                // a GIF and "a.png" as a bitmap; both use the same placeholder and error drawable.
                result = if (url!!.contains(".gif")) {
                    Glide.with(it)
                        .asGif()
                        .load(url)
                        .placeholder(R_2.drawable.icon_float_placeholder)
                        .error(R_2.drawable.icon_float_placeholder)
                } else {
                    Glide.with(it)
                        .asBitmap()
                        .load(url)
                        .placeholder(R_2.drawable.icon_float_placeholder)
                        .error(R_2.drawable.icon_float_placeholder)
                }
                result.into(mIvFloatBanner)
            }
            // The listeners are set even when the banner is hidden, so they are ready once the
            // state allows showing it.
            mIvFloatBanner.setOnClickListener {
                mFgViewModel.onFloatBannerClick()
            }
            // Closing stores false in the background-task component, so later showFloatBanner
            // calls keep the banner hidden.
            mIvCloseFloatBanner.setOnClickListener {
                mRLFloatBanner.visibility = View.GONE
                GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.run {
                    setFloatBannerState(false)
                }
            }
        }

    }

    /**
     * 通知设备列表数据变化
     */
    private fun notifyDevListChanged() {
        RaltaraLogUtils.i(TAG, "notifyDevListChanged start")
        // Notifying during layout or scrolling is not allowed, so the update is dropped, not
        // deferred, and the share popup is closed because its anchor row may move.
        if (mRcDevList.isComputingLayout || mRcDevList.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            RaltaraLogUtils.e(TAG, "notifyDevListChanged isComputingLayout(${mRcDevList.isComputingLayout}) or isScroll(${mRcDevList.scrollState})")
            mPopupWindow?.dismiss()
            return
        }
        // Rebinds the rows already loaded without asking the paging source again.
        mDevListAdapter.notifyDataSetChanged()

    }

    /**
     * Reloads the paged list, for example after search text or search mode changes; it uses the
     * same layout and scroll guard as notifyDevListChanged.
     */
    private fun refreshDevListAdapter() {
        RaltaraLogUtils.i(TAG, "refreshDevListAdapter start")
        if (mRcDevList.isComputingLayout || mRcDevList.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            RaltaraLogUtils.e(TAG, "refreshDevListAdapter isComputingLayout(${mRcDevList.isComputingLayout}) or isScroll(${mRcDevList.scrollState})")
            mPopupWindow?.dismiss()
            return
        }
        // refresh asks the paging adapter to load again from its source, and the new data arrives
        // through the devsData collection set up in initView.
        mDevListAdapter.refresh()
    }

    /**
     * Null devices are ignored here and in most handlers below before the call reaches the view
     * model.
     */
    override fun on4GJump(contact: Contact?, operationName: String?) {
        if (contact != null) {
            mFgViewModel.on4GJump(contact, operationName)
        }
    }

    override fun onCloudStorageClick(clickDev: Contact?, operationName: String?) {
        if (clickDev != null) {
            mFgViewModel.onCloudStorageClick(clickDev, operationName)
        }
    }

    /**
     * Uses the activity rather than the fragment context, and does nothing while detached.
     */
    override fun onAddDevClick() {
        activity?.let { fmActivity ->
            GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
                ?.startScanQRCode(fmActivity)
        }
    }

    override fun onGoToPlayback(clickDev: Contact?) {
        mFgViewModel.onPlaybackClick(clickDev)
    }

    override fun onGoToSetting(contact: Contact?) {
        super.onGoToSetting(contact)
    }

    /**
     * Opens the beginner page only when the debug component supplies a beginnerUrl and the
     * fragment has an activity.
     */
    override fun onGuideVideoClick() {
        activity?.let { fmActivity ->
            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.beginnerUrl?.let { beginnerUrl ->
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                    ?.startWebActivity(fmActivity, beginnerUrl)
            }
        }
    }

    /**
     * Routes a tap on a device's preview by online state, device type and id. Offline devices
     * first log a help event and send devices that are mid-upgrade to the upgrade page; the rest
     * of the routing is the same for both states.
     */
    override fun onHeaderViewClick(clickDev: Contact?) {
        if (null == clickDev) {
            return
        }
        RaltaraLogUtils.i(TAG, "onHeaderViewClick devInfo:$clickDev")
        // Any state other than 1 counts as offline, so unknown states take the offline path too.
        if (clickDev.onLineState != 1) { //离线
            GA.onEvent("home_offline_help", "offline help")
            val deviceId = clickDev.contactId
            // An upgrade started within the last 20 minutes opens the TNordaRel page instead of
            // the monitor; see devUpdating.
            if (devUpdating(deviceId)) {
                RaltaraLogUtils.i(TAG, "device is updating now")
                GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)
                    ?.startTNordaRel(AppEnv.APP, clickDev, false, false, false, true)
                return
            }
            when (clickDev.contactType) {
                // Types 2, 5 and 7 share one route: IoT devices open the monitor without
                // recording, a device reached over its own AP while the phone is on that AP gets a
                // change-network toast, and the rest go to the bind check.
                2, 5, 7 -> {
                    if (IoTDeviceUtils.isIoTDevice(clickDev.contactId)) {
                        val monitorLaunchConfig = MonitorLaunchConfig.Builder()
                            .withDeviceId(clickDev.contactId)
                            .withRequestRecord(false)
                            .build()
                        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                            ?.startMonitorActivity(
                                AppEnv.APP, monitorLaunchConfig
                            )
                        return
                    }
                    if (clickDev.isConnectApWifi && ApUtils2.currentNetIsApWifi(AppEnv.APP)) {
                        GwToast.showShort(R_2.string.change_phone_net)
                        return
                    }
                    mFgViewModel.onCheckDevBindStatus(clickDev)
                }

                // Type 3 starts a call activity with the device id; an empty or null id toasts a
                // user name error instead.
                3 -> {
                    val fishEyeId = clickDev.contactId
                    if (fishEyeId != null && fishEyeId != "") {
                        val api = GwCompoMediator.getInstance().getCompoApi(CallApi::class.java)
                        api?.startCallActivity(clickDev.contactId, true, -1)
                    } else {
                        GwToast.showShort(R_2.string.username_error)
                        return
                    }
                }

                else -> {
                    if (IoTDeviceUtils.isIoTDevice(clickDev.contactId)) {
                        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                            ?.startMonitorActivity(
                                AppEnv.APP, MonitorLaunchConfig.Builder()
                                    .withDeviceId(clickDev.contactId)
                                    .withRequestRecord(false)
                                    .build()
                            )
                        return
                    }
                    RaltaraLogUtils.e(TAG, "onHeaderViewClick the type of dev is invalid:" + clickDev.contactType)
                    // Other types fall back on the numeric id. For example, "100" gives 100, below
                    // 256, and goes straight to the bind check; a larger id first tries the
                    // unset-password flow.
                    val deviceIdNum = strToInt(clickDev.contactId)
                    if (deviceIdNum < 256) { //短ID设备走登录绑定逻辑
                        mFgViewModel.onCheckDevBindStatus(clickDev)

                    } else if (!mFgViewModel.onSetPwDevWhenUnSet(clickDev)) {
                        // When the password flow did not take over, a device with a known host
                        // address goes to the bind check; without one an error text built from the
                        // device type is toasted.
                        val address = clickDev.ipadressAddress
                        if (!TextUtils.isEmpty(address?.hostAddress)) { //有IP地址去查询设备绑定状态
                            mFgViewModel.onCheckDevBindStatus(clickDev)
                        } else {
                            val errorString = ErrorCodeUtils.getErrorWithCode(
                                R_2.string.no_use,
                                clickDev.contactType
                            )
                            GwToast.showShort(errorString)
                        }
                    }
                }
            }
        } else { //上线設備
            // Online devices skip the upgrade check and help event but otherwise follow the same
            // branches.
            when (clickDev.contactType) {
                2, 5, 7 -> {
                    if (IoTDeviceUtils.isIoTDevice(clickDev.contactId)) {
                        val monitorLaunchConfig = MonitorLaunchConfig.Builder()
                            .withDeviceId(clickDev.contactId)
                            .withRequestRecord(false)
                            .build()
                        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                            ?.startMonitorActivity(
                                AppEnv.APP, monitorLaunchConfig
                            )
                    } else {
                        if (clickDev.isConnectApWifi && ApUtils2.currentNetIsApWifi(AppEnv.APP)) {
                            GwToast.showShort(R_2.string.change_phone_net)
                            return
                        }
                        mFgViewModel.onCheckDevBindStatus(clickDev)
                    }
                }

                3 -> {
                    val fishEyeId = clickDev.contactId
                    if (fishEyeId != null && fishEyeId != "") {
                        val api = GwCompoMediator.getInstance().getCompoApi(CallApi::class.java)
                        api?.startCallActivity(clickDev.contactId, true, -1)
                    } else {
                        GwToast.showShort(R_2.string.username_error)
                        return
                    }
                }

                else -> {
                    if (IoTDeviceUtils.isIoTDevice(clickDev.contactId)) {
                        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                            ?.startMonitorActivity(
                                AppEnv.APP, MonitorLaunchConfig.Builder()
                                    .withDeviceId(clickDev.contactId)
                                    .withRequestRecord(false)
                                    .build()
                            )
                        return
                    }
                    RaltaraLogUtils.e(TAG, "onHeaderViewClick the type of dev is invalid:" + clickDev.contactType)
                    val deviceIdNum = strToInt(clickDev.contactId)
                    if (deviceIdNum < 256) { //短ID设备走登录绑定逻辑
                        mFgViewModel.onCheckDevBindStatus(clickDev)

                    } else if (!mFgViewModel.onSetPwDevWhenUnSet(clickDev)) {
                        val address = clickDev.ipadressAddress
                        if (!TextUtils.isEmpty(address?.hostAddress)) { //有IP地址去查询设备绑定状态
                            mFgViewModel.onCheckDevBindStatus(clickDev)
                        } else {
                            val errorString = ErrorCodeUtils.getErrorWithCode(
                                R_2.string.no_use,
                                clickDev.contactType
                            )
                            GwToast.showShort(errorString)
                        }
                    }
                }
            }
        }
    }

    /**
     * The Boolean result of onSetPwDevWhenUnSet is not used here.
     */
    override fun onSetDevPw(clickDev: Contact?) {
        if (clickDev != null) {
            mFgViewModel.onSetPwDevWhenUnSet(clickDev)
        }
    }

    override fun onToShare(clickView: View, clickDev: Contact?) {
        RaltaraLogUtils.i(TAG, "onToShare deviceId:${clickDev?.contactId}")
        // A null device is logged and then ignored.
        clickDev?: return
        mFgViewModel.onClickShare(clickDev)
    }

    override fun onShareClick(contact: Contact?) {
        super.onShareClick(contact)
    }

    /**
     * A null device is ignored; otherwise the view model is asked to switch the camera on.
     */
    override fun onClickCameraOn(clickDev: Contact?) {

        if (clickDev == null) {
            return
        }
        mFgViewModel.changePowerOnStatus(clickDev.contactId, true)
    }

    override fun onToNordaRel(clickView: View, clickDev: Contact?) {
        RaltaraLogUtils.i(TAG, "onToNordaRel deviceId:${clickDev?.contactId}")
        if (clickDev == null) {
            return
        }
        //设备已恢复出厂时提示
        if (DevPermissionUtils.deviceHasReset(clickDev)) {
            // A device reset to factory state gets an explanation dialog instead of the settings
            // page.
            RaltaraLogUtils.i(TAG, "device have reset:${clickDev.contactId},permission:${clickDev.permission}")
            showDevHasResetDialog()
        } else {
            mFgViewModel.onClickSetting(clickDev)
        }
    }

    /**
     * Always false, so rows never treat a device as having an unset password through this
     * callback.
     */
    override fun isUnSetDevPw(clickDev: Contact?): Boolean {
        return false
    }

    /**
     * A device reached over its own AP while the phone is on that AP gets the change-network toast
     * first.
     */
    override fun onSetDevWeakPw(clickDev: Contact?) {
        if (clickDev != null) {
            if (clickDev.isConnectApWifi && ApUtils2.currentNetIsApWifi(AppEnv.APP)) {
                GwToast.showShort(R_2.string.change_phone_net)
                return
            }
            // When onSetPwDevWhenUnSet returns false, the monitor opens with the device id.
            if (!mFgViewModel.onSetPwDevWhenUnSet(clickDev)) {
                activity?.run {
                    val monitorLaunchConfig = MonitorLaunchConfig.Builder()
                        .withDeviceId(clickDev.contactId)
                        .build()
                    GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                        ?.startMonitorActivity(this, monitorLaunchConfig)
                }
            }
        }

    }

    override fun onGoToCall(clickDev: Contact?) {
        mFgViewModel.onCallDev(clickDev)
    }

    override fun onGoToAiBox(clickDev: Contact?, operationName: String?) {
        if (clickDev != null) {
            mFgViewModel.onAIBBXClick(clickDev, operationName)
        }
    }

    override fun onGoToAi(clickDev: Contact?) {
        mFgViewModel.onGoToAi(clickDev)
    }

    /**
     * The holder is kept so the mSceneMode observer knows which row's defence display to update.
     */
    override fun onDefenceClick(clickView: DevRCViewHolder, clickDev: Contact?) {
        mClickDefenceView = clickView
        mFgViewModel.onDefenceClick(clickDev)
    }

    /**
     * Shows the offline help dialog for a device. Devices mid-upgrade open the upgrade page
     * instead, and an online traffic device whose 4G time has expired goes straight to the 4G
     * page.
     */
    override fun onOfflineDetails(clickDev: Contact?) {
        clickDev?.let { dev ->
            val deviceId = dev.contactId
            // Same 20-minute upgrade window as onHeaderViewClick.
            if (devUpdating(deviceId)) {
                RaltaraLogUtils.i(TAG, "device is updating now")
                GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)
                    ?.startTNordaRel(AppEnv.APP, dev, false, false, false, true)
                return
            }
            context?.let { ctx ->
                val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)

                // A new dialog is built on every call and replaces the previous reference. Without
                // IPluginApi, the app is treated as the Prinodex variant.
                mDevOfflinePromptDialog =
                    DevOfflinePromptDialog(ctx, pluginApi?.isPrinodexApp ?: true)
                // The offline reasons come from the device list component; without it the dialog
                // gets an empty list.
                mDevOfflinePromptDialog?.setOfflineMsgList(
                    GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                        ?.getCurDevOfflineText(dev.contactId) ?: emptyList()
                )


                // 支持流量的设备在线且流量已过期时直接跳转4G页面
                val supportTraffic =
                    GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                        ?.devSupportTraffic(dev.contactId) ?: false
                if (supportTraffic) {
                    // fourGExpireTime is in seconds and is converted to milliseconds before
                    // comparing with the clock, so 1000 becomes 1,000,000 ms.
                    val fourGExpireTime = dev.fourGExpireTime * 1000
                    val currentTimeMillis = System.currentTimeMillis()
                    val isOnlineState = dev.onLineState == 1
                    // The jump needs both conditions; an offline device with expired traffic still
                    // gets the dialog. On the jump the dialog built above is never shown.
                    if (isOnlineState && fourGExpireTime < currentTimeMillis) {
                        mFgViewModel.on4GJump(dev, null)
                        return
                    }
                }
                // The listener captures this call's device and pluginApi, so each rebuilt dialog
                // acts on its own device.
                mDevOfflinePromptDialog?.setDevOffLineListener(
                    object : DevOfflinePromptDialog.DevOffLineListener {
                        override fun onReConnectClick(type: Int?) {
                            when (type) {
                                // A null type leaves the dialog open and does nothing.
                                null -> {
                                }

                                1 -> { // 刷新流量卡
                                    mDevOfflinePromptDialog?.dismiss()
                                    mFgViewModel.on4GJump(dev, null)
                                }

                                2 -> { //重新配置设备
                                    mDevOfflinePromptDialog?.dismiss()
                                    GwCompoMediator.getInstance()
                                        .getCompoApi(ConfigDeviceApi::class.java)
                                        ?.startScanQRCode(AppEnv.APP)
                                }

                                // The issue page gets the monitor issue type, the device id and
                                // the current time in seconds.
                                3 -> { //跳转帮助与反馈
                                    mDevOfflinePromptDialog?.dismiss()
                                    // A non-Prinodex app opens its plugin help page. A Prinodex app,
                                    // or a missing plugin API, falls back to the issue web page.
                                    if (pluginApi != null && !pluginApi.isPrinodexApp) {
                                        pluginApi.openHelperPage()
                                    } else {
                                        GwCompoMediator.getInstance()
                                            .getCompoApi(IDebugApi::class.java)?.webServerUrl?.getIssueUrl(
                                                HelpIssueType.ISSUE_MONITOR.value,
                                                dev.contactId,
                                                System.currentTimeMillis() / 1000
                                            )
                                            ?.let { issueUrl ->
                                                GwCompoMediator.getInstance()
                                                    .getCompoApi(IWebViewApi::class.java)
                                                    ?.startWebActivity(
                                                        AppEnv.APP, issueUrl,
                                                        dev.contactId,
                                                        null, null, null, null, null, null,
                                                        true
                                                    )
                                            }
                                    }
                                }

                                else -> {
                                    // Any other type just closes the dialog.
                                    mDevOfflinePromptDialog?.run {
                                        dismiss()
                                    }
                                }
                            }
                        }
                    })
                mDevOfflinePromptDialog?.show()
            }
        }
    }

    /**
     * Opens the profile picker for a row, building it on first use with the context; without a
     * context the tap does nothing.
     */
    override fun onProfileClick(clickDev: Contact?, recListIndex: Int) {
        RaltaraLogUtils.i(TAG, "onProfileClick")
        if (mProfileDialog == null) {
            context?.let {
                mProfileDialog = ProfileSelectDialog(it)
            }
        }
        val profileDialog = mProfileDialog
        profileDialog?.let {
            // The item listener is set again on every call, so the picker always applies the
            // profile to the latest device and row index.
            profileDialog.setOnDialogItemClick { _, srcProfile, _ ->
                clickDev?.let {
                    mFgViewModel.onSetDevProfile(it, srcProfile, recListIndex)
                }
            }
            profileDialog.show()
        }
    }


    override fun queryDoorbellBindAlarmId(clickDev: Contact?) {

    }

    /**
     * Restarts the ticker and notice logic after a pause. The order matters:
     * onComebackFromOtherPage runs only after a real pause, and the pause flag must be cleared
     * before tryToShowNoticeInfo, which returns early while paused.
     */
    override fun onResume() {
        super.onResume()
        RaltaraLogUtils.i(TAG, "onResume")
        if (mFgViewModel.mViewIsPause) {
            mFgViewModel.onComebackFromOtherPage()
        }
        mBannerAdKit?.onResumeAdData()
        // The view model's 1 s ticker runs only between onResume and onPause.
        mFgViewModel.mViewIsPause = false
        mFgViewModel.start1SecTicker()
        mFgViewModel.resetNoticeShowingStatus()
        tryToShowNoticeInfo(TryShowNoticeSourceType.RESUME)
    }

    /**
     * Marks the screen paused so notice attempts stop, stops the ticker and closes any offline
     * dialog.
     */
    override fun onPause() {
        super.onPause()
        mFgViewModel.mViewIsPause = true
        mFgViewModel.stop1SecTicker()
        mDevOfflinePromptDialog?.dismiss()
        RaltaraLogUtils.i(TAG, "onPause")
    }

    /**
     * NVR设备暂不支持时的提示框
     */
    private fun showNotSupportNVRDialog(contact: Contact?) {
        if (contact == null){
            return
        }
        context?.run {
            // The dialog is created once and then reused, and its click handler is set for the
            // latest device. A null context leaves mNvrHintDialog unset, and show is skipped.
            if (mNvrHintDialog == null) {
                mNvrHintDialog = InquireNVRInfoDialog(this)
            }
            mNvrHintDialog?.setClickMoreInfo {
                mNvrHintDialog?.dismiss()
                mFgViewModel.onQueryNVRDevInfo(contact)
            }
        }
        mNvrHintDialog?.show()
    }

    /**
     * 分享与设备设置浮层
     */
    private fun showShareAndSetWindow(
        anchorView: View,
        isAllowShare: Boolean,
        clickDev: Contact?
    ) {
        // The work is posted to the anchor view so it runs after the current layout pass. The
        // popup object is reused, but its content view is inflated again each time.
        anchorView.post {
            if (null == mPopupWindow) {
                mPopupWindow = PopupWindow(context)
            }
            RaltaraLogUtils.i(TAG, "layout share and set dialog")
            val popupWindow = mPopupWindow
            if (null != popupWindow) {

                val contentView =
                    LayoutInflater.from(context).inflate(
                        com.landalia.impl_dev_list.R_2.layout.pop_window_share_and_setting,
                        null
                    )
                popupWindow.run {
                    setContentView(contentView)
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                    isFocusable = true
                    isTouchable = true
                    isOutsideTouchable = true

                    // Devices that cannot be shared lose the share entry; the settings entry is
                    // always shown.
                    if (!isAllowShare) {
                        contentView.run {
                            findViewById<View>(com.landalia.impl_dev_list.R_2.id.pop_share_ll).visibility = View.GONE
                        }
                    }
                    contentView.run {
                        findViewById<View>(com.landalia.impl_dev_list.R_2.id.pop_set_ll).setOnClickListener {
                            if (null == clickDev) return@setOnClickListener
                            if (mPopupWindow != null) {
                                popupWindow.dismiss()
                            }
                            mFgViewModel.onClickSetting(clickDev)
                        }
                        // Unlike the settings entry, this one closes the window before the null
                        // check, so a null device still closes it.
                        findViewById<View>(com.landalia.impl_dev_list.R_2.id.pop_share_ll).setOnClickListener {
                            if (mPopupWindow != null) {
                                popupWindow.dismiss()
                            }
                            if (null == clickDev) return@setOnClickListener
                            mFgViewModel.onClickShare(clickDev)
                        }
                    }
                    //先测量内容宽度，用于计算显示偏移
                    val widthSpec =
                        View.MeasureSpec.makeMeasureSpec(
                            popupWindow.width,
                            View.MeasureSpec.UNSPECIFIED
                        )
                    val heightSpec =
                        View.MeasureSpec.makeMeasureSpec(
                            popupWindow.height,
                            View.MeasureSpec.UNSPECIFIED
                        )
                    // Measuring with UNSPECIFIED gives the content's natural width before it is
                    // shown, which the offset below needs.
                    popupWindow.contentView.measure(widthSpec, heightSpec)
                    RaltaraLogUtils.i(TAG, "PopupWindow width: ${popupWindow.contentView.measuredWidth}")
                    // The x offset moves the popup left by its width minus 33 dp, so its right
                    // edge lines up 33 dp past the anchor's left edge. For example, a 300 px popup
                    // at 3x density (33 dp = 99 px) gets an offset of -201 px.
                    popupWindow.showAsDropDown(
                        anchorView,
                        -(popupWindow.contentView.measuredWidth - DensityUtil.dip2px(
                            AppEnv.APP, 33
                        )), 0
                    )
                }
            }
        }
    }

    override fun onTrimMemory(level: Int) {
    }

    /**
     * 布防计划提示框
     */
    private fun showDefenceHintDialog() {
        RaltaraLogUtils.i(TAG, "showConfigTipDialog")
        // The dialog and its button listener are built once and reused.
        if (mGuardPlanDialog == null) {
            mGuardPlanDialog = GuardPlanDialog(activity)
            mGuardPlanDialog?.setOnBtnClickListener(DevListFragmentDefenceHintListener())
        }
        // Showing again while already visible is skipped.
        if (mGuardPlanDialog != null && !mGuardPlanDialog!!.isShowing) {
            mGuardPlanDialog?.show()
        }
    }

    /**
     * 显示设备重置出厂后，不允许进行连接的dialog
     *
     */
    private fun showDevHasResetDialog() {

        // Builds a new confirm dialog each time, with no title and a single button that only
        // closes it; without an activity nothing is shown.
        activity?.let {
            RaltaraLogUtils.e(TAG, "onError(errorCode = 8054), show confirm dialog")
            val confirmDialog =
                ConfirmWithTitleDialog.Builder(it)
                    .noTitle(true)
                    .msg(it.getString(R_2.string.AA2564))
                    .confirm(it.getString(R_2.string.i_get_it))
                    .build()
            confirmDialog.addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
                override fun onConfirm() {
                    confirmDialog.dismiss()
                }
            })
            confirmDialog.show()
        }
    }


    /**
     * Also called by newInstance; onDestroy resets the listener to null.
     */
    fun setOnHaveNewMsgListener(onHaveNewMsgListener: IDevListApi.OnHaveNewMsgListener) {
        this.onHaveNewMsgListener = onHaveNewMsgListener
    }


    /**
     * 功能: 处理智能安防提醒弹框的显示与隐藏
     *
     * @param dialogData 弹框状态数据
     */
    private fun handleSmartGuardDialog(dialogData: CommonDialogStateData) {

        val dialogState = dialogData.dialogState
        // State 0 closes the smart-guard dialog and state 1 shows it; other states are ignored.
        if (dialogState == 0) {
            mSmartGuardDialog?.dismiss()
        } else if (1 == dialogState) {
            // The dialog is built again whenever state 1 arrives with a Contact. Without a Contact,
            // the last instance is shown again, and on first use nothing is shown.
            if (dialogData.otherParams is Contact) {
                mSmartGuardDialog?.dismiss()
                mSmartGuardDialog = CommonDialog.Builder(context)
                    .isNoTitle(true)
                    .msg(
                        GwStringUtils.formatStr(
                            getString(R_2.string.AA2008),
                            dialogData.otherParams.contactName
                        )
                    )
                    .rightBtn(getString(R_2.string.vas_start_cloud_storage))
                    .build()
                    .also {
                        // The right button opens the activity class the shell component registers
                        // for "ACTIVITY_URL_IOT_SETTING", passing the device and a flag for the
                        // smart alert section. If no class is registered, nothing opens.
                        it?.setCommonDialogClickListener(
                            object : CommonDialog.OnCommonDialogClickListener {
                                override fun onRightBtnClick() {
                                    val activityClass =
                                        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                                            ?.getActivityClass("ACTIVITY_URL_IOT_SETTING")
                                    activityClass?.let {
                                        startActivity(
                                            Intent(context, activityClass)
                                                .apply {
                                                    putExtra("go_2_smart_alert", true)
                                                    putExtra("put_contact", dialogData.otherParams)
                                                })
                                    }
                                }

                                override fun onLeftBtnClick() {

                                }
                            })
                    }
            }

            mSmartGuardDialog?.show()
        }
    }

    /**
     * Reads the device's upgrade record from the background-task component as JSON and reports
     * whether it started less than 20 minutes ago.
     */
    private fun devUpdating(deviceId: String): Boolean {
        //获取是否在升级中
        val backstageTaskApi =
            GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        if (backstageTaskApi != null) {
            val deviceInfo = GsonKit.jsonToEntity(
                backstageTaskApi.getUpdateDevInfo(deviceId),
                UpdateDev::class.java
            )
            val currentTimeMillis = System.currentTimeMillis()
            // 20 * 60 * 1000 is 1,200,000 ms. An upgrade that started 5 minutes ago (300,000 ms)
            // counts as updating, and one from 25 minutes ago does not.
            if (deviceInfo != null && currentTimeMillis - deviceInfo.startUpdateTime < 20 * 60 * 1000) {
                return true
            }
        }
        return false
    }

    /**
     * 更新信息泡
     */
    private fun updateBubbleView(alarmEvent: AlarmEventEntity.AlarmEvent) {
        // Called from an observer that can fire after detach; without the check, the resource
        // lookups below would throw.
        if (!isAdded) {
            RaltaraLogUtils.e(TAG, "updateHeaderView failure:fg is not add")
            return
        }
        //上报信息泡显示
        GA.onEvent("home_intelligent_card_show", "home_intelligent_card_show")
        mNewMsgLayout?.run {
            // The cached device name is shown when the device is in the list; otherwise the raw
            // device id is shown.
            val devOfflineStatus = DevListRepository.obtainDevByDevId(alarmEvent.deviceId.toString())
            devOfflineStatus?.apply {
                setDeviceTv(contactName)
            } ?: apply {
                setDeviceTv(alarmEvent.deviceId.toString())
            }
            visibility = View.GONE
            setTitleTv(R_2.string.new_message_tips)
            mNewMsgLayout?.setHeader_riv(alarmEvent.imgurl)

        }
    }

    /**
     * Unregisters the process lifecycle listener added in initData, and lets the view model drop
     * view-bound work.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mFgViewModel.onDestroyView()
        ProcessLifecycleManager.unregisterProcessLifecycleListener(this)
    }

    /**
     * Shows the red network bar and a toast when there is no active network or it is not
     * connected, and hides the bar when connected.
     */
    private fun updateNetStatusBar() {
        if (!isAdded) {
            return
        }
        @SuppressLint("MissingPermission") val ifa =
            (AppEnv.APP.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // activeNetworkInfo is null with no network at all; a network that exists but is not
        // connected adds its type name to the toast.
        if (ifa != null) { //有网络
            if (!ifa.isConnected) { //网络断开
                GwToast.showShort(getString(R_2.string.net_error) + " " + ifa.typeName)
                mLlNetworkStatusBar.visibility = View.VISIBLE
            } else {
                mLlNetworkStatusBar.visibility = View.GONE
            }
        } else {
            GwToast.showShort(R_2.string.net_error)
            mLlNetworkStatusBar.visibility = View.VISIBLE
        }
    }

    /**
     * Undoes every registration made in initLiveData and initView. Unbinding the bridges with null
     * stops the component APIs from calling into a view model that is going away.
     */
    override fun onDestroy() {
        super.onDestroy()
        mFgViewModel.onViewDestroy()
        EditTextMonitor.clear()
        RaltaraLogUtils.i(TAG, "onDestroy")
        GwCompoMediator.getInstance().getCompoApi(ICloseAdMgrApi::class.java)
            ?.removeCloseAdListener(this)
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.removeEventListener(mFgViewModel.mBackStageEventListener)
        // set null  for data clear
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.run {
            if (this is DevListImpl) {
                setApiImplWithVM(null)
            }
        }

        GwCompoMediator.getInstance().getCompoApi(IDevListUIApi::class.java)?.run {
            if (this is DevListUIApiImpl) {
                setApiImplWithVM(null)
            }
        }
        // Clearing the callback stops the layout manager from reaching the view model after
        // destruction.
        mDevListLayoutManager?.mLayoutStateCallback = null
        GwCompoMediator.getInstance().getCompoApi(ICloseAdMgrApi::class.java)
            ?.removeCloseAdListener(this)
        // Both ad kits are destroyed and dropped, so a new fragment instance builds fresh ones.
        onHaveNewMsgListener = null
        mBannerAdKit?.destroyAdData()
        mBannerAdKit = null
        mHeaderBannerAdKit?.destroyAdData()
        mHeaderBannerAdKit = null
    }

    override fun onAITalk(contact: Contact?) {
        RaltaraLogUtils.i(TAG, "onAITalk:${contact?.contactId}")
        // Opens the ICS home page for the device when the debug component provides its URL; a null
        // device does nothing.
        contact?.let { aiDevice ->
            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.getICSHomeUrl()?.let { icsHomeUrl ->
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.startWebActivity(AppEnv.APP, icsHomeUrl, aiDevice.contactId)
            }
        }

    }

    override fun obtainFishEyeInfo(fishEyeDev: Contact?) {
        fishEyeDev?:return
        mFgViewModel.onObtainFishEyeInfo(fishEyeDev)
    }

    /**
     * The list ad kit is created on first use and reused for each ad row; it loads only while an
     * activity is attached.
     */
    override fun loadBannerAd(adViewHolder: AdRCViewHolder) {
        RaltaraLogUtils.i(TAG, "loadBannerAd(adViewHolder = $adViewHolder)")
        if (mBannerAdKit == null) {
            mBannerAdKit = DevListBannerAdKits()
        }
        activity?.let { fmActivity ->
            mBannerAdKit?.loadDevListBannerAd(
                fmActivity,
                adViewHolder.mBannerContainer,
                adViewHolder.mIvClose
            )
        }
    }

    override fun onCloseAd() {
        RaltaraLogUtils.i(TAG, "onCloseAd")
        mBannerAdKit?.needReloadAd(true)
        // Flags the kit to reload, then rebinds the last row so the ad can load again.
        mDevListAdapter.notifyItemChanged(mDevListAdapter.itemCount - 1)
    }

    override fun onCloseAdClick() {

    }

    /**
     * Each return of the app to the foreground reloads the device list.
     */
    override fun onForeground() {
        //加载首页需要的数据
        RaltaraLogUtils.i(TAG, "devList onForeground refreshDevlist")
        mFgViewModel.onRefreshDevList()
    }

    override fun onBackground() {
        RaltaraLogUtils.i(TAG, "onBackground")
    }

    /**
     * The interface's default handling runs first, then the view model's.
     */
    override fun onFreeServiceGetBtClicked(devListEntity: DevListEntity) {
        super.onFreeServiceGetBtClicked(devListEntity)
        mFgViewModel.onFreeServiceGetBtClicked(devListEntity)
    }


}
