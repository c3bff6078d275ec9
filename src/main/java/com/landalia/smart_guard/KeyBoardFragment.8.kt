package com.landalia.smart_guard

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import callback.KeyBoardCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_backstage_task.listener.UnboundEventReceiver
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.entity.EventFilterLockType
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_shell.api.IChoseDeviceHandler
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_dev_setting.event.GDeviceUploadEvent
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_cloud_smartguard.mmkv.SmartGuardSPUtils
import com.landalia.impl_monitor.ui.widget.string_window.PanoramaPopupWindow
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.landalia.smart_guard.view.AlertAlarmAdapter
import com.landalia.smart_guard.view.KeyBoardImageOrVideoView
import com.landalia.smart_guard.view.KeyBoardOpenGuardView
import com.landalia.smart_guard.view.KeyboardTitleView
import com.landalia.t_saas.kits.DevPermissionUpdateEventMgr
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_event_type_view.EventTypeView
import com.prinodex.impl_main.databinding.FragmentKeyboardNewBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import popup.PopupWindowHelper
import java.util.ArrayList

/**
 * Shows alarm records, video and a function bar for one chosen device, with a selection mode and
 * separate portrait and landscape layouts.
 */
class KeyBoardFragment() : MvvmBaseFragment<FragmentKeyboardNewBinding, KeyBoardViewModel>(),
    IChoseDeviceHandler, KeyboardTitleView.KeyboardTitleClickListener, KeyBoardCallback,
    KeyBoardOpenGuardView.OpenClickListener, KeyBoardImageOrVideoView.OnImgVideoCallBack,
    PopupWindowHelper.OnWindowClickListener, WeakHandler.IHandler,
    DevPermissionUpdateEventMgr.DevPermissionUpdateEventListener, UnboundEventReceiver,
    EventTypeView.EventTypeSelectedChangeListener, BaseQuickAdapter.j, BaseQuickAdapter.k_2 {
    //当前选择录像历史的开始时间，用于默认查询该时间下的录像历史
    private var selectDayStartTime = 0L

    companion object {
        /**
         * Kept in the companion object, so it is shared by every instance and outlives a single
         * view; onDestroyView resets it to false.
         */
        private var isEnterAlbum = false

        /**
         * The flag goes into the arguments Bundle rather than a field, so it survives when the
         * system recreates the fragment; onCreate reads it back.
         */
        fun newInstance(_isOnlyOneDevice: Boolean) = KeyBoardFragment().apply {
            arguments = Bundle().apply {
                putBoolean("key_only_one_device", _isOnlyOneDevice)
            }
        }
    }

    /**
     * What 101 hides the download label. What 102 shows a network error only while a context
     * exists, and it always dismisses the loading dialog.
     */
    override fun handleMsg(message: Message?) {
        when (message?.what) {
            101 -> {
                getViewDataBinding().tvDownload.visibility = View.GONE
            }
            102 -> {
                if (context != null) {
                    GwToast.showShort(R.string.net_error)
                }
                dismissLoadingDialog()
            }
        }
    }

    override fun initLiveData() {
        super.initLiveData()
        //获取某一天有数据的日期
        getViewModel().markDatesEvent.observe(this, Observer {
            onMarkDatesChanged(this, it)
        })
        //录像历史查询完成
        getViewModel().recordListEvent.observe(this, Observer {
            onRecordListChanged(this, it)
        })
        //获取播放url
        getViewModel().playUrlEvent.observe(this, Observer {
            onPlayUrlChanged(this, it)
        })
        //删除事件成功
        getViewModel().deleteEvent.observe(this, Observer {
            onDeleteEventChanged(this, it)
        })
        getViewModel().openCloudEvent.observe(this, Observer {
            onOpenCloudChanged(this, it)
        })
        getViewModel().httpErrorEvent.observe(this, Observer {
            onHttpErrorChanged(this, it)
        })
        getViewModel().downloadEvent.observe(
                this, Observer {
            onDownloadChanged(this, it)
        }
        )
        LiveEventBus.get(GDeviceUploadEvent::class.java).observe(this, Observer {
            onDeviceUploaded(this, it)
        })
        //监听当前是哪个fragment类型
        LiveEventBus.get<String>("key_fragment_change_event").observe(this, Observer {
            onFragmentChanged(this, it)
        })
    }

    private var onSelect = false
    private var selectItems: MutableList<EventInfo> = mutableListOf()
    private var alarmRecordAdapter: AlertAlarmAdapter? = null
    private var selectContact: Contact? = null
    private var selectAlarmRecord: AlarmRecord? = null
    private var panoramaPopupWindow: PanoramaPopupWindow? = null
    private var isOnlyOneDevice = false
    private var freeDialog: Dialog? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        RaltaraLogUtils.i(
            "KeyBoardFragment",
            "onConfigurationChanged orientation:" + newConfig.orientation
        )
        // This runs before the isAdded check, so it also runs while the fragment is detached.
        showIISGenerateTv()
        // Everything after this uses resources and the binding, which need an attached fragment.
        if (!isAdded) {
            return
        }
        panoramaPopupWindow?.dismiss()
        initVideoViewHeight()
        val orientation = resources.configuration.orientation
        val activity: Activity? = activity
        RaltaraLogUtils.i(
            "KeyBoardFragment",
            "orientation1:$orientation,requestedOrientation:" + activity?.requestedOrientation
        )
        val orientation1 = getCurrentOrientation()
        // Landscape hides the main tabs, title, list and function bar, and gives the video the
        // full scroll height.
        if (orientation1 == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            RaltaraLogUtils.i("KeyBoardFragment", "onConfigurationChanged LANDSCAPE")
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.showMainTabMenu(false)
            getViewDataBinding().titleView.visibility = View.GONE
            getViewDataBinding().mPtrFrame.visibility = View.GONE
            getViewDataBinding().layoutFunction.clFunction.visibility = View.GONE
            getViewDataBinding().viewImgVideo.onEventScrollHeight(1F)
            getViewDataBinding().viewImgVideo.setCurrentOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        } else {
            RaltaraLogUtils.i("KeyBoardFragment", "onConfigurationChanged PORTRAIT")
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.showMainTabMenu(true)
            // The title comes back only when more than one device is shown.
            if (!isOnlyOneDevice) {
                getViewDataBinding().titleView.visibility = View.VISIBLE
            }
            getViewDataBinding().mPtrFrame.visibility = View.VISIBLE
            getViewDataBinding().layoutFunction.clFunction.visibility = View.VISIBLE
            getViewDataBinding().viewImgVideo.setCurrentOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    fun hideKeyboard() {
        activity?.apply {
            //隐藏软键盘
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val focusView = currentFocus
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        // Focus is cleared even when no view held focus, so the search field stops taking input.
        getViewDataBinding().layoutFunction.iisSearch.etAlarmtypeSearch.clearFocus()
    }

    override fun onImgBuyCloud(contact: Contact?) {
        showBuyCloudWebDialog(contact, false)
    }

    override fun initData() {
        // onHiddenChanged sets mViewIsVisible before calling this method, so that flag must be
        // updated first or the load is skipped.
        if (!getViewModel().mViewIsVisible) {
            RaltaraLogUtils.i("KeyBoardFragment", "initData failure:view is not visible")
            return
        }
        sortList()
        initView()
        val lastDeviceId = SmartGuardSPUtils.getInstance().lastCloudDefenceDeviceID
        RaltaraLogUtils.i("KeyBoardFragment", "lastDeviceId:$lastDeviceId")
        // The stored device is used only if it is non-empty, still in the device list and has
        // smart guard permission; any other case loads the first device instead.
        if (!TextUtils.isEmpty(lastDeviceId)) {
            val devListApi =
                GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            val contact = devListApi?.obtainDevInfoWithDevId(lastDeviceId)

            if (contact != null) {
                val hasSmartGuardPermission = DevPermissionUtils.hasSmartGuardPermission(contact)
                if (!hasSmartGuardPermission) {
                    loadFirstDeviceData()
                    return
                }
                // The start of today in milliseconds is turned into seconds, e.g.
                // 1_700_000_000_000 ms becomes 1_700_000_000.
                val today = GwTimeUtils.getTodayStart(System.currentTimeMillis())
                initListData(contact, today / 1_000, true)
            } else {
                loadFirstDeviceData()
            }
        } else {
            loadFirstDeviceData()
        }
    }

    override fun onNameClick(contact: Contact?) {
        showChooseDialog(contact, { chooseContact ->
            onContactChosen(chooseContact)
        }, {
            onChooseDismissed()
        })
    }

    override fun onCloseSelect() {
        onSelect = false
        showIISGenerateTv()
        selectItems.clear()
        getViewDataBinding().titleView.isSelect(onSelect)
        getViewDataBinding().titleView.setBackgroundColor(
            resources.getColor(
                R.color.blue_theme_color
            )
        )
        // Selection mode hid the tab component, so it is shown again here.
        context?.sendBroadcast(Intent("com.prinodex.SHOW_TAB_COMPONENT"))

        //选择模式隐藏功能栏，退出选择模式功能需要显示功能栏
        getViewDataBinding().layoutFunction.clFunction.visibility = View.VISIBLE
        getViewDataBinding().layoutFunction.clRvType.visibility = View.VISIBLE
        getViewDataBinding().layoutFunction.clDate.visibility = View.VISIBLE

        val videoHeight = getVideoHeight(selectContact, selectAlarmRecord)
        // This is the height of a 16:9 view at full screen width, e.g. 1080 * 9 / 16 = 607 with
        // integer division.
        val viewHeight = (DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16)
        if (videoHeight > viewHeight) {
            DeviceInfoUtils.getInstance().isSupport4G(selectContact?.contactId)
        }

        getViewDataBinding().layoutFunction.ivShowMore.isSelected = false
        getViewDataBinding().viewImgVideo.visibility = View.VISIBLE
        getViewDataBinding().llSelect.visibility = View.GONE

        // The list is rebuilt through addOpenCloudTip, and each selected flag is cleared before it
        // is handed back to the adapter, so no item stays checked after leaving selection mode.
        if (alarmRecordAdapter?.data != null && selectContact?.contactId != null) {
            val list = getViewModel().addOpenCloudTip(
                AppEnv.APP,
                alarmRecordAdapter?.data!!,
                selectContact?.contactId!!
            )
            val temps = list.filter {
                it.selected
            }
            temps.forEach {
                it.selected = false
            }
            alarmRecordAdapter?.setNewData(list)
        }
        alarmRecordAdapter?.isChoose = false

        val layoutParams =
            getViewDataBinding().layoutBuyCloud.localTipRl.layoutParams as ConstraintLayout.LayoutParams
        // The buy-cloud tip returns to a 20dp bottom margin.
        layoutParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 20)
        getViewDataBinding().layoutBuyCloud.localTipRl.layoutParams = layoutParams
        // The alarm that was selected before selection mode is highlighted again.
        selectAlarm(selectAlarmRecord?.alarmId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RaltaraLogUtils.i("KeyBoardFragment", "onActivityResult requestCode:$requestCode,resultCode:$resultCode")
        // Only request code 1 with RESULT_OK reloads the list, and it reloads the day the user had
        // selected rather than today.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            val contact = selectContact
            if (contact != null) {
                initListData(contact, selectDayStartTime, true)
            }
        }
    }

    override fun onDelete(alarmRecord: AlarmRecord?) {
        if (alarmRecord != null) {
            val deviceId = alarmRecord.deviceId
            val alarmIds: MutableList<String> = ArrayList()
            val contact = DeviceUtils.getDeviceById(deviceId)
            // SaaS cloud devices and IoT devices are deleted by alarmId, while other devices use
            // the record's numeric id as a string.
            if (contact != null && contact.gSupportSaasCloud == true) {
                alarmIds.add(alarmRecord.alarmId)
            } else if (IoTDeviceUtils.isIoTDevice(deviceId)) {
                alarmIds.add(alarmRecord.alarmId)
            } else {
                alarmIds.add(alarmRecord.id.toString())
            }
            // deviceId is force-unwrapped, so a record without a device id throws here. The last
            // argument is true only for non-cloud alarms.
            showDeleteDialog(deviceId!!, alarmIds, !alarmRecord.isCloudAlarm)
        }
    }

    override fun onItemClick(eventType: Int, select: Boolean) {
        // eventType -1 opens the alarm type search
        if (eventType == -1) {
            // While the search guide applies, the guide dialog opens in place of the search
            // layout.
            if (showIISSearchGuide()) {
                showIISSearchDialog()
                return
            }
            showSearchLayout()
            return
        }
        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
            ?.onSelectTypeClick(selectContact?.contactId, eventType, select)
    }

    override fun onLockedItemClick(eventType: Int, lockedType: EventFilterLockType, deviceId: String) {
        activity?.let { activity ->
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                ?.onLockItemClick(activity, eventType, lockedType, deviceId, "key_alarm_lock_event")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        RaltaraLogUtils.i("KeyBoardFragment", "onHiddenChanged:$hidden")
        // The visibility flag is set first because initData returns early when it is false. When
        // hidden, video is paused and any search is cancelled.
        getViewModel().mViewIsVisible = !hidden
        if (hidden) {
            getViewDataBinding().viewImgVideo.pauseVideo()
            cancelSearch()
            return
        }
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RaltaraLogUtils.i("KeyBoardFragment", "onDestroyView")
        getViewModel().mViewIsInit = false
        isEnterAlbum = false
        dismissLoadingDialog()
        freeDialog?.dismiss()
        // This removes the listener that onCreate registered.
        DevPermissionUpdateEventMgr.removeDevPermissionUpdateEventListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = arguments
        if (bundle != null) {
            // A fragment built without newInstance has no such key and defaults to false.
            isOnlyOneDevice = bundle.getBoolean("key_only_one_device", false)
        }
        DevPermissionUpdateEventMgr.addDevPermissionUpdateEventListener(this)
    }

}
