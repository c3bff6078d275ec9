package com.landalia.smart_guard

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import analytics.KeyboardSelectPopup
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.listener.UnboundEventReceiver
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_shell.api.IChoseDeviceHandler
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_cloud_smartguard.mmkv.SmartGuardSPUtils
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R_2
import com.landalia.smart_guard.view.AlertAlarmAdapter
import com.landalia.smart_guard.view.KeyBoardImageOrVideoView
import com.landalia.smart_guard.view.KeyBoardOpenGuardView
import com.landalia.smart_guard.view.KeyboardTitleView
import com.landalia.t_saas.kits.DevPermissionUpdateEventMgr
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_common.date_recycle.DateBean
import com.landalia.widget_common.date_recycle.DateScrollView
import com.landalia.widget_event_type_view.EventTypeView
import com.prinodex.impl_main.databinding.FragmentKeyboardNewBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import refresh.RefreshHandler
import screen.ScreenWidthUtils
import time.TodayTimeUtils
import java.util.ArrayList

class KeyBoardFragment :
    MvvmBaseFragment<FragmentKeyboardNewBinding, KeyBoardViewModel>(),
    DevPermissionUpdateEventMgr.DevPermissionUpdateEventListener,
    UnboundEventReceiver,
    BaseQuickAdapter.j,
    KeyBoardImageOrVideoView.OnImgVideoCallBack,
    BaseQuickAdapter.k_2,
    KeyboardSelectPopup.OnWindowClickListener,
    WeakHandler.IHandler,
    KeyboardTitleView.KeyboardTitleClickListener,
    KeyBoardOpenGuardView.OpenClickListener,
    RefreshHandler,
    IChoseDeviceHandler,
    EventTypeView.EventTypeSelectedChangeListener {
    private var selectContact: Contact? = null
    private var functionHeight = 0
    private var alarmRecordAdapter: AlertAlarmAdapter? = null
    private var isSearching: Boolean = false

    private val contacts = ArrayList<Contact>()
    private var selectDayStartTime: Long = 0

    private var deviceLoadType = 0

    private var typeList = ArrayList<Int>()

    private var onSelect = false

    private var selectAlarmRecord: AlarmRecord? = null

    companion object {
        fun newInstance(onlyOneDevice: Boolean): KeyBoardFragment {
            val args = Bundle()
            // Kept in the arguments bundle so the flag is restored when Android recreates the
            // fragment.
            args.putBoolean("key_only_one_device", onlyOneDevice)
            val fragment = KeyBoardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // The buy tip stays hidden for one day after the user closed it.
    private fun haveShowBuyTip(deviceId: String): Boolean {
        val closeCloudTipTime = SmartGuardSPUtils.getInstance().getCloseCloudTipTime(deviceId)
        RaltaraLogUtils.i("KeyBoardFragment", "showBuyCloudTip showTime:$closeCloudTipTime")
        if (!TextUtils.isEmpty(closeCloudTipTime)) {
            // If the stored time cannot be parsed, the exception is logged and the tip counts as
            // showable.
            try {
                // 86400000 ms is 24 hours, measured from the stored close time.
                if (System.currentTimeMillis() - strToLong(closeCloudTipTime) < 86400000L) {
                    return false
                }
            } catch (exception: Exception) {
                RaltaraLogUtils.e("KeyBoardFragment", "getTime exception:${exception.message}")
            }
        }
        return true
    }

    private fun initDateRv() {
        RaltaraLogUtils.i("KeyBoardFragment", "initDateRv")
        val screenWidth =
            if ((activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                ScreenWidthUtils.getScreenWidth(AppEnv.APP)
            } else ScreenWidthUtils.getScreenHeight(AppEnv.APP)
        val layoutParams = getViewDataBinding().layoutFunction.rvDate.layoutParams
        // Integer division happens first. For example, a basis of 1080 px gives 1080 / 7 = 154,
        // and 154 * 6 = 924 px.
        layoutParams.width = screenWidth / 7 * 6
        getViewDataBinding().layoutFunction.rvDate.layoutParams = layoutParams


        // 2419200_000 ms is 28 days, so with i running 0..28 the strip holds 29 days and its last
        // entry (i = 28) is today.
        val startTime = System.currentTimeMillis() - 2419200_000L
        val dateList = ArrayList<DateBean>()
        for (i in 0..28) {
            DateBean().apply {
                // Only the last entry, today, starts out selected.
                select = i == 28
                isToday = false
                date = GwTimeUtils.dateFormatTime(startTime + i * 86400_000L, "MM/dd")
                selectRes =
                    com.landalia.widget_common.R.drawable.shape_select_date
                time = TodayTimeUtils.getDayStartTime(startTime + i * 86400_000L)
                week = getViewModel().getWeek(time)
                weekNormalColor = resources.getColor(R.color.black_40)
                dateNormalColor = resources.getColor(R.color.black_90)
                weekSelectColor = resources.getColor(R.color.color_2976FF)
                dateSelectColor = resources.getColor(R.color.white_100)
            }.let {
                dateList.add(it)
            }
        }

        getViewDataBinding().layoutFunction.tvFilterDate.text =
            GwTimeUtils.dateFormatTime(System.currentTimeMillis(), "dd")
        getViewDataBinding().layoutFunction.rvDate.setNewData(dateList)
        getViewDataBinding().layoutFunction.rvDate.setOnDateSelectListener(object :
            DateScrollView.OnDateSelectListener {
            override fun onDateSelect(date: DateBean?) {
                date?.apply {
                    changeSelectDay(time, true)
                }
            }

            override fun onFirstVisibleItem(item: DateBean?) {}
        })
        // With no devices there is nothing to mark, so an empty list is passed to clear the day
        // markers.
        if (contacts.isEmpty()) {
            signHaveDataTime(ArrayList())
        }
    }

    private fun initFlowLayout(contact: Contact) {
        val devSupportEventType =
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.getDevSupportEventType(contact.contactId)
                ?: hashMapOf()
        val payStatus = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devIIServerStatus(contact.contactId)
        val defence = IDevPayServerApi.ServerType.ACTIVATED == payStatus
        getViewDataBinding().layoutFunction.flType.showIISSearchNewIcon(showIISSearchGuide())
        getViewDataBinding().layoutFunction.flType.setEventTypes(
            contact.contactId,
            devSupportEventType,
            defence
        )
        typeList.clear()
        // The event queries below filter by these type keys, so they must be refreshed before any
        // list request for a new device.
        typeList.addAll(devSupportEventType.keys)
        // The height is read in a posted runnable because it is only valid after layout. When the
        // type row is hidden, functionHeight keeps its old value.
        if (getViewDataBinding().layoutFunction.clRvType.visibility == View.VISIBLE) {
            getViewDataBinding().layoutFunction.root.post {
                functionHeight = getViewDataBinding().layoutFunction.root.height
            }
        }
    }

    private fun initListData(contact: Contact, startTime: Long, isAllowLoading: Boolean, refresh: Boolean = false) {
        // This must be computed before selectContact is replaced below. Otherwise it would always
        // compare the device with itself, and the type filter would never be rebuilt on a device
        // switch.
        val initType = selectContact == null || contact.contactId != selectContact?.contactId
        selectContact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(contact.contactId)
        val isGuest = selectContact?.let {
            DevPermissionUtils.isGuest(it)
        } ?: false
        alarmRecordAdapter?.setGuest(isGuest)
        // If the device lookup fails, the guard view is shown with type 10 and no list is loaded.
        if (selectContact == null) {
            RaltaraLogUtils.e("KeyBoardFragment", "selectContact is null")
            visibleGuardView(true, 10, selectContact)
            return
        }
        selectContact?.run {
            // A refresh keeps the current video view height. Only a fresh load recalculates it.
            if (!refresh) {
                initVideoViewHeight()
            }
            selectDayStartTime = startTime
            getViewDataBinding().titleView.setDevice(this)
            if (initType) {
                initFlowLayout(this)
            }
            // The selected device is persisted as the last cloud-defence device whenever its list
            // is loaded.
            SmartGuardSPUtils.getInstance().setLastCloudDefenceDeviceID(contactId)
            getViewDataBinding().layoutBuyCloud.localTipRl.visibility = View.GONE
            getViewDataBinding().layoutFunction.clRvType.visibility = View.VISIBLE
            val signDate =
                getViewModel().getMarDates()[contactId] as ArrayList<Long>?
            alarmRecordAdapter?.setNewData(ArrayList())
            getViewDataBinding().viewImgVideo.pauseVideo()
            if (null != signDate) {
                signHaveDataTime(signDate)
            }
            RaltaraLogUtils.i(
                "KeyBoardFragment",
                "isIoTDevice:${IoTDeviceUtils.isIoTDevice(contactId)}, gSupportSaasCloud:${gSupportSaasCloud}"
            )
            RaltaraLogUtils.i("KeyBoardFragment", "Contact:${contactId},startTime:$startTime,loadType:${getKeyBoardType(this, startTime)}")
            val keyBoardType = getKeyBoardType(this, startTime)
            deviceLoadType = keyBoardType
            // 1: cloud events, 2: local alarms, the other types only show the guard view
            when (keyBoardType) {
                10 -> {
                    visibleGuardView(true, 10, this)
                }

                1 -> {
                    if (isAllowLoading) showLoadingDialog()
                    if (IoTDeviceUtils.isIoTDevice(contactId) || this.gSupportSaasCloud) {
                        getViewModel().getTDeviceDateList(contactId)
                        // startTime is in seconds here, so adding 86399 gives the last second of
                        // the same day.
                        getViewModel().getTDeviceEventList(contactId, startTime, startTime + 86399L, "", 0, true, this@KeyBoardFragment.typeList)
                    } else {
                        getViewModel().getGDeviceDates(contactId)
                        getViewModel().getGDeviceEventList(
                            contactId,
                            startTime,
                            startTime + 86399L,
                            0,
                            true,
                            this@KeyBoardFragment.typeList
                        )
                    }
                }

                2 -> {
                    if (isAllowLoading) showLoadingDialog()
                    // Local alarms take milliseconds, so the second-based day start is scaled by
                    // 1000.
                    getViewModel().getLocalDeviceAlarm(this, startTime * 1000)
                }

                3 -> {
                    RaltaraLogUtils.i("KeyBoardFragment", "contact not support cloud")
                    visibleGuardView(true, 5, this)
                }

                4 -> {
                    visibleGuardView(true, 6, this)
                }

                5 -> {
                    visibleGuardView(true, 2, this)
                }

                6 -> {
                    visibleGuardView(true, 1, this)
                }

                7 -> {
                    visibleGuardView(true, 0, this)
                }
            }
        }
    }

    // Marks the days that have records for the selected device.
    private fun onMarDatesChanged(map: Map<String, ArrayList<Long>>?) {
        if (map != null) {
            selectContact?.let { contact ->
                map[contact.contactId]?.let {
                    signHaveDataTime(it)
                }
            }
        }
    }

    private fun onEventListChanged(list: KeyBoardViewModel.QueryEventList) {
        dismissLoadingDialog()
        // Any result, empty or not, ends the search wait. The timer and the search spinner are
        // stopped first.
        searchTimer.cancel()
        getViewDataBinding().layoutSearchLoading.root.visibility = View.GONE
        val eventList = list.eventList
        showIISSearchSizeTv(list)
        if (eventList.isNotEmpty()) {
            // The newest-first order is assumed: the first event drives the play URL and becomes
            // the selected record.
            val info = eventList[0]
            getPlayUrlAndCloudTips(info)
            val record = getViewModel().transformEventInfoToAlarmRecord(info)
            alarmRecordAdapter?.setNewData(eventList)
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devIIServerStatus(info.deviceId)
            selectAlarmRecord = record
            setSelectAlarm(record, true)
            // While the user is making a selection, the automatic jump to the first record is
            // skipped.
            if (!onSelect) {
                selectAlarm(selectAlarmRecord?.alarmId)
            }
            visibleGuardView(false, null, null)
        } else {
            // With no events, the selection is dropped so that no stale record stays attached to
            // the empty list.
            selectAlarmRecord = null
            alarmRecordAdapter?.setNewData(eventList)
            getViewDataBinding().viewImgVideo.pauseVideo()
            // The empty state shown depends on whether this list came from a search or a normal
            // query.
            if (!isNeedReturnType()) {
                RaltaraLogUtils.i("KeyBoardFragment", "different type")
                differentType(list.listType == KeyBoardViewModel.ListType.SEARCH)
            }
        }
        showIISGenerateTv()
        if (getViewDataBinding().mPtrFrame.l()) {
            getViewDataBinding().mPtrFrame.y()
        }
        if (getViewDataBinding().ptrFrameGuard.l()) {
            getViewDataBinding().ptrFrameGuard.y()
        }
        // During a search, the layout height is left unchanged.
        if (isSearching) {
            RaltaraLogUtils.i("KeyBoardFragment", "search now do not update height")
            return
        }
    }

    private fun onPlayUrlChanged(map: Map<String, Any?>) {
        val playUrl = map["key_play_url"] as String?
        val needPlay = map["key_need_play"] as Boolean
        // Without a URL, an error toast appears only if playback was requested. A silent preload
        // that fails shows nothing.
        if (playUrl != null) {
            getViewDataBinding().viewImgVideo.setVideoPath(playUrl, needPlay)
        } else if (needPlay) {
            GwToast.showShort(getString(R.string.play_error))
        }
    }

}
