/*
 * Shows a selected device's alarm and event history for one chosen day, with a video or image
 * player above a filterable list. A date strip or the calendar sets selectDayStartTime in seconds.
 * initListData then re-reads the device, stores a load type in deviceLoadType and asks
 * KeyBoardViewModel for cloud events, local alarms or nothing, showing a guard view for the last
 * case. The view model's LiveData, observed in initLiveData, feeds the adapter, the player and the
 * guard view through the on*Changed and on*Result handlers. Search, multi-select deletion,
 * downloads and pull-to-refresh all read the same fields, mainly selectContact,
 * selectDayStartTime, typeList, selectItems and onSelect.
 */
package com.landalia.smart_guard

import `in`.srain.cube.views.ptr.PtrHandler

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.gw.player.constants.RenderMode
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.api_backstage_task.listener.UnboundEventReceiver
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.api_shell.api.IChoseDeviceHandler
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.calendar_dialog.GwCalendarDialog
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.device_setting.MainControlActivity
import com.landalia.device_setting.tdevice.IotVideoControlActivity
import com.landalia.impl_monitor.ui.widget.string_window.PanoramaPopupWindow
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.recycle_dialog.RecyclerConfirmCancelCloseDialog
import com.landalia.smart_guard.view.AlertAlarmAdapter
import com.landalia.smart_guard.view.KeyBoardImageOrVideoView
import com.landalia.widget_open_guard_view.KeyBoardOpenGuardView
import com.landalia.smart_guard.view.KeyboardTitleView
import com.landalia.smart_guard.view.closeMenu
import com.landalia.smart_guard.view.setOnItemSlideListener
import com.landalia.t_saas.kits.DevPermissionUpdateEventMgr
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_cloud_player.PlayerLayoutType
import com.landalia.widget_event_type_view.EventTypeView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentKeyboardNewBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter

import `in`.srain.cube.views.ptr.PtrClassicDefaultHeader
import `in`.srain.cube.views.ptr.setLoadingType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import analytics.KeyboardSelectPopup
import event.EventItem
import android.text.TextUtils
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_cloud_smartguard.mmkv.SmartGuardSPUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.landalia.widget_common.date_recycle.DateBean
import com.landalia.widget_common.date_recycle.DateScrollView
import java.util.ArrayList
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.landalia.compo_dev_setting.event.GDeviceUploadEvent
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.smart_guard.dialogs.FeedbackDialog
import java.util.Arrays
import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.g_saas.kits.GSetSettingInfoKits
import analytics.IisSearchRightDialog
import android.content.res.Configuration
import android.view.Gravity
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.choose_dev.ChooseContactAdapter
import com.landalia.common.CommonDialog
import com.landalia.compo_api_album.ImageSeeApi
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.snap_record_window.GwSnapRecordWindow
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewTreeObserver
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.impl_cloud_smartguard.widget.SmartGuardOpenGuardDialog
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import kotlinx.coroutines.MainScope
import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.landalia.base_statistics.ga.kits.GA
import com.landalia.lib_permission.PermissionUtils
import com.landalia.res_shared.R as SharedR
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.y
import `in`.srain.cube.views.ptr.l
import `in`.srain.cube.views.ptr.e
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.app.Activity
import android.os.Message
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_dev_list.entity.EventFilterLockType
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.impl_cloud_smartguard.free_service.SmartGuardFreeServiceMgr
import com.landalia.p2p.utils.ThreadUtils
import com.landalia.t_saas.bean.event.DevPermissionUpdateEvent
import com.landalia.g_saas.kits.GDeviceVersionKits
import com.landalia.global.constants.FreeVideoType
import com.landalia.impl_webview.kits.OpenWebViewKits
import com.landalia.lib_utils.screenshot.screen_shut_sound_utils.ScreenshotShutSoundUtils
import kotlinx.coroutines.delay

/**
 * Acts as the callback target for the title bar, both pull frames, the guard view, the player
 * view, the select popup, the weak handler, permission and unbind events, the event type filter
 * and the list adapter. Its fields are the state that all of these callbacks share.
 */
class KeyBoardFragment : MvvmBaseFragment<FragmentKeyboardNewBinding, KeyBoardViewModel>(),
    IChoseDeviceHandler,
    KeyboardTitleView.KeyboardTitleClickListener, PtrHandler,
    KeyBoardOpenGuardView.OnOpenClickListener,
    KeyBoardImageOrVideoView.OnImgVideoCallBack, KeyboardSelectPopup.OnWindowClickListener, WeakHandler.IHandler,
    DevPermissionUpdateEventMgr.DevPermissionUpdateEventListener, UnboundEventReceiver,
    EventTypeView.EventTypeSelectedChangeListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    /**
     * Built the first time showCalendarViewDialog runs, which initView triggers, and reused after
     * that. changeSelectDay and signHaveDataTime push the selected and marked days into it only
     * once it exists.
     */
    private var calendarDialog: GwCalendarDialog? = null

    /**
     * Devices that may be shown here. sortList rebuilds and sorts this list. Element 0 is the
     * fallback whenever no device is remembered, the remembered one is missing, or the selected
     * one loses permission.
     */
    private val contacts: ArrayList<Contact> = ArrayList<Contact>()
    private var freeDialog: Dialog? = null

    private var ptrClassicHeader: PtrClassicDefaultHeader? = null
    private var chooseDialog: RecyclerConfirmCancelCloseDialog? = null

    private var dateList: ArrayList<String?> = ArrayList<String?>()
    // 事件类型
    private var typeList: ArrayList<Int> = ArrayList()

    //</editor-fold>

    private var selectContact: Contact? = null
    /**
     * Read from the arguments in onCreate. When true, the device title bar stays hidden in
     * initView and is not brought back in portrait by onConfigurationChanged.
     */
    private var isOnlyOneDevice: Boolean = false

    /**
     * Created in initView and null before it, so every use goes through a safe call.
     */
    private var alarmRecordAdapter: AlertAlarmAdapter? = null

    //当前选择录像历史的开始时间，用于默认查询该时间下的录像历史
    private var selectDayStartTime = 0L

    /**
     * Adapter position that selectAlarm last highlighted, or -1. selectAlarm clears that row
     * before highlighting a new one. onDeleteEventResult resets it to -1 because positions shift
     * after a delete.
     */
    private var selectAlarmPosition: Int = -1


    /**
     * Mode picked in the panorama popup. The next popup opens with it, and the player is switched
     * to it when an item is clicked.
     */
    private var panoramaRenderMode = RenderMode.PANO_HALF_SPHERE

    /**
     * Stored by setChangeToDevListListener. Being internal, it can be read by other classes in the
     * same module.
     */
    internal var onChangeToDevListListener: IDevListApi.OnChangeToDevListListener? = null

    /**
     * Created in getLayoutId. setDownloadTxt and showBuyCloudWebDialog post messages 101 and 102
     * through it to handleMsg, and those safe calls do nothing while it is still null.
     */
    private var weakHandler: WeakHandler? = null
    // 批量删除用的list
    private var selectItems: MutableList<EventInfo> = ArrayList()
    /**
     * True from showSearchLayout until cancelSearch. onEventListChanged checks it as its last
     * step.
     */
    private var isSearching: Boolean = false

    /**
     * Cached result of isSelectAllEvent, refreshed by onSelectItemChanged. onClickSelectAll reads
     * it to decide whether a tap selects every row or clears every row.
     */
    private var isSelectAllEvent: Boolean = false

    /**
     * Load type that getKeyBoardType returned for the selected device and day, stored by
     * initListData. isNeedReturnType and differentType read it, and onSearchEditorAction allows a
     * search only when it is 1.
     */
    private var deviceLoadType: Int = 0
    /**
     * Height of the function panel, measured after layout by initFlowLayout when the type row is
     * visible.
     */
    private var functionHeight: Int = 0
    private var hideEvent: Boolean = false
    /**
     * Keeps initPtrLayout to a single setup, even though initView runs again on every initData
     * call.
     */
    private var isInitPtr: Boolean = false

    /**
     * Set by the list's item-slide listener while a row's swipe menu is open. canRefresh refuses
     * to refresh during that time.
     */
    private var isSliding:Boolean = false

    private var layoutManager: LinearLayoutManager? = null
    /**
     * Pull header for ptrFrameGuard. It is created once and installed by visibleGuardView only for
     * view type 10. setCloudStatus resets it to idle when no device is selected.
     */
    private var mGuardPtrHeaderView: PtrClassicDefaultHeader? = null
    /**
     * True while multi-select mode is on, from onSelect until onCloseSelect. It blocks pull
     * refresh, the panel animation in typeAnimator, the auto-highlight in onEventListChanged and
     * the generate hint.
     */
    private var onSelect = false
    private var panoramaPopupWindow: PanoramaPopupWindow? = null
    /**
     * Record currently shown in the player. getVideoHeight uses it, together with the device, to
     * size the player. A null value means no event is selected.
     */
    private var selectAlarmRecord: AlarmRecord? = null

    private var selectWindow: KeyboardSelectPopup? = null
    /**
     * Raw Y of the last ACTION_DOWN seen by the shared touch listener. UP and CANCEL reset it to
     * 0, and 0 also serves as the "unset" mark checked on the next MOVE.
     */
    private var touchDownY: Float = 0f

    /**
     * Counts 20 seconds in one-second ticks while a search runs. startIISSearch restarts it.
     * cancelSearch, onEventListChanged and onDestroyView stop it.
     */
    private var searchTimer = object : CountDownTimer(20 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // The remaining seconds come from integer division, so 13 400 ms left is shown as 13.
            viewDataBinding.layoutSearchLoading.tvSearchNow.text =
                GwStringUtils.formatStr(
                    getString(com.landalia.res_shared.R.string.iis_search_now),
                    millisUntilFinished / 1000
                )
        }

        override fun onFinish() {

        }

    }

    /**
     * Each chip is inflated with attachToRoot false and then added by addView. Tapping a chip runs
     * startIISSearch with that exact text. Callers clear flowHotKey first, so repeated hot key
     * results do not pile up.
     */
    private fun addHotKeyView(hotKeyList: List<String>) {
        for (hotKeyStr in hotKeyList) {
            val hotKeyView = LayoutInflater.from(activity)
                .inflate(
                    R.layout.item_iis_search_hot_key,
                    viewDataBinding.layoutFunction.iisSearch.flowHotKey,
                    false
                )

            val tvHotKey = hotKeyView.findViewById<TextView>(R.id.tv_hot_key)
            tvHotKey.text = hotKeyStr
            tvHotKey.setOnClickListener {
                startIISSearch(hotKeyStr)
            }

            viewDataBinding.layoutFunction.iisSearch.flowHotKey.addView(hotKeyView)
        }
    }

    /**
     * Animates the height of the image/video view from [startHeight] to [endHeight].
     */
    private fun animateHeightChange(startHeight: Int, endHeight: Int) {
        // The animator is built in a post, so it starts after any pending layout. Each frame
        // writes the animated height, for example going from 1080 down to 607, into the layout
        // params and requests a layout pass.
        viewDataBinding.viewImgVideo.post {
            val animator = ValueAnimator.ofInt(startHeight, endHeight)
            animator.addUpdateListener { animation ->
                val height = animation.animatedValue as Int
                viewDataBinding.viewImgVideo.layoutParams.height = height
                viewDataBinding.viewImgVideo.requestLayout()
            }
            animator.start()
        }
    }

    /**
     * The list may only be refreshed when it is scrolled to its top and nothing is being selected or slid.
     */
    private fun canRefresh(): Boolean {
        val listAlarm = viewDataBinding.listAllarm
        // All conditions must hold. An empty list, with childCount 0, never refreshes. A first
        // child whose top sits above the top padding still counts as scrolled.
        return !onSelect && listAlarm.childCount > 0 &&
                !listAlarm.canScrollVertically(-1) &&
                listAlarm.getChildAt(0).top >= listAlarm.paddingTop && !isSliding
    }

    /**
     * Only hides the search bar and stops the search. It does not restore the day's list; callers
     * do that by reloading or by re-filtering locally.
     */
    private fun cancelSearch() {
        viewDataBinding.layoutFunction.iisSearch.root.visibility = View.GONE
        isSearching = false
        searchTimer.cancel()
        viewModel.cancelSearchFlow()
    }

    /**
     * 切换选择的天数
     *
     * @param isAllowLoading 是否允许加载动画
     */
    private fun changeSelectDay(day: Long, isAllowLoading: Boolean) {
        // day is in milliseconds and is stored as seconds, for example 1 700 000 000 000 becomes 1
        // 700 000 000. A reload happens only when a device is selected, and any running search is
        // cancelled first so its results do not mix with the day's list.
        selectDayStartTime = day / 1000
        selectContact?.let {
            cancelSearch()
            initListData(it, selectDayStartTime, isAllowLoading)
        }
        // The strip, the date label and the calendar follow the new day even when no device is
        // selected, so they are already in step when a device is picked later.
        viewDataBinding.layoutFunction.rvDate.setSelectDay(GwTimeUtils.getTodayStart(day))
        viewDataBinding.layoutFunction.tvFilterDate.text =
            GwTimeUtils.dateFormatTime(day, "dd")
        viewModel.clearEventList()
        calendarDialog?.setSelectDay(day)
    }

    /**
     * Runs only after an empty list, and only when the load type is not one of the guard types. A
     * non-4G device not in local-load mode gets TYPE_OPEN_CLOUD_SAVE after a search and
     * TYPE_NOT_SUPPORT_ALL otherwise. Every other device gets TYPE_NOT_SUPPORT_ALL, and nothing
     * changes when no device is selected.
     */
    private fun differentType(isSearch: Boolean) {
        val todayStart = GwTimeUtils.getTodayStart_1(System.currentTimeMillis())
        selectContact?.let {
            if (!DeviceUtils.is4GDevice(it) &&
                TYPE_LOAD_LOCAL_DATA != deviceLoadType
            ) {
                RaltaraLogUtils.i(TAG,"todayStart - selectDay * 1000:" + (todayStart - selectDayStartTime * 1000)+",it.storageDuration * MILL_SECOND_ONE_DAY:"+ (it.storageDuration * MILL_SECOND_ONE_DAY))

                visibleGuardView(
                    true,
                    if (isSearch) TYPE_OPEN_CLOUD_SAVE else TYPE_NOT_SUPPORT_ALL,
                    selectContact
                )
                return
            }
            visibleGuardView(true, TYPE_NOT_SUPPORT_ALL, selectContact)
        }
    }



    /**
     * 获取当前的方向
     */
    private val currentOrientation: Int
        get() {
            // Returns portrait while the fragment is detached. Otherwise it compares the live
            // display size, so 2400×1080 counts as landscape, whatever orientation the activity
            // requested.
            val context = context ?: return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val width = context.resources.displayMetrics.widthPixels
            val height = context.resources.displayMetrics.heightPixels
            RaltaraLogUtils.i(
                "KeyBoardImageOrVideoView",
                "width:$width,height:$height"
            )
            if (width > height) {
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

    /**
     * An empty list, a position past the end and an EventTitle row each return 3. Any other row
     * returns 1. For example, with [title, a, b], position 0 gives 3, position 1 gives 1 and
     * position 5 gives 3.
     */
    private fun getEventSpanSize(
        it: MutableList<EventItem?>,
        position: Int
    ): Int {
        if (it.isEmpty()) {
            return 3
        }
        return if ((position >= it.size || it[position] is EventTitle)) 3 else 1
    }

    /**
     * Joins with commas and no trailing comma. ["a", "b"] becomes "a,b", an empty list gives "",
     * and a null entry is written as the text null.
     */
    fun getIdStr(ids: List<String?>): String {
        var idStr: String = ""
        for (i in ids.indices) {
            if (i < ids.size - 1) {
                idStr += ids[i] + ","
            } else {
                idStr += ids[i]
            }
        }
        return idStr
    }

    /**
     * IoT devices and the other devices each use their own view-model rule. initListData reacts to
     * the results 1, 2, 3 to 7 and 10.
     */
    private fun getKeyBoardType(contact: Contact, startTime: Long): Int {
        return if (IoTDeviceUtils.isIoTDevice(contact.contactId)) {
            viewModel.getTDeviceLoadType(contact, startTime)
        } else {
            viewModel.getGDeviceLoadType(contact, startTime)
        }

    }

    /**
     * With no selected device, the normal layout is returned before any API is asked. A panorama
     * model beats the video view count, and counts other than 2 or 3 fall back to normal.
     */
    private fun getLayoutType(): PlayerLayoutType {
        val api = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)

        val contactId = selectContact?.contactId ?: return PlayerLayoutType.TYPE_NORMAL
        if (api?.isPanoDev(contactId) == true) {
            return PlayerLayoutType.TYPE_PANORAMA_PLAYER
        }
        val videoViewCount = DeviceInfoUtils.getInstance().getVideoViewCount(contactId)
        return when (videoViewCount) {
            2 -> PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER
            3 -> PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER
            else -> PlayerLayoutType.TYPE_NORMAL
        }
    }

    /**
     * Only video events request a play URL. needPlay is false here, so a missing URL stays silent
     * in onPlayUrlChanged. IoT devices and devices with gSupportSaasCloud are fetched by time
     * range, the rest by alarm id. The buy-cloud tip is refreshed for any known device, video or
     * not.
     */
    private fun getPlayUrlAndCloudTips(eventInfo: EventInfo) {
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val contact = compoApi?.obtainDevInfoWithDevId(eventInfo.deviceId)
        if (eventInfo.isVideo) {
            if (IoTDeviceUtils.isIoTDevice(eventInfo.deviceId) || true == contact?.gSupportSaasCloud) {
                viewModel.getTDevicePlayUrl(
                    eventInfo.deviceId,
                    eventInfo.startTime,
                    eventInfo.endTime,
                    false
                )

            } else {
                viewModel.getGDevicePlayUrl(eventInfo.deviceId, eventInfo.alarmId, false)
            }
        }
        contact?.let {
            if (DeviceInfoUtils.getInstance().isGunBallDevice(it.contactId)) {
                DeviceUtils.is4GDevice(it)
            }
            showBuyCloudTip(it)
        }
    }

    /**
     * Scale that typeAnimator applies to the player when the panel collapses. It is 0.55 for
     * panorama, 0.7 for three views, 0.5 for two and 1 for the rest.
     */
    private fun getTargetScale(): Float {
        return when (getLayoutType()) {
            PlayerLayoutType.TYPE_PANORAMA_PLAYER -> 0.55f
            PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER -> 0.7f
            PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER -> 0.5f
            else -> 1f
        }

    }

    /**
     * Also sets the player's panorama mode as a side effect. An unloaded record on a non-panorama
     * device gives 16:9 of the screen width, so 1080 gives 607. Otherwise the playback component's
     * cloud player height is used, with 16:9 as the fallback when that API or its value is
     * missing.
     */
    private fun getVideoHeight(contact: Contact?, alarmRecord: AlarmRecord?): Int {
        val contactId = contact?.contactId
        if (contactId != null) {
            val isPanorama = contact.isPanorama
            val panDev =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(contactId)
                    ?: false
            viewDataBinding.viewImgVideo.isPanoramaModel(
                isPanorama || panDev
            )

            // A null record, a loaded record, or any panorama flag sends the height to the cloud
            // player API.
            return if (alarmRecord != null && !alarmRecord.isLoad && !isPanorama && !panDev) {

                DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
            } else {
                GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)
                    ?.getCloudPlayerHeight(contactId)
            } ?: DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16

        }



        return DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
    }

    /**
     * Non-IoT devices open MainControlActivity with the contact and type 2. No result is awaited
     * here, unlike go2TDeviceSetting.
     */
    private fun go2GDeviceSetting(contact: Contact) {
        val intent = Intent(context, MainControlActivity::class.java)
        intent.putExtra("contact", contact)
        intent.putExtra("type", 2)
        startActivity(intent)
    }

    /**
     * Runs on Dispatchers.IO inside the fragment's lifecycleScope, so the launch is dropped if the
     * fragment is destroyed before it starts.
     */
    private fun go2ImageSeeActivity(isVideo: Boolean, downloadPath: String, contactId: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            startImageSee(downloadPath, contactId, isVideo)
        }
    }

    /**
     * Re-reads the contact so the activity receives the current record; an unknown id only logs.
     * isMain false sets go_2_smart_alert to true. The request code lets onActivityResult reload
     * the list on RESULT_OK.
     */
    private fun go2TDeviceSetting(contact: Contact, isMain: Boolean) {
        val contactInfo =
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(contact.contactId)
        if (contactInfo == null) {
            RaltaraLogUtils.e(TAG, "进入设置异常，当前设备ID不存在")
            return
        }
        val intent =
            Intent(context, IotVideoControlActivity::class.java)
        intent.putExtra("go_2_smart_alert", isMain.not())
        intent.putExtra("put_contact", contactInfo)
        startActivityForResult(intent, CODE_KEYBOARD_TO_T_SETTING)
    }

    /**
     * initListData, visibleGuardView, isNeedReturnType and handleMsg repeat several of these codes
     * as bare literals, so any change here must be mirrored there.
     */
    companion object {
        const val TAG: String = "KeyBoardFragment"

        // 11个状态
        const val TYPE_DEVICE_UNKNOW: Int = 0
        const val TYPE_LOAD_CLOUD_DATA: Int = 1
        const val TYPE_LOAD_LOCAL_DATA: Int = 2
        const val TYPE_DEVICE_NOT_SUPPORT_CLOUD: Int = 3
        const val TYPE_NOT_SUPPORT_ALL: Int = 4

        private const val KEY_ONLY_ONE_DEVICE = "key_only_one_device"
        /**
         * Static, so it outlives a recreated fragment. It is set before opening the album or image
         * viewer, so that the next onStart skips rebuilding the date strip and reselecting today.
         * It is cleared there and in onDestroyView.
         */
        private var isEnterAlbum = false

        private const val initialScale = 1f

        private const val TAG_SHOW_BUY_CLOUD_TIP = 0
        private const val TAG_HIDE_BUY_CLOUD_TIP = 1

        /**
         * 图片或视频下载类型 进行中
         */
        const val TYPE_DOWNLOADING: Int = 0

        /**
         * 图片或视频下载类型 下载成功
         */
        const val TYPE_DOWNLOAD_SUCCESS: Int = 1

        /**
         * 图片或视频下载类型 下载失败
         */
        const val TYPE_DOWNLOAD_FAILED: Int = 2

        /**
         * Used both as a load type and as a guard view type. visibleGuardView shows it as view
         * type 4, and it is the only type that gets a pull header on ptrFrameGuard.
         */
        const val TYPE_NO_MESSAGE: Int = 10

        /*历史消息在30天内添加的过滤标签type*/
        /*设备不支持G云的type值*/
        const val TYPE_G_NOT_SUPPORT_EVENT: Int = 0
        const val TYPE_G_NEED_UPDATE_SUPPORT_EVENT: Int = 1
        const val TYPE_G_SUPPORT_EVENT: Int = 2
        const val TYPE_G_NOT_GET_VERSION: Int = 3
        const val TYPE_G_DEVICE_NOT_OPEN_ALERT: Int = 7
        const val TYPE_OPEN_CLOUD_SAVE: Int = 8
        const val TYPE_UPDATE_CLOUD_SAVE: Int = 9


        /**
         * 历史消息下载延时哦
         */
        const val MSG_HIDE_LOADING: Int = 102
        const val MSG_HIDE_DOWNLOAD_TXT: Int = 101


        /**
         * 设备不支持T上云
         */
        const val TYPE_T_DEVICE_NOT_OPEN_ALERT: Int = 6


        /**
         * 设备不支持设备上传
         */
        const val TYPE_T_DEVICE_NOT_OPEN_UPLOAD: Int = 5

        /**
         * onActivityResult compares requestCode against the literal 1, which is this same value.
         */
        const val CODE_KEYBOARD_TO_T_SETTING: Int = 1
        const val TYPE_ANIMATOR_SHOW: Int = 0
        const val TYPE_ANIMATOR_HIDE: Int = 1

        private const val MAX_SCROLL_DAYS = 29 // 前30天的最大滑动允许范围

        /**
         * 1 天 的毫秒数
         */
        const val MILL_SECOND_ONE_DAY: Long = 1000 * 60 * 60 * 24

        /**
         * The flag travels in the arguments Bundle, so it survives recreation. onCreate reads it
         * back under the same key, written there as a literal.
         */
        @JvmStatic
        fun newInstance(isOnlyOneDevice: Boolean): KeyBoardFragment {
            // 创建一个Bundle对象来存储要传递的数据
            val args = Bundle().apply {
                putBoolean(KEY_ONLY_ONE_DEVICE, isOnlyOneDevice)
            }
            // 创建新的Fragment实例
            val fragment = KeyBoardFragment().apply {
                arguments = args
            }
            return fragment
        }

        /**
         * showBuyCloudWebDialog uses the same 10-second delay, written there as 10 * 1000L.
         */
        const val TIME_HIDE_LOADING: Long = 1000 * 10
    }
    // The buy tip stays hidden for one day after the user closed it.
    private fun haveShowBuyTip(deviceId: String): Boolean {
        val closeCloudTipTime = SmartGuardSPUtils.getInstance().getCloseCloudTipTime(deviceId)
        RaltaraLogUtils.i("KeyBoardFragment", "showBuyCloudTip showTime:$closeCloudTipTime")
        // No stored time, or text that strToLong cannot parse, lets the tip show. For example,
        // closed 2 hours ago gives false and closed 25 hours ago gives true.
        if (!TextUtils.isEmpty(closeCloudTipTime)) {
            try {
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
                DensityUtil.getScreenWidth(AppEnv.APP)
            } else DensityUtil.getScreenHeight(AppEnv.APP)
        val layoutParams = viewDataBinding.layoutFunction.rvDate.layoutParams
        // In landscape the screen height stands in for the width. The strip takes 6/7 of that
        // side, computed in integers: 1080 / 7 = 154, and 154 × 6 = 924 px.
        layoutParams.width = screenWidth / 7 * 6
        viewDataBinding.layoutFunction.rvDate.layoutParams = layoutParams


        // The start is 28 × 86 400 000 ms before now. So items i = 0..28 run from 28 days ago to
        // today, and item 28 (today) starts selected.
        val startTime = System.currentTimeMillis() - 2419200_000L
        val dateList = ArrayList<DateBean>()
        for (i in 0..28) {
            DateBean().apply {
                select = i == 28
                isToday = false
                date = GwTimeUtils.dateFormatTime(startTime + i * 86400_000L, "MM/dd")
                selectRes =
                    com.landalia.widget_common.R.drawable.shape_select_date
                time = GwTimeUtils.getTodayStart(startTime + i * 86400_000L)
                week = viewModel.getWeek(time)
                weekNormalColor = resources.getColor(R.color.black_40)
                dateNormalColor = resources.getColor(R.color.black_90)
                weekSelectColor = resources.getColor(R.color.color_2976FF)
                dateSelectColor = resources.getColor(R.color.white_100)
            }.let {
                dateList.add(it)
            }
        }

        viewDataBinding.layoutFunction.tvFilterDate.text =
            GwTimeUtils.dateFormatTime(System.currentTimeMillis(), "dd")
        viewDataBinding.layoutFunction.rvDate.setNewData(dateList)
        viewDataBinding.layoutFunction.rvDate.setOnDateSelectListener(object :
            DateScrollView.OnDateSelectListener {
            override fun onDateSelect(date: DateBean?) {
                date?.apply {
                    changeSelectDay(time, true)
                }
            }

            override fun onFirstVisibleItem(item: DateBean?) {}
        })
        // With no devices at all, every day mark is cleared at once.
        if (contacts.isEmpty()) {
            signHaveDataTime(ArrayList())
        }
    }

    /**
     * Supported types come from the device list API, or an empty map if it is missing. A paid IIS
     * status of ACTIVATED enables defence in the filter. typeList is reset to every supported
     * type, so after a device change the query filter covers all of them again.
     */
    private fun initFlowLayout(contact: Contact) {
        val devSupportEventType =
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.getDevSupportEventType(contact.contactId)
                ?: hashMapOf()
        val payStatus = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devIIServerStatus(contact.contactId)
        val defence = IDevPayServerApi.ServerType.ACTIVATED == payStatus
        viewDataBinding.layoutFunction.flType.showIISSearchNewIcon(showIISSearchGuide())
        viewDataBinding.layoutFunction.flType.setEventTypes(
            contact.contactId,
            devSupportEventType,
            defence
        )
        typeList.clear()
        typeList.addAll(devSupportEventType.keys)
        if (viewDataBinding.layoutFunction.clRvType.visibility == View.VISIBLE) {
            // The height is read in a post, because the panel has not been laid out yet when this
            // runs.
            viewDataBinding.layoutFunction.root.post {
                functionHeight = viewDataBinding.layoutFunction.root.height
            }
        }
    }

    private fun initListData(contact: Contact, startTime: Long, isAllowLoading: Boolean, refresh: Boolean = false) {
        // Must be computed before selectContact is overwritten below. It compares the new device
        // with the old one to decide whether the filter row is rebuilt, so passing the already
        // selected device skips initFlowLayout.
        val initType = selectContact == null || contact.contactId != selectContact?.contactId
        selectContact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(contact.contactId)
        val isGuest = selectContact?.let {
            DevPermissionUtils.isGuest(it)
        } ?: false
        alarmRecordAdapter?.isGuest = isGuest
        // An id missing from the device list shows the empty guard view (type 10) and starts no
        // query. selectContact stays null afterwards.
        if (selectContact == null) {
            RaltaraLogUtils.e("KeyBoardFragment", "selectContact is null")
            visibleGuardView(true, 10, selectContact)
            return
        }
        selectContact?.run {
            // A pull refresh keeps the current player size, so the list does not jump while it
            // refreshes.
            if (!refresh) {
                initVideoViewHeight()
            }
            selectDayStartTime = startTime
            viewDataBinding.titleView.setDevice(this)
            if (initType) {
                initFlowLayout(this)
            }
            // Remembers the device, so that initData and onResume reopen it later.
            SmartGuardSPUtils.getInstance().setLastCloudDefenceDeviceID(contactId)
            viewDataBinding.layoutBuyCloud.localTipRl.visibility = View.GONE
            viewDataBinding.layoutFunction.clRvType.visibility = View.VISIBLE
            // Dates the view model has already cached for this device are marked at once. The date
            // request below may update them again through markDatesEvent.
            val signDate =
                viewModel.marDates[contactId] as ArrayList<Long>?
            alarmRecordAdapter?.setNewData(ArrayList())
            viewDataBinding.viewImgVideo.pauseVideo()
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

                // Cloud queries take seconds and cover startTime to startTime + 86 399, so 1 700
                // 000 000 runs to 1 700 086 399, the day's last second. Results arrive through
                // recordListEvent.
                1 -> {
                    if (isAllowLoading) showLoadingDialog()
                    if (IoTDeviceUtils.isIoTDevice(contactId) || this.gSupportSaasCloud) {
                        viewModel.getTDeviceDateList(contactId)
                        viewModel.getTDeviceEventList(contactId, startTime, startTime + 86399L, "", 0, true, this@KeyBoardFragment.typeList)
                    } else {
                        viewModel.getGDeviceDates(contactId)
                        viewModel.getGDeviceEventList(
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
                    // Local alarms are queried in milliseconds, so the day start is multiplied by
                    // 1000, unlike the cloud queries.
                    viewModel.getLocalDeviceAlarm(this, startTime * 1000)
                }

                // Load types 3, 4, 5, 6 and 7 show guard view types 5, 6, 2, 1 and 0. Any
                // unhandled value, such as 0, changes nothing here.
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
        // Entries for other devices are ignored, so an answer that arrives late for a previously
        // selected device does not mark the wrong days.
        if (map != null) {
            selectContact?.let { contact ->
                map[contact.contactId]?.let {
                    signHaveDataTime(it)
                }
            }
        }
    }

    /**
     * Single sink for day lists and search results. With events, the first one is auto-loaded
     * without playing, becomes selectAlarmRecord and, outside select mode, is highlighted. With
     * none, the player pauses and the guard view may replace the list. The refresh frames are
     * finished in both cases.
     */
    private fun onEventListChanged(list: KeyBoardViewModel.QueryEventList) {
        dismissLoadingDialog()
        searchTimer.cancel()
        viewDataBinding.layoutSearchLoading.root.visibility = View.GONE
        val eventList = list.eventList
        showIISSearchSizeTv(list)
        if (eventList.isNotEmpty()) {
            val info = eventList[0]
            getPlayUrlAndCloudTips(info)
            val record = viewModel.transformEventInfoToAlarmRecord(info)
            alarmRecordAdapter?.setNewData(eventList.toMutableList())
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devIIServerStatus(info.deviceId)
            selectAlarmRecord = record
            setSelectAlarm(record, true)
            if (!onSelect) {
                selectAlarm(selectAlarmRecord?.alarmId)
            }
            visibleGuardView(false, null, null)
        } else {
            selectAlarmRecord = null
            alarmRecordAdapter?.setNewData(eventList.toMutableList())
            viewDataBinding.viewImgVideo.pauseVideo()
            // Guard load types (3 to 7) already showed their guard view in initListData, so only
            // the other types fall through to differentType.
            if (!isNeedReturnType()) {
                RaltaraLogUtils.i("KeyBoardFragment", "different type")
                differentType(list.listType == KeyBoardViewModel.ListType.SEARCH)
            }
        }
        showIISGenerateTv()
        if (viewDataBinding.mPtrFrame.l()) {
            viewDataBinding.mPtrFrame.y()
        }
        if (viewDataBinding.ptrFrameGuard.l()) {
            viewDataBinding.ptrFrameGuard.y()
        }
        if (isSearching) {
            RaltaraLogUtils.i("KeyBoardFragment", "search now do not update height")
            return
        }
    }

    /**
     * A missing URL is reported only when playback was requested by the user (needPlay true). The
     * first-event auto-load passes false and stays silent.
     */
    private fun onPlayUrlChanged(map: Map<String, Any?>) {
        val playUrl = map["key_play_url"] as String?
        val needPlay = map["key_need_play"] as Boolean
        if (playUrl != null) {
            viewDataBinding.viewImgVideo.setVideoPath(playUrl, needPlay)
        } else if (needPlay) {
            GwToast.showShort(getString(R.string.play_error))
        }
    }



    /**
     * The returned ids are only logged; a non-null list means success. The selection is then
     * cleared and the current list is re-filtered by the view model. The G path is used only for
     * non-IoT devices without gSupportSaasCloud. A null list or a missing device shows clear_fail.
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

    /**
     * Code "0" means success. Non-IoT devices first get uploadCLoudStatus set to 0 in the cached
     * contact, then the day reloads with a loading dialog. Any other code shows its mapped error
     * toast.
     */
    private fun onUploadCloudStatusResult(code: String?) {
        dismissLoadingDialog()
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
     * A null code has no mapping, so the generic network error is shown instead.
     */
    private fun onRequestFailed(errorCode: String?) {
        dismissLoadingDialog()
        if (errorCode != null) {
            HttpErrorToastUtils.showErrorToast(errorCode)
        } else {
            GwToast.showShort(R.string.net_error)
        }
    }

    /**
     * An empty path list means failure: it shows the failed text (type 2) and resets the download
     * button. Otherwise the first path drives the album window, and a case-insensitive .mp4
     * suffix, for example "a.MP4", marks it as a video.
     */
    private fun onDownloadEventResult(list: List<String>?) {
        val paths = list!!
        val pathsText = Arrays.toString(paths.toTypedArray())
        RaltaraLogUtils.i("KeyBoardFragment", "downloadEvent:$pathsText")
        if (paths.isEmpty()) {
            setDownloadTxt(2)
            viewDataBinding.viewImgVideo.setDownloadNormal()
        } else {
            val firstPath = paths.first()
            showSnapAndRecordWindow(firstPath, paths.size, firstPath.endsWith(".mp4", true), view)
            viewDataBinding.viewImgVideo.setDownloadSuccess()
        }
    }

    /**
     * Only events for the selected device are applied. The status is written into the cached
     * contact before the reload, so getKeyBoardType sees it.
     */
    private fun onGDeviceUploadEvent(event: GDeviceUploadEvent) {
        RaltaraLogUtils.i("KeyBoardFragment", "g uploadEvent :$event")
        val contact = selectContact
        if (contact != null && event.deviceId == contact.contactId) {
            contact.uploadCLoudStatus = event.uploadStatus
            initListData(contact, selectDayStartTime, true)
        }
    }

    /**
     * Any post of the change event lands here. A selected device keeps its day. Without one, the
     * first sorted device opens on today, or the empty guard shows when none remain.
     */
    private fun onFragmentChangeEvent() {
        RaltaraLogUtils.i("KeyBoardFragment", "KEY_FRAGMENT_CHANGE_EVENT, start refresh data")
        cancelSearch()
        val current = selectContact
        // initFlowLayout is called explicitly, because initListData sees the same device and would
        // skip it. The same holds below, where selectContact is set before the call.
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
        // getTodayStart_1 returns milliseconds, and this keeps seconds, as selectDayStartTime
        // always does.
        selectDayStartTime = GwTimeUtils.getTodayStart_1(System.currentTimeMillis()) / 1000
        initListData(contact, selectDayStartTime, true)
    }

    /**
     * Both frames get identical timing and resistance. Only mPtrFrame gets a header here;
     * ptrFrameGuard's header is managed per view type by visibleGuardView. Pulling 1.2 times the
     * header height arms a refresh, which starts on release because isPullToRefresh is false.
     */
    private fun initPtrLayout() {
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
            mPtrFrame.setDurationToClose(100);
            mPtrFrame.isPullToRefresh = false;
            mPtrFrame.isKeepHeaderWhenRefresh = true;
            mPtrFrame.headerView = ptrClassicHeader;
            mPtrFrame.addPtrUIHandler(ptrClassicHeader);
            mPtrFrame.setPtrHandler(this@KeyBoardFragment);
            ptrFrameGuard.setLoadingMinTime(10);
            ptrFrameGuard.setDurationToCloseHeader(500);
            ptrFrameGuard.resistance = 1.7f;
            ptrFrameGuard.setRatioOfHeaderHeightToRefresh(1.2f);
            ptrFrameGuard.setDurationToClose(100);
            ptrFrameGuard.isPullToRefresh = false;
            ptrFrameGuard.isKeepHeaderWhenRefresh = true;
            ptrFrameGuard.setPtrHandler(this@KeyBoardFragment);
        }
    }

    /**
     * Landscape makes the player fill its parent and sizes the video to the full screen height. In
     * portrait, a picked record (selectItem) gets a square for panorama devices or 16:9 otherwise,
     * so width 1080 gives 1080 or 607; otherwise getVideoHeight decides. The scroll scale is reset
     * to 1.
     */
    private fun initVideoViewHeight(selectItem: Boolean = false) {
        val layoutParams = viewDataBinding.viewImgVideo.layoutParams as ConstraintLayout.LayoutParams
        val deviceInfoUtils = DeviceInfoUtils.getInstance()
        val isPanoDevice = deviceInfoUtils.isPanoDevice(selectContact?.contactId)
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
            onEventScrollHeight(1.0f)
        }
    }


    /**
     * Runs on every initData call and builds a fresh adapter and listeners each time. The calendar
     * is prepared but not shown here, because isInitData is false.
     */
    private fun initView() {
        showCalendarViewDialog(false, System.currentTimeMillis())
        //监听多设备选择
        viewDataBinding.titleView.run {
            setOnKeyboardTitleClick(this@KeyBoardFragment)
            // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so the bar hides in landscape as
            // well as for single-device use.
            setVisibility(if (isOnlyOneDevice || currentOrientation == 0) View.GONE else View.VISIBLE)
        }

        layoutManager = LinearLayoutManager(activity)
        viewDataBinding.listAllarm.layoutManager = layoutManager
        alarmRecordAdapter = AlertAlarmAdapter(ArrayList())
        viewDataBinding.listAllarm.adapter = alarmRecordAdapter
        // Keeps isSliding in step with the swipe menu, which canRefresh reads.
        viewDataBinding.listAllarm.setOnItemSlideListener { isOpen ->
            isSliding = isOpen
        }

        // The same drag handler is attached to the list, the event scroll area and the guard view.
        // Each call also re-installs the list scroll listener and the show-more click, and the
        // last install replaces the earlier ones.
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
            // Toggles the row's own flag and keeps selectItems free of duplicates by object
            // equality.
            onItemChoseClick {
                it.selected = !it.selected
                if (!it.selected) {
                    selectItems.remove(it)
                } else {
                    if (!selectItems.contains(it)) {
                        selectItems.add(it)
                    }
                }
                onSelectItemChanged()
            }
            // A row's own delete button replaces the whole selection with that single item, then
            // reuses the batch delete flow.
            onItemDeleteClick {
                selectItems.clear()
                selectItems.add(it)
                onClickDelete(viewDataBinding.clDelete)
            }
        }

        initPtrLayout()

        viewDataBinding.viewOpenGuard.addOpenClickListener(this)

        viewDataBinding.viewImgVideo.addCallBack(this)

        viewDataBinding.clSelectAll.setOnClickListener {
            onClickSelectAll(it)
        }

        viewDataBinding.clDelete.setOnClickListener {
            onClickDelete(it)
        }

        //本地事件购买云存储
        viewDataBinding.layoutBuyCloud.localTipRl.setOnClickListener {
            onClickBuyCloud(it)
        }

        //云事件购买云存储
        viewDataBinding.layoutBuyCloud.cloudTipIv.setOnClickListener {
            onClickBuyCloud(it)
        }

        viewDataBinding.layoutFunction.tvFilterDate.setOnClickListener {
            onClickCalendar(it)
        }

        viewDataBinding.layoutFunction.iisSearch.tvSearchCancel.setOnClickListener {
            onClickSearchCancel(it)
        }
        viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear icon is invisible for empty text and visible otherwise. Setting the text
            // to null also lands here as empty.
            override fun afterTextChanged(s: Editable?) {
                s?.let { itora ->
                    val textSearchString = itora.toString()
                    textSearchString?.let {
                        RaltaraLogUtils.i("KeyBoardFragment", "etAlarmtypeSearch text changed: $it")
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
        // The search action hides the keyboard and returns true, so the IME does not process it
        // further. Every other action returns false.
        viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftInput(viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch)
                onSearchEditorAction(v, actionId, event)
                return@setOnEditorActionListener true
            }
            false
        }

        viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch.setOnFocusChangeListener { v, hasFocus ->
            RaltaraLogUtils.i("KeyBoardFragment", "etAlarmtypeSearch onFocus: $hasFocus")
            if (!hasFocus) {
                hideSoftInput(viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch)
            }
        }

        // Clearing the text goes through afterTextChanged, which hides the clear icon again.
        viewDataBinding.layoutFunction.iisSearch.ivClearSearch.setOnClickListener {
            viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch?.text = null
        }
    }



    /**
     * 3 is EditorInfo.IME_ACTION_SEARCH. A search starts only for non-empty text while the load
     * type is 1 (cloud), and the key is also reported to the monitor component. It returns true
     * even when nothing was searched.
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

    /**
     * Gaining focus collapses the panel with type 1; losing focus changes nothing.
     */
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            typeAnimator(1, true)
        }
    }

    private fun onClickClearSearch(view: View) {
        viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch.setText("")
    }

    /**
     * Any open swipe menu closes before the row enters select mode through onSelect.
     */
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
     * Works from the cached isSelectAllEvent. If every row was selected, each row is cleared and
     * selectItems stays empty. Otherwise each row is marked and added once, matched by alarmId and
     * id. Re-setting the data redraws every row.
     */
    private fun onClickSelectAll(view: View) {
        selectItems.clear()
        var data: List<EventInfo>? = alarmRecordAdapter?.data
        if (data != null) {
            for (eventInfo in data) {
                if (eventInfo != null) {
                    eventInfo.selected = !isSelectAllEvent
                    if (!isSelectAllEvent) {
                        var contain = false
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
            alarmRecordAdapter?.setNewData(data.toMutableList())
        }

        onSelectItemChanged()
    }

    /**
     * The device and the local flag come from the first selected item and are applied to all of
     * them. An empty selection does nothing.
     */
    private fun onClickDelete(view: View) {
        RaltaraLogUtils.i("KeyBoardFragment", "clDelete click need delete event")
        if (selectItems.isNotEmpty()) {
            val contactId = selectItems[0].deviceId
            val isLocalAlarm = selectItems[0].isLocalAlarm
            val ids = ArrayList<String>()
            val device = DeviceUtils.getDeviceById(contactId)
            // SaaS-cloud and IoT devices delete by alarmId; the others delete by numeric id as
            // text, so id 42 becomes "42".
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



    /**
     * Stores the current time in milliseconds as text, which haveShowBuyTip reads to hide the tip
     * for a day. Tag 1 also keeps the scroll listener from bringing the tip back.
     */
    private fun onClickCloseTip(view: View) {
        selectContact?.let {
            SmartGuardSPUtils.getInstance()
                .setCloseCloudTipTime(it.contactId, System.currentTimeMillis().toString() + "")
        }
        viewDataBinding.layoutBuyCloud.localTipRl.visibility = View.GONE
        viewDataBinding.layoutBuyCloud.localTipRl.tag = 1

    }

    private fun onClickCalendar(view: View) {
        // selectDayStartTime is in seconds, while the calendar takes milliseconds.
        showCalendarViewDialog(true, selectDayStartTime * 1000)
    }

    private fun hideSoftInput(editText: EditText) {
        val inputManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (inputManager is InputMethodManager) {
            inputManager.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    /**
     * Leaves search and rebuilds the day's list by re-filtering the view model's events with the
     * current types. The search highlight text in the adapter is cleared as well.
     */
    private fun onClickSearchCancel(v: View) {
        cancelSearch()
        val keyFilterEt =
            viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch
        keyFilterEt.clearFocus()
        // Hiding is posted, so it runs after clearFocus has taken effect.
        keyFilterEt.post { hideSoftInput(keyFilterEt) }
        alarmRecordAdapter?.searchText = ""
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
     * Checks whether the selected day is one of the strip's days, compared as yyyy-MM-dd, whether
     * or not that day has data. A calendar pick older than the strip returns false.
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


    /**
     * True exactly for load types 3 to 7, which initListData answers with a guard view alone.
     */
    private fun isNeedReturnType(): Boolean {
        return (7 == deviceLoadType || 5 == deviceLoadType || 6 == deviceLoadType || 3 == deviceLoadType || 4 == deviceLoadType)
    }

    /**
     * A day inside the strip reloads as a refresh, with no loading dialog and the player size
     * kept. Older days only end the pull animation.
     */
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

    /**
     * A cloud tip row cannot be selected, so when one is present, "all" means one fewer than the
     * list size: 6 rows including a tip, with 5 selected, counts as all. An empty or null list
     * never counts as all.
     */
    private fun isSelectAllEvent(selectEvent: MutableList<EventInfo>): Boolean {
        var allData: List<EventInfo>? = alarmRecordAdapter?.data
        if (allData != null && allData.isNotEmpty()) {
            for (eventInfo in allData) {
                if (eventInfo.cloudTipItem) {
                    val realSize = allData.size - 1
                    return realSize == selectEvent.size
                }
            }
            if (allData.size == selectEvent.size) {
                return true
            }
        }
        return false

    }

    /**
     * setPlayingAlarm gives the row of the alarm, or -1 (a null id is looked up as ""). The old
     * highlight is cleared even when the new alarm is not found. Only a found row updates
     * selectAlarmPosition and scrolls the list.
     */
    private fun selectAlarm(selectAlarm: String?) {
        val position = alarmRecordAdapter?.setPlayingAlarm(selectAlarm ?: "")?:-1
        alarmRecordAdapter?.apply {
            var allData = data
            var allSize = allData.size
            // The old position is bounds-checked, because the list may have shrunk since it was
            // stored.
            if (selectAlarmPosition >= 0 && selectAlarmPosition < allSize) {
                allData[selectAlarmPosition].selected = false
                notifyItemChanged(selectAlarmPosition)
            }
            if (position < 0 || position >= allData.size) {
                return
            }
            selectAlarmPosition = position
            allData[position].selected = true
            notifyItemChanged(position)
            viewDataBinding.listAllarm.smoothScrollToPosition(position)

        }

    }

    /**
     * Updates the select-all icon and the delete button from selectItems. With 3 items the label
     * becomes the delete string followed by "(3)"; with none the button is disabled and greyed.
     */
    private fun onSelectItemChanged() {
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
            viewDataBinding.tvDelete.text = getString(R_2.string.delete) + "(" + selectItems.size + ")"
        } else {
            viewDataBinding.clDelete.isEnabled = false
            viewDataBinding.tvDelete.setTextColor(resources.getColor(R_2.color.gray7))
            viewDataBinding.tvDelete.text = getString(R_2.string.delete)
            viewDataBinding.ivDelete.setImageResource(R_2.drawable.icon_keyboard_delete_unenable)


        }

    }

    /**
     * SaaS-cloud devices go through the view model, whose answer returns via openCloudEvent.
     * Others are set directly on the device, using its IP address as an integer, and the result
     * goes to UploadImageCloudListener.
     */
    fun openGDeviceUploadCloud(contact: Contact) {
        if (contact.gSupportSaasCloud) {
            viewModel.openUploadCloud(contact)
        } else {
            GSetSettingInfoKits.setUploadImageCloud(
                contact.contactId, contact.contactPassword, true,
                ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress),
                listener = UploadImageCloudListener(contact, this)
            )
        }
    }

    /**
     * Opens the first sorted device on today, in seconds. With no devices, it shows the guard
     * frame with type 10 and empties the filter types.
     */
    private fun loadFirstDeviceData() {
        RaltaraLogUtils.i("KeyBoardFragment", "loadFirstDeviceData")

        val currentDay = GwTimeUtils.getTodayStart_1(System.currentTimeMillis())/1000

        if (contacts.isNotEmpty()) {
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

    /**
     * Any pending 101 is removed before a new one is scheduled, so the text hides 3 s after the
     * last update. Showing "downloading" and then "success" 1 s later hides it at 4 s. Types 0, 1
     * and 2 match TYPE_DOWNLOADING, TYPE_DOWNLOAD_SUCCESS and TYPE_DOWNLOAD_FAILED.
     */
    private fun setDownloadTxt(type: Int) {

        viewDataBinding.tvDownload.visibility = View.VISIBLE

        weakHandler?.removeMessages(101)
        weakHandler?.sendEmptyMessageDelayed(101, 3000)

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

    /**
     * Converts every non-null row to an AlarmRecord and hands that list to the player together
     * with the chosen record. showEventUI defaults to false for plain row taps.
     */
    private fun setSelectAlarm(alarmRecord: AlarmRecord, showEventUI: Boolean = false) {
        val datas = alarmRecordAdapter?.data
        val list = ArrayList<AlarmRecord>()
        datas?.forEach { eventInfo ->
            eventInfo?.run {
                list.add(viewModel.transformEventInfoToAlarmRecord(this))
            }
        }
        viewDataBinding.viewImgVideo.setSelectAlarm(alarmRecord, list, showEventUI = showEventUI)
    }

    //省份变更
    fun onBelongRegionChange() {
        // The confirm action of this dialog goes through ChangeToDevListConfirmListener, like
        // every permission dialog here.
        showCancelPermissionDialog(getString(R.string.res10139))
    }

    /**
     * Only a change for the selected device raises the dialog.
     */
    fun onDevPermissionUpdate(contact: Contact) {
        selectContact?.run {
            if (TextUtils.equals(this.contactId, contact.contactId)) {
                showCancelPermissionDialog(getString(R.string.txt_vas_dev_list_limit_tip))
            }
        }
    }

    /**
     * 黑夜模式切换
     */
    fun onNightModeChange(isNightMode: Boolean) {
    }

    /**
     * Tag 0 means the tip is shown and may come back after scrolling; 1 means hidden. The tag is
     * set to 1 first, so the early returns (no buy permission, or closed within a day) leave the
     * tag at 1 without touching visibility.
     */
    private fun showBuyCloudTip(contact: Contact?) {
        viewDataBinding.layoutBuyCloud.localTipRl.tag = 1
        if (contact != null) {
            if (!DevPermissionUtils.hasBuyCloudPermission(contact)) {
                return
            }
            val isSupportCloud =
                GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                    ?.devSupportVas(contact.contactId) ?: false //是否支持云服务

            // With cloud support, there are three outcomes. Cloud storage not opened shows AA2304.
            // Opened, not renewing and with a positive out-day count shows the formatted day
            // count. Anything else hides the tip.
            if (haveShowBuyTip(contact.contactId)) {
                if (isSupportCloud) {
                    if (!viewModel.isOpenCloudSave(contact)) {
                        //开通是否到期
                        viewDataBinding.layoutBuyCloud.localTipRl.visibility = View.VISIBLE
                        viewDataBinding.layoutBuyCloud.localTipRl.tag = 0
                        viewDataBinding.layoutBuyCloud.tvBuyCloudTip.text =
                            getString(R.string.AA2304)
                    } else if (!contact.isVasReNew && viewModel.getCloudOutDay(contact) > 0) {
                        //购买是否到期
                        viewDataBinding.layoutBuyCloud.localTipRl.visibility = View.VISIBLE
                        viewDataBinding.layoutBuyCloud.localTipRl.tag = 0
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


    /**
     * Any pending hide task is cancelled, and a running animation is left alone. A new tip starts
     * only when the device lacks VAS support, the product URL is set and the user may buy cloud.
     */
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
            if (!isSupportCloud &&
                !TextUtils.isEmpty(DevPayConstant.URL_CLOUD_PRODUCT) &&
                DevPermissionUtils.hasBuyCloudPermission(selectContact)
            ) {

                viewModel.startCloudTip()
            }
        }
    }

    /**
     * 点击时，需要自动选择AI或图片，弹出对应的dialog
     */
    private fun showBuyCloudWebDialog(contact: Contact?, isAiMode: Boolean) {
        // Without buy permission only the visitor dialog shows. Otherwise a loading dialog
        // appears, with message 102 as a 10-second fallback. AI mode selects the AI dialog URL,
        // other modes the free-picture URL.
        if (contact != null) {
            if (DevPermissionUtils.hasBuyCloudPermission(contact)) {
                showLoadingDialog()
                // If the web dialog never reports dialogShow, for example because the URL or the
                // web API is missing, message 102 later shows the network toast and closes the
                // loading.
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
                    webApi.showWebViewDialog(activity,
                        DensityUtil.getScreenWidth(AppEnv.APP),
                        DensityUtil.getScreenHeight(AppEnv.APP),
                        url!!,
                        contact.contactId,
                        object : WebViewJSCallbackImpl() {

                            override fun openWebView(cloudUrl: String?) {
                                super.openWebView(cloudUrl)
                                context?.let {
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
        // Built once and reused. The listener is replaced on every call, and the dialog opens only
        // when isInitData is true and it is not already showing.
        if (calendarDialog == null) {
            calendarDialog = GwCalendarDialog.Builder(requireActivity())
                .closeRes(R.drawable.icon_common_cancel_black)
                .confirmRes(R.drawable.icon_common_confirm_black)
                .gravity(Gravity.BOTTOM).needSelectTime(false).build()
            calendarDialog?.setAnimation(R.style.dialog_up_down)
        }
        calendarDialog?.setSelectDay(selectTime)
        // Confirm closes the dialog and selects the day with a loading dialog. That runs
        // changeSelectDay, which cancels any search and reloads the list.
        calendarDialog?.onCalendarClickListener = object : GwCalendarDialog.OnCalendarClickListener {
            override fun onMonthChange(monthStartTime: Long) {}

            override fun onCancel() {
                calendarDialog?.dismiss()
            }

            override fun onConfirm(startTimeOfDay: Long) {
                calendarDialog?.dismiss()
                changeSelectDay(startTimeOfDay, true)
            }

            override fun onSelectTime() {
            }
        }

        if (calendarDialog?.isShowing == false && isInitData) {
            calendarDialog?.show()
        }
    }

    /**
     * 显示权限取消提示
     */
    private fun showCancelPermissionDialog(confirmTxt: String) {
        // Nothing shows while detached. The confirm action goes through
        // ChangeToDevListConfirmListener with this fragment.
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
    private fun showChooseDialog(contact: Contact?, onChose: (Contact) -> Unit, onDismiss: () -> Unit) {

        // The device list is rebuilt before each showing. The dialog is cached, but it gets a new
        // adapter bound to contacts every time.
        sortList()
        val adapter = ChooseContactAdapter(ArrayList())
        activity?.let {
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
            // Picking a device pauses playback, loads that device for the current day, cancels any
            // search and expands the panel (type 0), then calls onChose. The title is reset on
            // dismiss through onDismiss.
            adapter.setOnItemClickListener { adapter1, _, i ->
                val chosen = adapter1.data[i] as Contact?
                viewDataBinding.viewImgVideo.pauseVideo()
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
        deviceId: String,
        selectAlarmRecord: MutableList<String>,
        isLocalAlarm: Boolean
    ) {
        // Confirming is handled by DeleteConfirmClickListener, which receives the device id, the
        // ids and whether the events are local.
        val commanDialog = CommonDialog.Builder(context).isNoTitle(true)
            .msg(getString(R.string.confirm) + getString(R.string.delete))
            .leftBtn(getString(R.string.cancel_txt))
            .rightBtn(getString(R.string.delete))
            .build()
        commanDialog.show()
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
        // Tapping the window opens the image viewer and sets isEnterAlbum, so returning does not
        // reset the day.
        activity?.let { act ->
            GwSnapRecordWindow.showWindow(act, act, count) {
                val api = GwCompoMediator.getInstance().getCompoApi(ImageSeeApi::class.java)
                isEnterAlbum = true
                api?.startImageSeeActivity(selectContact?.contactId, recordPath, isRecord)
            }
        }
    }

    /**
     * 竖屏且非选择状态下，IIS服务已激活且有告警数据时才展示生成词条
     */
    private fun showIISGenerateTv() {
        // Uses the configuration's orientation, unlike currentOrientation. With no device
        // selected, the hint keeps whatever visibility it had.
        val config = resources.configuration
        if (Configuration.ORIENTATION_LANDSCAPE == config.orientation || onSelect) {
            viewDataBinding.tvIisGenerate.visibility = View.GONE
        } else {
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
        // The dialog's callback opens the search layout.
        activity?.let {
            IisSearchRightDialog(it) { showSearchLayout() }.show()
        }

    }

    //<editor-fold desc="界面相关">
    private fun showIISSearchGuide(): Boolean {
        // The guide appears only for Simplified Chinese and only until startIISSearch records that
        // it was shown.
        val haveShowSearchGuide  = GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)?.getHaveShowIISSearchGuide()?:false
        RaltaraLogUtils.i("KeyBoardFragment", "haveShowSearchGuide:" + haveShowSearchGuide + ", isZhCn:" + LanguageUtils.isZhCn(AppEnv.APP))
        return !haveShowSearchGuide && LanguageUtils.isZhCn(AppEnv.APP)
    }

    /**
     * The count line shows only for non-empty search results. The count digits are coloured at
     * their first occurrence in the formatted text, so 12 results colour the "12".
     */
    private fun showIISSearchSizeTv(list: KeyBoardViewModel.QueryEventList) {
        viewDataBinding.tvIisSearchSize.visibility =
            if (list.listType == KeyBoardViewModel.ListType.SEARCH && list.eventList.isNotEmpty()) View.VISIBLE else View.GONE
        val srcStr =
            GwStringUtils.formatStr(getString(R.string.search_event_size), list.eventList.size)
        val searchSizeStr = list.eventList.size.toString()
        val startIndex = srcStr!!.indexOf(searchSizeStr)
        val style = SpannableStringBuilder(srcStr)
        style.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_2976FF)),
            startIndex,
            startIndex + searchSizeStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        viewDataBinding.tvIisSearchSize.text = style
    }

    /**
     * Nothing shows while detached. Confirm is handled by OpenGuardConfirmListener with the
     * contact.
     */
    private fun showOpenGuardDialog(contact: Contact, title: String, content: String) {
        context?.let { context ->
            SmartGuardOpenGuardDialog(context).apply {
                setTitle(title)
                setContent(content)
                setOnConfirmClickListener(OpenGuardConfirmListener(this, contact, this@KeyBoardFragment))
            }.show()
        }

    }

    /**
     * Closes any swipe menu, clears the old chips and text, focuses the box and opens the keyboard
     * in a post, once the focus has taken effect. The list is emptied and isSearching set, so the
     * day's events do not show under the search bar.
     */
    private fun showSearchLayout() {
        viewDataBinding.listAllarm.closeMenu()
        viewDataBinding.layoutFunction.iisSearch.root.visibility = View.VISIBLE
        viewDataBinding.layoutFunction.iisSearch.flowHotKey.removeAllViews()
        viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch.setText("")
        viewDataBinding.layoutFunction.iisSearch.flowHotKey.visibility = View.VISIBLE
        val etAlarmtypeSearch = viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch
        etAlarmtypeSearch.requestFocus()
        etAlarmtypeSearch.post {
            (etAlarmtypeSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(etAlarmtypeSearch, 0)
        }
        // Hot keys for the device and day arrive asynchronously and are added as chips by
        // addHotKeyView.
        viewDataBinding.layoutFunction.iisSearch.flowHotKey.removeAllViews()
        selectContact?.contactId?.let { contactId ->
            viewModel.queryHotSearchKey(contactId, selectDayStartTime) { keyList ->
                addHotKeyView(keyList)
            }
        }
        isSearching = true
        alarmRecordAdapter?.setNewData(arrayListOf())
    }

    /**
     * Anchored below the view, shifted right by half the screen width and up 20 dp, and centred.
     * The fragment handles its clicks.
     */
    private fun showSelectWindow(
        alarmRecord: AlarmRecord,
        view: View
    ) {
        RaltaraLogUtils.i("KeyBoardFragment", "showSelectWindow")
        context?.let {
            selectWindow = KeyboardSelectPopup(it, alarmRecord)
            selectWindow?.showAsDropDown(
                view, DensityUtil.getScreenWidth(
                    AppEnv.APP
                ) / 2,
                -DensityUtil.dip2px(
                    AppEnv.APP, 20
                ), Gravity.CENTER
            )
            selectWindow?.setOnWindowClickListener(this)
        }
    }

    /**
     * Only a non-null view shows the window. Tapping it opens the image viewer for the file when
     * the plugin API reports the in-app case, and the device's album otherwise.
     */
    private fun showSnapAndRecordWindow(
        path: String,
        size: Int,
        isVideo: Boolean = false,
        view: View? = null,
    ) {
        // Dispatched to the main thread, so the window is created there whatever thread calls
        // this.
        MainScope().launch(Dispatchers.Main) {
            activity?.let {
                if (view != null) {
                    GwSnapRecordWindow.showWindow(it, it, size) {
                        val pluginApi =
                            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                        val contactId = selectContact?.contactId ?: ""
                        // Inside the Prinodex app, the captured file opens directly. Elsewhere, the
                        // plugin's album for the device opens instead.
                        if (pluginApi.inPrinodexApp()) {
                            val imageSeeApi =
                                GwCompoMediator.getInstance().getCompoApi(ImageSeeApi::class.java)
                            imageSeeApi?.startImageSeeActivity(contactId, path, isVideo)

                        } else {
                            pluginApi?.openAlbum(contactId)
                        }
                    }
                    // Set as soon as the window shows, not on tap, so the next onStart skips the
                    // day reset either way.
                    isEnterAlbum = true
                    if (it.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        val location = IntArray(2)
                        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                view.getLocationOnScreen(location)
                            }
                        })
                    } else {
                        val location = IntArray(2)
                        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                view.getLocationOnScreen(location)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Nothing shows while detached. Confirming closes the dialog.
     */
    private fun showVisitorUnSupportDialog() {
        context?.let {
            val dialog = ConfirmWithTitleDialog.Builder(it).noTitle(true)
                .msg(getString(R.string.AA2296))
                .build()
            dialog.addConfirmListener {
                dialog.cancel()
            }
            dialog.show()
        }
    }

    /**
     * Compares every strip day with every timestamp as yyyy-MM-dd, so a timestamp at 23:30 marks
     * that same day. An empty list clears all marks. The calendar receives the same list.
     */
    private fun signHaveDataTime(haveDataTimeList: List<Long>) {
        viewDataBinding.layoutFunction.rvDate.data.apply {
            forEach { item ->
                item.signHaveData = false
                haveDataTimeList.forEach { dealTime ->
                    if (GwTimeUtils.dateFormatTime(dealTime, "yyyy-MM-dd") == GwTimeUtils
                            .dateFormatTime(item.time, "yyyy-MM-dd")
                    ) {
                        item.signHaveData = true
                    }
                }
            }
        }.also {
            viewDataBinding.layoutFunction.rvDate.setNewData(it)
        }
        calendarDialog?.setMarkDates(haveDataTimeList)
    }
    //</editor-fold>

    //<editor-fold desc="数据处理相关">
    private fun sortList() {
        // Rebuilds contacts from scratch. A null or empty device list leaves it empty, which also
        // clears selectContact and resets selectDayStartTime to 0.
        RaltaraLogUtils.i("KeyBoardFragment", "sortList start")
        contacts.clear()
        val devListList = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevListForJava()
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        if (devListList != null) {
            if (devListList.isEmpty()) {
                RaltaraLogUtils.e("KeyBoardFragment", "sortList failure:the size of dev list is empty")
            } else {
                for (i in devListList) {
                    // Outside the Prinodex app, only Prinodex devices with smart guard permission are
                    // kept. Inside it, or when the plugin API is missing, permission alone
                    // decides.
                    if (pluginApi != null && !pluginApi.inPrinodexApp()) {
                        if (pluginApi.isPrinodexDevice(i.contactId) && DevPermissionUtils.hasSmartGuardPermission(i)) {
                            contacts.add(i)
                        }
                    } else {
                        if (DevPermissionUtils.hasSmartGuardPermission(i)) {
                            contacts.add(i)
                        }
                    }
                }
            }
        }
        // needCompareVas is set on every kept device before contacts.sort(), which uses Contact's
        // natural ordering.
        if (contacts.isNotEmpty()) {
            for (i in contacts) {
                i.needCompareVas = true
            }
            contacts.sort()
        } else {
            this.selectContact = null
            this.selectDayStartTime = 0
        }
    }

    /**
     * 开始iis搜索
     */
    private fun startIISSearch(searchKey: String) {
        // Marks the guide as shown, shows the loading overlay and the list frame, and restarts the
        // 20-second countdown. It then queries by device, key and day. The results return through
        // recordListEvent as a SEARCH list.
        viewDataBinding.layoutFunction.flType.showIISSearchNewIcon(false)
        val service = GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)
        service?.setHaveShowIISSearchGuide()
        viewDataBinding.layoutSearchLoading.root.visibility = View.VISIBLE
        viewDataBinding.mPtrFrame.visibility = View.VISIBLE
        viewDataBinding.ptrFrameGuard.visibility = View.GONE
        searchTimer.cancel()
        searchTimer.start()
        selectContact?.let {
            viewModel.searchIISEventList(it.contactId, searchKey, selectDayStartTime)
        }
        hideKeyboard()
        viewDataBinding.layoutFunction.iisSearch.flowHotKey.removeAllViews()
    }


    /**
     * A new WeakHandler is made on every call, replacing any earlier one.
     */
    override fun getLayoutId(): Int {
        weakHandler = WeakHandler(this)
        return R.layout.fragment_keyboard_new
    }

    override fun getViewModelClass(): Class<KeyBoardViewModel> {
        return KeyBoardViewModel::class.java
    }


    /**
     * Called when the player switches records. selectItem true sizes the view as a square for
     * panorama devices or 16:9 otherwise.
     */
    override fun changeSelectAlarmRecord(alarmRecord: AlarmRecord?) {
        selectAlarmRecord = alarmRecord
        initVideoViewHeight(true)
    }

    /**
     * With no device selected and a guard header present, the header is put back to its idle look.
     */
    fun setCloudStatus(isOpenCloud: Boolean) {
        val tip = if (isOpenCloud) getString(R.string.tip_no_device_data) else getString(
            R.string.tip_add_device
        )
        viewDataBinding.layoutFunction.tvCenterTip.text = tip
        if (selectContact == null && mGuardPtrHeaderView != null) {
            changeHeaderStatus(mGuardPtrHeaderView!!, false, 0)
        }
    }

    fun hasSelect(): Boolean {
        return selectContact != null
    }

    /**
     * Asking for the orientation already requested flips it: portrait becomes landscape, and any
     * other value becomes portrait. A null activity only logs.
     */
    override fun changeOrientation(orientation: Int) {

        var dest = orientation
        val activityIsNull = activity == null
        RaltaraLogUtils.i(
            "KeyBoardFragment",
            "requestedOrientation start:" + dest + ",activity is null:" + activityIsNull
                    + ".current orientation:" + activity?.requestedOrientation.toString()
        )

        if (dest == activity?.requestedOrientation) dest =
            if (dest == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        activity?.requestedOrientation = dest

        RaltaraLogUtils.i("KeyBoardFragment", "requestedOrientation end:" + dest)


    }

    /**
     * User-requested playback passes needPlay true, so a missing URL raises the play error toast.
     * The row is highlighted whether or not the URL arrives.
     */
    override fun getPlayUrl(alarmRecord: AlarmRecord) {
        val deviceId = alarmRecord.deviceId
        val devApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val contact = devApi?.obtainDevInfoWithDevId(deviceId)

        if (IoTDeviceUtils.isIoTDevice(deviceId) || (contact != null && contact?.gSupportSaasCloud == true)) {
            viewModel.getTDevicePlayUrl(deviceId, alarmRecord.startTime, alarmRecord.endTime, true)

        } else {
            viewModel.getGDevicePlayUrl(deviceId, alarmRecord.alarmId, true)
        }
        selectAlarm(alarmRecord.alarmId)
    }

    /**
     * The downloading text always shows first. Below Android 10 the storage permissions are
     * needed; without them only the request is made and no download starts. The result comes back
     * through downloadEvent.
     */
    override fun downloadVideo(alarmRecord: AlarmRecord, videoPath: String) {
        GA.onEvent("download_video_cloud_list", "DOWNLOAD_VIDEO_CLOUD_LIST")

        setDownloadTxt(0)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (activity != null) {
                if (!PermissionUtils.hasPermissions(
                        requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    PermissionUtils.requestExternalStorePermission(requireActivity())
                } else {
                    viewModel.downloadVideo(context, alarmRecord.deviceId, videoPath)
                }
            }
        } else {
            viewModel.downloadVideo(context, alarmRecord.deviceId, videoPath)
        }
    }

    /**
     * Same download path as shareImg, but with share set to false.
     */
    override fun downloadImg(alarmRecord: AlarmRecord) {
        setDownloadTxt(0)
        GA.onEvent("download_picture_cloud_list", "DOWNLOAD_PICTURE_CLOUD_LIST")
        context?.let { viewModel.downloadImg(it, false, alarmRecord) }
    }

    override fun buyCloud(contact: Contact?, fromPage: String?) {
        openCloudSave(contact, fromPage)
    }

    /**
     * Uses the selected device's id rather than the contact argument. Nothing opens without both a
     * selection and a path.
     */
    override fun go2SeeImg(contact: Contact?, snapPath: String?) {
        RaltaraLogUtils.i("KeyBoardFragment", "go2SeeImg:" + snapPath)
        if (selectContact != null && snapPath != null) {
            isEnterAlbum = true
            go2ImageSeeActivity(false, snapPath, selectContact?.contactId!!)
        }
    }
    
    fun onEventTypeChange(position: Int, type: String, showType: String?) {
        viewModel.eventTypeChange(position, type, showType)
    }

    /**
     * Both pull frames ask here; the answer depends only on the list state in canRefresh.
     */
    override fun checkCanDoRefresh(
        frame: PtrFrameLayout?,
        content: View?,
        header: View?
    ): Boolean {

        RaltaraLogUtils.i("KeyBoardFragment", "checkCanDoRefresh:" + hideEvent)
        return canRefresh()
    }

    /**
     * Reloads the day at once, then loads the device settings on a plain background thread after 2
     * s. DeviceSettingsListener receives that result.
     */
    internal fun updateCloudEventStatus(contact: Contact) {
        initListData(contact, selectDayStartTime, true, false)
        Thread {
            Thread.sleep(2000L)
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.loadDeviceSettings(contact.contactId, DeviceSettingsListener())
        }.start()
    }
    /**
     * Drags are measured in raw pixels with a 30 px threshold. With down at 500, a move to 535
     * expands the panel (type 0), but only from non-list views and only when the list is at its
     * top. A move to 465 collapses it (type 1). Returning false lets the view still handle the
     * event.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun visibleEventTypeView(view: View) {
        view.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val downY = event.rawY
                    // A MOVE without a recorded DOWN uses its own Y as the start.
                    if (touchDownY == 0f) {
                        touchDownY = downY
                    }
                    //下拉高度超过了30
                    if (downY - touchDownY > 30f && canRefresh() && view !is RecyclerView) {
                        typeAnimator(0)
                    }
                    // Upward drags collapse from any of the three views, including the list.
                    if (downY - touchDownY < -30f) {
                        typeAnimator(1)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    touchDownY = 0f
                }
            }

            false
        }
        // While scrolling, an eligible tip (tag 0) and the custom window are hidden; both come
        // back when scrolling stops.
        viewDataBinding.listAllarm.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The tip is eligible only while it is outside its one-day closed period, the user
                // may buy cloud, and showBuyCloudTip left tag 0.
                val showCloudTip =
                    selectContact?.let {
                        haveShowBuyTip(it.contactId) &&
                                DevPermissionUtils.hasBuyCloudPermission(it) &&
                                viewDataBinding.layoutBuyCloud.localTipRl.tag == 0
                    } ?: false
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止
                    if (showCloudTip) {
                        viewDataBinding.layoutBuyCloud.localTipRl.visibility = View.VISIBLE
                    }
                    activity?.let {
                        viewModel.showCustomWindow()
                    }
                } else {
                    if (showCloudTip) {
                        viewDataBinding.layoutBuyCloud.localTipRl.visibility = View.GONE
                    }
                    viewModel.hideCustomWindow()
                }
            }
        })
        viewDataBinding.layoutFunction.ivShowMore.setOnClickListener {view ->
            typeAnimator(if (!view.isSelected) 1 else 0)
        }
    }

    /**
     * Does nothing in select mode. Type 1 collapses the panel and type 0 expands it; the height
     * animates only when the player is not already at the target. For example, a 1080 px panorama
     * player shrinks to 607 with scale 0.55, then grows back on expand.
     */
    private fun typeAnimator(type: Int, showIvDown: Boolean = false) {
            if (onSelect) {
                RaltaraLogUtils.i("KeyBoardFragment", "select event now")
                return
            }
            RaltaraLogUtils.i(
                "KeyBoardFragment",
                "typeAnimator:${type}, showIvDown:${showIvDown}"
            )

            val scale = getTargetScale()
            val contactHeight = getVideoHeight(selectContact, selectAlarmRecord)
            val baseHeight = DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
            // With a top pivot, scaling keeps the player's top edge fixed.
            viewDataBinding.viewImgVideo.pivotY = 0f
            selectContact?.let {
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getDevVideoCount(it.contactId)
            }
            //视频高度 > 屏幕宽度的9/16
            if (contactHeight > baseHeight) {
                DeviceInfoUtils.getInstance().isSupport4G(selectContact?.contactId)
            }

            if (1 == type) {
                viewDataBinding.layoutFunction.clDate.visibility = View.GONE
                viewDataBinding.layoutFunction.ivShowMore.setImageResource(SharedR.drawable.icon_common_show_more_down)
                viewDataBinding.layoutFunction.ivShowMore.isSelected = true
                viewDataBinding.layoutFunction.viewLine.visibility = View.GONE
                viewDataBinding.layoutFunction.iisSearch.flowHotKey.visibility =
                    View.VISIBLE
                // The player shrinks only from its full contact height, so repeated collapses do
                // nothing.
                if (viewDataBinding.viewImgVideo.height == contactHeight) {
                    viewDataBinding.viewImgVideo.onEventScrollHeight(scale)
                    animateHeightChange(contactHeight, baseHeight)
                }
            } else {
                viewDataBinding.layoutFunction.clDate.visibility = View.VISIBLE
                viewDataBinding.layoutFunction.ivShowMore.isSelected = false
                viewDataBinding.layoutFunction.ivShowMore.setImageResource(SharedR.drawable.icon_common_show_more_up)
                viewDataBinding.viewImgVideo.onEventScrollHeight(1.0f)
                viewDataBinding.layoutFunction.viewLine.visibility = View.VISIBLE
                viewDataBinding.layoutFunction.iisSearch.flowHotKey.visibility =
                    View.GONE
                // It grows back only when it is not already at full height, so repeated expands do
                // nothing.
                if (viewDataBinding.viewImgVideo.height != contactHeight) {
                    animateHeightChange(baseHeight, contactHeight)
                }
                hideKeyboard()
            }

    }

    /**
     * Shows either the guard frame or the list frame, never both. isVisible false, as called from
     * onEventListChanged, only swaps the frames and clears the guard header.
     */
    private fun visibleGuardView(
        isVisible: Boolean,
        viewType: Int?,
        contact: Contact?
    ) {
        val baseHeight = getVideoHeight(selectContact, selectAlarmRecord)
        val defaultHeight = DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
        val showTipIv = if (baseHeight > defaultHeight) {
            (if (DeviceInfoUtils.getInstance().isSupport4G(selectContact?.contactId)) {
                false
            } else {
                selectContact != null && !selectContact!!.isSupport4g
            })
        } else {
            false
        }

        RaltaraLogUtils.i(
            "KeyBoardFragment",
            "isVisible:${isVisible},viewType:${viewType},contact:${selectContact?.contactId},visibleShowMore:${showTipIv}"
        )
        viewDataBinding.ptrFrameGuard.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewDataBinding.mPtrFrame.visibility = if (isVisible) View.GONE else View.VISIBLE
        if (isVisible) {
            // Type 10 is shown as guard type 4. Every other value, including null, is passed on
            // unchanged.
            if (viewType == null || viewType != 10) {
                viewDataBinding.viewOpenGuard.setViewType(viewType, contact)
            } else {
                viewDataBinding.viewOpenGuard.setViewType(4, contact)
            }
            // Type 5 hides the event type filter; any other type shows it.
            if (viewType != null && 5 == viewType) {
                viewDataBinding.layoutFunction.flType.visibility = View.GONE
            } else {
                viewDataBinding.layoutFunction.flType.visibility = View.VISIBLE
            }
            // The no-message flag is false only for types 7 and 3.
            viewDataBinding.viewImgVideo.setNoMessage(
                (viewType == null || 7 != viewType)
                        && (viewType == null || 3 != viewType)
            )
        }
        // Only type 10 keeps a pull header on the guard frame; for every other type it is removed.
        if (viewType == null || 10 != viewType) {
            RaltaraLogUtils.i("KeyBoardFragment", "visibleGuardView:clear refresh header view")
            viewDataBinding.ptrFrameGuard.headerView = null
            viewDataBinding.ptrFrameGuard.e(null)

        } else {
            // The header is created once and reused. Setting it again while it is already
            // installed is only logged as an error.
            if (mGuardPtrHeaderView == null) {
                mGuardPtrHeaderView = PtrClassicDefaultHeader(context)
            }
            if (mGuardPtrHeaderView === viewDataBinding.ptrFrameGuard.headerView) {
                RaltaraLogUtils.e(
                    "KeyBoardFragment",
                    "visibleGuardView:repeat set header view to ptrFrameGuard"
                )
            }
            mGuardPtrHeaderView?.let {
                RaltaraLogUtils.i("KeyBoardFragment", "visibleGuardView:init refresh header view")
                it.setLoadingType(1)
                viewDataBinding.ptrFrameGuard.headerView = it
                viewDataBinding.ptrFrameGuard.e(it)
            }

        }

    }



    /**
     * 101 is MSG_HIDE_DOWNLOAD_TXT, posted by setDownloadTxt. 102 is MSG_HIDE_LOADING, posted by
     * showBuyCloudWebDialog.
     */
    override fun handleMsg(message: Message?) {
        when (message?.what) {
            101 -> {
                viewDataBinding.tvDownload.visibility = View.GONE
            }
            // Timeout of the web dialog: the toast needs a context, but the loading dialog is
            // dismissed either way.
            102 -> {
                if (context != null) {
                    GwToast.showShort(R.string.net_error)
                }
                dismissLoadingDialog()
            }
        }
    }

    /**
     * All observers use the fragment as lifecycle owner. Each result type has one handler, and the
     * two bus events react to changes made elsewhere in the app.
     */
    override fun initLiveData() {
        super.initLiveData()
        //获取某一天有数据的日期
        viewModel.markDatesEvent.observe(this, Observer {
            onMarDatesChanged(it)
        })
        //录像历史查询完成
        viewModel.recordListEvent.observe(this, Observer {
            onEventListChanged(it)
        })
        //获取播放url
        viewModel.playUrlEvent.observe(this, Observer {
            onPlayUrlChanged(it)
        })
        //删除事件成功
        viewModel.deleteEvent.observe(this, Observer {
            onDeleteEventResult(it)
        })
        viewModel.openCloudEvent.observe(this, Observer {
            onUploadCloudStatusResult(it)
        })
        viewModel.httpErrorEvent.observe(this, Observer {
            onRequestFailed(it)
        })
        viewModel.downloadEvent.observe(
                this, Observer {
            onDownloadEventResult(it)
        }
        )
        // Upload status changes for the selected device reload its list.
        LiveEventBus.get(GDeviceUploadEvent::class.java).observe(this, Observer {
            onGDeviceUploadEvent(it)
        })
        //监听当前是哪个fragment类型
        LiveEventBus.get<String>("key_fragment_change_event").observe(this, Observer {
            onFragmentChangeEvent()
        })
    }

    /**
     * The generate hint is updated before the isAdded check. Landscape hides the tab menu, the
     * title, the list and the function panel, and resets the scroll scale. Portrait restores them,
     * but shows the title only when more than one device exists.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        RaltaraLogUtils.i(
            "KeyBoardFragment",
            "onConfigurationChanged orientation:" + newConfig.orientation
        )
        showIISGenerateTv()
        // The remaining steps touch the view binding, which needs an attached fragment.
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
        val orientation1 = currentOrientation
        if (orientation1 == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            RaltaraLogUtils.i("KeyBoardFragment", "onConfigurationChanged LANDSCAPE")
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.showMainTabMenu(false)
            viewDataBinding.titleView.visibility = View.GONE
            viewDataBinding.mPtrFrame.visibility = View.GONE
            viewDataBinding.layoutFunction.clFunction.visibility = View.GONE
            viewDataBinding.viewImgVideo.onEventScrollHeight(1F)
            viewDataBinding.viewImgVideo.setCurrentOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        } else {
            RaltaraLogUtils.i("KeyBoardFragment", "onConfigurationChanged PORTRAIT")
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.showMainTabMenu(true)
            if (!isOnlyOneDevice) {
                viewDataBinding.titleView.visibility = View.VISIBLE
            }
            viewDataBinding.mPtrFrame.visibility = View.VISIBLE
            viewDataBinding.layoutFunction.clFunction.visibility = View.VISIBLE
            viewDataBinding.viewImgVideo.setCurrentOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    /**
     * Hides the keyboard of whatever view has focus in the activity, then clears focus from the
     * search box.
     */
    fun hideKeyboard() {
        activity?.apply {
            //隐藏软键盘
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val focusView = currentFocus
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch.clearFocus()
    }

    /**
     * Picture mode, so the free-picture dialog URL is used.
     */
    override fun onImgBuyCloud(contact: Contact?) {
        showBuyCloudWebDialog(contact, false)
    }

    /**
     * Skipped while the fragment is not visible. Otherwise it prefers the remembered device when
     * that device still exists and keeps smart guard permission, and opens it on today. Every
     * other case falls back to the first device.
     */
    override fun initData() {
        if (!viewModel.mViewIsVisible) {
            RaltaraLogUtils.i("KeyBoardFragment", "initData failure:view is not visible")
            return
        }
        sortList()
        initView()
        // Written by initListData for each device it opens.
        val lastDeviceId = SmartGuardSPUtils.getInstance().getLastCloudDefenceDeviceID()
        RaltaraLogUtils.i("KeyBoardFragment", "lastDeviceId:$lastDeviceId")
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
                val today = GwTimeUtils.getTodayStart(System.currentTimeMillis())
                initListData(contact, today / 1_000, true)
            } else {
                loadFirstDeviceData()
            }
        } else {
            loadFirstDeviceData()
        }
    }

    /**
     * Opens the device chooser; onChooseDismissed resets the title when it closes.
     */
    override fun onNameClick(contact: Contact?) {
        showChooseDialog(contact, { chooseContact ->
            onContactChosen(chooseContact)
        }, {
            onChooseDismissed()
        })
    }

    /**
     * The device picked in the choose dialog; the dialog has already loaded its events.
     */
    private fun onContactChosen(contact: Contact) {
        RaltaraLogUtils.i("KeyBoardFragment", "onContactChosen:${contact.contactId}")
    }

    /**
     * The choose dialog closed: the title shows the device whose events are listed.
     */
    private fun onChooseDismissed() {
        viewDataBinding.titleView.setDevice(selectContact)
    }

    /**
     * Puts the guard list's pull header into its refreshing or idle look; [loadingType] picks the
     * header's text style (see setLoadingType).
     */
    private fun changeHeaderStatus(header: PtrClassicDefaultHeader, isRefreshing: Boolean, loadingType: Int) {
        // Only the idle state resets the header's UI against ptrFrameGuard.
        header.setLoadingType(loadingType)
        if (!isRefreshing) {
            header.onUIReset(viewDataBinding.ptrFrameGuard)
        }
    }

    /**
     * Undoes onSelect. The function panel, rows and player return. The cloud tip row is
     * re-inserted through addOpenCloudTip with every row unselected. The tip margin goes back to
     * 20 dp, and the current record is highlighted again.
     */
    override fun onCloseSelect() {
        onSelect = false
        showIISGenerateTv()
        selectItems.clear()
        viewDataBinding.titleView.isSelect(onSelect)
        viewDataBinding.titleView.setBackgroundColor(
            resources.getColor(
                R.color.blue_theme_color
            )
        )
        // Paired with the hide broadcast in onSelect, so the host's tab bar comes back.
        context?.sendBroadcast(Intent("com.prinodex.SHOW_TAB_COMPONENT"))

        //选择模式隐藏功能栏，退出选择模式功能需要显示功能栏
        viewDataBinding.layoutFunction.clFunction.visibility = View.VISIBLE
        viewDataBinding.layoutFunction.clRvType.visibility = View.VISIBLE
        viewDataBinding.layoutFunction.clDate.visibility = View.VISIBLE

        val videoHeight = getVideoHeight(selectContact, selectAlarmRecord)
        val viewHeight = (DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16)
        if (videoHeight > viewHeight) {
            DeviceInfoUtils.getInstance().isSupport4G(selectContact?.contactId)
        }

        viewDataBinding.layoutFunction.ivShowMore.isSelected = false
        viewDataBinding.viewImgVideo.visibility = View.VISIBLE
        viewDataBinding.llSelect.visibility = View.GONE

        // Needs both a list and a device, because addOpenCloudTip works per device.
        if (alarmRecordAdapter?.data != null && selectContact?.contactId != null) {
            val list = viewModel.addOpenCloudTip(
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
            viewDataBinding.layoutBuyCloud.localTipRl.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 20)
        viewDataBinding.layoutBuyCloud.localTipRl.layoutParams = layoutParams
        selectAlarm(selectAlarmRecord?.alarmId)
    }

    /**
     * 1 is CODE_KEYBOARD_TO_T_SETTING. A successful return from the settings reloads the selected
     * day.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RaltaraLogUtils.i("KeyBoardFragment", "onActivityResult requestCode:$requestCode,resultCode:$resultCode")
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            val contact = selectContact
            if (contact != null) {
                initListData(contact, selectDayStartTime, true)
            }
        }
    }

    /**
     * A SaaS-cloud or IoT device deletes by alarmId, the others by numeric id. The events count as
     * local when the record is not a cloud alarm.
     */
    override fun onDelete(alarmRecord: AlarmRecord?) {
        if (alarmRecord != null) {
            val deviceId = alarmRecord.deviceId
            val alarmIds: MutableList<String> = ArrayList()
            val contact = DeviceUtils.getDeviceById(deviceId)
            if (contact != null && contact.gSupportSaasCloud == true) {
                alarmIds.add(alarmRecord.alarmId)
            } else if (IoTDeviceUtils.isIoTDevice(deviceId)) {
                alarmIds.add(alarmRecord.alarmId)
            } else {
                alarmIds.add(alarmRecord.id.toString())
            }
            showDeleteDialog(deviceId!!, alarmIds, !alarmRecord.isCloudAlarm)
        }
    }

    /**
     * The first search entry in Simplified Chinese shows the guide, which opens the search
     * afterwards. Later entries open it directly. Other types go to the monitor component.
     */
    override fun onItemClick(eventType: Int, select: Boolean) {
        // eventType -1 opens the alarm type search
        if (eventType == -1) {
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

    /**
     * Nothing happens while detached. Locked types are handled by the monitor component under the
     * key_alarm_lock_event key.
     */
    override fun onLockedItemClick(eventType: Int, lockedType: EventFilterLockType, deviceId: String) {
        activity?.let { activity ->
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                ?.onLockItemClick(activity, eventType, lockedType, deviceId, "key_alarm_lock_event")
        }
    }

    /**
     * Hiding pauses playback and cancels any search. Showing sets mViewIsVisible first, because
     * initData returns early without it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        RaltaraLogUtils.i("KeyBoardFragment", "onHiddenChanged:$hidden")
        viewModel.mViewIsVisible = !hidden
        if (hidden) {
            viewDataBinding.viewImgVideo.pauseVideo()
            cancelSearch()
            return
        }
        initData()
    }

    /**
     * Resets mViewIsInit, so the next onResume runs initData in full.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        RaltaraLogUtils.i("KeyBoardFragment", "onDestroyView")
        viewModel.mViewIsInit = false
        isEnterAlbum = false
        searchTimer.cancel()
        dismissLoadingDialog()
        freeDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        DevPermissionUpdateEventMgr.removeDevPermissionUpdateEventListener(this)
    }

    /**
     * Listening starts in onCreate and stops in onDestroy, following the fragment's lifetime
     * rather than the view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = arguments
        if (bundle != null) {
            isOnlyOneDevice = bundle.getBoolean("key_only_one_device", false)
        }
        DevPermissionUpdateEventMgr.addDevPermissionUpdateEventListener(this)
    }



    /**
     * Only a shown request with a view opens the popup; an open popup closes first. Landscape adds
     * a 38 dp margin. Picking a mode stores it, applies it to the player and unselects the anchor
     * view.
     */
    override fun onPanoramaShow(b: View?, isShow: Boolean, isLand: Boolean) {
        RaltaraLogUtils.i("KeyBoardFragment", "showSpeedWindow,view is null:" + (b == null))
        //根据场景设置窗口参数
        if (b != null && isShow) {
            panoramaPopupWindow?.run {
                if (isShowing()) {
                    dismiss()
                }
            }
            activity?.let{
                   var  widthMargin = 0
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
                                    panoramaRenderMode = clickMode
                                    viewDataBinding.apply {
                                        viewImgVideo.setPanoView(panoramaRenderMode)
                                    }
                                    b.isSelected = false
                                }
                            })
                            show(b, widthMargin)
                        }
                }
        }
    }

    /**
     * Marks the fragment invisible, so initData and the permission dialogs hold back until
     * onResume.
     */
    override fun onPause() {
        super.onPause()

        RaltaraLogUtils.i("KeyBoardFragment", "onPause")

        dismissLoadingDialog()
        viewModel.mViewIsVisible = false
        viewDataBinding.apply {
            viewImgVideo.pauseVideo()
            viewImgVideo.cancelTimeoutTask()
        }
    }

    /**
     * Only the selected device matters. If it lost smart guard permission, the dialog shows while
     * visible, the list is rebuilt and the selection moves to the first device or null. The list
     * is not reloaded here.
     */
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
                if (devInfo != null && !DevPermissionUtils.hasSmartGuardPermission(devInfo)) {
                    if (viewModel.mViewIsVisible) {
                        val msg = getString(R.string.AA2296)
                        showCancelPermissionDialog(msg)
                    }
                    sortList()
                    selectContact = if (contacts.isEmpty()) null else contacts[0]
                }
            }
        }
    }

    /**
     * The alarm is looked up through setPlayingAlarm. A found row gets its progress set and is
     * redrawn with the "update_progress" payload, so the adapter can bind only that change.
     */
    override fun onPlayDuration(alarmId: String?, playDuration: Long, maxDuration: Long) {
        val position: Int = if (alarmId != null) {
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
                    alarmRecordAdapter?.notifyItemChanged(position, "update_progress")
                }
            }
        }
    }

    /**
     * Nothing shows while detached. The two help strings are joined with a line break, and confirm
     * only closes the dialog.
     */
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

    /**
     * When the selected device is unbound, the dialog shows while visible, and the selection moves
     * to the first remaining device or null.
     */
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
            selectContact = if (contacts.isEmpty()) null else contacts[0]
        }
    }

    /**
     * Posted to the main thread. It stops when the fragment is detached or the activity is missing
     * or finishing, and does nothing in select mode.
     */
    override fun onRefreshBegin(frame: PtrFrameLayout?) {
        ThreadUtils.runOnMainThread(this) {
            // isFinishing != false is true for a null activity as well as a finishing one.
            if (isDetached || activity?.isFinishing != false) return@runOnMainThread
            selectContact?.run {
                if (onSelect) return@runOnMainThread
                initListData(this, selectDayStartTime, false, true)
                showBuyCloudTip(this)
            } ?: run {
                RaltaraLogUtils.e("KeyBoardFragment", "无选中设备 selectContact is null")
            }
        }

    }

    /**
     * A full initData runs on first use, when the remembered device has disappeared, or when
     * free-service info is waiting. The device list is rebuilt on every resume.
     */
    override fun onResume() {
        super.onResume()
        viewModel.mViewIsVisible = true
        val lastDevId =
            SmartGuardSPUtils.getInstance().getLastCloudDefenceDeviceID()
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
            // Set before initData, which does not read it, so onDestroyView alone brings back the
            // full path.
            RaltaraLogUtils.i("KeyBoardFragment","reset viewModel.mViewIsInit as true, and call initData()")
            viewModel.mViewIsInit = true
            initData()
        }

        // 每次切换到智能守护界面都刷新设备列表
        sortList()
        // The root view must be focusable and focused to receive the back key.
        view?.run {
            isFocusableInTouchMode = true
        }
        view?.run {
            requestFocus()
        }
        view?.run {
            // In landscape, back returns to portrait through changeOrientation and is consumed.
            // Every other key, or back in portrait, falls through.
            setOnKeyListener { _, keyCode, event ->
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        RaltaraLogUtils.i(
                            "KeyBoardFragment",
                            "configuration orientation:" + currentOrientation
                        )
                        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            return@setOnKeyListener true
                        }
                    }
                }
                false
            }
        }
        // The free-service intro needs a usable activity and a remembered device. It shows once
        // and is then cleared.
        activity?.let {
            if (ActivityUtils.isActivityUsable(it) && lastDevInfo != null) {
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
                        SmartGuardFreeServiceMgr.clearFreeServiceInfo()
                    }
                }
            }
        }
    }

    /**
     * Enters multi-select mode. The title, tab bar and player change, and the function panel
     * hides. The long-pressed record is preselected. The cloud tip row is removed, and the tip
     * margin grows to 80 dp to clear the select bar.
     */
    override fun onSelect(alarmRecord: AlarmRecord?) {
        onSelect = true

        showIISGenerateTv()
        viewDataBinding.apply {
            titleView.isSelect(true)
            titleView.setBackgroundColor(resources.getColor(R.color.white_100))
            context?.sendBroadcast(Intent("com.prinodex.HIDE_TAB_COMPONENT"))
            layoutFunction.clFunction.visibility = View.GONE
            viewImgVideo.visibility = View.GONE

            llSelect.visibility = View.VISIBLE
            clDelete.isEnabled = true

            val pp = mPtrFrame.layoutParams as ConstraintLayout.LayoutParams
            val pp2 = ptrFrameGuard.layoutParams as ConstraintLayout.LayoutParams
            pp.topMargin = 0
            pp2.topMargin = 0
        }

        selectItems.clear()
        if (alarmRecord != null) {
            // A record missing from the list becomes a new EventInfo carrying only its device and
            // alarm ids.
            val selectInfo = alarmRecordAdapter?.data?.firstOrNull { it?.alarmId == alarmRecord.alarmId } ?: EventInfo()
            selectInfo.deviceId = alarmRecord.deviceId
            selectInfo.alarmId = alarmRecord.alarmId
            if (selectItems.none { it.alarmId == selectInfo.alarmId && it.id == selectInfo.id }) {
                selectItems.add(selectInfo)
            }
        }
        // Removes the tip row and marks the matching row selected.
        val alarmItems = viewModel.removeOpenCloudTip(alarmRecordAdapter?.data)
        val alarmItem = alarmItems.firstOrNull { it.alarmId == alarmRecord?.alarmId }
        alarmItem?.selected = true
        alarmRecordAdapter?.setNewData(alarmItems)
        alarmRecordAdapter?.isChoose = true

        viewDataBinding.run {
            val layoutParams = layoutBuyCloud.localTipRl.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 80)
            layoutBuyCloud.localTipRl.layoutParams = layoutParams
        }

        onSelectItemChanged()
    }


    fun setChangeToDevListListener(onChangeToDevListListener: IDevListApi.OnChangeToDevListListener) {
        this.onChangeToDevListListener = onChangeToDevListListener
    }

    /**
     * Nothing happens for a null contact. IoT devices open their settings on the main page when
     * addType is not 1, and on the smart alert page when it is 1.
     */
    override fun onSettingClick(contact: Contact?) {
        contact ?: return
        if (IoTDeviceUtils.isIoTDevice(contact.contactId)) {
            go2TDeviceSetting(contact, 1 != contact.addType)
        } else {
            go2GDeviceSetting(contact)
        }
    }

    override fun showChoseDeviceDialog(onChose: (Contact) -> Unit, onDismiss: () -> Unit) {
        showChooseDialog(null, onChose, onDismiss)
    }

    /**
     * Needs an attached activity and a selected device. is8s picks the 8 s free video type over
     * the 4 s one.
     */
    override fun showFreeDialog(is8s: Boolean) {
        val fragmentActivity = activity ?: return
        val contactId = selectContact?.contactId ?: return
        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.onFreeVideoClick(
            fragmentActivity,
            contactId,
            if (is8s) FreeVideoType.Free_8s else FreeVideoType.Free_4s,
            "free_vas_open"
        )
    }

    /**
     * Skipped while the fragment is not visible, so background loads do not show a dialog.
     */
    override fun showLoadingDialog() {
        if (!isVisible) return
        super.showLoadingDialog()
    }

    /**
     * The new types replace typeList. For IoT or SaaS-cloud devices only load type 1 re-filters.
     * For the others, type 2 re-queries local alarms (in milliseconds) and type 1 re-filters
     * through the G path. Any other type does nothing.
     */
    override fun onSelectedItems(eventTypes: MutableList<Int>) {
        typeList.clear()
        typeList.addAll(eventTypes)
        selectContact?.let {
            getKeyBoardType(it, selectDayStartTime).run {
                when {
                    IoTDeviceUtils.isIoTDevice(it.contactId) || it.gSupportSaasCloud ->
                        if (1 == this) {
                            viewModel.transformToLocalEvent(it.contactId, typeList)
                        }

                    2 == this -> viewModel.getLocalDeviceAlarm(it, selectDayStartTime * 1000)
                    1 == this -> viewModel.transformGEventToLocalEvent(it.contactId, typeList)
                }
            }
        }
    }

    /**
     * Only addType 1 may open the guard; everyone else sees the visitor dialog. IoT devices go to
     * the smart alert settings. Other devices get a firmware prompt when isPrinodexApp is true,
     * and the T settings page otherwise.
     */
    override fun openGuard(contact: Contact?) {
        contact ?: return

        if (1 == contact.addType) {
            val isPrinodexApp = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.isPrinodexApp ?: false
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

    /**
     * Only addType 1 may enable upload. The dialog shows when isPrinodexApp is true; otherwise the
     * smart alert settings page opens.
     */
    override fun openUpload(contact: Contact?) {
        contact ?: return

        if (1 == contact.addType) {
            if (GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.isPrinodexApp ?: false) {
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

    /**
     * Nothing happens for a null contact.
     */
    override fun openCloudSave(contact: Contact?, fromPage: String?) {
        RaltaraLogUtils.i("KeyBoardFragment", "openCloudSave fromPage:${fromPage}")
        if (null == contact) {
            return
        }

        val devInfo = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.obtainDevInfoWithDevId(contact.contactId)

        // Permission is checked against fresh device info; an unknown device skips the check.
        if (devInfo != null && !DevPermissionUtils.hasBuyCloudPermission(devInfo)) {
            RaltaraLogUtils.i("KeyBoardFragment", "guest not have permission")
            showVisitorUnSupportDialog()
            return
        }

        // vasAccessWay, or a known firmware version, opens the VAS web page at once.
        if (contact.vasAccessWay) {
            OpenWebViewKits.startVasWebView(AppEnv.APP, contact.contactId, fromPage, null, null)
            return
        }

        // With no version known, an offline device (onLineState 0) only gets a toast. Otherwise
        // the version is fetched and CloudServiceListener continues with fromPage.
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

    /**
     * Outside select mode, a tap first expands a collapsed panel. A tip row opens cloud purchase.
     * An event row becomes the player's record, requests a play URL when it is a video, and is
     * highlighted and scrolled to. In select mode, the tap toggles the row instead.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val entity = adapter?.data?.get(position)
        if (entity is EventInfo && alarmRecordAdapter?.isChoose == false) {
            RaltaraLogUtils.i("KeyBoardFragment", "entity:${entity}")
            if (viewDataBinding.layoutFunction.ivShowMore.isSelected) {
                typeAnimator(0)
            }
            // The cloud tip row carries no event, so it leads to purchase instead of playback.
            if (!entity.cloudTipItem) {
                selectAlarmRecord = viewModel.transformEventInfoToAlarmRecord(entity)
                if (entity.isVideo) {
                    getPlayUrl(selectAlarmRecord!!)
                }
                selectAlarm(selectAlarmRecord!!.alarmId)
                setSelectAlarm(selectAlarmRecord!!)
                // Waits 333 ms before scrolling on the main thread, so the highlight change lands
                // first.
                MainScope().launch(Dispatchers.IO) {
                    delay(333)
                    launch(Dispatchers.Main) {
                        scrollKeyBoardList(position)
                    }
                }
            } else {
                val contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    ?.obtainDevInfoWithDevId(entity.deviceId)
                if (null != contact) {
                    openCloudSave(contact, "list_open_cloud")
                }
            }
        } else if (entity is EventInfo) {
            // Toggles the row; added rows are matched by alarmId and id, so an item is never added
            // twice.
            entity.selected = !entity.selected
            if (entity.selected) {
                val isContains =
                    selectItems.any { it.alarmId == entity.alarmId && it.id == entity.id }
                if (!isContains) {
                    selectItems.add(entity)
                }
            } else {
                // Removes by matching ids, then by identity, to cover both kinds of entry.
                selectItems.removeIf {
                    it.alarmId == entity.alarmId && it.id == entity.id
                }
                selectItems.remove(entity)
            }
            onSelectItemChanged()
            alarmRecordAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Consumes the long press without any action.
     */
    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ): Boolean {
        return true
    }

    /**
     * share true sends the image to sharing instead of only saving it.
     */
    override fun shareImg(alarmRecord: AlarmRecord) {
        context?.let {
            viewModel.downloadImg(it, true, alarmRecord)
        }
    }

    /**
     * Playback start resets the player to its normal height for the selected record.
     */
    override fun onStartPlay(alarmRecord: AlarmRecord) {
        initVideoViewHeight(false)
    }

    fun onPositionChange(change: Int) {

    }

    /**
     * Plays the shutter sound and confirms the capture, then offers the album window for the file.
     */
    override fun onSnapSuccess(filePath: String, fileSize: Int, view: View?) {
        ScreenshotShutSoundUtils.getInstance().start(AppEnv.APP)
        GwToast.showShort(R.string.capture_success)
        showSnapAndRecordWindow(filePath, fileSize, false, view)
    }

    fun onRefreshComplete(frame: PtrFrameLayout?) {

    }

    fun onUIRefresh(frame: PtrFrameLayout?) {

    }

    /**
     * Returning from the album or viewer skips everything here once.
     */
    override fun onStart() {
        super.onStart()
        if (isEnterAlbum) {
            isEnterAlbum = false
            return
        }
        // Rebuilds the strip and selects today without a loading dialog. For a selected device
        // this also cancels any search and reloads its list.
        initDateRv()
        changeSelectDay(GwTimeUtils.getTodayStart(System.currentTimeMillis()), false)
    }
}
