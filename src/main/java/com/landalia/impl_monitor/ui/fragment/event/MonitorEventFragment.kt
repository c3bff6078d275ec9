/*
 * Shows the current device's events as a three-column grid under the monitor view. It lets the
 * user filter by event type, pull to refresh, play, step through, download, share and delete
 * events, and swipe to expand or collapse the bottom panel. The device id arrives through
 * newInstance and onParseParams, or later through onChangeMonitorDevice. Every reload goes through
 * MonitorEventVM.loadTodayEvent or loadEventForTypes, and results come back on the
 * localAlarmEntityEvent LiveData, which fills GridEventAdapter and installs the span lookup.
 * otherLoadTypeLD then decides whether the list or the open-guard panel is visible.
 * currentEventInfo is the shared "playing item" state read by the playback callbacks, progress
 * updates, next/previous navigation and deletion, and changes are broadcast to the device's
 * sibling listeners via getNotifyMonitorDataChangedListenerList.
 */
package com.landalia.impl_monitor.ui.fragment.event

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.EventGridItemDecoration
import com.landalia.alarm_adapter.GridEventAdapter
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.alarm_adapter.entity.UpdatePayload
import com.landalia.alarm_adapter.entity.isBreakEvent
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.entity.EventFilterEntity
import com.landalia.api_dev_list.entity.EventFilterLockType
import com.landalia.api_monitor.entity.DeviceVasLoadType
import com.landalia.api_operation.api.ICloudServiceApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.adapter.OnItemClickListener
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.contact.Contact
import com.landalia.impl_monitor.databinding.FragmentMonitorEventBinding
import com.landalia.impl_monitor.entity.EventFootEntity
import com.landalia.impl_monitor.ui.fragment.ABaseMonitorFragment
import com.landalia.impl_monitor.ui.fragment.main_monitor.MainMonitorFragment
import com.landalia.impl_monitor.utils.ClickSelectTypeKit
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.event.DevPermissionUpdateEvent
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_event_type_view.EventTypeView
import com.landalia.widget_open_guard_view.KeyBoardOpenGuardView
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.library.adapter.base.BaseQuickAdapter
import `in`.srain.cube.views.ptr.PtrClassicDefaultHeader
import `in`.srain.cube.views.ptr.setLoadingType
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import `in`.srain.cube.views.ptr.PtrHandler
import event.EventItem

/**
 * Pull-to-refresh callbacks reach this fragment through PtrHandler, registered in initPtr; taps on
 * grid items are wired separately through GridEventAdapter's own listener in initView.
 */
class MonitorEventFragment :
    ABaseMonitorFragment<FragmentMonitorEventBinding, MonitorEventVM>(),
    BaseQuickAdapter.OnItemClickListener,
    PtrHandler {
    /**
     * The event being played back, or null. playEvent replaces it and the progress callbacks write
     * into it. After each reload it is re-pointed at the new list object with the same alarmId, so
     * that later indexOf lookups against the adapter data still find it.
     */
    private var currentEventInfo: EventInfo? = null
    /**
     * Created in initView; its data mixes EventTitle rows, EventInfo cells and, after a non-empty
     * load, one trailing EventFootEntity.
     */
    private var eventAdapter: GridEventAdapter? = null

    /**
     * True while live view is shown: onMonitor sets it and onPlayBack clears it.
     * notifyScrollChanged reads it to choose the expanded panel background for digital gun-ball
     * devices.
     */
    private var onMonitor = true

    /**
     * Starts true. Once a scroll-state change happens while the issue window is shown, it becomes
     * false, and from then on every scroll-state change shows or hides the error issue whether or
     * not the window is shown.
     */
    private var shouldShowErrorOnIdleFirst = true

    /**
     * Kept so that a second deleteEvent call while the dialog is still showing reuses it instead
     * of opening another one.
     */
    private var deleteConfirmDialog: CommonDialog? = null
    /**
     * Device whose events are listed. Most actions return early or skip their work while it is
     * null.
     */
    private var mDeviceId: String? = null
    /**
     * Supported event types for the device, keyed by type id. It is refreshed in initView,
     * onChangeMonitorDevice and, after a locked-type click, in onResume.
     */
    private var mEventTypes: Map<Int, EventFilterEntity>? = null
    /**
     * Replaced with a new dialog on every showLoading call; dismissLoading only closes the latest
     * one.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set when a locked event type is tapped. onResume then reloads the type list once and clears
     * the flag.
     */
    private var clickLockTypeToWeb = false

    /**
     * Updated by eventScroll's scroll-state listener. While it is true, touches on eventScroll do
     * not expand or collapse the panel.
     */
    private var eventScrolling = false

    /**
     * Three-column grid; its spanSizeLookup is replaced on every non-empty load in the
     * localAlarmEntityEvent observer.
     */
    private var layoutManager: GridLayoutManager? = null

    override fun getLayoutId(): Int
        = com.landalia.impl_monitor.R.layout.fragment_monitor_event
    /**
     * Falls back to an empty string when no device id has been set.
     */
    override fun getCurrentDeviceId(): String {
        return mDeviceId ?: ""
    }

    override fun checkCanDoRefresh(
        frame: PtrFrameLayout?,
        content: View?,
        header: View?
    ): Boolean {
        // Allows a pull to refresh only when adapter position 0 lies fully inside the padded area,
        // that is, when the list is scrolled to the top.
        return isFirstItemVisible(mViewBinding.eventRecyclerView.recyclerView)
    }

    /**
     * The pull header is closed later by refreshComplete in the localAlarmEntityEvent observer,
     * once the reload delivers data.
     */
    override fun onRefreshBegin(frame: PtrFrameLayout?) {
        mDeviceId?.let {
            mFgViewModel.loadTodayEvent(it)
        }
    }

    fun onUIRefresh(frame: PtrFrameLayout?) {
    }

    fun onRefreshComplete(frame: PtrFrameLayout?) {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }


    /**
     * Reads the id stored by newInstance; initView and initData skip their device work when it is
     * null.
     */
    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        mDeviceId = arguments?.getString(KEY_DEVICE_ID)
    }

    /**
     * First load of today's events; the list is drawn when localAlarmEntityEvent emits.
     */
    override fun initData() {
        super.initData()
        RaltaraLogUtils.i(TAG, "initData: mDeviceId = $mDeviceId")
        mDeviceId?.let {
            mFgViewModel.loadTodayEvent(it)
        }
    }

    /**
     * Sets up the type filter, the open-guard panel, the show-more toggle, the grid and its
     * adapter, the swipe and scroll handling, and the pull-to-refresh header.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        RaltaraLogUtils.i(TAG, "initView")
        mDeviceId?.let {
            // Falls back to an empty ordered map when the device-list component is missing or
            // returns null, so the type view is still initialised.
            val eventTypes = GwCompoMediator.getInstance().getCompoApi(
                IDevListApi::class.java
            )?.getDevSupportEventType(it)
                ?: linkedMapOf<Int, EventFilterEntity>().apply {
                }
            mEventTypes = eventTypes
            mViewBinding.viewEventType.setEventTypes(it, eventTypes)
            // The view model's filter is whatever the type view reports as selected after
            // setEventTypes, not the whole supported map.
            mFgViewModel.setEventTypes(mViewBinding.viewEventType.getSelectTypes())
        }

        mViewBinding.viewEventType.setEventTypeSelectedChangeListener(object :
            EventTypeView.EventTypeSelectedChangeListener {
            override fun onItemClick(eventType: Int, select: Boolean) {
                // Uses the deviceId of the playing event, so the value passed is null when nothing
                // has been played yet.
                ClickSelectTypeKit.onSelectTypeClick(currentEventInfo?.deviceId, eventType, select)
            }

            override fun onLockedItemClick(
                eventType: Int,
                lockedType: EventFilterLockType,
                deviceId: String
            ) {
                RaltaraLogUtils.i(
                    TAG, "onLockedItemClick: eventType = $eventType, deviceId = $deviceId"
                )
                activity?.let {
                    // Makes onResume reload the supported types when the user returns, because
                    // tapping a locked type can change what is unlocked.
                    clickLockTypeToWeb = true
                    ClickSelectTypeKit.onClickLockItem(
                        it, eventType, lockedType, deviceId, "key_monitor_lock_event"
                    )
                }
            }

            override fun onSelectedItems(eventTypes: MutableList<Int>) {
                RaltaraLogUtils.i(TAG, "onSelectedItems: eventTypes = $eventTypes")

                // Each change of selection starts a filtered reload, which is delivered through
                // localAlarmEntityEvent like any other load.
                mDeviceId?.let {
                    mFgViewModel.loadEventForTypes(it, eventTypes)
                }
            }
        })

        mViewBinding.viewOpenGuard.addOpenClickListener(object :
            KeyBoardOpenGuardView.OnOpenClickListener {
            override fun openGuard(contact: Contact?) {
                // The isPrinodexApp flag is looked up before the null check and defaults to false
                // when the plugin component is missing.
                val prinodexApp =
                    GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.isPrinodexApp
                        ?: false
                if (contact == null) return
                // Only addType 1 is handled; any other value gets the visitor-unsupported dialog,
                // which also collapses the panel.
                when (contact.addType) {
                    1 -> {
                        // IoT devices, or any device outside the Prinodex app, go straight to device
                        // settings. Other devices are asked to confirm in a dialog first.
                        if(IoTDeviceUtils.isIoTDevice(contact.contactId) || !prinodexApp){
                            go2TDeviceSetting(contact, goToAlert = true, goToMoreSetting = false)
                        }else{
                            showOpenGuardDialog(
                                contact,
                                getString(R.string.fireware_need_get_tip),
                                String.format(getString(R.string.fireware_need_get),contact.contactName)
                            )
                        }
                    }

                    else -> showVisitorUnSupportDialog()
                }
            }

            override fun openUpload(contact: Contact?) {
                val prinodexApp =
                    GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.isPrinodexApp
                        ?: false
                if (contact == null) return
                when (contact.addType) {
                    1 -> {
                        // Unlike openGuard there is no IoT shortcut here: only a false
                        // isPrinodexApp flag goes straight to the more-settings page, and
                        // otherwise the confirmation dialog is shown.
                        if (!prinodexApp) {
                            go2TDeviceSetting(contact, goToAlert = false, goToMoreSetting = true)
                        } else {
                            showOpenGuardDialog(
                                contact,
                                getString(R.string.AA2301),
                                String.format(
                                    getString(R.string.AA2308),
                                    contact.contactName
                                )
                            )
                        }
                    }

                    else -> showVisitorUnSupportDialog()
                }
            }

            override fun openCloudSave(contact: Contact?, fromPage: String?) {
                RaltaraLogUtils.i(TAG, "openCloudSave fromPage:$fromPage")
                mFgViewModel.openCloudSave(contact, fromPage)
            }
        })

        // A selected ivShowMore means the event panel is expanded and the function bar hidden;
        // unselected restores the function bar and, for devices that qualify, the type view.
        mViewBinding.ivShowMore.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                showFunctionView(false)
                notifyScrollChanged(true)
            } else {
                showFunctionView(true)
                notifyScrollChanged(false)
                visibleTypeView(true)
            }
        }

        val context = context
        layoutManager = GridLayoutManager(context, 3)
        val itemAnimator =
            mViewBinding.eventRecyclerView.recyclerView.itemAnimator as DefaultItemAnimator
        // Turning off change animations keeps the frequent notifyItemChanged calls from progress
        // updates from cross-fading the cells.
        itemAnimator.supportsChangeAnimations = false
        mViewBinding.eventRecyclerView.recyclerView.layoutManager = layoutManager


        // Tapping the footer opens the smart-guard page for the current device, and does nothing
        // when no device id is set.
        val eventFootBinding = EventFootBinding {
            RaltaraLogUtils.i(TAG, "goTo smartGuard activity")
            mDeviceId?.let { dId ->
                GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)?.apply {
                    startSmartGuardActivity(AppEnv.APP, dId)
                }
            }
        }
        eventAdapter =
            GridEventAdapter(
                footerBinding = eventFootBinding
            )
        mViewBinding.eventRecyclerView.recyclerView.adapter = eventAdapter
        mViewBinding.eventRecyclerView.recyclerView.addItemDecoration(
            EventGridItemDecoration(eventAdapter!!)
        )

        eventAdapter?.setOnItemClickListener(object :
            OnItemClickListener<EventItem> {
            override fun onItemClick(position: Int, eventInfo: EventItem, view: View) {
                clickPlayEvent(eventInfo, position)
            }
        })


        // The listener reports whether eventScroll is currently scrolling; the touch listener
        // below relies on this flag.
        mViewBinding.eventScroll.setOnScrollStateListener {
            eventScrolling = it
        }


        mViewBinding.eventRecyclerView.recyclerView.setOnTouchListener { _, event ->
            hideOrShow(event, true)
            // Returning false lets the RecyclerView still handle the touch itself; swipe detection
            // only observes it.
            false
        }
        // eventScroll touches are fed to swipe detection only while it is not scrolling itself.
        mViewBinding.eventScroll.setOnTouchListener { _, event ->
            RaltaraLogUtils.i(TAG, "eventScroll onTouch:${event.action}")
            if (!eventScrolling) {
                hideOrShow(event, false)
            }
            false
        }

        mViewBinding.eventRecyclerView.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val activity = activity ?: return
                    val dId = mDeviceId ?: return
                    // Custom windows are hidden while the list moves and shown again when it
                    // settles.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 停止滚动，显示控件
                        mFgViewModel.hideOrShowCustomWindow(false)
                    } else {
                        mFgViewModel.hideOrShowCustomWindow(true)
                    }
                    // Kotlin's infix Boolean.or evaluates both sides, so isIssueWindowShown is
                    // called on every scroll-state change.
                    if (mFgViewModel.isIssueWindowShown(activity, dId).or(
                            !shouldShowErrorOnIdleFirst
                        )
                    ) {
                        shouldShowErrorOnIdleFirst = false
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            mFgViewModel.showErrorIssueIfContains(activity, dId)
                            mFgViewModel.hideOrShowCustomWindow(false)
                        } else {
                            mFgViewModel.hideErrorIssueIfContains(true)
                            mFgViewModel.hideOrShowCustomWindow(true)
                        }
                    }
                }
            }
        )

        // Falls back to false when there is no device id or no model-info component.
        eventAdapter?.setPanoramaDevice(
            mDeviceId?.let {
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.isPanoDev(it)
            } ?: false
        )
        initPtr()
    }


    /**
     * Detects vertical swipes against a reference Y kept in scrollY, which ACTION_UP and
     * ACTION_CANCEL reset to 0. For the list, the reference is its recorded downY on each move;
     * for eventScroll, it is the rawY of the first move. For example, starting at 500, a move to
     * 512 is 12 px down, which is more than THRESHOLD 10, and collapses an expanded panel (for the
     * list, only when it can no longer scroll up). A move to 488 is 12 px up and expands the
     * panel, on every qualifying move even if it is already expanded.
     */
    private fun hideOrShow(event: MotionEvent?, isRecyclerView: Boolean) {
        if (event == null) return
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scrollY = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                if (isRecyclerView) {
                    scrollY = mViewBinding.eventRecyclerView.recyclerView.downY
                } else if (scrollY == 0f) {
                    scrollY = event.rawY
                }

                val isSelected = mViewBinding.ivShowMore.isSelected
                if (event.rawY - scrollY > THRESHOLD && isSelected) {
                    if (isRecyclerView) {
                        if (!mViewBinding.eventRecyclerView.recyclerView.canScrollVertically(-1)) {
                            visibleTypeView(true)
                            notifyScrollChanged(false)
                            mViewBinding.ivShowMore.isSelected = false
                        }
                    } else {
                        visibleTypeView(true)
                        notifyScrollChanged(false)
                        mViewBinding.ivShowMore.isSelected = false
                    }
                } else if (event.rawY - scrollY < -THRESHOLD) {
                    // 向上滑动
                    notifyScrollChanged(isScrollUp = true)
                    mViewBinding.ivShowMore.isSelected = true
                }
            }
        }
    }

    /**
     * Shows or hides the function bar in every listener registered for the current device.
     */
    private fun showFunctionView(isShow: Boolean) {
        getNotifyMonitorDataChangedListenerList(mDeviceId).forEach {
            it.showFunctionBar(isShow)
        }
    }

    /**
     * Returns false when there is no layout manager or position 0 has no bound view, meaning it is
     * scrolled away. Example: with no padding and a height of 1000, an item spanning 0 to 300
     * returns true; after scrolling 10 px its top is -10 and the result is false.
     */
    private fun isFirstItemVisible(recyclerView: RecyclerView): Boolean {
        val layoutManager = recyclerView.layoutManager ?: return false
        val view = recyclerView.findViewHolderForAdapterPosition(0)?.itemView
        view?.let {
            val top = it.top
            val bottom = it.bottom
            val paddingTop = recyclerView.paddingTop
            val paddingBottom = recyclerView.height - recyclerView.paddingBottom
            return layoutManager.canScrollVertically() && bottom <= paddingBottom && top >= paddingTop
        }
        return false
    }

    /**
     * In the cube-ptr library, setPullToRefresh(false) starts the refresh on release rather than
     * as soon as the pull passes 1.2 header heights. The header stays visible while refreshing,
     * and this fragment is the handler asked for checkCanDoRefresh and onRefreshBegin.
     */
    private fun initPtr() {
        val ptrClassicDefaultHeader = PtrClassicDefaultHeader(context)
        ptrClassicDefaultHeader.setLoadingType(1)
        mViewBinding.eventRecyclerView.mPtrFrame.setLoadingMinTime(10)
        mViewBinding.eventRecyclerView.mPtrFrame.setDurationToCloseHeader(500)

        mViewBinding.eventRecyclerView.mPtrFrame.setResistance(1.7f)
        mViewBinding.eventRecyclerView.mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f)
        mViewBinding.eventRecyclerView.mPtrFrame.setDurationToClose(100)
        mViewBinding.eventRecyclerView.mPtrFrame.setPullToRefresh(false)
        mViewBinding.eventRecyclerView.mPtrFrame.setKeepHeaderWhenRefresh(true)
        mViewBinding.eventRecyclerView.mPtrFrame.setHeaderView(ptrClassicDefaultHeader)
        mViewBinding.eventRecyclerView.mPtrFrame.addPtrUIHandler(ptrClassicDefaultHeader)
        mViewBinding.eventRecyclerView.mPtrFrame.setPtrHandler(this)
    }

    /**
     * Returning to live clears the play state and progress of the current item and redraws it.
     * currentEventInfo itself is kept, so a later reload can still find it by alarmId.
     */
    override fun onMonitor() {
        onMonitor = true
        currentEventInfo?.apply {
            isPlaying = false
            currentProgress = 0
            val index = eventAdapter?.data?.indexOf(this)
            index?.let { eventAdapter?.notifyItemChanged(it) }
        }
    }

    /**
     * Only records that playback is active; the item highlighting is done in playEvent.
     */
    override fun onPlayBack(eventInfo: EventInfo, isFirstEvent: Boolean, isLastEvent: Boolean) {
        onMonitor = false
    }

    /**
     * Stores the progress on the playing event, but redraws only when the list is idle and not
     * computing a layout. RecyclerView rejects adapter notifications made during layout. The
     * UpdateProgress payload key is passed with the change so the adapter's payload bind path can
     * be used.
     */
    override fun onEventPlayDuration(currentProgress: Long, maxProgress: Long) {
        super.onEventPlayDuration(currentProgress, maxProgress)
        // 播放过程中更新时长
        currentEventInfo?.currentProgress = currentProgress
        currentEventInfo?.maxProgress = maxProgress
        currentEventInfo?.apply {
            val index = eventAdapter?.data?.indexOf(this)
            val readyChange =
                !(mViewBinding.eventRecyclerView.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE || mViewBinding.eventRecyclerView.recyclerView.isComputingLayout)
            if (index != null && index >= 0 && readyChange) {
                eventAdapter?.notifyItemChanged(index, UpdatePayload.UpdateProgress.key)
            }
        }
    }

    /**
     * Switching device forgets the playing event, reloads the supported types and today's events
     * for the new id, and puts the panel back in its collapsed layout.
     */
    override fun onChangeMonitorDevice(deviceId: String) {
        super.onChangeMonitorDevice(deviceId)
        mDeviceId = deviceId
        currentEventInfo = null
        deviceId?.let {
            val eventTypes = GwCompoMediator.getInstance().getCompoApi(
                IDevListApi::class.java
            )?.getDevSupportEventType(it)
                ?: linkedMapOf<Int, EventFilterEntity>().apply {
                }
            mEventTypes = eventTypes
            mViewBinding.viewEventType.setEventTypes(it, eventTypes)
            mFgViewModel.setEventTypes(mViewBinding.viewEventType.getSelectTypes())
            mFgViewModel.loadTodayEvent(it)
            resetBottomLayout()
        }
    }

    /**
     * Any change of cloud state reloads today's events for the device id given here.
     */
    override fun openCloud(
        deviceId: String,
        isOpen: Boolean,
        fromOpenFrame: Boolean,
        needShowAIFrame: Boolean
    ) {
        mFgViewModel.loadTodayEvent(deviceId)
    }

    /**
     * A change of smart-alert state likewise triggers a reload for the given device id.
     */
    override fun openSmartAlert(deviceId: String, isOpen: Boolean, fromOpenFrame: Boolean) {
        mFgViewModel.loadTodayEvent(deviceId)
    }

    /**
     * Videos are downloaded by asking for a URL covering the event's start and end time; images
     * are downloaded from imgUrl. Nothing happens when no event is playing.
     */
    override fun downloadEvent(view: View?) {
        currentEventInfo?.apply {
            if (isVideo) {
                mFgViewModel.getDownloadUrl(deviceId, startTime, endTime, view)
            } else {
                mFgViewModel.downloadImg(AppEnv.APP, deviceId, imgUrl, view)
            }
        }
    }

    override fun shareEvent() {
        activity?.let { activity ->
            currentEventInfo?.apply {
                // Only image events are shared; for a video event this call does nothing.
                if (!isVideo) {
                    mFgViewModel.downloadImg(activity, deviceId, imgUrl, view, true)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return MonitorEventVM::class.java as Class<T>
    }

    fun onPositionChange(change: Int) {
    }

    override fun onVideoScale(scale: Float, isPlayBack: Boolean) {
    }

    /**
     * Connects the view model's streams: event lists, the choice of panel, the result of opening
     * cloud service, and the visitor dialog.
     */
    override fun initLiveData(viewModel: MonitorEventVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        mFgViewModel.localAlarmEntityEvent.observe(this) {
            RaltaraLogUtils.longLog(TAG, "initLiveData: localAlarmEntityEvent = $it")
            // The emitted list is changed in place to add a footer when it is non-empty, so the
            // footer is always the last item; it must not be null here.
            if (it!!.isNotEmpty()) {
                it.add(EventFootEntity())
            }

            eventAdapter?.updateData(it)
            // Ends any pull-to-refresh animation, whichever path started the load.
            mViewBinding.eventRecyclerView.mPtrFrame.refreshComplete()
            // When the view model reports isLoadLocalData as false, the list is shown but the
            // no-event, span and replay handling below is skipped.
            if (!mFgViewModel.isLoadLocalData) {
                RaltaraLogUtils.i(
                    TAG,
                    "initLiveData: isLoadLocalData = ${mFgViewModel.isLoadLocalData}"
                )
                return@observe
            }

            if (it.isNullOrEmpty()) {
                getNotifyMonitorDataChangedListenerList(mDeviceId).forEach {
                    it.onNoEvent()
                }
                mFgViewModel.otherLoadTypeLD.postValue(DeviceVasLoadType.NO_MESSAGE)
            } else {
                // Every EventInfo takes one of the three columns, and titles and the footer take
                // the whole row; positions are resolved against this emitted list, which is the
                // one just passed to updateData.
                layoutManager?.apply {
                    this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return getEventSpanSize(it, position)
                        }
                    }
                }
                mFgViewModel.otherLoadTypeLD.postValue(DeviceVasLoadType.LOAD_CLOUD_DATA)
                // A reload creates new item objects, so the playing event is looked up again by
                // alarmId, marked as playing and redrawn; the first match wins.
                currentEventInfo?.apply {
                    eventAdapter?.let {
                        for (item in it.data.orEmpty()) {
                            if (item is EventInfo && item.alarmId == alarmId) {
                                currentEventInfo = item
                                item.isPlaying = true
                                val index = eventAdapter?.data?.indexOf(item)
                                RaltaraLogUtils.i(TAG, "initEventList playing index:$index")
                                index?.let { eventAdapter?.notifyItemChanged(it) }
                                break
                            }
                        }
                    }
                }
            }
        }

        mFgViewModel.otherLoadTypeLD.observe(this) { loadType ->
            RaltaraLogUtils.i(
                TAG,
                "initLiveData: otherLoadTypeLD = $loadType"
            )
            // Nothing changes when DeviceUtils cannot find the device. The device is passed to
            // setViewType as the receiver of apply.
            DeviceUtils.getDeviceById(mDeviceId)?.apply {
                when (loadType) {
                    // Each guard state hides the list and shows the open-guard view with the view
                    // type for that state.
                    DeviceVasLoadType.OPEN_ALERT -> {
                        mViewBinding.clEvent.visibility = View.VISIBLE
                        mViewBinding.eventRecyclerView.mPtrFrame.visibility = View.GONE
                        mViewBinding.viewOpenGuard.visibility = View.VISIBLE
                        mViewBinding.viewOpenGuard.setViewType(1, this)
                    }

                    DeviceVasLoadType.OPEN_UPLOAD -> {
                        mViewBinding.clEvent.visibility = View.VISIBLE
                        mViewBinding.eventRecyclerView.mPtrFrame.visibility = View.GONE
                        mViewBinding.viewOpenGuard.visibility = View.VISIBLE
                        mViewBinding.viewOpenGuard.setViewType(2, this)
                    }

                    DeviceVasLoadType.UN_SUPPORT_CLOUD -> {
                        mViewBinding.clEvent.visibility = View.VISIBLE
                        mViewBinding.eventRecyclerView.mPtrFrame.visibility = View.GONE
                        mViewBinding.viewOpenGuard.visibility = View.VISIBLE
                        mViewBinding.viewOpenGuard.setViewType(5, this)
                    }

                    DeviceVasLoadType.UN_SUPPORT_ALL -> {
                        mViewBinding.clEvent.visibility = View.VISIBLE
                        mViewBinding.eventRecyclerView.mPtrFrame.visibility = View.GONE
                        mViewBinding.viewOpenGuard.visibility = View.VISIBLE
                        mViewBinding.viewOpenGuard.setViewType(6, this)

                    }

                    DeviceVasLoadType.NO_MESSAGE -> {
                        mViewBinding.clEvent.visibility = View.VISIBLE
                        mViewBinding.eventRecyclerView.mPtrFrame.visibility = View.GONE
                        mViewBinding.viewOpenGuard.visibility = View.VISIBLE
                        mViewBinding.viewOpenGuard.setViewType(4, this)
                    }

                    // Without permission the whole event panel is hidden.
                    DeviceVasLoadType.NOT_HAVE_PERMISSION -> {
                        mViewBinding.clEvent.visibility = View.GONE
                    }

                    else -> {
                        // Any other load type shows the list and hides the guard view.
                        mViewBinding.clEvent.visibility = View.VISIBLE
                        mViewBinding.eventRecyclerView.mPtrFrame.visibility = View.VISIBLE
                        mViewBinding.viewOpenGuard.visibility = View.GONE
                    }
                }
            }
        }

        // Closes the loading dialog opened by showOpenGuardDialog. The string "0" counts as
        // success; any other value is passed to the error toast.
        mFgViewModel.openCloudEvent.observe(this) {
            dismissLoading()
            if ("0" == it) {
                DeviceUtils.getDeviceById(mDeviceId)?.apply {
                    // For devices that are not IoT devices, uploadCLoudStatus is set to 0 on the
                    // local device object before the reload.
                    if(!IoTDeviceUtils.isIoTDevice(contactId)){
                        uploadCLoudStatus = 0
                    }
                    mFgViewModel.loadTodayEvent(contactId)
                }
            } else {
                HttpErrorToastUtils.showErrorToast(it)
            }
        }

        mFgViewModel.showVisitorUnSupportDialogEvent.observe(this){
            if(it){
                showVisitorUnSupportDialog()
            }
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Going back to portrait restores the collapsed panel layout unless isResetBottomLayout is
        // set.
        if (!isResetBottomLayout && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            resetBottomLayout()
        }
    }


    private var isResetBottomLayout = false

    /**
     * 重设底部布局
     */
    private fun resetBottomLayout() {
        // Besides the background, it puts back a 12 dp top margin and clears ivShowMore, which
        // marks the panel as collapsed.
        val lp = mViewBinding.clEvent.layoutParams as FrameLayout.LayoutParams
        // 还原之前的状态
        mViewBinding.clEvent.setBackgroundResource(com.landalia.impl_monitor.R.drawable.shape_white_top_16_radius)
        lp.topMargin = DensityUtil.dip2px(AppEnv.APP, 12)
        mViewBinding.ivShowMore.isSelected = false
    }

    /**
     * 点击播放事件
     */
    private fun clickPlayEvent(eventInfo: EventItem, index: Int) {
        // Only EventInfo items are playable, and only while the fragment has an activity and a
        // device id.
        if (eventInfo is EventInfo && activity != null && mDeviceId != null) {
            // Break events open the smart-guard dialog instead of playing.
            if (eventInfo.isBreakEvent()) {
                GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)
                    ?.apply {
                        showBreakEventDialog(mDeviceId!!, eventInfo, activity!!)
                    }
            } else {
                playEvent(eventInfo)
                mViewBinding.viewEventType.visibility = View.VISIBLE
                // After a 666 ms wait off the main thread, the list scrolls to the tapped item on
                // Main and the panel collapses. isClick = true keeps listeners from being told
                // about this collapse.
                MainScope().launch(Dispatchers.IO) {
                    delay(666)
                    launch(Dispatchers.Main) {
                        mViewBinding.eventRecyclerView.recyclerView.smoothScrollToPosition(index)
                        notifyScrollChanged(isClick = true, isScrollUp = false)
                    }
                }
            }
        }
    }

    /**
     * Clears the play state of the previous event and redraws it, then marks the new one as
     * playing from progress 0 and redraws that. Next, it tells the device's listeners to start
     * playback.
     */
    private fun playEvent(eventInfo: EventInfo) {
        currentEventInfo?.apply {
            val index = eventAdapter?.data?.indexOf(this)
            index?.let {
                isPlaying = false
                currentProgress = 0
                eventAdapter?.notifyItemChanged(index)
            }
        }
        currentEventInfo = eventInfo
        currentEventInfo?.apply {
            isPlaying = true
            currentProgress = 0
        }
        val index = eventAdapter?.data?.indexOf(eventInfo)
        RaltaraLogUtils.i(TAG, "playing index:$index")
        index?.let { eventAdapter?.notifyItemChanged(it) }

        // The MainMonitorFragment listener is told the event is first only when it sits at index
        // 1, and never that it is last.
        getNotifyMonitorDataChangedListenerList(mDeviceId).find {
            it is MainMonitorFragment
        }?.onPlayBack(eventInfo, index != null && index == 1, false)
        getNotifyMonitorDataChangedListenerList(mDeviceId).forEach {
            if (it is MainMonitorFragment) {
                return@forEach
            }
            // Other listeners get computed bounds. For data [Title, Info, Info, Break, Footer],
            // the first non-break EventInfo is at 1 and the last is at 2: index 1 counts as first
            // and index 2 as last. Both flags default to true when there is no adapter.
            val isLastEvent = eventAdapter?.data?.let { result ->
                index == result.lastIndex || index == result.indexOfLast { item ->
                    item is EventInfo && !item.isBreakEvent()
                }
            } ?: true
            val isFirstEvent = eventAdapter?.data?.let { result ->
                index == 1 || index == result.indexOfFirst { item ->
                    item is EventInfo && !item.isBreakEvent()
                }
            } ?: true
            it.onPlayBack(eventInfo, isFirstEvent, isLastEvent)
        }
    }

    /**
     * Reference rawY for the current swipe; 0 means not yet recorded.
     */
    private var scrollY = 0f

    /**
     * Expanding sets the top margin to 0, marks ivShowMore and clears isResetBottomLayout. The
     * background is rounded for gun-ball and ball-ball devices, and for digital gun-ball devices
     * with close-up screen on during live view; otherwise it is plain white. Collapsing goes
     * through resetBottomLayout. Unless isClick is set, every listener of the device gets
     * onEventScrollUp.
     */
    fun notifyScrollChanged(isScrollUp: Boolean, isClick: Boolean = false) {
        val lp = mViewBinding.clEvent.layoutParams as FrameLayout.LayoutParams
        if (mDeviceId == null) return
        // Each model check asks IDevModelInfoApi again and counts as false when the component is
        // missing.
        val isGunBall =
            mDeviceId?.let {
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.isGunBallDevice(it)
            } ?: false
        val isBallBall =
            mDeviceId?.let {
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.ballBallDev(it)
            } ?: false
        val isDigitalGB =
            mDeviceId?.let {
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.isDigitalGunBallDevice(it)
            } ?: false
        val isOpenCloseUpScreen = mDeviceId?.let {
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isOpenCloseUpScreen(it)
        } ?: false
        if (isScrollUp) {
            if (isGunBall || (isDigitalGB && isOpenCloseUpScreen&& onMonitor) || isBallBall) {
                mViewBinding.clEvent.setBackgroundResource(com.landalia.impl_monitor.R.drawable.shape_white_top_16_radius)
            } else {
                mViewBinding.clEvent.setBackgroundResource(R.color.white_100)
            }
            lp.topMargin = 0
            mViewBinding.ivShowMore.isSelected = true
            isResetBottomLayout = false
        } else {
            resetBottomLayout()
        }
        if (!isClick) {
            getNotifyMonitorDataChangedListenerList(mDeviceId).forEach {
                it.onEventScrollUp(isScrollUp)
            }
        }
    }

    // 获取Grid的spanSize
    fun getEventSpanSize(eventEntities: List<EventItem>?, position: Int): Int {
        if (eventEntities.isNullOrEmpty()) {
            return 3
        } else {
            return if (eventEntities[position] is EventInfo) 1 else 3
        }
    }

    /**
     * Steps from the playing event's index in the adapter; nothing happens when no event is
     * playing or the adapter has no data.
     */
    override fun onChangeEvent(next: Boolean) {
        currentEventInfo?.apply {
            eventAdapter?.let {
                val index = it.data?.indexOf(this) ?: return@let
                if (next) {
                    getNextInfo(index)
                } else {
                    getPreviousInfo(index)
                }
            }
        }
    }

    /**
     * Walks forward, skipping EventTitle rows and break events, until it finds an item to pass to
     * clickPlayEvent. Example: data [Title, Info, Title, Info]; from 1 it skips the title at 2 and
     * plays 3. Running past the end shows the no-next toast.
     */
    private fun getNextInfo(oldIndex: Int, currentIndex: Int = oldIndex + 1) {
        eventAdapter?.data?.apply {
            if (currentIndex >= size) {
                GwToast.showShort(R.string.no_next_file)
            } else {
                val eventEntity = eventAdapter?.data?.get(currentIndex)
                if (eventEntity is EventTitle) {
                    getNextInfo(oldIndex, currentIndex + 1)
                } else if (eventEntity is EventInfo && eventEntity.isBreakEvent()) {
                    getNextInfo(oldIndex, currentIndex + 1)
                } else {
                    eventEntity?.let {
                        clickPlayEvent(it, currentIndex)
                    }
                }
            }
        }
    }

    /**
     * Walks backward with the same skipping rules, and stops with the no-previous toast at index
     * 0, so position 0 is never played. Example: from 3, the title at 2 is skipped and 1 is
     * played; from 1 the toast appears.
     */
    private fun getPreviousInfo(oldIndex: Int, currentIndex: Int = oldIndex - 1) {
        eventAdapter?.data?.apply {
            if (currentIndex <= 0) {
                GwToast.showShort(R.string.no_previous_file)
            } else {
                val eventEntity = eventAdapter?.data?.get(currentIndex)
                if (eventEntity is EventTitle) {
                    getPreviousInfo(oldIndex, currentIndex - 1)
                } else if (eventEntity is EventInfo && eventEntity.isBreakEvent()) {
                    getPreviousInfo(oldIndex, currentIndex - 1)
                } else {
                    eventEntity?.let {
                        clickPlayEvent(it, currentIndex)
                    }
                }
            }
        }
    }

    /**
     * A new confirmation dialog is built only when there is none or the old one is hidden. The
     * click listener is attached again on every call.
     */
    override fun deleteEvent() {
        if (deleteConfirmDialog == null || deleteConfirmDialog?.isShowing == false) {
            deleteConfirmDialog =
                CommonDialog.Builder(activity)
                    .isNoTitle(true)
                    .msg(getString(R.string.AA2312))
                    .leftBtn(getString(R.string.cancel_txt))
                    .rightBtn(getString(R.string.delete))
                    .rightBtnTextColor(R.color.color_fa2a2d)
                    .build()?.apply {
                        show()
                    }
        }

        deleteConfirmDialog?.setCommonDialogClickListener(object :
            CommonDialog.OnCommonDialogClickListener {
            override fun onRightBtnClick() {
                // Deletes only the playing event, sent as a one-item list. On success the view
                // model's next event is played, or listeners are told there are no events; a
                // failed delete changes nothing here.
                currentEventInfo?.apply {
                    RaltaraLogUtils.i(TAG, "_eventInfo:$this")
                    val eventInfo = this
                    val mutableListOf = mutableListOf<EventInfo>().apply {
                        add(eventInfo)
                    }
                    mFgViewModel.deleteTEvent(deviceId, mutableListOf) { success, nextEvent ->
                        RaltaraLogUtils.i(
                            TAG, "_success:$success,_nextEvent:$nextEvent"
                        )
                        if (success) {
                            if (nextEvent != null) {
                                playEvent(nextEvent)
                            } else {
                                getNotifyMonitorDataChangedListenerList(mDeviceId).forEach {
                                    it.onNoEvent()
                                }
                            }
                        }
                    }
                }
            }

            override fun onLeftBtnClick() {
            }
        })
    }

    override fun onPermissionUpdated(devPermissionUpdate: DevPermissionUpdateEvent) {
        // Reloads only when the permission change is for the device currently shown; ids are
        // compared as strings.
        if (devPermissionUpdate.deviceId.toString() == mDeviceId) {
            mFgViewModel.loadTodayEvent(devPermissionUpdate.deviceId.toString())
        }
    }

    private fun visibleTypeView(isVisible: Boolean) {
        val deviceId = mDeviceId
        // The type view is shown or hidden only for devices where DeviceUtils.deviceMoreThanOneCam
        // returns true; for others its visibility is left as it is.
        if (deviceId == null || !DeviceUtils.deviceMoreThanOneCam(
                deviceId,
                true
            )
        ) return
        mViewBinding.viewEventType.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows a loading dialog without text that closes itself after 10 seconds (10 * 1000 ms) if
     * openCloudEvent has not dismissed it first.
     */
    private fun showLoading() {
        activity?.let {
            loadingDialog = LoadingDialog(it)
            loadingDialog?.visibleLoadTxt(false)
        }
        loadingDialog?.showWithTimeout(10 * 1000L, null)
    }

    private fun dismissLoading() {
        loadingDialog?.let {
            it.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the supported types once after a locked-type page, so newly unlocked types
        // appear. The flag is cleared on every resume.
        if (clickLockTypeToWeb) { // 点击锁定类型跳转到webView
            mDeviceId?.let {
                val eventTypes = GwCompoMediator.getInstance().getCompoApi(
                    IDevListApi::class.java
                )?.getDevSupportEventType(it)
                    ?: linkedMapOf<Int, EventFilterEntity>().apply {
                    }
                mEventTypes = eventTypes
                mViewBinding.viewEventType.setEventTypes(it, eventTypes)
                mFgViewModel.setEventTypes(mViewBinding.viewEventType.getSelectTypes())
            }
        }
        clickLockTypeToWeb = false
    }

    private fun showVisitorUnSupportDialog(){
        // The dialog is skipped for a finishing activity, but the panel is collapsed in either
        // case while an activity is attached.
        activity?.let {
            if (!it.isFinishing) {
                GwCompoMediator.getInstance().getCompoApi(ICloudServiceApi::class.java)
                    ?.showVisitorUnSupportDialog(it)
            }
            notifyScrollChanged(isScrollUp = false)
        }
    }

    private fun showOpenGuardDialog(
        contact: Contact,
        title: String,
        message: String
    ) {
        // The confirm callback acts only for IoT devices: it shows loading and asks the view model
        // to open cloud upload, and the openCloudEvent observer handles the result.
        activity?.let { activity ->
            GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)
                ?.showOpenGuardDialog(activity, message, title, message) {
                    if(IoTDeviceUtils.isIoTDevice(contact.contactId)){
                        var dId = contact.contactId
                        showLoading()
                        mFgViewModel.openCloudUp(dId)
                    }
                }
        }
    }

    /**
     * Gives up with an error log when the device-list component cannot resolve the contact id.
     * Otherwise it opens the settings page for the device found from mDeviceId, passing both page
     * flags through.
     */
    private fun go2TDeviceSetting(contact: Contact, goToAlert: Boolean, goToMoreSetting:Boolean) {
        var listedContact: Contact? = GwCompoMediator.getInstance().getCompoApi(
            IDevListApi::class.java
        )?.obtainDevInfoWithDevId(contact.contactId)

        if (listedContact == null) {
            RaltaraLogUtils.e(TAG, "进入设置异常，当前设备ID不存在")
            return
        }

        DeviceUtils.getDeviceById(mDeviceId)?.let { device ->
            GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)?.apply {
                startTNordaRel(
                    AppEnv.APP,
                    device,
                    goToAlert,
                    goToMoreSetting = goToMoreSetting
                )
            }
        }

    }

    /**
     * newInstance stores the device id under KEY_DEVICE_ID for onParseParams. THRESHOLD is the
     * minimum vertical rawY movement, in pixels, that counts as a swipe in hideOrShow.
     */
    companion object {

        private const val KEY_DEVICE_ID = "deviceId"

        private const val THRESHOLD = 10


        fun newInstance(deviceId: String): MonitorEventFragment {
            val args = Bundle()
            args.putString(KEY_DEVICE_ID, deviceId)
            val fragment = MonitorEventFragment()
            fragment.arguments = args
            return fragment
        }

        private const val TAG = "MonitorEventFragment"

    }
}
