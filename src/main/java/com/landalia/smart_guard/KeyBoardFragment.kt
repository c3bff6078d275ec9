package com.landalia.smart_guard

import listener.KeyBoardListener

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
import com.landalia.smart_guard.view.KeyBoardOpenGuardView
import com.landalia.smart_guard.view.KeyboardTitleView
import com.landalia.t_saas.kits.DevPermissionUpdateEventMgr
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_cloud_player.PlayerLayoutType
import com.landalia.widget_event_type_view.EventTypeView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentKeyboardNewBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter

import `in`.srain.cube.views.ptr.PtrClassicDefaultHeader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import analytics.KeyboardSelectPopup
import event.EventItem

class KeyBoardFragment : MvvmBaseFragment<FragmentKeyboardNewBinding, KeyBoardViewModel>(),
    IChoseDeviceHandler,
    KeyboardTitleView.KeyboardTitleClickListener, KeyBoardListener,
    KeyBoardOpenGuardView.OpenClickListener,
    KeyBoardImageOrVideoView.OnImgVideoCallBack, KeyboardSelectPopup.OnWindowClickListener, WeakHandler.IHandler,
    DevPermissionUpdateEventMgr.DevPermissionUpdateEventListener, UnboundEventReceiver,
    EventTypeView.EventTypeSelectedChangeListener, BaseQuickAdapter.j, BaseQuickAdapter.k_2 {
    private var calendarDialog: GwCalendarDialog? = null
    private val contacts: ArrayList<Contact?> = ArrayList<Contact?>()
    private var freeDialog: Dialog? = null

    private var ptrClassicHeader: PtrClassicDefaultHeader? = null
    private var chooseDialog: RecyclerConfirmCancelCloseDialog? = null
    private var dateList: ArrayList<String?> = ArrayList<String?>()
    private var typeList: ArrayList<Int?> = ArrayList<Int?>()
    private var selectContact: Contact? = null
    private var isOnlyOneDevice: Boolean = false
    private var alarmRecordAdapter: AlertAlarmAdapter? = null
    private var selectDayStartTime: Long = 0


    /**
     * -1 means no alarm is selected.
     */
    private var selectAlarmPosition: Int = -1
    private var panoramaRenderMode: RenderMode = RenderMode.PANO_HALF_SPHERE
    var onChangeToDevListListener: IDevListApi.OnChangeToDevListListener? = null
    private var weakHandler: WeakHandler? = null
    private var selectItems: MutableList<EventInfo?> = ArrayList<EventInfo?>()


    private var isSearching: Boolean = false
    private var isSelectAllEvent: Boolean = false

    private var deviceLoadType: Int = 0
    private var functionHeight: Int = 0
    private var hideEvent: Boolean = false
    private var isInitPtr: Boolean = false
    private var isSliding: Boolean = false
    private var layoutManager: LinearLayoutManager? = null
    private var mGuardPtrHeaderView: PtrClassicDefaultHeader? = null
    private var onSelect: Boolean = false
    private var panoramaPopupWindow: PanoramaPopupWindow? = null
    private var selectAlarmRecord: AlarmRecord? = null
    private var selectWindow: KeyboardSelectPopup? = null
    private var touchDownY: Float = 0f

    /**
     * Counts down 20 s in 1 s ticks and writes the whole seconds left into the search text, e.g.
     * 19 500 ms left shows 19. cancelSearch() stops it, so the label only updates while a search
     * runs.
     */
    private var searchTimer = object : CountDownTimer(20 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            (viewDataBinding as FragmentKeyboardNewBinding).layoutSearchLoading.tvSearchNow.text =
                GwStringUtils.formatStr(
                    getString(com.landalia.res_shared.R.string.iis_search_now),
                    millisUntilFinished / 1000
                )
        }

        override fun onFinish() {

        }

    }

    private fun addHotKeyView(hotKeyList: MutableList<String>) {
        for (hotKeyStr in hotKeyList) {
            // The parent is passed only to resolve layout params; the view is added by hand below.
            // Existing children are kept, so each call appends more keys.
            val hotKeyView = LayoutInflater.from(activity)
                .inflate(
                    R.layout.item_iis_search_hot_key,
                    (viewDataBinding as FragmentKeyboardNewBinding).layoutFunction.iisSearch.flowHotKey,
                    false
                )

            val tvHotKey = hotKeyView.findViewById<TextView>(R.id.tv_hot_key)
            tvHotKey.text = hotKeyStr
            tvHotKey.setOnClickListener {
                startIISSearch(hotKeyStr)
            }

            (viewDataBinding as FragmentKeyboardNewBinding).layoutFunction.iisSearch.flowHotKey.addView(hotKeyView)
        }
    }

    /**
     * Animates the height of the image/video view from [startHeight] to [endHeight].
     */
    private fun animateHeightChange(startHeight: Int, endHeight: Int) {
        (viewDataBinding as FragmentKeyboardNewBinding).viewImgVideo.post {
            // Posting delays the animation until the view's queued work has run. Each frame sets
            // the height and requests a new layout.
            val animator = ValueAnimator.ofInt(startHeight, endHeight)
            animator.addUpdateListener { animation ->
                val height = animation.animatedValue as Int
                (viewDataBinding as FragmentKeyboardNewBinding).viewImgVideo.layoutParams.height = height
                (viewDataBinding as FragmentKeyboardNewBinding).viewImgVideo.requestLayout()
            }
            animator.start()
        }
    }

    /**
     * The list may only be refreshed when it is scrolled to its top and nothing is being selected or slid.
     */
    private fun canRefresh(): Boolean {
        val listAlarm = (viewDataBinding as FragmentKeyboardNewBinding).listAllarm
        // childCount > 0 must come first, because getChildAt(0) has no child to return on an empty
        // list. Not scrolling up and a first row top at or below the padding means the list is
        // fully at its top.
        return !onSelect && listAlarm.childCount > 0 &&
                !listAlarm.canScrollVertically(-1) &&
                listAlarm.getChildAt(0).top >= listAlarm.paddingTop && !isSliding
    }

    private fun cancelSearch() {
        (viewDataBinding as FragmentKeyboardNewBinding).layoutFunction.iisSearch.root.visibility = View.GONE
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
        // The incoming day is in milliseconds but is stored in seconds, e.g. 1 700 000 000 000 ms
        // becomes 1 700 000 000. The log in differentType multiplies it back by 1000.
        selectDayStartTime = day / 1000
        // Any running search is cancelled and the day reloaded only when a contact is selected.
        // The date strip, filter label and calendar still update with no contact.
        selectContact?.let {
            cancelSearch()
            initListData(it, selectDayStartTime, isAllowLoading)
        }
        (viewDataBinding as FragmentKeyboardNewBinding).layoutFunction.rvDate.setSelectDay(GwTimeUtils.getTodayStart(day))
        (viewDataBinding as FragmentKeyboardNewBinding).layoutFunction.tvFilterDate.text =
            GwTimeUtils.dateFormatTime(day, "dd")
        // The view model's event list is cleared even when no contact is selected, so the list
        // never keeps another day's events.
        viewModel.clearEventList()
        calendarDialog?.setSelectDay(day)
    }

    private fun differentType(isSearch: Boolean) {
        val todayStart = GwTimeUtils.getTodayStart_1(System.currentTimeMillis())
        selectContact?.let {
            // Only non-4G devices that are not loading local data get the open-cloud-save view,
            // and only while searching. Every other case shows TYPE_NOT_SUPPORT_ALL. With no
            // contact nothing is shown.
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
            // A fragment without a context, such as one detached, reports portrait.
            val context = context ?: return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val width = context.resources.displayMetrics.widthPixels
            val height = context.resources.displayMetrics.heightPixels
            RaltaraLogUtils.i(
                "KeyBoardImageOrVideoView",
                "width:$width,height:$height"
            )
            // A square screen, where width equals height, counts as portrait.
            if (width > height) {
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

    private fun getEventSpanSize(
        it: MutableList<EventItem?>,
        position: Int
    ): Int {
        // An empty list and positions past its end get the full 3 spans, the same as titles. Event
        // items get 1.
        if (it.isEmpty()) {
            return 3
        }
        return if ((position >= it.size || it[position] is EventTitle)) 3 else 1
    }

    /**
     * Joins with commas and adds no trailing comma, e.g. ["a", "b"] gives "a,b". An empty list
     * gives "", and a null entry is written as "null".
     */
    fun getIdStr(ids: MutableList<String?>): String {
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

    private fun getKeyBoardType(contact: Contact, startTime: Long): Int {
        // IoT devices and G devices have separate load-type rules for the same day.
        return if (IoTDeviceUtils.isIoTDevice(contact.contactId)) {
            viewModel.getTDeviceLoadType(contact, startTime)
        } else {
            viewModel.getGDeviceLoadType(contact, startTime)
        }

    }

    private fun getLayoutType(): PlayerLayoutType {
        val api = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)

        // With no selected contact the layout is always normal, before any panorama check.
        val contactId = selectContact?.contactId ?: return PlayerLayoutType.TYPE_NORMAL
        // A panorama device wins over its video view count.
        if (api?.isPanoDev(contactId) == true) {
            return PlayerLayoutType.TYPE_PANORAMA_PLAYER
        }
        val videoViewCount = DeviceInfoUtils.getInstance().getVideoViewCount(contactId)
        // Only counts of 2 or 3 change the layout. Any other count, 1 or 4 included, falls back to
        // normal.
        return when (videoViewCount) {
            2 -> PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER
            3 -> PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER
            else -> PlayerLayoutType.TYPE_NORMAL
        }
    }

    private fun getPlayUrlAndCloudTips(eventInfo: EventInfo) {
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val contact = compoApi?.obtainDevInfoWithDevId(eventInfo.deviceId)
        if (eventInfo.isVideo) {
            // IoT devices and G devices with SaaS cloud fetch the play URL by time range. Other
            // devices fetch it by alarm id. Pictures fetch no URL, but the buy-cloud tip is still
            // checked for any known device.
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
     * The scale depends only on the layout type, e.g. a panorama player gets 0.55 and a single
     * player 1.
     */
    private fun getTargetScale(): Float {
        return when (getLayoutType()) {
            PlayerLayoutType.TYPE_PANORAMA_PLAYER -> 0.55f
            PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER -> 0.7f
            PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER -> 0.5f
            else -> 1f
        }

    }

    private fun getVideoHeight(contact: Contact?, alarmRecord: AlarmRecord?): Int {
        val contactId = contact?.contactId
        if (contactId != null) {
            val isPanorama = contact.isPanorama
            val panDev =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(contactId)
                    ?: false
            (viewDataBinding as FragmentKeyboardNewBinding).viewImgVideo.isPanoramaModel(
                isPanorama || panDev
            )

            // A record that is not loaded yet, on a non-panorama device, gets a 16:9 box, e.g.
            // 1080 px wide gives 1080 * 9 / 16 = 607. Everything else asks the playback component.
            // The 16:9 height is used when that component is missing or returns null.
            return if (alarmRecord != null && !alarmRecord.isLoad && !isPanorama && !panDev) {

                DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
            } else {
                GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)
                    ?.getCloudPlayerHeight(contactId)
            } ?: DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16

        }



        return DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
    }

    private fun go2GDeviceSetting(contact: Contact) {
        val intent = Intent(context, MainControlActivity::class.java)
        intent.putExtra("contact", contact)
        intent.putExtra("type", 2)
        startActivity(intent)
    }

    private fun go2ImageSeeActivity(isVideo: Boolean, downloadPath: String, contactId: String) {
        // The block runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            go2ImageSeeActivityBlock(downloadPath, contactId, isVideo)
        }
    }

    private fun go2TDeviceSetting(contact: Contact, isMain: Boolean) {
        val contactInfo =
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(contact.contactId)
        // A device missing from the device list opens no settings screen; it is only logged.
        if (contactInfo == null) {
            RaltaraLogUtils.e(TAG, "进入设置异常，当前设备ID不存在")
            return
        }
        val intent =
            Intent(context, IotVideoControlActivity::class.java)
        // The smart-alert flag is the inverse of isMain, so a main entry opens the regular
        // settings page.
        intent.putExtra("go_2_smart_alert", isMain.not())
        intent.putExtra("put_contact", contactInfo)
        // The result comes back under CODE_KEYBOARD_TO_T_SETTING.
        startActivityForResult(intent, CODE_KEYBOARD_TO_T_SETTING)
    }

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
         * This lives in the companion object, so it is shared by every instance and outlives a
         * recreated fragment within the process.
         */
        private var isEnterAlbum: Boolean = false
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

        const val CODE_KEYBOARD_TO_T_SETTING: Int = 1
        const val TYPE_ANIMATOR_SHOW: Int = 0
        const val TYPE_ANIMATOR_HIDE: Int = 1

        private const val MAX_SCROLL_DAYS = 29 // 前30天的最大滑动允许范围

        /**
         * 1 天 的毫秒数
         */
        const val MILL_SECOND_ONE_DAY: Long = 1000 * 60 * 60 * 24

        @JvmStatic
        fun newInstance(isOnlyOneDevice: Boolean): KeyBoardFragment {
            // 创建一个Bundle对象来存储要传递的数据
            val args = Bundle().apply {
                // Kept in the arguments so the flag survives the framework recreating the
                // fragment.
                putBoolean(KEY_ONLY_ONE_DEVICE, isOnlyOneDevice)
            }
            // 创建新的Fragment实例
            val fragment = KeyBoardFragment().apply {
                arguments = args
            }
            return fragment
        }

        /**
         * 10 000 ms, i.e. 10 s.
         */
        const val TIME_HIDE_LOADING: Long = 1000 * 10
    }
}
