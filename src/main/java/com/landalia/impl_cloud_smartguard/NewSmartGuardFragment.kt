/*
 * Shows the smart-guard event list for one device, with a date strip, an event-type filter,
 * keyword search, a grid or list layout, and an edit mode for deleting events. UI listeners wired
 * in initView push user actions into SmartGuardVM (mFgViewModel), and the observers registered in
 * initLiveData render its LiveData back onto the views. onResume chooses which device to show and
 * calls changeDev on every resume. Fragment fields carry state between steps: lastClickPosition
 * and lastClickOffset are saved when an event is opened and used to restore the scroll position on
 * the next showEvent emission, and goToWeb is set by a locked filter tap and consumed by the next
 * onResume. The permission listener is registered in onPreViewCreate and removed in onDestroyView.
 */
package com.landalia.impl_cloud_smartguard

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.EventGridItemDecoration
import com.landalia.alarm_adapter.EventLinearItemDecoration
import com.landalia.alarm_adapter.GridEventAdapter
import com.landalia.alarm_adapter.LinearEventAdapter
import com.landalia.alarm_adapter.OnEventTitleConfigListener
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.alarm_adapter.entity.isBreakEvent
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_dev_list.entity.EventFilterLockType
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.calendar_dialog.GwCalendarDialog
import com.landalia.choose_dev.ChooseContactAdapter
import com.landalia.common.CommonDialog
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_cloud.databinding.FragmentSmartGuardBinding
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_cloud_smartguard.entities.IMoreMenu
import com.landalia.impl_cloud_smartguard.entities.LayoutManagerType
import com.landalia.impl_cloud_smartguard.event.GuardEventMgr
import com.landalia.impl_cloud_smartguard.event.activity.GuardEventActivity
import com.landalia.impl_cloud_smartguard.mmkv.SmartGuardSPUtils
import com.landalia.impl_cloud_smartguard.widget.BottomStatusLayout
import com.landalia.impl_cloud_smartguard.widget.SmartGuardMoreDialog
import com.landalia.impl_cloud_smartguard.widget.SmartGuardOpenGuardDialog
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.recycle_dialog.RecycleTitleAndCancelDialog
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.event.DevPermissionUpdateEvent
import com.landalia.t_saas.kits.DevPermissionUpdateEventMgr
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_common.date_recycle.DateBean
import com.landalia.widget_common.date_recycle.DateScrollView
import com.landalia.widget_common.horizontal_scroll.GwHorizontalScrollview
import com.landalia.widget_common.ktx.setSingleClickListener
import com.landalia.widget_event_type_view.EventTypeView
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.prinodex.component_modules.api_plugin.IPluginApi
import `in`.srain.cube.views.ptr.PtrClassicDefaultHeader
import `in`.srain.cube.views.ptr.setLoadingType
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.y
import event.EventItem

/**
 * Both event adapters are built with this fragment as their OnEventTitleConfigListener, so fold
 * and unfold requests from title rows arrive in onVisibleChild.
 */
class NewSmartGuardFragment : ABaseMVVMDBFragment<FragmentSmartGuardBinding, SmartGuardVM>(),
    OnEventTitleConfigListener, DevPermissionUpdateEventMgr.DevPermissionUpdateEventListener {

    companion object {
        private const val TAG = "NewSmartGuardFragment"
        private const val KEY_DEVICE_ID = "device_id"

        /**
         * Stores deviceId under KEY_DEVICE_ID. A non-empty id later makes onParseParams switch the
         * page to single-device mode, and onResume falls back to it when nothing is selected yet.
         */
        fun newInstance(
            deviceId: String? = null,
            listener: IDevListApi.OnHaveNewMsgListener? = null
        ): NewSmartGuardFragment {
            return NewSmartGuardFragment().apply {
                val bundle = Bundle()
                bundle.putString(KEY_DEVICE_ID, deviceId)
                arguments = bundle
            }
        }
    }

    /**
     * True only when the arguments carried a non-empty device id. It shows the back arrow, hides
     * the device chooser, and stops onResume from replacing a device without permission with the
     * first permitted one.
     */
    private var onlySignalDev = false

    /**
     * Set to true just before a hot key writes into the search box. afterTextChanged then passes
     * isInput=false to updateSearchImeOptions, so the box is not refocused, and resets the flag
     * after each change.
     */
    private var isSetEdittext = false
    /**
     * Top of the tapped item's decorated bounds, in pixels, saved together with lastClickPosition
     * so the list can be scrolled back to the same spot.
     */
    private var lastClickOffset = 0
    /**
     * -1 means there is nothing to restore. The showEvent observer consumes the value and resets
     * it to -1.
     */
    private var lastClickPosition = -1
    /**
     * Set when a locked event type is handed to onLockItemClick. The next onResume then refreshes
     * the current device info and its supported event types, and clears the flag.
     */
    private var goToWeb = false

    // 搜索框动画宽度
    private var inputNormalWidth = DensityUtil.dip2px(AppEnv.APP, 144f)

    // 事件列表
    private var gridEventAdapter = GridEventAdapter(this)
    /**
     * Three spans per row. The same instance is reused whenever grid mode is chosen, and its
     * spanSizeLookup is replaced on every showEvent emission.
     */
    private var gridLayoutManager = GridLayoutManager(context, 3)
    private var linearEventAdapter = LinearEventAdapter(this)

    /**
     * The result of the settings screen opened through goToNordaRel is only logged. No reload
     * happens here.
     */
    private val nordaRelLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            RaltaraLogUtils.i(TAG, "nordaRelLauncher onActivityResult, resultCode=${it.resultCode}")
        }

    /**
     * Reads two independent result flags from the event detail screen, so a rename and a deletion
     * reported together are both applied.
     */
    private val guardEventLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            RaltaraLogUtils.i(
                TAG,
                "guardEventLauncher onActivityResult, resultCode=${it.resultCode}, data=${it.data}"
            )
            // Cancelled or failed results are ignored, and a missing data intent leaves both codes
            // null, so neither branch runs.
            if (it.resultCode == Activity.RESULT_OK) {
                val modifyResultCode =
                    it.data?.getIntExtra(
                        "extra_guard_event_result_modify_name", 0
                    )
                val deleteResultCode =
                    it.data?.getIntExtra("extra_guard_event_result_delete", 0)
                RaltaraLogUtils.i(TAG, "modifyResultCode=$modifyResultCode, deleteResultCode=$deleteResultCode")
                // 更新事件列表中的事件名称
                if (modifyResultCode == 1002) {
                    // Re-reads device info from the cache so renamed event names show without a
                    // network reload.
                    mFgViewModel.updateDevInfoFromCache()
                }
                // 刷新事件列表
                if (deleteResultCode == 1001) {
                    // Removes only the returned ids from the cached list. A null or empty list
                    // leaves the cache untouched.
                    it.data?.getStringArrayListExtra("extra_guard_event_result_delete_list")?.let { deleteList ->
                        if (deleteList.isNotEmpty()) {
                            mFgViewModel.removeCacheEvent(deleteList)
                        }
                    }
                }
            }
        }

    override fun getLayoutId(): Int {
        return com.landalia.compo_impl_cloud.R.layout.fragment_smart_guard
    }

    /**
     * Wires listeners only. Data reaches the views later, through onResume's changeDev call and
     * the LiveData observers.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The back arrow and the device-switch arrow are mutually exclusive and depend on
        // single-device mode.
        mViewBinding.ivBack.visibility = if (onlySignalDev) View.VISIBLE else View.GONE
        mViewBinding.ivDownChoseDevice.visibility = if (onlySignalDev) View.GONE else View.VISIBLE
        mViewBinding.evAlarmType.setStartMargin(0)
        // The toggle's selected state mirrors linear mode, because configureEventRecyclerView sets
        // isSelected = linear. Tapping it while selected therefore switches to grid, and tapping
        // it otherwise switches to the list.
        mViewBinding.ivStickyChangeLayoutmgr.setSingleClickListener {
            if (it.isSelected) {
                mFgViewModel.eventLayoutManagerType.value = LayoutManagerType.GRID
            } else {
                mFgViewModel.eventLayoutManagerType.value = LayoutManagerType.LINEAR
            }
        }

        // Tapping the sticky time bar flips the fold state of the group under it. The lambda looks
        // up the index of the first title whose text matches the sticky title, and it passes the
        // title's current foldChild as the visible argument.
        mViewBinding.llTimeArrow.setSingleClickListener {
            val stickyTitle = mFgViewModel.stickyTitle.value
            if (null != stickyTitle) {
                var showIndex = -1
                mFgViewModel.showEvent.value?.forEachIndexed { index, eventItem ->
                    if (showIndex == -1 && eventItem is EventTitle && eventItem.title == stickyTitle.title) {
                        showIndex = index
                        // This return only ends the current lambda call. The showIndex == -1 guard
                        // is what keeps the first match. If no title matches, -1 is passed, which
                        // onVisibleChild ignores.
                        return@forEachIndexed
                    }
                }
                onVisibleChild(stickyTitle.foldChild, showIndex, stickyTitle)
            }
        }

        mViewBinding.ivBack.setSingleClickListener { activity?.finish() }
        // logo
        mViewBinding.rvVipIcon.layoutManager =
            LinearLayoutManager(mViewBinding.rvVipIcon.context, RecyclerView.HORIZONTAL, false)
        // ivMore is selected while edit mode is on, because setEditEventList sets it. A tap in
        // that state leaves edit mode instead of opening the menu.
        mViewBinding.ivMore.setSingleClickListener {
            if (it.isSelected) {
                mFgViewModel.setIsEdit(false)
            } else {
                showMoreMenuDialog()
            }
        }
        // 时间轴
        mViewBinding.dateRv.setOnDateSelectListener(object : DateScrollView.OnDateSelectListener {
            override fun onFirstVisibleItem(date: DateBean?) {}

            override fun onDateSelect(date: DateBean?) {
                if (date != null) {
                    // Runs before the date change so the hot-key panel reappears when search is in
                    // use but the key is empty.
                    changeDateShowHotKey()
                    mFgViewModel.changeCurrentDate(date.time)
                }
            }
        })
        // 日历图标
        mViewBinding.tvFilterDate.setSingleClickListener { showChoseDateDialog() }
        // 设备
        mViewBinding.clDevName.setSingleClickListener {
            // In multi-device mode the tap opens the device chooser. In single-device mode it
            // shows the device-rights dialog, or does nothing if no contact is loaded.
            if (!onlySignalDev) {
                // 多设备
                showChooseDevDialog()
            } else {
                // 单设备
                val contact = mFgViewModel.contact.value ?: return@setSingleClickListener
                activity?.let {
                    val dialog = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                        ?.getDeviceRightsDialog(it, contact.contactId)
                    dialog?.show()
                }
            }
        }
        // search
        mViewBinding.searchViewMask.setSingleClickListener {
            // Search opens only when the second value of devIISStatus is ACTIVATED. Any other
            // state, including null, opens the guide web view.
            if (mFgViewModel.devIISStatus.value?.second == IDevPayServerApi.ServerType.ACTIVATED) {
                mFgViewModel.setIsSearching(true)
                showSearchInput(true)
                showHideInput(true)
                mViewBinding.layoutBottom.visibility = View.GONE
                mViewBinding.tvSearchSize.visibility = View.GONE
            } else {
                activity?.let {
                    mFgViewModel.openIISGuideWebView(it)
                }
            }
        }
        // On the keyboard's search action, the bottom layout is shown and a search starts with the
        // typed key. The action is consumed even when no contact is loaded and nothing is
        // searched.
        mViewBinding.etInputKey.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 点击搜索的时按钮的时候，隐藏软键盘
                val key = textView.text.toString()
                mViewBinding.layoutBottom.visibility = View.VISIBLE
                mFgViewModel.contact.value?.contactId?.let {
                    mFgViewModel.loadingOrSearchEvent(it, searchKey = key)
                    showHideInput(false)
                }
                true
            } else
                false
        }
        mViewBinding.etInputKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is treated as "". The key is mirrored into searchKey on every
                // edit, so clearing the box also clears the view model's key.
                val inputKey = s?.toString() ?: ""
                mViewBinding.ivClearInput.visibility =
                    if (TextUtils.isEmpty(inputKey)) View.GONE else View.VISIBLE
                mFgViewModel.searchKey.value = inputKey
                updateSearchImeOptions(inputKey, !isSetEdittext)
                isSetEdittext = false
            }
        })

        mViewBinding.etInputKey.setOnFocusChangeListener { v, hasFocus ->
            RaltaraLogUtils.i(TAG, "etInputKey onFocusChange: $hasFocus")
            // Restoring the mask means the next tap goes through the mask handler again, which
            // rechecks the IIS state before search reopens.
            if (!hasFocus) {
                mViewBinding.searchViewMask.visibility = View.VISIBLE
            }
        }

        // setText("") fires afterTextChanged, which hides this button again and resets searchKey.
        mViewBinding.ivClearInput.setOnClickListener { mViewBinding.etInputKey.setText("") }
        // 点击取消搜索状态
        mViewBinding.tvCancelEdit.setOnClickListener {
            mFgViewModel.setIsSearching(false)
            mViewBinding.etInputKey.clearFocus()
            showSearchInput(false)
            showHideInput(false)
        }

        // Scrolling the type filter to the right shrinks the search box to 56dp and hides the
        // hint. Reaching the start edge restores 144dp with the hint. inputNormalWidth keeps the
        // last width so showSearchInput(false) returns to it.
        mViewBinding.eventTypeScroll.setOnScrollDirectionListener { direction ->
            if (direction == GwHorizontalScrollview.ScrollDirection.RIGHT) {
                inputNormalWidth = DensityUtil.dip2px(AppEnv.APP, 56f)
                inputViewTransition(inputNormalWidth, false)
            }
        }

        mViewBinding.eventTypeScroll.setOnEdgeReachedListener { edge ->
            if (edge == GwHorizontalScrollview.ScrollEdge.START) {
                inputNormalWidth = DensityUtil.dip2px(AppEnv.APP, 144f)
                inputViewTransition(inputNormalWidth, true)
            }
        }
        mViewBinding.evAlarmType.setEventTypeSelectedChangeListener(object :
            EventTypeView.EventTypeSelectedChangeListener {
            override fun onItemClick(eventType: Int, select: Boolean) {
                // Each toggle is forwarded with the current contact id, which may be null when no
                // device is loaded.
                GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                    ?.onSelectTypeClick(mFgViewModel.contact.value?.contactId, eventType, select)
            }

            override fun onLockedItemClick(
                eventType: Int,
                lockedType: EventFilterLockType,
                deviceId: String
            ) {
                activity?.let {
                    // goToWeb is set before leaving the page so onResume reloads the supported
                    // event types on return.
                    goToWeb = true
                    GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                        ?.onLockItemClick(
                            it,
                            eventType,
                            lockedType,
                            deviceId,
                            "key_monitor_lock_event"
                        )
                }
            }

            override fun onSelectedItems(selected: MutableList<Int>) {
                // Scrolls to the top first so the filtered list is shown from its start. postValue
                // receives a copy, so later changes to the view's own list do not alter the view
                // model's value.
                mViewBinding.rvEvent.scrollToPosition(0)
                mFgViewModel.selectedEventTypes.postValue(selected.toMutableList())
            }
        })

        // GridLayoutManager extends LinearLayoutManager, so both layouts pass the type check. The
        // load-end check fires whenever the last item is visible.
        mViewBinding.rvEvent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView.layoutManager ?: return
                val count = manager.itemCount
                if (count > 0) {
                    // 查找第一个标题
                    findFirstTitle()
                    if (manager is LinearLayoutManager && manager.findLastVisibleItemPosition() == count - 1) {
                        mFgViewModel.isLoadEnd()
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                findFirstTitle()
            }
        })
        // isSetEdittext is set before setText so the text watcher does not refocus the box. The
        // key is then searched directly, as with the keyboard action.
        mViewBinding.layoutIisSearch.onHotKeyClickListener = { key ->
            mViewBinding.layoutBottom.visibility = View.VISIBLE
            isSetEdittext = true
            mViewBinding.etInputKey.setText(key)
            mFgViewModel.contact.value?.contactId?.let {
                mFgViewModel.loadingOrSearchEvent(it, searchKey = key)
                showHideInput(false)
            }
        }

        // The decorated top of the tapped view becomes the restore offset. A missing layout
        // manager gives 0.
        gridEventAdapter.setOnItemClickListener { position, data, v ->
            val top = mViewBinding.rvEvent.layoutManager?.getDecoratedTop(v)
            RaltaraLogUtils.i(TAG, "gridEventAdapter top = $top")
            clickEventItem(data, position, top ?: 0)
        }

        linearEventAdapter.setOnItemClickListener { position, data, v ->
            val top = mViewBinding.rvEvent.layoutManager?.getDecoratedTop(v)
            RaltaraLogUtils.i(TAG, "linearEventAdapter top = $top")
            clickEventItem(data, position, top ?: 0)
        }

        mViewBinding.llChooseAll.setSingleClickListener {
            // Sends the opposite of the current choose-all state. setEditingUI later updates the
            // icon from the real selection.
            mFgViewModel.chooseAllEvent(!mViewBinding.ivChooseAll.isSelected)
        }
        mViewBinding.llDelete.setSingleClickListener { showDeleteDialog() }
        // Non-master accounts get the unsupported dialog without closing the page. A master
        // account with an IoT device in OpenGuard status goes to the device settings screen. Every
        // other case shows a dialog; for example, OpenGuard on a non-IoT device uses the
        // fireware_need_get_tip title and fireware_need_get text formatted with the contact name.
        mViewBinding.layoutBottom.setOnEnterClickListener { status ->
            mFgViewModel.contact.value?.let { contact ->
                // 判断是否主账号
                if (!DevPermissionUtils.isMaster(contact)) {
                    // 非主账号，显示暂不支持
                    showVisitorUnSupportDialog(false)
                } else {
                    if (IoTDeviceUtils.isIoTDevice(contact.contactId) && status == BottomStatusLayout.EventStatus.OpenGuard) {
                        // 物联网设备。去物联网
                        activity?.let {
                            mFgViewModel.goToNordaRel(
                                it,
                                nordaRelLauncher
                            )
                        }
                    } else {
                        // 未开启布防
                        val tipResId =
                            if (status == BottomStatusLayout.EventStatus.OpenGuard) R.string.fireware_need_get_tip else R.string.AA2301
                        val detailStr =
                            if (status == BottomStatusLayout.EventStatus.OpenGuard) {
                                String.format(getString(R.string.fireware_need_get), contact.contactName)
                            } else {
                                String.format(getString(R.string.AA2308), contact.contactName)
                            }
                        showOpenGuardDialog(getString(tipResId), detailStr)
                    }
                }
            }
        }

        // Pull-to-refresh setup. checkCanDoRefresh defers to canRefresh, so a pull starts only
        // when the list sits at its top, and onRefreshBegin reloads the first page with the
        // current search key.
        mViewBinding.vPullRefresh.apply {
            val storeHouseHeader = PtrClassicDefaultHeader(this@NewSmartGuardFragment.context)
            storeHouseHeader.setLoadingType(1)
            setLoadingMinTime(10)
            setDurationToCloseHeader(500)
            setResistance(1.7f)
            setRatioOfHeaderHeightToRefresh(1.2f)
            setDurationToClose(100)
            setPullToRefresh(false)
            setKeepHeaderWhenRefresh(true)
            headerView = storeHouseHeader
            addPtrUIHandler(storeHouseHeader)
            this.setPtrHandler(object : PtrDefaultHandler() {
                override fun checkCanDoRefresh(
                    frame: PtrFrameLayout,
                    content: View,
                    header: View
                ): Boolean {
                    return canRefresh()
                }

                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    val devId = mFgViewModel.contact.value?.contactId
                    // With no device loaded, nothing is requested.
                    if (devId.isNullOrEmpty().not()) {
                        mFgViewModel.loadingOrSearchEvent(
                            devId!!,
                            loadMore = false,
                            searchKey = mFgViewModel.searchKey.value
                        )
                    }
                }

            })
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The cast is unchecked. The base class asks for whichever ViewModel type it is
        // parameterised with, and this always answers SmartGuardVM.
        return SmartGuardVM::class.java as Class<T>
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RaltaraLogUtils.i(TAG, "onDestroyView")
        // Pairs with the registration in onPreViewCreate, so permission events do not reach a
        // fragment whose view has been destroyed.
        DevPermissionUpdateEventMgr.removeDevPermissionUpdateEventListener(this)
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        val deviceId = arguments?.getString(KEY_DEVICE_ID)
        // A null or empty id both leave the page in multi-device mode.
        this.onlySignalDev = (deviceId != null && deviceId.isNotEmpty())
    }

    /**
     * Only updates for the device shown right now are handled. On the Prinodex app nothing else
     * happens. Otherwise losing permission shows a dialog that closes the page on confirm, and
     * keeping it reloads the device.
     */
    override fun onPermissionUpdated(devPermissionUpdate: DevPermissionUpdateEvent) {
        // The id is compared as a string against the shown contact. Updates for any other device
        // fall through with no effect.
        val devId = devPermissionUpdate.deviceId.toString()
        if (devId == mFgViewModel.contact.value?.contactId) {
            // The contact is looked up again from the device list so the permission check sees the
            // updated rights.
            val contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(devId)
            if (contact == null) {
                RaltaraLogUtils.e(TAG, "changeDev.contact==null")
            } else {
                val devHasPermission = DevPermissionUtils.hasSmartGuardPermission(contact)
                RaltaraLogUtils.i(TAG, "changeDev.hasPermissions=$devHasPermission")
                val isPrinoDex =
                    GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.isPrinodexApp
                        ?: false
                if (isPrinoDex) {
                    return
                }
                if (!devHasPermission) {
                    showVisitorUnSupportDialog(true)
                } else {
                    mFgViewModel.changeDev(devId)
                }
            }
        }
    }

    // 判断是否可以刷新
    private fun canRefresh(): Boolean {
        val layoutManager = mViewBinding.rvEvent.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return false
        }
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first != 0) {
            return false
        }
        val child = layoutManager.findViewByPosition(0) ?: return false
        val top = child.top
        val topLimit = DensityUtil.dip2px(AppEnv.APP, 20f)
        val canScrollUp = mViewBinding.rvEvent.canScrollVertically(-1)
        return top <= topLimit && !canScrollUp
    }

    override fun onPreViewCreate() {
        super.onPreViewCreate()
        RaltaraLogUtils.i(TAG, "onPreViewCreate")
        // Registered before the view exists and removed in onDestroyView.
        DevPermissionUpdateEventMgr.addDevPermissionUpdateEventListener(this)
    }

    /**
     * Chooses the device to show on every resume, in this order: the current selection, then the
     * argument, then the last saved id, then the first permitted device. Example: nothing is
     * selected, there is no argument, the saved id is A but A has lost permission, and the
     * permitted devices are [B, C]. hasPermission is false, so B is shown. In single-device mode,
     * A would be kept.
     */
    override fun onResume() {
        super.onResume()
        var devices = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevListForJava() ?: emptyList<Contact>()
        val lastDeviceId = SmartGuardSPUtils.getInstance().getLastCloudDefenceDeviceID()
        // 当前选择的设备Id
        var selectedDeviceId = mFgViewModel.contact.value?.contactId
        // 过滤没权限的设备
        devices = devices.filter { contact -> DevPermissionUtils.hasSmartGuardPermission(contact) }
        // 若当前没选中设备，去配置项或传值查找上次选中的设备
        if (selectedDeviceId.isNullOrEmpty()) {
            selectedDeviceId = arguments?.getString(KEY_DEVICE_ID)
            if (selectedDeviceId.isNullOrEmpty()) {
                selectedDeviceId = if (lastDeviceId.isEmpty()) {
                    devices.firstOrNull()?.contactId
                } else {
                    lastDeviceId
                }
            }
        }
        // 判断获取的设备是否有权限
        val hasPermission = devices.any { contact ->
            contact.contactId == selectedDeviceId && DevPermissionUtils.hasSmartGuardPermission(contact)
        }
        // 如果权限不对，显示默认第一个设备
        val defDevId = if (!hasPermission && !onlySignalDev) {
            devices.firstOrNull()?.contactId
        } else {
            selectedDeviceId
        }
        // Called on every resume, even if the device is unchanged. With no permitted devices, null
        // is passed.
        mFgViewModel.changeDev(defDevId)


        // After returning from a locked-type flow, device info is refreshed first, and only its
        // callback reloads the supported event types.
        if (!defDevId.isNullOrEmpty() && goToWeb) {
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.updateCurDevInfo(defDevId){
                mFgViewModel.loadDevSupportEventType(defDevId, false)
            }
        }
        goToWeb = false
    }

    // 子项折叠/展开
    override fun onVisibleChild(visible: Boolean, titlePosition: Int, title: EventTitle) {
        mFgViewModel.onVisibleChild(visible, title.title)
    }

    /**
     * All observers are bound to the fragment's own lifecycle, so they stop when it is destroyed.
     */
    override fun initLiveData(viewModel: SmartGuardVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // 基本Contact信息
        viewModel.contact.observe(this) {
            initLiveDataContact(it)
        }

        // 当前体验的兴趣，初始化列表
        viewModel.interestsAdapter.observe(this) {
            mViewBinding.rvVipIcon.adapter = it
        }
        // IIS搜索的状态
        viewModel.devIISStatus.observe(this) {
            RaltaraLogUtils.i(TAG, "devIISStatus = $it")
            // The first value of the pair controls whether the search box shows. requestLayout
            // makes its width constraints apply again when it reappears.
            mViewBinding.clInput.visibility = if (it.first) View.VISIBLE else View.GONE

            // 如果IIS状态变化，需要刷新搜索框的长度
            if (it.first) {
                mViewBinding.llSearch.requestLayout()
            }
        }

        viewModel.eventLayoutManagerType.observe(this) {
            // Each emission rebuilds the layout manager, adapter and decorations. Both adapters
            // already hold the same data, so switching needs no reload.
            configureEventRecyclerView(it == LayoutManagerType.LINEAR)
        }

        // 天的数据
        viewModel.dailyData.observe(this) {
            RaltaraLogUtils.i(TAG, "dailyData.observe")
            mViewBinding.dateRv.replaceData(it)
        }

        // 当前天
        viewModel.currentDate.observe(this) {
            // The calendar icon shows only the day of the month.
            mViewBinding.tvFilterDate.text = GwTimeUtils.dateFormatTime(it, "dd")
            mViewBinding.dateRv.setSelectDay(it)
        }

        // 加载框状态：2显示，1隐藏
        viewModel.loadDialogState.observe(this) {
            // Only 2 and 1 are acted on. Any other value leaves the loading dialog as it is.
            if (it == 2) {
                baseShowLoading()
            } else if (it == 1) {
                baseDismissLoading()
            }
        }

        // 设备支持的告警类型
        viewModel.devSupportEventType.observe(this) {
            RaltaraLogUtils.i(TAG, "devSupportEventType = $it")
            // The current type selection is passed back in so the filter keeps the user's choices
            // when the supported types change.
            mViewBinding.evAlarmType.setEventTypes(
                it.first,
                it.second,
                false,
                viewModel.selectedEventTypes.value ?: ArrayList()
            )
        }

        // 布防的列表
        viewModel.showEvent.observe(this) {
            // Both adapters are fed the same list so either layout is current. The bottom layout
            // shows only when the list is empty. The grid span lookup is rebuilt for the new list.
            if (it == null) {
                RaltaraLogUtils.e(TAG, "showEvent.observe list is null")
                return@observe
            }
            RaltaraLogUtils.longLog(TAG, "update event.size = ${it.size},event=$it")
            linearEventAdapter.updateData(it)
            gridEventAdapter.updateData(it)
            showSearchSize(it)
            mViewBinding.layoutBottom.visibility =
                if (it.isEmpty()) View.VISIBLE else View.GONE
            // 网格布局中标题占满一行
            gridLayoutManager.spanSizeLookup = EventSpanSizeLookup(this, it)
            // 设置点击事件的偏移
            val adapter = mViewBinding.rvEvent.adapter
            if (adapter != null) {
                val count = adapter.itemCount
                // Example: with position 12 saved and 40 items, item 12 is scrolled so its top
                // sits at the saved offset. If the list has shrunk to 10 items, nothing is
                // scrolled. Either way, once the position is in range, the state is reset so the
                // restore runs only once.
                if (lastClickPosition in 0 until count) {
                    val layoutManager = mViewBinding.rvEvent.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        layoutManager.scrollToPositionWithOffset(lastClickPosition, lastClickOffset)
                    }
                    lastClickPosition = -1
                    lastClickOffset = 0
                }
            }
        }

        // 热词
        viewModel.hotKeyList.observe(this) {
            // Only a success result adds hot keys, and null data adds an empty list. Loading and
            // error results are ignored.
            when (it) {
                is HttpAction.Success -> {
                    mViewBinding.layoutIisSearch.addSearchHotKey(it.data ?: emptyList())
                }

                else -> {}
            }
        }

        // 是否编辑状态
        viewModel.isEdit.observe(this) { isEdit ->
            setEditEventList(isEdit)
        }

        // 编辑状态的事件列表
        viewModel.editEventList.observe(this) {
            setEditingUI(it)
        }

        // 底部事件状态
        viewModel.eventStatus.observe(this) {
            RaltaraLogUtils.i(TAG, "eventStatus = $it")
            mViewBinding.layoutBottom.visibility = View.VISIBLE
            // A SearchLoading status also hides the hot-key panel and the result count while the
            // search runs.
            mViewBinding.layoutBottom.setEventStatus(it)
            if (it is BottomStatusLayout.EventStatus.SearchLoading) {
                mViewBinding.layoutIisSearch.visibility = View.GONE
                mViewBinding.tvSearchSize.visibility = View.GONE
            }
        }

        // 固定的标题
        viewModel.stickyTitle.observe(this) { title ->
            if (null == title) return@observe
            mViewBinding.ivStickyArrow.setSelected(title.foldChild)
            val timeStamp = GwTimeUtils.dateToStamp(
                title.title,
                StringBuilder().append("yyyy-MM-dd").append(" ")
                    .append("HH:mm").toString()
            )
            val time = if (title.showYMD)
                title.title else GwTimeUtils.ConvertTimeByLong2(timeStamp)
            mViewBinding.tvStickyTime.setText(time)
        }

        viewModel.querySearchHttpEvent.observe(this) {
            RaltaraLogUtils.i(TAG, "querySearchHttpEvent = $it")
            // A true value also hides the bottom layout. A false value changes nothing.
            if (it) {
                mViewBinding.vPullRefresh.y()
                mViewBinding.layoutBottom.visibility = View.GONE
            }
        }

        viewModel.showAITip.observe(this) {
            mViewBinding.tvAiTip.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    // 设置EventRecyclerView的样式
    private fun configureEventRecyclerView(linearLayoutManager: Boolean) {
        RaltaraLogUtils.i(TAG, "configureEventRecyclerView() linearEvent:$linearLayoutManager")
        // 移除所有的ItemDecoration
        while (mViewBinding.rvEvent.itemDecorationCount > 0) {
            mViewBinding.rvEvent.removeItemDecorationAt(0)
        }
        if (linearLayoutManager) {
            mViewBinding.rvEvent.layoutManager = LinearLayoutManager(mViewBinding.rvEvent.context)
            mViewBinding.rvEvent.adapter = linearEventAdapter
            mViewBinding.rvEvent.addItemDecoration(EventLinearItemDecoration(linearEventAdapter))
        } else {
            mViewBinding.rvEvent.layoutManager = gridLayoutManager
            mViewBinding.rvEvent.adapter = gridEventAdapter
            mViewBinding.rvEvent.addItemDecoration(EventGridItemDecoration(gridEventAdapter))
        }
        // 更新缓存
        val contactId = mFgViewModel.contact.value?.contactId
        if (contactId != null) {
            SmartGuardSPUtils.getInstance().setLastEventLayoutManagerType(
                contactId,
                if (linearLayoutManager) LayoutManagerType.LINEAR else LayoutManagerType.GRID
            )
        }
        mViewBinding.ivStickyChangeLayoutmgr.isSelected = linearLayoutManager
    }

    /**
     * Looks at the first visible row. For an event row, the sticky title becomes the title whose
     * text equals its eventTitleTime. For a title row, it becomes that title. NO_POSITION (-1)
     * gives null from getOrNull, so no title is posted.
     */
    private fun findFirstTitle() {
        val layoutManager = mViewBinding.rvEvent.layoutManager
        if (layoutManager !is LinearLayoutManager) return

        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val events = mFgViewModel.showEvent.value ?: return

        val current = events.getOrNull(firstPos)
        val title = when (current) {
            is EventInfo -> events.filterIsInstance<EventTitle>()
                .firstOrNull { it.title == current.eventTitleTime }

            is EventTitle -> current
            else -> null
        }

        // The cast relies on the view model exposing stickyTitle as a MutableLiveData. postValue
        // lets the update arrive from scroll callbacks without touching the observer
        // synchronously.
        title?.let { (mFgViewModel.stickyTitle as MutableLiveData<EventTitle>).postValue(it) }
    }

    // 标题占满一行，事件占一格
    internal fun getEventSpanSize(eventEntities: List<EventItem>, position: Int): Int {
        if (eventEntities.isEmpty()) {
            return 3
        }
        if (position < eventEntities.size && eventEntities[position] !is EventTitle) {
            return 1
        }
        return 3
    }

    /**
     * Shows the hot-key panel only when search is in use and no key has been typed. It never hides
     * the panel.
     */
    internal fun changeDateShowHotKey() {
        val isUseSearch = mFgViewModel.isUseSearch.value ?: false
        val searchKey = mFgViewModel.searchKey.value ?: ""
        if (isUseSearch && searchKey.isEmpty()) {
            mViewBinding.layoutIisSearch.visibility = View.VISIBLE
        }
    }

    /**
     * Title rows are ignored here. In edit mode a tap toggles the event's selection. Otherwise the
     * position and offset are saved before the detail screen opens, so the list can return to that
     * spot.
     */
    private fun clickEventItem(data: EventItem, position: Int, offset: Int) {
        if (data is EventInfo) {
            // 判断是否编辑状态
            if (mFgViewModel.isEdit.value == true) {
                // 编辑状态，跳到选中
                mFgViewModel.addOrRemoveEditEvent(data)
            } else {
                // 正常状态，跳到详情
                lastClickPosition = position
                lastClickOffset = offset
                goToGuardEventActivity(data)
            }
        }
    }

    /**
     * The return inside let leaves the whole method when no contact is loaded. Break events open a
     * dialog through the smart-guard API. Other events store a copy of selectedEventList in
     * GuardEventMgr before GuardEventActivity is launched through guardEventLauncher.
     */
    private fun goToGuardEventActivity(data: EventInfo) {
        activity?.let {
            val contact = mFgViewModel.contact.value ?: return
            if (data.isBreakEvent()) {
                // 布防断开事件
                val iCloudApi = GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)
                iCloudApi?.showBreakEventDialog(contact.contactId, data, it)
            } else {
                // 正常布防事件，跳转至布防事件界面
                val list = mFgViewModel.selectedEventList.value?.toMutableList() ?: mutableListOf()
                GuardEventMgr.setGuardEventList(list)
                GuardEventActivity.startActivity(it, data.deviceId, data.alarmId, guardEventLauncher)
            }
        }
    }

    // 设备基本信息，名字、是否是上一个页面跳过来的、布防状态
    private fun initLiveDataContact(contact: Contact?) {
        if (contact != null) {
            mViewBinding.tvDevName.text = contact.contactName
            val isPanoDev =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(contact.contactId)
                    ?: false
            gridEventAdapter.setPanoramaDevice(isPanoDev)
        } else {
            mViewBinding.tvDevName.text = getString(R.string.smart_defence)
            val timestamp = System.currentTimeMillis()
            val time = GwTimeUtils.dateFormatTime(timestamp, "dd")
            mViewBinding.tvFilterDate.text = time
            mViewBinding.dateRv.setSelectDay(timestamp)
            mViewBinding.layoutBottom.visibility = View.VISIBLE
            mViewBinding.layoutBottom.setEventStatus(BottomStatusLayout.EventStatus.EventNothing)
        }
        mViewBinding.clInputAndType.visibility = if (contact != null) View.VISIBLE else View.GONE
        mViewBinding.ivDownChoseDevice.visibility =
            if ((contact != null) && !onlySignalDev) View.VISIBLE else View.GONE
    }

    // 设置是否进入编辑状态
    private fun setEditEventList(isEdit: Boolean) {
        gridEventAdapter.setChooseEvent(isEdit)
        linearEventAdapter.setChooseEvent(isEdit)
        mViewBinding.llDateScroll.visibility = if (isEdit) View.GONE else View.VISIBLE
        mViewBinding.clInputAndType.visibility = if (isEdit) View.GONE else View.VISIBLE
        mViewBinding.ivMore.isSelected = isEdit
        mViewBinding.llEdit.visibility = if (isEdit) View.VISIBLE else View.GONE
        mViewBinding.viewEditMask.visibility = if (isEdit) View.VISIBLE else View.GONE
        setEditingUI(ArrayList())
        mViewBinding.ivDownChoseDevice.visibility =
            if (isEdit || onlySignalDev) View.GONE else View.VISIBLE
    }

    // 更新编辑状态的UI
    private fun setEditingUI(selectAlarmList: List<EventInfo>) {
        mViewBinding.llDelete.isEnabled = selectAlarmList.isNotEmpty()
        mViewBinding.ivDelete.isSelected = selectAlarmList.isNotEmpty()
        mViewBinding.tvDelete.setTextColor(
            if (selectAlarmList.isNotEmpty()) AppEnv.APP.resources.getColor(R.color.color_fa2a2d) else
                AppEnv.APP.resources.getColor(R.color.black_40)
        )
        mViewBinding.tvDelete.text = if (selectAlarmList.isNotEmpty()) {
            getString(R.string.delete) + "(${selectAlarmList.size})"
        } else getString(R.string.delete)
        val showEventList = mFgViewModel.showEvent.value ?: arrayListOf()
        val alarmList = arrayListOf<EventInfo>()
        showEventList.forEach { if (it is EventInfo) alarmList.add(it) }
        val isAllSelect = (alarmList.size == selectAlarmList.size) && selectAlarmList.isNotEmpty()
        mViewBinding.ivChooseAll.isSelected = isAllSelect
        mViewBinding.tvChooseAll.setTextColor(if (isAllSelect) {
            AppEnv.APP.resources.getColor(R.color.color_2976FF)
        } else {
            AppEnv.APP.resources.getColor(R.color.black_90)
        })
    }

    /**
     * Lists only devices with smart-guard permission, with the current device preselected. Tapping
     * a row only moves the mark. The bottom button, labelled confirm, applies the choice through
     * changeDev, passing "" when nothing is marked, and collapses the search UI.
     */
    private fun showChooseDevDialog() {
        if (activity == null) {
            RaltaraLogUtils.e(TAG, "showChoseDateDialog.activity == null")
            return
        }
        if (onlySignalDev) {
            RaltaraLogUtils.i(TAG, "showChooseDevDialog.deviceId is not empty")
            return
        }
        val devices = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevListForJava() ?: emptyList()
        val filterDevList = devices.filter { contact ->
            DevPermissionUtils.hasSmartGuardPermission(contact)
        }
        if (filterDevList.isEmpty()) {
            RaltaraLogUtils.i(TAG, "showChooseDevDialog.filterDevList is empty")
            return
        }
        val dialog = RecycleTitleAndCancelDialog.Builder(requireActivity()).width(
            DensityUtil.getScreenWidth(
                AppEnv.APP
            )
        ).title(getString(R.string.AA2371))
            .cancel(getString(R.string.confirm))
            .cancelColor(AppEnv.APP.resources.getColor(R.color.white_100))
            .cancelBg(R.drawable.shape_radius_22_2976ff).theme(R.style.shape_top_16_dialog)
            .gravity(Gravity.BOTTOM).build()

        dialog.window?.setWindowAnimations(R.style.prinodex_dialog_bottom_enter_exit_anim)
        dialog.setItemDecoration(
            GwRvItemDecoration.Builder()
                .withColor(AppEnv.APP.resources.getColor(R.color.black_5))
                .withHeight(DensityUtil.dip2px(AppEnv.APP, 0.5f))
                .build()
        )
        dialog.setLeftDrawable(null)
        val chooseAdapter = ChooseContactAdapter(filterDevList)
        dialog.setAdapter(chooseAdapter)
        chooseAdapter.setOnItemClickListener { adapter, _, position ->
            val contact = adapter.data[position]
            chooseAdapter.setSelectContact(contact as Contact)
        }
        mFgViewModel.contact.value?.let {
            chooseAdapter.setSelectContact(it)
        }
        dialog.setOnBottomListener {
            dialog.dismiss()
            val selectContact = chooseAdapter.getSelectContact()
            mFgViewModel.changeDev(selectContact?.contactId ?: "")
            mViewBinding.etInputKey.clearFocus()
            showSearchInput(false)
            showHideInput(false)
        }
        dialog.setOnCloseClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Opens the calendar on the current date, or on today when none is set, and marks the days
     * whose daily data has signHaveData. The picked day is handled by CalendarDateClickListener,
     * which receives the dialog and this fragment.
     */
    private fun showChoseDateDialog() {
        RaltaraLogUtils.i(TAG, "showChoseDateDialog")
        if (activity == null) {
            RaltaraLogUtils.e(TAG, "showChoseDateDialog.activity == null")
            return
        }
        val currentTime = mFgViewModel.currentDate.value
        val currentData = currentTime ?: System.currentTimeMillis()
        val gwCalendarDialog =
            GwCalendarDialog.Builder(requireActivity()).apply {
                closeRes(R.drawable.icon_common_cancel_black)
                confirmRes(R.drawable.icon_common_confirm_black)
                gravity(Gravity.BOTTOM)
                needSelectTime(false)
            }.build()
        gwCalendarDialog.setAnimation(R.style.dialog_up_down)
        gwCalendarDialog.setSelectDay(currentData)

        val markDates = mFgViewModel.dailyData.value?.filter { it.signHaveData }
            ?.map { it.time }?.toMutableList() ?: arrayListOf()
        gwCalendarDialog.setMarkDates(markDates)

        gwCalendarDialog.onCalendarClickListener = CalendarDateClickListener(gwCalendarDialog, this)
        gwCalendarDialog.show()
    }

    /**
     * The message is built by joining the confirm and delete strings. Button clicks go to
     * DeleteDialogClickListener.
     */
    private fun showDeleteDialog() {
        activity?.let {
            val dialog = CommonDialog.Builder(it).isNoTitle(true)
                .msg(getString(R.string.confirm) + getString(R.string.delete))
                .leftBtn(getString(R.string.cancel_txt))
                .rightBtn(getString(R.string.delete)).build()
            dialog.setRightBtnColor(resources.getColor(R.color.color_dialog_point_red))
            dialog.setCommonDialogClickListener(DeleteDialogClickListener(dialog, this))
            dialog.show()
        }
    }

    /**
     * When showing, focus is requested first because the input method serves the focused view.
     * When hiding, focus is cleared and the keyboard is dismissed by window token. A missing
     * InputMethodManager leaves only the focus change.
     */
    private fun showHideInput(show: Boolean) {
        val inputMethodManager = (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        if (show) {
            // 显示输入法
            mViewBinding.etInputKey.requestFocus()
            inputMethodManager?.showSoftInput(mViewBinding.etInputKey, InputMethodManager.SHOW_IMPLICIT)
        } else {
            // 关闭输入法
            mViewBinding.etInputKey.clearFocus()
            inputMethodManager?.hideSoftInputFromWindow(
                mViewBinding.etInputKey.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Does nothing while the activity is finishing. eventCount is the size of showEvent, so title
     * rows are counted along with events.
     */
    private fun showMoreMenuDialog() {
        activity?.let { context ->
            if (context.isFinishing) return
            val contactId = mFgViewModel.contact.value?.contactId ?: ""
            val eventCount = mFgViewModel.showEvent.value?.size ?: 0
            val gwWebApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
            // 显示更多菜单
            val dialog = SmartGuardMoreDialog(context, contactId, eventCount)
            dialog.apply {
                setOnItemClickListener { _, menu, _ ->
                    when (menu) {
                        is IMoreMenu.SettingMoreMenu -> {
                            // 直接去设置
                            mFgViewModel.goToNordaRel(context, nordaRelLauncher)
                        }

                        is IMoreMenu.DeleteMoreMenu -> {
                            // 删除事件
                            mFgViewModel.setIsEdit(true)
                        }

                        is IMoreMenu.CustomServiceMoreMenu -> {
                            // 跳转到客服界面
                            gwWebApi?.startWebActivity(AppEnv.APP, menu.customServerUrl, mFgViewModel.contact.value?.contactId)
                        }
                    }
                }
            }
            dialog.show()
        }
    }

    /**
     * Confirm clicks go to OpenGuardDialogClickListener, which receives the dialog and this
     * fragment.
     */
    private fun showOpenGuardDialog(title: String, content: String) {
        context?.let {
            val dialog = SmartGuardOpenGuardDialog(it)
            dialog.setTitle(title)
            dialog.setContent(content)
            dialog.setOnConfirmClickListener(OpenGuardDialogClickListener(dialog, this))
            dialog.show()
        }
    }

    /**
     * Opening search widens the box to the full screen width. Closing it returns to
     * inputNormalWidth, and the hint shows only if that width is 144dp. Example: after the filter
     * was scrolled right, closing returns the box to 56dp with no hint. The text is cleared either
     * way, which also resets searchKey.
     */
    private fun showSearchInput(show: Boolean) {
        RaltaraLogUtils.i(TAG, "showSearchInput() show:$show")
        val normWidth =
            if (show) DensityUtil.getScreenWidth(AppEnv.APP) else inputNormalWidth
        inputViewTransition(normWidth, DensityUtil.dip2px(AppEnv.APP, 144f) == normWidth)
        mViewBinding.tvCancelEdit.visibility = if (show) View.VISIBLE else View.GONE
        mViewBinding.searchViewMask.visibility = if (show) View.GONE else View.VISIBLE
        mViewBinding.layoutIisSearch.visibility = if (show) View.VISIBLE else View.GONE
        mViewBinding.etInputKey.setText("")
    }

    /**
     * Counts only event rows and colours the first occurrence of that number in the formatted
     * text. Example: with 7 events, the span covers the single character "7". The count shows only
     * when it is above zero and search is in use.
     */
    private fun showSearchSize(list: List<EventItem>) {
        val size = list.filterIsInstance<EventInfo>().size
        val sizeText = GwStringUtils.formatStr(getString(R.string.search_event_size), size)
        val endIndex = sizeText.indexOf(size.toString())
        val spannableString = SpannableStringBuilder(sizeText)
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_2976FF)),
            endIndex,
            size.toString().length + endIndex,
            SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
        )

        mViewBinding.tvSearchSize.visibility =
            if (size > 0 && (mFgViewModel.isUseSearch.value == true)) View.VISIBLE else View.GONE
        mViewBinding.tvSearchSize.text = spannableString
    }

    private fun showVisitorUnSupportDialog(needFinishPage: Boolean) {
        context?.let {
            val dialog =
                ConfirmWithTitleDialog.Builder(it).noTitle(true)
                    .msg(getString(R.string.AA2296))
                    .build()
            // needFinishPage is passed through to the click listener. The permission-loss path
            // passes true and the bottom-button path passes false.
            dialog.addConfirmListener(VisitorUnSupportDialogClickListener(needFinishPage, this, dialog))
            dialog.show()
        }
    }

    /**
     * An empty key adds IME_FLAG_NO_ENTER_ACTION to the search action, and a non-empty key uses
     * the plain search action. If the options already match, nothing happens. Otherwise the input
     * type is briefly set to TYPE_NULL, the options are changed, and restartInput runs on the next
     * frame, so the keyboard picks up the new action before the original input type is restored.
     */
    private fun updateSearchImeOptions(inputKey: String?, isInput: Boolean) {
        val inputType = mViewBinding.etInputKey.inputType
        val targetImeOption = if (inputKey.isNullOrEmpty()) {
            EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_ENTER_ACTION
        } else {
            EditorInfo.IME_ACTION_SEARCH
        }
        if (mViewBinding.etInputKey.imeOptions == targetImeOption) {
            RaltaraLogUtils.i(TAG, "updateSearchImeOptions: imeOption not change")
            return
        }
        mViewBinding.etInputKey.inputType = InputType.TYPE_NULL
        mViewBinding.etInputKey.imeOptions = targetImeOption
        mViewBinding.etInputKey.post {
            val inputManager =
                AppEnv.APP.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.restartInput(mViewBinding.etInputKey)
            mViewBinding.etInputKey.inputType = inputType
            // The box is refocused only when the key became non-empty through typing. Hot-key text
            // has isInput false and is left unfocused.
            if (targetImeOption == EditorInfo.IME_ACTION_SEARCH && isInput) {
                mViewBinding.etInputKey.isCursorVisible = true
                mViewBinding.etInputKey.requestFocus()
            }
        }
    }

    /**
     * Setting the minimum and maximum to the same value fixes the search box at targetWidth.
     * beginDelayedTransition on the parent animates the change. startScroll is called whether or
     * not the hint is visible.
     */
    private fun inputViewTransition(targetWidth: Int, showTip: Boolean) {
        TransitionManager.beginDelayedTransition(mViewBinding.clInputAndType)
        val layoutParams = mViewBinding.llSearch.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.matchConstraintMinWidth = targetWidth
        layoutParams.matchConstraintMaxWidth = targetWidth
        mViewBinding.llSearch.layoutParams = layoutParams
        mViewBinding.tvMarqueeHint.visibility = if (showTip) View.VISIBLE else View.GONE
        mViewBinding.tvMarqueeHint.startScroll()
    }
}
