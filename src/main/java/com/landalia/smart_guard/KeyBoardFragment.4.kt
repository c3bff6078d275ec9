package com.landalia.smart_guard

import `in`.srain.cube.views.ptr.PtrHandler as PullRefreshHandler
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import analytics.KeyboardSelectPopup
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_backstage_task.listener.UnboundEventReceiver
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_shell.api.IChoseDeviceHandler
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.contact.Contact
import com.landalia.g_saas.kits.GSetSettingInfoKits
import com.landalia.impl_cloud_smartguard.mmkv.SmartGuardSPUtils
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R_2
import com.landalia.smart_guard.view.AlertAlarmAdapter
import com.landalia.smart_guard.view.KeyBoardImageOrVideoView
import com.landalia.smart_guard.view.KeyBoardOpenGuardView
import com.landalia.smart_guard.view.KeyboardTitleView
import com.landalia.t_saas.kits.DevPermissionUpdateEventMgr
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_event_type_view.EventTypeView
import com.prinodex.impl_main.databinding.FragmentKeyboardNewBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter

/**
 * Fragment that lists a device's alarm events for a selected day. It supports search, multi-select
 * delete and pull-to-refresh, and shows a guard view when there are no devices.
 */
class KeyBoardFragment : MvvmBaseFragment<FragmentKeyboardNewBinding, KeyBoardViewModel>(), IChoseDeviceHandler, KeyboardTitleView.KeyboardTitleClickListener, PullRefreshHandler,
    KeyBoardOpenGuardView.OpenClickListener, KeyBoardImageOrVideoView.OnImgVideoCallBack, KeyboardSelectPopup.OnWindowClickListener,
    WeakHandler.IHandler, DevPermissionUpdateEventMgr.DevPermissionUpdateEventListener, UnboundEventReceiver, EventTypeView.EventTypeSelectedChangeListener, BaseQuickAdapter.j, BaseQuickAdapter.k_2 {

    private val contacts: ArrayList<Contact> = ArrayList()
    private var alarmRecordAdapter: AlertAlarmAdapter? = null
    private var deviceLoadType = 0
    private var selectContact: Contact? = null

    private var  selectDayStartTime:Long =0
    private var typeList = ArrayList<Int?>()
    private var isSelectAllEvent = false
    private var onSelect = false
    private var weakHandler: WeakHandler? = null
    private var selectItems: MutableList<EventInfo> = ArrayList<EventInfo>()
    private var selectAlarmPosition = -1 //记录选中的报警信息位置

    /**
     * Action 3 is EditorInfo.IME_ACTION_SEARCH. Other actions return false so the editor's default
     * handling still runs. A search action is always consumed, but it only starts a search when
     * the text is non-empty and deviceLoadType is 1.
     */
    private fun onSearchEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        var keyFilterEtTxt: String?
        if (actionId != 3) {
            return false
        }
        keyFilterEtTxt = textView.getText().toString()
        if (!TextUtils.isEmpty(keyFilterEtTxt) && 1 == deviceLoadType) {
            startIISSearch(keyFilterEtTxt)
            selectContact?.let {
                (GwCompoMediator.getInstance().getCompoApi(
                    IMonitorCompoApi::class.java
                ))?.saEventSearchKey(it.contactId, keyFilterEtTxt)
            }
        }
        return true
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            typeAnimator(1, true)
        }
    }

    private fun onClickClearSearch(view: View) {
        viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch.setText("")
    }

    private fun onSelectEventInfo(eventInfo: EventInfo) {
        viewDataBinding.listAllarm.closeMenu()
        val alarmRecord = viewModel.transformEventInfoToAlarmRecord(eventInfo)
        onSelect(alarmRecord)
    }

    private fun onDeleteEventInfo(eventInfo: EventInfo) {
        viewDataBinding.listAllarm.closeMenu()
        onDelete(viewModel.transformEventInfoToAlarmRecord(eventInfo))
    }

    /**
     * This toggles selection. If everything was already selected, every row is cleared and
     * selectItems stays empty. Otherwise every row is marked and added once.
     */
    private fun onClickSelectAll(view: View) {
        selectItems.clear()
        var data: List<EventInfo>? = alarmRecordAdapter?.getData()
        if (data != null) {
            for (eventInfo in data) {
                if (eventInfo != null) {
                    eventInfo.setSelected(!isSelectAllEvent)
                    if (!isSelectAllEvent) {
                        var contain = false
                        // Two events count as the same when both alarmId and id match, so
                        // duplicate rows are not counted twice in the delete total.
                        for (item in selectItems) {
                            if (item.alarmId == eventInfo.alarmId && item.id == eventInfo.id) {
                                contain = true
                                break
                            }
                        }
                        if (!contain) {
                            selectItems.add(eventInfo)
                        }
                    }
                }
            }
            alarmRecordAdapter?.setNewData(data)
        }

        onSelectItemChanged()
    }

    private fun onClickDelete(view: View) {
        RaltaraLogUtils.i("KeyBoardFragment", "clDelete click need delete event")
        if (selectItems.isNotEmpty()) {
            // The whole batch is sent under the first item's device and local flag, so all
            // selected items are expected to belong to that one device.
            val contactId = selectItems[0].deviceId
            val isLocalAlarm = selectItems[0].isLocalAlarm
            val ids = ArrayList<String>()
            val device = DeviceUtils.getDeviceById(contactId)
            // SaaS-cloud and IoT devices are deleted by alarmId. Other devices are deleted by the
            // numeric id as a string.
            val needForAlarmId =
                (device != null && device.gSupportSaasCloud) || IoTDeviceUtils.isIoTDevice(contactId)
            for (eventInfo in selectItems) {
                if (needForAlarmId) {
                    ids.add(eventInfo.alarmId)
                } else {
                    ids.add(
                        eventInfo.id.toString()
                    )
                }
            }
            showDeleteDialog(contactId, ids, isLocalAlarm)
        }
    }

    private fun onClickBuyCloud(view: View) {
        buyCloud(selectContact, "smartDefence")
    }



    private fun onClickCloseTip(view: View) {
        selectContact?.let {
            SmartGuardSPUtils.getInstance()
                .setCloseCloudTipTime(it.contactId, System.currentTimeMillis().toString() + "")
        }
        viewDataBinding.layoutBuyCloud.localTipRl.visibility = View.GONE
        viewDataBinding.layoutBuyCloud.localTipRl.tag = 1

    }

    private fun onClickCalendar(view: View) {
        // selectDayStartTime is in seconds and the dialog takes milliseconds. For example,
        // 1_700_000_000 s becomes 1_700_000_000_000 ms.
        showCalendarViewDialog(true, selectDayStartTime * 1000)
    }

    private fun hideSoftInput(editText: EditText) {
        val inputManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (inputManager is InputMethodManager) {
            inputManager.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    private fun onClickSearchCancel(v: View) {
        cancelSearch()
        val keyFilterEt =
            viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch
        keyFilterEt.clearFocus()
        // Posted so the keyboard is hidden after the focus change has been processed.
        keyFilterEt.post { hideSoftInput(keyFilterEt) }
        alarmRecordAdapter?.setSearchText("")
        selectContact?.apply {
            viewModel.transformToLocalEvent(this.contactId,typeList)
        }
    }

    // 名称点击选择设备后无需处理
    private fun onNameClickContact(contact: Contact?) {

    }

    // 名称点击无设备时无需处理
    private fun onNameClickEmpty() {

    }


    /**
     * The match is by calendar day string, so any time within a marked day counts. With no date
     * beans the result is false and the refresh just ends.
     */
    private fun isMarkDate(): Boolean {
        val time = selectDayStartTime*1000
        val selectDay:String = GwTimeUtils.dateFormatTime(time,"yyyy-MM-dd")
        val dateBeans = viewDataBinding.layoutFunction.rvDate.data

        for (dateBean in dateBeans) {
            val dateDay = GwTimeUtils.dateFormatTime(dateBean.time, "yyyy-MM-dd")
            if (selectDay == dateDay) {
                return true
            }
        }
        return false
    }


    private fun isNeedReturnType(): Boolean {
        return (7 == deviceLoadType || 5 == deviceLoadType || 6 == deviceLoadType || 3 == deviceLoadType || 4 == deviceLoadType)
    }

    private fun refreshListOnMainThread() {
        //选中的日期在标记日期中则刷新列表，否则结束下拉刷新
        if (isMarkDate()) {
            selectContact?.apply {
                initListData(this, selectDayStartTime, false, true)
            }
        } else {
            viewDataBinding.ptrFrameGuard.y()
            viewDataBinding.mPtrFrame.y()
        }
    }

    private fun isSelectAllEvent(selectEvent: MutableList<EventInfo>): Boolean {
        var allData: List<EventInfo>? = alarmRecordAdapter?.getData()
        if (allData != null && allData.isNotEmpty()) {
            for (eventInfo in allData) {
                // A cloud tip row cannot be selected, so it is left out of the count. For example,
                // 11 rows including the tip with 10 selected counts as all selected. This assumes
                // there is at most one tip row.
                if (eventInfo.cloudTipItem) {
                    val realSize = allData.size - 1
                    return realSize == selectEvent.size
                }
            }
            // An empty list never counts as all selected, even when nothing is selected.
            if (allData.size == selectEvent.size) {
                return true
            }
        }
        return false

    }

    private fun selectAlarm(selectAlarm: String?) {
        // The result is -1 when there is no adapter, which skips the highlight below.
        val position = alarmRecordAdapter?.setPlayingAlarm(selectAlarm ?: "")?:-1
        alarmRecordAdapter?.apply {
            var allData = data
            var allSize = allData.size
            // The previous row is unhighlighted first, so an alarm that is not found leaves no row
            // highlighted.
            if (selectAlarmPosition >= 0 && selectAlarmPosition < allSize) {
                allData[selectAlarmPosition].setSelected(false)
                notifyItemChanged(selectAlarmPosition)
            }
            if (position < 0 || position >= allData.size) {
                return
            }
            selectAlarmPosition = position
            allData[position].setSelected(true)
            notifyItemChanged(position)
            viewDataBinding.listAllarm.smoothScrollToPosition(position)

        }

    }

    private fun onSelectItemChanged() {
        // This is recomputed on every change so the select-all icon matches the current selection.
        isSelectAllEvent = isSelectAllEvent(selectItems)
        if (isSelectAllEvent) {
            viewDataBinding.ivSelectAll.setImageResource(R_2.drawable.icon_keyboard_select_all)
        } else {
            viewDataBinding.ivSelectAll.setImageResource(R_2.drawable.icon_keyboard_window_select)
        }

        if (selectItems.size > 0) {
            viewDataBinding.clDelete.isEnabled = true
            viewDataBinding.ivDelete.setImageResource(R_2.drawable.icon_keyboard_window_delete)
            viewDataBinding.tvDelete.setTextColor(resources.getColor(R_2.color.dialog_btn_red))
            // For example, with 3 items selected the label reads Delete(3).
            viewDataBinding.tvDelete.text = getString(R_2.string.delete) + "(" + selectItems.size + ")"
        } else {
            viewDataBinding.clDelete.isEnabled = false
            viewDataBinding.tvDelete.setTextColor(resources.getColor(R_2.color.gray7))
            viewDataBinding.tvDelete.text = getString(R_2.string.delete)
            viewDataBinding.ivDelete.setImageResource(R_2.drawable.icon_keyboard_delete_unenable)


        }

    }

    fun openGDeviceUploadCloud(contact: Contact) {
        // SaaS-cloud devices go through the view model. Other devices are set directly, with the
        // device's IPv4 address passed as an int.
        if (contact.gSupportSaasCloud) {
            viewModel.openUploadCloud(contact)
        } else {
            GSetSettingInfoKits.setUploadImageCloud(
                contact.contactId, contact.contactPassword, true,
                ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress),
                callback = UploadImageCloudListener(contact, this)
            )
        }
    }

    private fun loadFirstDeviceData() {
        RaltaraLogUtils.i("KeyBoardFragment", "loadFirstDeviceData")

        // Today's start is converted to seconds to match selectDayStartTime.
        val currentDay = GwTimeUtils.getTodayStart_1(System.currentTimeMillis())/1000

        if (contacts.isNotEmpty()) {
            // With devices present, the first contact is loaded by default for today.
            val contact = contacts[0]
            RaltaraLogUtils.i("KeyBoardFragment", "loadFirstDeviceData contactId:${contact.contactId}")
            initListData(contact, currentDay, true)
        } else {
            viewDataBinding.ptrFrameGuard.visibility = View.VISIBLE
            viewDataBinding.mPtrFrame.visibility = View.GONE
            viewDataBinding.titleView.setDevice(null)
            viewDataBinding.layoutBuyCloud.localTipRl.visibility = View.GONE

            typeList.clear()
            visibleGuardView(true, 10, null)
        }
    }

    private fun setDownloadTxt(type: Int) {

        viewDataBinding.tvDownload.visibility = View.VISIBLE

        // Any pending 101 is removed first, so only the latest call's 3000 ms message is
        // delivered.
        weakHandler?.removeMessages(101)
        weakHandler?.sendEmptyMessageDelayed(101, 3000)

        // Types other than 0, 1 and 2 show the view but keep its previous text.
        when (type) {
            0 -> {
                viewDataBinding.tvDownload.text = getString(R_2.string.AA2318)
                viewDataBinding.tvDownload.setTextColor(resources.getColor(R_2.color.white_100))

            }
            1 -> {
                viewDataBinding.tvDownload.text = getString(R_2.string.AA2317)
                viewDataBinding.tvDownload.setTextColor(resources.getColor(R_2.color.white_100))
            }
            2 -> {
                viewDataBinding.tvDownload.text = getString(R_2.string.playback_download_failed)
                viewDataBinding.tvDownload.setTextColor(resources.getColor(R_2.color.white_100))
            }
        }
    }

    companion object {
        fun newInstance(onlyOneDevice: Boolean): KeyBoardFragment {
            val args = Bundle()
            // This key has to match the one used when the arguments are read back.
            args.putBoolean("key_only_one_device", onlyOneDevice)
            val fragment = KeyBoardFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
