package com.landalia.smart_guard

import `in`.srain.cube.views.ptr.PtrUIHandler as RefreshUIHandler
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_backstage_task.listener.UnboundEventReceiver
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_shell.api.IChoseDeviceHandler
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.g_saas.kits.GDeviceVersionKits
import com.landalia.global.constants.FreeVideoType
import com.landalia.impl_webview.kits.OpenWebViewKits
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.screenshot.screen_shut_sound_utils.ScreenshotShutSoundUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.landalia.smart_guard.view.AlertAlarmAdapter
import com.landalia.smart_guard.view.KeyBoardImageOrVideoView
import com.landalia.smart_guard.view.KeyBoardOpenGuardView
import com.landalia.smart_guard.view.KeyboardTitleView
import com.landalia.t_saas.kits.DevPermissionUpdateEventMgr
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_event_type_view.EventTypeView
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.impl_main.databinding.FragmentKeyboardNewBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import popup.SnapRecordWindow

class KeyBoardFragment : MvvmBaseFragment<FragmentKeyboardNewBinding, KeyBoardViewModel>(),
    IChoseDeviceHandler,
    KeyboardTitleView.KeyboardTitleClickListener,
    RefreshUIHandler,
    KeyBoardOpenGuardView.OpenClickListener,
    KeyBoardImageOrVideoView.OnImgVideoCallBack,
    SnapRecordWindow.OnWindowClickListener,
    WeakHandler.IHandler,
    DevPermissionUpdateEventMgr.DevPermissionUpdateEventListener,
    UnboundEventReceiver,
    EventTypeView.EventTypeSelectedChangeListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemLongClickListener {

    companion object {
        /**
         * Shared by every instance of this fragment, not per instance. While it is true, onStart
         * skips rebuilding the date list and reloading today's events.
         */
        private var isEnterAlbum = false

        fun newInstance(isOnlyOneDevice: Boolean): KeyBoardFragment {
            val fragment = KeyBoardFragment()
            val bundle = Bundle()
            bundle.putBoolean("key_only_one_device", isOnlyOneDevice)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var alarmRecordAdapter: AlertAlarmAdapter? = null

    private var selectAlarmRecord: AlarmRecord? = null
    private var selectContact: Contact? = null
    private var selectDayStartTime = 0L

    private var typeList = ArrayList<Int>()
    private var selectItems = mutableListOf<EventInfo>()
    private var onChangeToDevListListener: IDevListApi.OnChangeToDevListListener? = null

    fun setChangeToDevListListener(onChangeToDevListListener: IDevListApi.OnChangeToDevListListener) {
        this.onChangeToDevListListener = onChangeToDevListListener
    }

    override fun onSettingClick(contact: Contact?) {
        contact ?: return
        if (IoTDeviceUtils.isIoTDevice(contact.contactId)) {
            // The second argument is true whenever addType is not 1.
            go2TDeviceSetting(contact, 1 != contact.addType)
        } else {
            go2GDeviceSetting(contact)
        }
    }

    override fun showChoseDeviceDialog(onChose: (Contact) -> Unit, onDismiss: () -> Unit) {
        showChooseDialog(null, onChose, onDismiss)
    }

    override fun showFreeDialog(is8s: Boolean) {
        val fragmentActivity = activity ?: return
        // With no selected device there is nothing to show, so no dialog appears.
        val contactId = selectContact?.contactId ?: return
        GwCompoMediator.g().getCompoApi(IMonitorCompoApi::class.java)?.onFreeVideoClick(
            fragmentActivity,
            contactId,
            if (is8s) FreeVideoType.Free_8s else FreeVideoType.Free_4s,
            "free_vas_open"
        )
    }

    override fun showLoadingDialog() {
        // The loading dialog is shown only while the fragment is visible.
        if (!isVisible) return
        super.showLoadingDialog()
    }

    override fun onSelectedItems(eventTypes: MutableList<Int>) {
        // The selection replaces the previous event-type filter instead of adding to it.
        typeList.clear()
        typeList.addAll(eventTypes)
        selectContact?.let {
            // Only these when-branches reload events. For IoT or SaaS-cloud devices the first
            // branch always wins, so a keyboard type of 2 does nothing for them.
            getKeyBoardType(it, selectDayStartTime).run {
                when {
                    IoTDeviceUtils.isIoTDevice(it.contactId) || it.gSupportSaasCloud ->
                        if (1 == this) {
                            viewModel.transformToLocalEvent(it.contactId, typeList)
                        }

                    // The stored day start is multiplied by 1000 here, so 1,000 becomes 1,000,000.
                    2 == this -> viewModel.getLocalDeviceAlarm(it, selectDayStartTime * 1000)
                    1 == this -> viewModel.transformGEventToLocalEvent(it.contactId, typeList)
                }
            }
        }
    }

    override fun openGuard(contact: Contact?) {
        contact ?: return

        // Only addType 1 can open guard. Every other addType gets the visitor-unsupported dialog.
        if (1 == contact.addType) {
            // Counts as false when no plugin API is registered.
            val isPrinodexApp = GwCompoMediator.g().getCompoApi(IPluginApi::class.java)?.isPrinodexApp() ?: false
            if (IoTDeviceUtils.isIoTDevice(contact.contactId)) {
                go2TDeviceSetting(contact, false)
            } else {
                if (isPrinodexApp) {
                    val title = getString(R.string.fireware_need_get_tip)
                    val content = String.format(getString(R.string.fireware_need_get), contact.contactName)
                    showOpenGuardDialog(contact, title, content)
                } else {
                    go2TDeviceSetting(contact, false)
                }
            }
        } else {
            showVisitorUnSupportDialog()
        }
    }

    override fun openUpload(contact: Contact?) {
        contact ?: return

        if (1 == contact.addType) {
            if (GwCompoMediator.g().getCompoApi(IPluginApi::class.java)?.isPrinodexApp() ?: false) {
                val title = getString(R.string.AA2301)
                val content = String.format(getString(R.string.AA2308), contact.contactName)
                showOpenGuardDialog(contact, title, content)
            } else {
                go2TDeviceSetting(contact, false)
            }
        } else {
            showVisitorUnSupportDialog()
        }
    }

    override fun openCloudSave(contact: Contact?, fromPage: String?) {
        RaltaraLogUtils.i("KeyBoardFragment", "openCloudSave fromPage:${fromPage}")
        if (null == contact) {
            return
        }

        val devInfo = GwCompoMediator.g().getCompoApi(IDevListApi::class.java)
            ?.obtainDevInfoWithDevId(contact.contactId)

        // When no device info is found, the permission check is skipped and the flow goes on.
        if (devInfo != null && !DevPermissionUtils.hasBuyCloudPermission(devInfo)) {
            RaltaraLogUtils.i("KeyBoardFragment", "guest not have permission")
            showVisitorUnSupportDialog()
            return
        }

        if (contact.vasAccessWay) {
            OpenWebViewKits.startVasWebView(AppEnv.APP, contact.contactId, fromPage, null, null)
            return
        }

        // With no known firmware version, an offline device (onLineState 0) only gets a toast. An
        // online one has its version fetched before anything else happens.
        if (TextUtils.isEmpty(contact.cur_version)) {
            if (contact.onLineState == 0) {
                GwToast.showShort(R.string.offline)
            } else {
                GDeviceVersionKits.getDevVersionInfo(
                    contact.contactId, contact.contactPassword,
                    contact.deviceIp, CloudServiceListener(contact, contact, fromPage)
                )
            }
        } else {
            OpenWebViewKits.startVasWebView(AppEnv.APP, contact.contactId, fromPage, null, null)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val entity = adapter?.data?.get(position)
        // A null adapter makes this test false, so the click falls into the multi-select branch
        // below.
        if (entity is EventInfo && alarmRecordAdapter?.isChoose == false) {
            RaltaraLogUtils.i("KeyBoardFragment", "entity:${entity}")
            // If the event-type panel is expanded, it is collapsed first.
            if ((viewDataBinding as FragmentKeyboardNewBinding).layoutFunction.ivShowMore.isSelected) {
                typeAnimator(0)
            }
            // Cloud tip rows go to the cloud-storage flow instead of playing a record.
            if (!entity.cloudTipItem) {
                selectAlarmRecord = viewModel.transformEventInfoToAlarmRecord(entity)
                if (entity.isVideo) {
                    getPlayUrl(selectAlarmRecord!!)
                }
                selectAlarm(selectAlarmRecord!!.alarmId)
                setSelectAlarm(selectAlarmRecord!!)
                // The list position is handled on the main thread after a 333 ms pause, once
                // selectAlarm and setSelectAlarm have run.
                MainScope().launch(Dispatchers.IO) {
                    delay(333)
                    launch(Dispatchers.Main) {
                        handleDelayedItemClick(position)
                    }
                }
            } else {
                val contact = GwCompoMediator.g().getCompoApi(IDevListApi::class.java)
                    ?.obtainDevInfoWithDevId(entity.deviceId)
                if (null != contact) {
                    openCloudSave(contact, "list_open_cloud")
                }
            }
        } else if (entity is EventInfo) {
            entity.selected = !entity.selected
            if (entity.selected) {
                // Entries count as the same when both alarmId and id match. This keeps duplicates
                // out of selectItems.
                val isContains =
                    selectItems.any { it.alarmId == entity.alarmId && it.id == entity.id }
                if (!isContains) {
                    selectItems.add(entity)
                }
            } else {
                // This removes every entry with the same alarmId and id, then the exact object as
                // well.
                selectItems.removeIf {
                    it.alarmId == entity.alarmId && it.id == entity.id
                }
                selectItems.remove(entity)
            }
            onSelectItemChanged()
            alarmRecordAdapter?.notifyItemChanged(position)
        }
    }

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ): Boolean {
        // Returns true so the long press counts as handled, though nothing else happens.
        return true
    }

    override fun shareImg(alarmRecord: AlarmRecord) {
        context?.let {
            viewModel.downloadImg(it, true, alarmRecord)
        }
    }

    override fun onStartPlay(alarmRecord: AlarmRecord) {
        initVideoViewHeight(false)
    }

    override fun onPositionChange(change: Int) {

    }

    override fun onSnapSuccess(filePath: String, fileSize: Int, view: View?) {
        ScreenshotShutSoundUtils.getInstance().start(AppEnv.APP)
        GwToast.showShort(R.string.capture_success)
        showSnapAndRecordWindow(filePath, fileSize, false, view)
    }

    override fun onRefreshComplete(frame: PtrFrameLayout?) {

    }

    override fun onUIRefresh(frame: PtrFrameLayout?) {

    }

    override fun onStart() {
        super.onStart()
        if (isEnterAlbum) return
        initDateRv()
        // Selects the start of today, based on the current time in milliseconds.
        changeSelectDay(GwTimeUtils.getTodayStart(System.currentTimeMillis()), false)
    }
}
