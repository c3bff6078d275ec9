package com.landalia.smart_guard

import analytics.KeyboardSelectPopup
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_backstage_task.listener.UnboundEventReceiver
import com.landalia.api_shell.api.IChoseDeviceHandler
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_dev_setting.event.GDeviceUploadEvent
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.landalia.smart_guard.dialogs.FeedbackDialog
import com.landalia.smart_guard.view.AlertAlarmAdapter
import com.landalia.smart_guard.view.KeyBoardImageOrVideoView
import com.landalia.smart_guard.view.KeyBoardOpenGuardView
import com.landalia.smart_guard.view.KeyboardTitleView
import com.landalia.t_saas.kits.DevPermissionUpdateEventMgr
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_event_type_view.EventTypeView
import com.prinodex.impl_main.databinding.FragmentKeyboardNewBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import `in`.srain.cube.views.ptr.PtrClassicDefaultHeader
import `in`.srain.cube.views.ptr.PtrHandler as RefreshHandler
import java.util.Arrays

// 键盘消息页面
class KeyBoardFragment : MvvmBaseFragment<FragmentKeyboardNewBinding, KeyBoardViewModel>(),
    IChoseDeviceHandler,
    KeyboardTitleView.KeyboardTitleClickListener,
    RefreshHandler,
    KeyBoardOpenGuardView.OpenClickListener,
    KeyBoardImageOrVideoView.OnImgVideoCallBack,
    KeyboardSelectPopup.OnWindowClickListener,
    WeakHandler.IHandler, DevPermissionUpdateEventMgr.DevPermissionUpdateEventListener,
    UnboundEventReceiver, EventTypeView.EventTypeSelectedChangeListener,
    BaseQuickAdapter.j, BaseQuickAdapter.k_2 {

    private var alarmRecordAdapter: AlertAlarmAdapter? = null
    private val contacts = ArrayList<Contact>()
    private var selectContact: Contact? = null
    private var isOnlyOneDevice: Boolean = false

    //选择时间
    private var selectDayStartTime: Long = 0

    /**
     * True while an item's slide menu is open.
     */
    private var isSliding:Boolean = false

    private var ptrClassicHeader: PtrClassicDefaultHeader? = null
    private var layoutManager: LinearLayoutManager? = null
    private var isInitPtr: Boolean = false

    private var selectAlarmRecord: AlarmRecord? = null

    // 事件类型
    private var typeList: ArrayList<Int> = ArrayList()

    // 批量删除用的list
    private var selectItems: MutableList<EventInfo> = ArrayList()
    /**
     * -1 means no alarm item is selected.
     */
    private var selectAlarmPosition: Int = -1


    companion object {
        fun newInstance(isOnlyOneDevice: Boolean): KeyBoardFragment {
            val bundle = Bundle()
            // Read back under the same key when the fragment starts.
            bundle.putBoolean("key_only_one_device", isOnlyOneDevice)
            val fragment = KeyBoardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Any delete result clears the batch selection first, even a failed one. A null list means the
     * delete failed. On success the list is rebuilt from local events using the current type
     * filter.
     */
    private fun onDeleteEventResult(list: List<*>?) {
        RaltaraLogUtils.i("KeyBoardFragment", "delete alarmIds:$list")
        dismissLoadingDialog()
        selectItems.clear()
        onSelectItemChanged()
        selectAlarmPosition = -1
        if (list != null) {
            val contact = selectContact
            if (contact != null) {
                // Non-IoT devices without SaaS cloud support take the G-event conversion path. All
                // others use the generic conversion.
                if (!IoTDeviceUtils.isIoTDevice(contact.contactId) && !contact.gSupportSaasCloud) {
                    viewModel.transformGEventToLocalEvent(contact.contactId, typeList)
                } else {
                    viewModel.transformToLocalEvent(contact.contactId, typeList)
                }
            } else {
                GwToast.showShort(R.string.clear_fail)
            }
        } else {
            GwToast.showShort(R.string.clear_fail)
        }
    }

    private fun onUploadCloudStatusResult(code: String?) {
        dismissLoadingDialog()
        // "0" is the only success code. The local upload status is reset to 0 only for non-IoT
        // devices, then the list reloads.
        if ("0" == code) {
            selectContact?.let { contact ->
                if (!IoTDeviceUtils.isIoTDevice(contact.contactId)) {
                    contact.uploadCLoudStatus = 0
                }
                initListData(contact, selectDayStartTime, true)
            }
        } else {
            HttpErrorToastUtils.showErrorToast(code)
        }
    }

    /**
     * A null code has no specific message, so the generic network error is shown.
     */
    private fun onRequestFailed(errorCode: String?) {
        dismissLoadingDialog()
        if (errorCode != null) {
            HttpErrorToastUtils.showErrorToast(errorCode)
        } else {
            GwToast.showShort(R.string.net_error)
        }
    }

    private fun onDownloadEventResult(list: List<String>?) {
        val paths = list!!
        val pathsText = Arrays.toString(paths.toTypedArray())
        RaltaraLogUtils.i("KeyBoardFragment", "downloadEvent:$pathsText")
        // An empty result puts the download button back to its normal state and sets the download
        // text to state 2.
        if (paths.isEmpty()) {
            setDownloadTxt(2)
            viewDataBinding.viewImgVideo.setDownloadNormal()
        } else {
            val firstPath = paths.first()
            // Only the first path decides whether the window shows a video (".mp4", any case), but
            // the count covers all paths.
            showSnapAndRecordWindow(firstPath, paths.size, firstPath.endsWith(".mp4", true), view)
            viewDataBinding.viewImgVideo.setDownloadSuccess()
        }
    }

    private fun onGDeviceUploadEvent(event: GDeviceUploadEvent) {
        RaltaraLogUtils.i("KeyBoardFragment", "g uploadEvent :$event")
        val contact = selectContact
        // Events for any device other than the selected one are ignored.
        if (contact != null && event.deviceId == contact.contactId) {
            contact.uploadCLoudStatus = event.uploadStatus
            initListData(contact, selectDayStartTime, true)
        }
    }

    /**
     * Any open search is cancelled first. A selected device keeps its chosen day. Otherwise the
     * list is sorted, the first device is selected and the day resets to today. With no devices,
     * the guard view is shown and no days are marked as having data.
     */
    private fun onFragmentChangeEvent() {
        RaltaraLogUtils.i("KeyBoardFragment", "KEY_FRAGMENT_CHANGE_EVENT, start refresh data")
        cancelSearch()
        val current = selectContact
        if (current != null) {
            initFlowLayout(current)
            initListData(current, selectDayStartTime, true)
            return
        }
        sortList()
        if (contacts.isEmpty()) {
            viewDataBinding.titleView.setDevice(null)
            visibleGuardView(true, 10, selectContact)
            signHaveDataTime(ArrayList())
            return
        }
        val contact = contacts[0]
        selectContact = contact
        initFlowLayout(contact)
        // Stored in seconds. The calendar dialog gets it back in milliseconds by multiplying by
        // 1000, so a day start of 1700000000000 ms is kept as 1700000000.
        selectDayStartTime = GwTimeUtils.getTodayStart_1(System.currentTimeMillis()) / 1000
        initListData(contact, selectDayStartTime, true)
    }

    private fun initPtrLayout() {
        // Guards against adding the header and handlers twice when the view is set up again.
        if (isInitPtr) {
            return
        }
        isInitPtr = true
        // header
        ptrClassicHeader = PtrClassicDefaultHeader(context)
        ptrClassicHeader?.setLoadingType(1)
        viewDataBinding.run {
            mPtrFrame.setLoadingMinTime(10);
            mPtrFrame.setDurationToCloseHeader(500);
            mPtrFrame.resistance = 1.7f;
            mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
            mPtrFrame.durationToClose = 100;
            // Refresh fires on release rather than during the pull, and the header stays visible
            // while refreshing.
            mPtrFrame.isPullToRefresh = false;
            mPtrFrame.isKeepHeaderWhenRefresh = true;
            mPtrFrame.headerView = ptrClassicHeader;
            mPtrFrame.addPtrUIHandler(ptrClassicHeader);
            mPtrFrame.setPtrHandler(this@KeyBoardFragment);
            ptrFrameGuard.setLoadingMinTime(10);
            ptrFrameGuard.durationToCloseHeader = 500;
            ptrFrameGuard.resistance = 1.7f;
            ptrFrameGuard.setRatioOfHeaderHeightToRefresh(1.2f);
            ptrFrameGuard.durationToClose = 100;
            ptrFrameGuard.isPullToRefresh = false;
            ptrFrameGuard.isKeepHeaderWhenRefresh = true;
            ptrFrameGuard.setPtrHandler(this@KeyBoardFragment);
        }
    }

    private fun initVideoViewHeight(selectItem: Boolean = false) {
        val layoutParams = viewDataBinding.viewImgVideo.layoutParams as ConstraintLayout.LayoutParams
        val deviceInfoUtils = DeviceInfoUtils.getInstance()
        val isPanoDevice = deviceInfoUtils.isPanoDevice(selectContact?.contactId)
        // Landscape fills the parent. In portrait, a selected item on a pano device gets a square
        // view at screen width. Other selected items get 16:9, e.g. width 1080 gives 1080 * 9 / 16
        // = 607 after integer division.
        val param = if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            viewDataBinding.viewImgVideo.setVideoHeight(DensityUtil.getScreenHeight2(AppEnv.APP))

            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            val height = if (selectItem) {
                if (isPanoDevice) {
                    DensityUtil.getScreenWidth(AppEnv.APP)
                } else {
                    (DensityUtil.getScreenWidth(AppEnv.APP) * 9) / 16
                }
            } else {
                getVideoHeight(selectContact, selectAlarmRecord)
            }
            
            viewDataBinding.viewImgVideo.setVideoHeight(height)

            height
        }
        layoutParams.height = param
        //重置视频大小
        viewDataBinding.viewImgVideo.run {
            // Resets any scroll-driven scaling to full size after the height changes.
            onEventScrollHeight(1.0f)
        }
    }


    private fun initView() {
        showCalendarViewDialog(false, System.currentTimeMillis())
        //监听多设备选择
        viewDataBinding.titleView.run {
            setOnKeyboardTitleClick(this@KeyBoardFragment)
            // The title bar is hidden when there is only one device or getCurrentOrientation
            // returns 0.
            setVisibility(if (isOnlyOneDevice || getCurrentOrientation() == 0) View.GONE else View.VISIBLE)
        }

        layoutManager = LinearLayoutManager(activity)
        viewDataBinding.listAllarm.layoutManager = layoutManager
        alarmRecordAdapter = AlertAlarmAdapter(ArrayList())
        viewDataBinding.listAllarm.adapter = alarmRecordAdapter
        viewDataBinding.listAllarm.setOnItemSlideListener { isOpen ->
            isSliding = isOpen
        }

        visibleEventTypeView(viewDataBinding.listAllarm)
        visibleEventTypeView(viewDataBinding.layoutFunction.eventScroll)
        visibleEventTypeView(viewDataBinding.viewOpenGuard)
        viewDataBinding.layoutFunction.flType.setEventTypeSelectedChangeListener(this)

        alarmRecordAdapter?.run {
            setOnItemClickListener(this@KeyBoardFragment)
            setOnItemLongClickListener(this@KeyBoardFragment)
            onItemFeedbackClick { item ->
                viewDataBinding.listAllarm.closeMenu()
                val alarmRecord = viewModel.transformEventInfoToAlarmRecord(item)
                val feedbackDialog = activity?.let { FeedbackDialog(it, alarmRecord) }
                feedbackDialog?.show()
            }
            // Toggles the item. The contains check keeps each item in the selection at most once.
            onItemChoseClick {
                it.isChoseEnable = !it.isChoseEnable
                if (!it.isChoseEnable) {
                    selectItems.remove(it)
                } else {
                    if (!selectItems.contains(it)) {
                        selectItems.add(it)
                    }
                }
                onSelectItemChanged()
            }
            // A single delete goes through the same list-based delete call as a batch delete.
            onItemDeleteClick {
                val datas = ArrayList<EventInfo>()
                datas.add(it)
                showLoadingDialog()
                viewModel.deleteEvent(datas, selectContact, typeList)
            }
        }

        initPtrLayout()

        viewDataBinding.viewOpenGuard.addOpenClickListener(this)

        viewDataBinding.viewImgVideo.addCallBack(this)

        viewDataBinding.clSelectAll.setOnClickListener {
            // There is nothing to select until a list has been shown.
            if (viewModel.showDataList == null) {
                return@setOnClickListener
            }
            // 未全选时全选，已全选时取消全选
            val isAllChange = !selectItems.containsAll(viewModel.showDataList!!)

            if (isAllChange) {
                selectItems.clear()
                selectItems.addAll(viewModel.showDataList!!)
                for (item in viewModel.showDataList!!) {
                    item.isChoseEnable = true
                    alarmRecordAdapter?.notifyItemChanged(item)
                }
            } else {
                for (item in viewModel.showDataList!!) {
                    item.isChoseEnable = false
                    alarmRecordAdapter?.notifyItemChanged(item)
                }
                selectItems.clear()
            }
            onSelectItemChanged()
        }

        viewDataBinding.clDelete.setOnClickListener {
            val intent = Intent(activity, BulkDeletePreActivity::class.java)
            // Only the selection count is passed to the activity, not the items.
            intent.putExtra(KEY_SELECT_DELETE_SIZE, selectItems.size)
            startActivity(intent)
        }

        //本地事件购买云存储
        viewDataBinding.layoutBuyCloud.localTipRl.setOnClickListener {
            selectContact?.run {
                HelpUtils.jump2WebPage(activity, CloudUtil.getCloudBuyUrl(contactId))
            }
        }

        //云事件购买云存储
        viewDataBinding.layoutBuyCloud.cloudTipIv.setOnClickListener {
            selectContact?.run {
                HelpUtils.jump2WebPage(activity, CloudUtil.getCloudBuyUrl(contactId))
            }
        }

        viewDataBinding.layoutFunction.tvFilterDate.setOnClickListener {
            showCalendarViewDialog(true, selectDayStartTime * 1000)
        }

        viewDataBinding.layoutFunction.iisSearch.tvSearchCancel.setOnClickListener {
            cancelSearch()
        }
        viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let { itora ->
                    val textSearchString = itora.toString()
                    textSearchString?.let {
                        RaltaraLogUtils.i("KeyBoardFragment", "etAlarmtypeSearch text changed: $it")
                        // INVISIBLE rather than GONE keeps the clear icon's space, so the field
                        // does not shift while typing.
                        if (TextUtils.isEmpty(it)) {
                            viewDataBinding.layoutFunction.iisSearch.ivClearSearch.run {
                                visibility = View.INVISIBLE
                            }
                        } else {
                            viewDataBinding.layoutFunction.iisSearch.ivClearSearch.run {
                                visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        })
        // Returning true consumes the search action. Other actions fall through to default
        // handling.
        viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(v)
                return@setOnEditorActionListener true
            }
            false
        }

        viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch.setOnFocusChangeListener { v, hasFocus ->
            RaltaraLogUtils.i("KeyBoardFragment", "etAlarmtypeSearch onFocus: $hasFocus")
            if (!hasFocus) {
                hideKeyboard(v)
            }
        }

        viewDataBinding.layoutFunction.iisSearch.ivClearSearch.setOnClickListener {
            // Clearing the text triggers afterTextChanged, which hides this icon again.
            viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch?.text = null
        }
    }

}
