/*
 * Runs local playback for one camera: it asks the device to report its storage card status, waits
 * up to a timeout, and then loads one day of recordings at a time through LocalPlaybackModel. Each
 * answer reaches LoadObserver, which hands it to loadPlaybackMessageResult. That method fills the
 * event list, caches the day's playable nodes in nodeMap and its ruler segments in map, redraws
 * both time rulers and lets disposePlay decide what LocalPlaybackLayout should play. Ruler drags,
 * calendar picks, day buttons, event filters and face picks all move realRequestTime and call
 * loadData again. Several of these actions first go through the layout's onRecordStatus, and the
 * real work runs in the listener's onNext. State shared between these paths includes
 * realRequestTime, nodeMap, map, almTypeMasks, faceId, onScrollStart and the ruler listener's
 * skipDayRequest.
 */
package com.peldelia.iotplugin.ui.playback.local

import com.peldelia.iotplugin.ui.aialbum.facemanager.AiFaceManagerActivity
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.basic.BasicSubscriber
import com.peldelia.iotplugin.databinding.XtPluginFragmentLocalPlaybackBinding
import com.peldelia.iotplugin.entity.PlaybackNode
import com.peldelia.iotplugin.entity.PlaybackVideoEntity
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import com.peldelia.iotplugin.ui.widget.TimeRuleView
import com.peldelia.iotplugin.ui.widget.ZoomEnum
import com.peldelia.iotplugin.ui.widget.calendar.CalendarCloudDialog
import com.peldelia.iotplugin.ui.widget.decoration.SpaceDecoration
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.PermissionsDialog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import com.peldelia.iotplugin.entity.CloudEventFilterEntity
import com.peldelia.iotplugin.entity.LocalPlaybackEntity
import com.peldelia.iotplugin.entity.PlaybackDateList
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.ui.aialbum.AiFaceAdapter
import com.peldelia.iotplugin.ui.playback.cloud.FilterEventAdapter
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.FaceInfoEntity
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.PermissionTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.OnHandleListener
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.playback.service.CloudServiceSetActivity
import com.peldelia.iotplugin.ui.setting.SettingActivity
import com.peldelia.iotplugin.ui.widget.TouchProcessor
import com.peldelia.iotplugin.ui.widget.newwidget.AutoLineManager
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.itemtouch.DrawableDividerItemDecoration
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import kotlin.math.abs
import android.graphics.Point
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.ui.widget.calendar.MonthDataEntity
import com.peldelia.iotplugin.ui.widget.calendar.OnCalendarScrollListener
import android.graphics.Color
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.ui.widget.ClickableColorSpan
import permissions.dispatcher.RuntimePermissions
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.tools.NetTools
import kotlinx.coroutines.launch
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.iot.saaslibs.message.bean.ModelInfo
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.ui.widget.SwitchView

/**
 * Commands for this screen resolve to LocalPlaybackCmd through getCmdObjClazz. Nearly every method
 * reads viewBinding, so the methods below are meant to run between onViewCreated and the view's
 * teardown.
 */
class LocalPlaybackFragment : BasicFragment<XtPluginFragmentLocalPlaybackBinding>() {
    /**
     * Log tag used by the format, permission and banner paths; the other paths log with logTag or
     * getLogTag() from the base class.
     */
    private val TAG = "LocalPlaybackFragment"

    /**
     * Guards the first recording load after a usable card status. tfCardExist and
     * tfCardStorageDeficiency set it to true just before calling loadData. tfCardNonExistence,
     * tfCardAnomaly and onLoadTFDataClick set it back to false, so the next usable status loads
     * again.
     */
    private var isFirstLoadData: Boolean = false
    /**
     * Allows one extra loadTFData round when the status timeout fires while the device is not
     * reported offline. handleTimeOut is the only place that sets it, and the second timeout shows
     * the load-failure layout instead.
     */
    private var retryLoadTFData: Boolean = false
    /**
     * 日期选择
     */
    private var calendarCloudDialog: CalendarCloudDialog? = null
    /**
     * map 的Key 是当前时间
     */
    private var map: HashMap<Long, MutableList<PlaybackVideoEntity>> = HashMap()

    /**
     * Keyed by TimeTools.getTimeLength13 of the requested time, the same value loadData uses as
     * the start of its 24-hour query window. Each entry holds the playback nodes returned for that
     * day. Entries pile up across days, and selectTimeToPlay, isPlayTimeThreeMinute and
     * changeLastPlaybackNodeEndTime search all of them at once.
     */
    private var nodeMap: HashMap<Long, MutableList<PlaybackNode>> = HashMap()

    /**
     * Set in disposePlay from the first node of the day just loaded, and replaced only when a
     * later load's first node ends later. onTime compares player timestamps with its endTime to
     * stop at the end of the recordings.
     */
    private var lastPlaybackNode: PlaybackNode? = null

    /**
     * 本地回放模式
     */
    private var playbackModel: LocalPlaybackModel? = null

    /**
     * 请求时间戳控制
     */
    var realRequestTime: Long = System.currentTimeMillis()

    /**
     * 播放和时间轴同步时使用
     */
    private var nextSeekTime: Long = 0
    /**
     * 加载数据回调
     */
    private var loadObserver: LoadObserver? = null
    /**
     * 是否是刷新动画
     */
    private var forceRefresh: Boolean = false

    /**
     * List-area loading animation. loadDataResetUI starts it; loadPlaybackMessageResult (full
     * loads) and selectTimeToPlay stop it.
     */
    private var animDrawable: AnimationDrawable? = null
    /**
     * Whole-page loading animation. initLoadingData starts it, and the card-status handlers stop
     * it once a status is known.
     */
    private var pageAnimDrawable: AnimationDrawable? = null
    /**
     * One shared calendar that changeVideoTimeText overwrites on every call, so its contents only
     * mean something right after such a call.
     */
    private val textTimeCalendar: GregorianCalendar = GregorianCalendar()
    /**
     * 是否是第一次加载数据
     */
    private var isFirstLoad: Boolean = true
    /**
     * 标识
     */
    private var clickAlarmID: String? = null
    /**
     * Last card status applied by updateTFStatus; -1 until the first report. disposePlay checks it
     * for 0 or 4 on 4G devices to show an event image instead of starting playback.
     */
    private var currentTfCardStatus: Int? = -1
    /**
     * 横竖屏
     */
    private var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * Built once per fragment. initData removes it before adding it, so calling initData again
     * does not stack the spacing on the event-filter list.
     */
    private val filterEventSpaceDecoration: SpaceDecoration = SpaceDecoration().builderRight(ResourceIds.dimen.dp_4).builderLeft(ResourceIds.dimen.dp_4)
            .builderTop(ResourceIds.dimen.dp_12).builderRemoveStartAndEndMargin(true).builderRemoveBottomMargin(true).builder()

    /**
     * Adapter for the event-type chips. initFilterEventData fills it, and onFilterItemClick reacts
     * to taps on it.
     */
    private val filterEventAdapter: FilterEventAdapter by lazy {
        FilterEventAdapter()
    }

    /**
     * Horizontal spacing between face chips; initData removes it before adding it, as with the
     * event filter.
     */
    private var faceSpaceDecoration: SpaceDecoration = SpaceDecoration().builderRight(ResourceIds.dimen.dp_18).
    builderRemoveStartAndEndMargin(true).builderRemoveBottomMargin(true).builder()

    /**
     * Face chips built by initFilterEventData: "all" first, then "stranger", then the known faces.
     * A tap sets faceId and reloads the day.
     */
    private val faceAdapter: AiFaceAdapter by lazy {
        AiFaceAdapter()
    }

    /**
     * Mask values of the selected event filters, rebuilt by disposeFilterItemUI. An empty list
     * means "all". It is sent with each load request, and whether it is empty picks between the
     * plain and the filtered no-data hint.
     */
    private var almTypeMasks = mutableListOf<Int>()
    /**
     * facID
     */
    private var faceId = -2L

    /**
     * Passes the timeout message to handleTimeOut, marking it handled; any other message is left
     * unhandled by this callback.
     */
    private val timeOut = Handler { message ->
        if (message.what == NOTIFY_DEV_MODEL_TO_SERVER_TIME_OUT) handleTimeOut(message) else false
    }

    /**
     * Created in initPlaybackEventData, which initData calls. loadData, the ruler listener and
     * setCloudBannerVisibility all read it, so they cannot run before initData.
     */
    private lateinit var mLocalPlaybackInfoAdapter: LocalPlaybackInfoAdapter
    /**
     * Day count from now back to the same date one year earlier, worked out in initEvent. The left
     * day button stops once currentEventTimeIndex reaches it.
     */
    private var maxDiffDay: Long = 0

    /**
     * 记录播放时间轴当前开始滑动
     */
    private var onScrollStart = false

    /**
     * Kept so showExternalDialog can dismiss an earlier dialog before opening a new one.
     */
    private var permissionDialog: PermissionsDialog? = null

    /**
     * Created on first use and reused; showFormatSdDialog returns early while it is already
     * showing.
     */
    private var formatSdDialog: ConfirmOrCancelDialog? = null

    /**
     * Writes the date part of time as zero-padded MM/dd, using the calendar's default time zone.
     * Example: 5 March gives month index 2, plus 1 is 3, shown as "03"; day 5 becomes "05"; the
     * label reads "03/05".
     */
    @SuppressLint("SetTextI18n")
    internal fun changeVideoTimeText(time: Long) {
        // Calendar.MONTH counts from 0, which is why 1 is added below.
        textTimeCalendar.time = Date(time)
        val month = textTimeCalendar[GregorianCalendar.MONTH] + 1//gc.get得到的月份是小于实际月份
        @SuppressLint("SetTextI18n")
        val sMonth = if (month >= 10) "${month}" else "0${month}"
        val day = textTimeCalendar[GregorianCalendar.DAY_OF_MONTH]
        val sDay = if (day >= 10) "${day}" else "0${day}"
        viewBinding.idVideoTimeTv.text = "$sMonth/$sDay"
    }

    /**
     * 时间轴滑动服务
     */
    private val timeRuleChangedListener = object : TimeRuleView.OnTimeChangedListener {
        // Also read and written from outside this object: loadData clears it, and LoadObserver
        // sets it again on both success and failure. Ruler moves therefore cannot queue a second
        // day load while one is pending.
        var skipDayRequest = true
        // currentTime is in seconds on the ruler's scale; dayOffset is not read here.
        override fun onTimeChanged(currentTime: Int, dayOffset: Int) {
            // Seconds to milliseconds, for the layout and list calls below.
            val time = currentTime.toLong() * 1000
            viewBinding.idSelectedTimeTv.text = TimeTools.dateFormatUTC(currentTime)
            // While a drag is in progress (onScrollStart true), only the label follows the ruler.
            // Highlighting and day loads wait for onScrollFinished.
            if(!onScrollStart){
                // Takes TimeTools.getDeviceZone off the ruler time. onScrollFinished takes off the
                // same offset, so both compare with realRequestTime and the list items on one
                // base.
                val ruleTime = time - TimeTools.getDeviceZone()
                // Highlights the list row that matches the ruler position.
                mLocalPlaybackInfoAdapter.showItemSelect(ruleTime)
                // A day change triggers a load only while no load is pending; the flag is
                // cleared here and set again when the load finishes.
                if (TimeTools.timeToTimeDiffDay( realRequestTime,ruleTime) > 0 && skipDayRequest){
                    skipDayRequest = false
                    realRequestTime = ruleTime
                    changeVideoTimeText(realRequestTime)
                    RaltaraLogUtils.i(getLogTag(), "onTimeChanged realRequestTime ${realRequestTime} ruleTime $ruleTime")
                    // On the hostJalvoVel host, a ruler time more than ten years before now
                    // returns before any load is started.
                    if (PluginAppObj.hostJalvoVel()){
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.YEAR, -10)
                        val timeInMillis = calendar.timeInMillis
                        if (realRequestTime < timeInMillis){
                            RaltaraLogUtils.e(getLogTag(), "onTimeChanged realRequestTime is earlier than ten years ago")
                            return
                        }
                    }
                    // Loads the new day with isForceRefresh set. isDefaultPlay and isQueryPlay
                    // stay false, so disposePlay only updates state and does not pick a node.
                    loadData(TimeTools.getTimeLength13(ruleTime), false, false, true, false, false, false, false)
                }
            }

        }

        // The flag is set only from the listener's onNext. While it is true, onTime ignores player
        // timestamps and selectTimeToPlay returns at once.
        override fun onScrollStart() {
            RaltaraLogUtils.i(getLogTag(), "onScrollStart")
            viewBinding.idLocalPlaybackLayout.onRecordStatus(object : OnRecordStatusListener {
                override fun onNext(isBreakOff: Boolean) {
                    onScrollStart = true
                }
            }
            )
        }

        // Clears the drag flag without seeking, so the ruler and player keep whatever they had.
        override fun onScrollCancel() {
            RaltaraLogUtils.i(getLogTag(), "onScrollCancel")
            onScrollStart = false
        }

        // Ignored while the layout reports recording. Otherwise the final ruler time is turned
        // into a zone-adjusted millisecond time and currentEventTimeIndex is updated. While the
        // player is loading, the time is parked in nextSeekTime for checkPlaySeek. Otherwise it
        // goes to seekPlay with isTimeRuleScrollFinish set, so disposePlay uses its ruler-scroll
        // branch if a new day has to be loaded.
        override fun onScrollFinished(
            currentTime: Int,
            startTime: Int,
            endTime: Int,
            videoType: Int,
            hasMoveRight: Boolean
        ) {
            // Returns without clearing onScrollStart, so the drag flag from onScrollStart stays
            // set while recording.
            if (viewBinding. idLocalPlaybackLayout.getRecordStatus()) {
                RaltaraLogUtils.i(getLogTag(), "be recording")
                return
            }
            val playStatus = viewBinding.idLocalPlaybackLayout.playStatus
            RaltaraLogUtils.i(
                getLogTag(),
                "onScrollFinished : currentTime ${currentTime} videoType$videoType hasMoveRight $hasMoveRight playStatus $playStatus"
            )
            // Same conversion as in onTimeChanged: seconds times 1000, minus the device zone
            // offset.
            val selectTime = currentTime.toLong() * 1000 - TimeTools.getDeviceZone()
            // Keeps the day index in step with the ruler, so the left and right day buttons check
            // their bounds against the day the user scrolled to.
            currentEventTimeIndex = TimeTools.timeToTimeDiffDay(selectTime,System.currentTimeMillis()).toInt()
            /**
             * 加载中滑动时先记录该时间点
             */
            if (playStatus == PlayerStatus.LOADING){
                // checkPlaySeek replays this value later and then resets it to 0; 0 means nothing
                // is pending.
                nextSeekTime = selectTime
                onScrollStart = false
                return
            }
            RaltaraLogUtils.i(
                getLogTag(),
                "onScrollFinished : selectTime $selectTime"
            )
            // Cleared before seekPlay, because selectTimeToPlay returns early while the flag is
            // set.
            onScrollStart = false
            seekPlay(selectTime, true)
        }
    }

    /**
     * 选择时间与当前时间相差的天数
     */
    internal var currentEventTimeIndex = 0

    /**
     * The local tab button: shown while it is the checked tab, with the cloud banner hidden.
     */
    private val controlCL: View?
        get() = if (isAdded) viewBinding.rbLocalPlayback else null

    /**
     * Only stops the player. showCalendarDialog calls it before changing realRequestTime and
     * reloading, so the old day's stream does not keep running during the load.
     */
    internal fun changeSelectFromTime(ruleTime: Long){
            RaltaraLogUtils.i(getLogTag(), "changeSelectTime")
            viewBinding.idLocalPlaybackLayout.pause()
            viewBinding.idLocalPlaybackLayout.onStop()
    }

    /**
     * Joins every cached day's ruler segments from map into one list on the io scheduler and hands
     * it on the main thread to both the portrait ruler and the landscape ruler inside the layout.
     * Days are joined in HashMap key order, not in time order.
     */
    private fun changeTimeRule(){
        // Each key is looked up again here; a day stored with null timeRuleArrays turns into a
        // null item that the next step skips.
        Flowable.fromIterable(map.keys).subscribeOn(Schedulers.io()).flatMap{
            val playbackVideoEntities = map[it]
            Flowable.just(playbackVideoEntities)
        }.toList().flatMapPublisher{
            val list = ArrayList<PlaybackVideoEntity>()
            val values = it


            for (value in values) {
                value?.let { videos -> list.addAll(videos) }
            }
            Flowable.just(list)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : BasicSubscriber<MutableList<PlaybackVideoEntity>>(){
            override fun onNext(t: MutableList<PlaybackVideoEntity>) {
                super.onNext(t)
                viewBinding.idTimeRuleView.timePartList = t
                viewBinding.idLocalPlaybackLayout.landTimeRule.timePartList = t
            }
        })
    }

    /**
     * Gathers the nodes of every cached day and passes the end time of the latest-starting node to
     * the layout. Does nothing when no nodes are cached.
     */
    private fun changeLastPlaybackNodeEndTime(){
        val data = ArrayList<PlaybackNode>()
        for (key in nodeMap.keys) {
            data.addAll(nodeMap[key] ?: mutableListOf<PlaybackNode>())
        }
        if (data.isEmpty()) return
        // The comparator returns 1 when o1 starts earlier, which sorts by startTime in descending
        // order. Example: starts 100, 400, 250 become 400, 250, 100, so data[0] is the node
        // starting at 400.
        Collections.sort(data) { o1: PlaybackNode?, o2: PlaybackNode? ->
            if (o1 != null && o2 != null) {
                if (o1.startTime == o2.startTime) {
                    0
                } else if (o1.startTime < o2.startTime) {
                    1
                } else {
                    -1
                }
            } else {
                0
            }
        }
        val playbackNode= data[0]
        viewBinding.idLocalPlaybackLayout.changeLastPlaybackNodeEndTime(playbackNode.endTime)
    }

    /**
     * 选择时间后重新加载数据
     * @param time Long
     */
    private fun changeChooseTime(time: Long){
        // The reload runs only from onNext, with isDefaultPlay, isAfreshPlay and
        // isForceFilterRefresh set. onCancel does nothing beyond the default.
        viewBinding.idLocalPlaybackLayout.onRecordStatus(object : OnRecordStatusListener{
            override fun onCancel() {
                super.onCancel()
            }
            // isDefaultPlay true makes disposePlay pick a starting node by itself once the day is
            // loaded.
            override fun onNext(isBreakOff: Boolean) {
                loadData(time, true, false, false, false, true, true)
            }
        })
    }

    /**
     * 隐藏显示视频过滤
     */
    private fun disposeFilterEventUI(){
        // The visibility is read once, before the first toggle, and every branch below decides
        // from that saved value. The panel therefore ends up in the opposite state, and the icon
        // matches that end state.
        val visibility = viewBinding.idFilterEventContentLayout.idFilterLayout.visibility
        viewBinding.idFilterEventContentLayout. idFilterLayout.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        if (visibility == View.VISIBLE){
            viewBinding.idFilterEventIv.setBackgroundResource(ResourceIds.drawable.selector_filter_cloud_msg)
        }else{
            viewBinding.idFilterEventIv.setBackgroundResource(ResourceIds.drawable.ic_screen_filter_pressed)
        }
        // When opening on a dual device, the panel is measured first; if its scroll area would run
        // past the bottom of the screen, the video is retracted before the panel is shown.
        if(visibility == View.GONE){
            // Other devices show the panel at once, without measuring.
            if (BasicCls.isDualDevice()){
                checkFilterEventLayoutOutScreen {
                    if (it){
                        viewBinding.idLocalPlaybackLayout.videoExpend(ZoomEnum.RETRACT){
                            viewBinding.idFilterEventContentLayout. idFilterLayout.visibility = View.VISIBLE
                        }
                    }else{
                        viewBinding.idFilterEventContentLayout. idFilterLayout.visibility = View.VISIBLE
                    }
                }
            }else{
                viewBinding.idFilterEventContentLayout. idFilterLayout.visibility = View.VISIBLE
            }
        }else{
            viewBinding.idFilterEventContentLayout. idFilterLayout.visibility = View.GONE
        }
    }

    /**
     * Measures where the filter scroll area would end on screen and reports through cb whether it
     * passes the bottom of the real display. The panel's own visibility is put back before cb
     * runs.
     */
    private fun checkFilterEventLayoutOutScreen(cb: ((Boolean) -> Unit)){
        val visibility = viewBinding.idFilterEventContentLayout. idFilterLayout.visibility
        // INVISIBLE still takes part in layout, so the scroll view gets a real height and position
        // without being drawn.
        viewBinding.idFilterEventContentLayout. idFilterLayout.visibility = View.INVISIBLE
        // post runs after the pending layout pass; measuring at once could read the old height.
        viewBinding.idFilterEventContentLayout. idFilterLayout.post {
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
            val screenHeight = metrics.heightPixels
            val height = viewBinding.idFilterEventContentLayout. idScrollView.height
            val intArray = IntArray(2)
            viewBinding.idFilterEventContentLayout. idScrollView.getLocationOnScreen(intArray)
            val bottom = intArray[1] + height
            // Example: top at 1800 px plus height 600 px gives bottom 2400 px, which is past a
            // 2340 px screen, so the result is true.
            val outScreen = bottom > screenHeight
            viewBinding.idFilterEventContentLayout. idFilterLayout.visibility = visibility
            cb.invoke(outScreen)
        }
    }


    /**
     * Updates the chip selection for a tap at position and adds masks to almTypeMasks. The entry
     * with id -1 is the "all" chip: picking it deselects the rest, while picking any other chip
     * toggles that chip and deselects "all". Nothing here empties the list before adding, so
     * callers clear almTypeMasks first, as onFilterItemClick and onClickFace do.
     */
    private fun disposeFilterItemUI(data: List<Any?>, position: Int) {
        val item = (data[position] as CloudEventFilterEntity)
        // Every item is cast to CloudEventFilterEntity, so the adapter must hold only that type.
        if (item.id == -1) {
            for (d in data) {
                (d as CloudEventFilterEntity).isSelect = false
            }
            item.isSelect = true
            filterEventAdapter.notifyDataSetChanged()
        } else {
            // Picking a specific chip turns "all" off but keeps the other specific chips, so
            // several filters can be on together.
            for (d in data) {
                d as CloudEventFilterEntity
                if (d.id == -1) d.isSelect = false
            }
            item.isSelect = !item.isSelect
            filterEventAdapter.notifyDataSetChanged()
        }

        // Maps each selected chip id to a mask value. Example: with ids 2 and 8 selected,
        // almTypeMasks becomes [0x00000002, 0x00000040]. Ids with no branch add nothing.
        for (data1 in data) {
            data1 as CloudEventFilterEntity
            if (data1.isSelect) {
                when (data1.id) {
                    -1 -> almTypeMasks.clear()
                    1 -> almTypeMasks.add(0x00000001)
                    2 -> almTypeMasks.add(0x00000002)
                    3 -> almTypeMasks.add(0x00000020)
                    4 -> almTypeMasks.add(0x00200000)
                    5 -> almTypeMasks.add(0x01000000)
                    6 -> almTypeMasks.add(0x00800000)
                    7 -> almTypeMasks.add(0x00100000)
                    8 -> almTypeMasks.add(0x00000040)
                }
            }
        }

        // If no specific chip is left on (the last one was toggled off, or only "all" is picked),
        // the selection falls back to "all" alone and the mask list stays empty.
        if (almTypeMasks.size == 0) {
            for (d in data) {
                d as CloudEventFilterEntity
                d.isSelect = d.id == -1
            }
            almTypeMasks.clear()
            filterEventAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Decides what to play once a full day result has arrived. It first updates lastPlaybackNode
     * and the layout's end time. In event mode it plays or shows the clicked alarm or the first
     * list item. Otherwise it takes one of three branches: ruler-scroll, default or query. Each
     * branch picks a node from the day's cached nodes, or shows the empty state.
     */
    private fun disposePlay(
        playTime: Long,
        isDefaultPlay: Boolean,
        isPlayEvent: Boolean = false,
        isQueryPlay: Boolean = true,
        isTimeRuleScrollFinish: Boolean = false,
        data: LocalPlaybackEntity
    ) {
        val infoList = mLocalPlaybackInfoAdapter.data
        RaltaraLogUtils.i(
            logTag,
            "disposePlay playTime $playTime isDefaultPlay $isDefaultPlay isPlayEvent $isPlayEvent isQueryPlay $isQueryPlay"
        )
        // An empty list here means the requested day has no cached nodes; the last else branch
        // handles that.
        val node =
            nodeMap[TimeTools.getTimeLength13(playTime)] ?: mutableListOf()
        // Only the first node of the day is compared. lastPlaybackNode moves forward only when
        // that node ends later than the one already held.
        if (node.size > 0) {
            val newNode = node[0]
            if (lastPlaybackNode != null) {
                if (newNode.endTime > lastPlaybackNode!!.endTime) {
                    lastPlaybackNode = newNode
                }
            } else {
                lastPlaybackNode = newNode
            }
            RaltaraLogUtils.i(logTag, "lastNode:$newNode lastPlaybackNode:$lastPlaybackNode")
        }
        // Sends the latest-starting node's end time across all cached days to the layout.
        changeLastPlaybackNodeEndTime()

        // Event mode needs isPlayEvent and at least one list row; otherwise the node-based
        // branches below run.
        if (infoList.size > 0 && isPlayEvent) {
            //主动告警消息
            if (clickAlarmID != null && BasicCls.is4GDevice()) {
                // Runs only when an ALARM_ID came in through the arguments on a 4G device. Every
                // matching row is scrolled to and highlighted. The event is then looked up in the
                // response, and clickAlarmID is cleared so it applies to a single load.
                for ((index, any) in infoList.withIndex()) {
                    if (any.alarmId == clickAlarmID) {
                        mLocalPlaybackInfoAdapter.recyclerView.scrollToPosition(index)
                        mLocalPlaybackInfoAdapter.showItemSelect(any.startTime)
                    }
                }
                for (playbackInfoEntity in (data.cloudEvent?.list ?: ArrayList())) {
                    if (playbackInfoEntity.alarmId == clickAlarmID) {
                        // Card status 0 or 4 shows the event's image instead of seeking. Any other
                        // status seeks to the event start: seconds times 1000.
                        if (currentTfCardStatus != null && (currentTfCardStatus == 0)) {
                            viewBinding.idLocalPlaybackLayout.showImage(playbackInfoEntity)
                        } else if (currentTfCardStatus != null && (currentTfCardStatus == 4)) {
                            viewBinding.idLocalPlaybackLayout.showImage(playbackInfoEntity)
                        } else {
                            selectTimeToPlay(playbackInfoEntity.startTime * 1000)
                        }
                        clickAlarmID = null
                        return
                    }
                }
            }
            //主动回放
            if (BasicCls.is4GDevice()) {
                // With no alarm match, the first list row is used. On 4G devices with card status
                // 0 or 4 its image is shown; otherwise playback seeks to its start in
                // milliseconds.
                if (currentTfCardStatus != null && (currentTfCardStatus == 0)) {
                    viewBinding.idLocalPlaybackLayout.showImage(infoList[0])
                    mLocalPlaybackInfoAdapter.showItemSelect(infoList[0].startTime)
                } else if (currentTfCardStatus != null && (currentTfCardStatus == 4)) {
                    viewBinding.idLocalPlaybackLayout.showImage(infoList[0])
                    mLocalPlaybackInfoAdapter.showItemSelect(infoList[0].startTime)
                } else {
                    selectTimeToPlay(true, infoList[0].startTime * 1000)
                }
            } else {
                // Non-4G devices always seek to the first row, whatever the card status.
                selectTimeToPlay(infoList[0].startTime * 1000)
            }
        } else {
            if (node.size > 0) {
                // Ruler-scroll branch, all in milliseconds. It plays the node that contains
                // playTime, starting at playTime. If there is none, it plays from the start of the
                // first listed node that starts after playTime. If there is none of those either,
                // it stops and shows the empty UI.
                if (isTimeRuleScrollFinish) {
                    var playerEntity: PlaybackNode? = null
                    for (item in node) {
                        val hasStarted = item.startTime <= playTime
                        val notEnded = item.endTime >= playTime
                        if (hasStarted && notEnded) {
                            playerEntity = item
                            break
                        }
                    }
                    if (playerEntity != null) {
                        viewBinding.idLocalPlaybackLayout.settingDataSourceAndStartPlay(
                            playerEntity,
                            playTime
                        )
                        return
                    }
                    // The "first later node" is the first in list order, not the nearest one, so
                    // it depends on the order the server returned.
                    for (item in node) {
                        if (playTime < item.startTime) {
                            playerEntity = item
                            break
                        }
                    }
                    if (playerEntity != null) {
                        selectTimeToPlay(playerEntity.startTime)
                    } else {
                        viewBinding.idLocalPlaybackLayout.pause()
                        viewBinding.idLocalPlaybackLayout.onStop()
                        viewBinding.idLocalPlaybackLayout.showEmptyUI()
                    }
                    return
                }
                // Default branch. When the cached nodes span more than three minutes, it prefers
                // the node that contains now minus three minutes. Failing that, or when the span
                // is shorter, it plays node[0] for today's data and the last node for other days,
                // each from its start.
                if (isDefaultPlay) {
                    // isPlayTimeThreeMinute also pushes an end time to the layout as a side
                    // effect.
                    if (isPlayTimeThreeMinute()) {
                        var playerEntity: PlaybackNode? = getThreeMinuteAgoEntity(node)
                        if (playerEntity == null) {
                            RaltaraLogUtils.i(logTag, "playerEntity is null")
                            // timeToTimeDiffDay of 0 means playTime falls on the current day.
                            playerEntity =
                                if (TimeTools.timeToTimeDiffDay(playTime, System.currentTimeMillis()) == 0L
                                ) {
                                    node[0]
                                } else {
                                    node[node.size - 1]
                                }
                        }
                        RaltaraLogUtils.i(
                            logTag,
                            "playerEntity startTime ${playerEntity.startTime} endTime ${playerEntity.endTime}"
                        )
                        viewBinding.idLocalPlaybackLayout.settingDataSourceAndStartPlay(
                            playerEntity,
                            playerEntity.startTime
                        )
                    } else if (node.size > 0) {
                        val entity = node[node.size - 1]
                        RaltaraLogUtils.i(
                            logTag,
                            "entity startTime ${entity.startTime} endTime ${entity.endTime}"
                        )
                        viewBinding.idLocalPlaybackLayout.settingDataSourceAndStartPlay(
                            entity,
                            entity.startTime
                        )
                    } else {
                        RaltaraLogUtils.i(logTag, "bug...")
                    }
                } else {
                    // Query branch, used by seekPlay. Only a node that contains the query time
                    // plays, starting at playTime; otherwise playback stops and the empty UI
                    // shows. Nothing happens when isQueryPlay is false.
                    if (isQueryPlay) {
                        var playerEntity: PlaybackNode? = null
                        // The query time comes from TimeTools.getTimeLength10, and node times are
                        // divided by 1000 to compare on that same scale.
                        val queryTime = TimeTools.getTimeLength10(playTime)
                        for (item in node) {
                            val hasStarted =
                                item.startTime / 1000 <= queryTime
                            val notEnded = item.endTime / 1000 >= queryTime
                            if (hasStarted && notEnded) {
                                playerEntity = item
                                break
                            }
                        }
                        if (playerEntity != null) {
                            viewBinding.idLocalPlaybackLayout.settingDataSourceAndStartPlay(
                                playerEntity,
                                playTime
                            )
                        } else {
                            viewBinding.idLocalPlaybackLayout.pause()
                            viewBinding.idLocalPlaybackLayout.onStop()
                            viewBinding.idLocalPlaybackLayout.showEmptyUI()
                        }
                    }
                }
            } else {
                // No nodes for the requested day: both rulers still move to playTime, so the user
                // sees where they are on an empty day.
                RaltaraLogUtils.i(logTag, "disposePlay showEmptyUI")
                viewBinding.idLocalPlaybackLayout.showEmptyUI()
                viewBinding.idTimeRuleView.setCurrentMillisTime(playTime)
                viewBinding.idLocalPlaybackLayout.landTimeRule.setCurrentMillisTime(playTime)
                viewBinding.idLocalPlaybackLayout.pause()
                viewBinding.idLocalPlaybackLayout.onStop()
            }
        }
    }

    /**
     * Turns the date strings into Long values and passes them to the open calendar dialog to mark
     * days with recordings. Null data passes an empty list; the call is skipped when no dialog
     * exists.
     */
    private fun disposeSelectMonthDate(data: PlaybackDateList?) {
        val dates = data?.dateList ?: mutableListOf()
        val dateTemp = ArrayList<Long>()
        for (date in dates) dateTemp.add(date.toLong())
        calendarCloudDialog?.changeVideoExistInfo(dateTemp)
    }

    /**
     * Returns the first node whose range strictly contains now minus 180,000 ms, or null. Example:
     * now = 1,000,000 gives target 820,000; a node from 800,000 to 900,000 matches, while one
     * ending exactly at 820,000 does not.
     */
    private fun getThreeMinuteAgoEntity(node: MutableList<PlaybackNode>): PlaybackNode? {
        val nowTime = System.currentTimeMillis()
        for (item in node) {
            if (nowTime - 3 * 60 * 1000 < item.endTime && nowTime - 3 * 60 * 1000 > item.startTime) return item
        }
        return null
    }

    /**
     * Sets up adapters, reads the fragment arguments and starts the card-status request. Only the
     * owner sees the face-manager entry. Offline devices get the lost-connection player UI right
     * away, but loadTFData is still called; it shows the offline hint and stops there.
     */
    private fun initData() {
        if (DeviceInfoCache.isOwner()) {
            viewBinding.idFilterEventContentLayout.idFaceManagerTv.visibility = View.VISIBLE
        } else {
            viewBinding.idFilterEventContentLayout.idFaceManagerTv.visibility = View.GONE
        }
        // ALARM_ID, when present, makes disposePlay jump to that event on 4G devices after the
        // first event load.
        clickAlarmID = arguments?.getString("ALARM_ID")
        forceRefresh = arguments?.getBoolean("FORCE_REFRESH", false) ?: false
        initPlaybackEventData()
        initFilterEventData()
        viewBinding.idFilterEventContentLayout.idEventFilterRv.layoutManager = AutoLineManager()
        // The decoration is removed before it is added, so repeated setup leaves only one copy on
        // the list.
        context?.let {
            viewBinding.idFilterEventContentLayout.idEventFilterRv.removeItemDecoration(
                filterEventSpaceDecoration
            )
            viewBinding.idFilterEventContentLayout.idEventFilterRv.addItemDecoration(
                filterEventSpaceDecoration
            )
        }
        viewBinding.idFilterEventContentLayout.idEventFilterRv.adapter = filterEventAdapter
        viewBinding.idFilterEventContentLayout.idFaceFilterRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        context?.let {
            viewBinding.idFilterEventContentLayout.idFaceFilterRv.removeItemDecoration(faceSpaceDecoration)
            viewBinding.idFilterEventContentLayout.idFaceFilterRv.addItemDecoration(faceSpaceDecoration)
        }
        viewBinding.idFilterEventContentLayout.idFaceFilterRv.adapter = faceAdapter

        // An online value of 0 counts as offline. A missing model (null) takes the online path.
        val onlineValue = DeviceManager.modelInfo?.readOnly?.online?.value
        RaltaraLogUtils.i(logTag, "initData onlineValue ${onlineValue}}")
        if (onlineValue == 0) {
            viewBinding.idLocalPlaybackLayout.appLostConnect()
            resetPlayUISize(BasicTools.screenOrientation)
            viewBinding.idSwipeRefreshLayout.setColorSchemeResources(R.color.c_0c77f2)
        } else {
            initUIData()
        }
        // Runs in both branches. For an offline device it only shows the hint and sets no timeout.
        loadTFData()
        if (DeviceInfoCache.isOpenCloudService()) {
            HwBIEventManager.pluginBIEvent("local_record_payment", 0)
        } else {
            HwBIEventManager.pluginBIEvent("local_record_free", 0)
        }

        BasicCls.getPadContentWidth()
        changeVideoTimeText(System.currentTimeMillis())
        // The saved close time lets setCloudBannerVisibility keep the banner hidden while
        // TimeTools.timeToTimeEqual holds for that time and the current time.
        viewBinding.ivCloseBanner.setOnClickListener {
            viewBinding.llCloudBanner.visibility = View.GONE
            SPManager.saveCloudRecordBannerCloseTime(System.currentTimeMillis())
        }
        viewBinding.tvOpenBanner.setOnClickListener {
            CloudServiceSetActivity.startActivity(context)
        }
    }

    private fun initEvent() {
        // Number of days between now and the start of the same day one year ago
        maxDiffDay = TimeTools.timeToTimeDiffDay(
            System.currentTimeMillis(),
            GregorianCalendar().apply {
                time = Date(System.currentTimeMillis())
                set(get(Calendar.YEAR) - 1, get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 0, 0, 0)
            }.time.time
        )

        // Wires every listener for the day buttons, filters, rulers, player widgets and playback
        // tab. onViewCreated calls it before initData.
        RaltaraLogUtils.i(logTag, "maxDiffDay $maxDiffDay")
        // The left button is blocked once currentEventTimeIndex reaches maxDiffDay, and the right
        // button once it reaches 0. SkipTimeEventListener does the day move.
        viewBinding.idLeftLayout.setOnClickListener {
            if (currentEventTimeIndex >= maxDiffDay) {
                return@setOnClickListener
            }
            skipTimeEvent(true)
        }

        viewBinding.idRightLayout.setOnClickListener {
            if (currentEventTimeIndex <= 0) {
                return@setOnClickListener
            }
            skipTimeEvent(false)
        }


        viewBinding.idVideoTimeTv.setOnClickListener {

        }
        filterEventAdapter.setOnItemClickListener { adapter, view, position ->
            onFilterItemClick(this, adapter, view, position)
        }

        // A face tap resets the event filters to "all". Position 0 is the "all" chip, because
        // initFilterEventData adds it first. A null face maps to -2, the "all faces" id, and the
        // current day is reloaded with isForceFilterRefresh set.
        faceAdapter.setOnFaceClickListener(object : AiFaceAdapter.OnFaceClickListener {
            override fun onClickFace(faceInfoEntity: FaceInfoEntity?) {
                // Cleared before disposeFilterItemUI, which only adds masks.
                almTypeMasks.clear()
                disposeFilterItemUI(filterEventAdapter.data, 0)
                faceId = faceInfoEntity?.faceId ?: -2
                loadData(
                    realRequestTime, false, false, true, false,
                    false, true, false, false
                )
            }

            override fun onLongClickFace(faceInfoEntity: FaceInfoEntity?, view: View) {}

        })
        // Moves the ruler to now only when getPadContentWidth reports 0 or less.
        viewBinding.idStorageRecordNoLayout.idGoOpen.setOnClickListener {
            if (BasicCls.getPadContentWidth() <= 0) {
                viewBinding.idTimeRuleView.setCurrentMillisTime(System.currentTimeMillis())
            }
        }
        viewBinding.idWatchLayout.idOpenKeepHouseTv.setOnClickListener {

        }
        // The same listener object is given to the landscape ruler through
        // builderTimeChangedListener below, so both rulers share skipDayRequest and the drag flag.
        viewBinding.idTimeRuleView.setOnTimeChangedListener(timeRuleChangedListener)
        viewBinding.idTimeRuleView.setRulerViewClickListener(object : TouchProcessor.TouchProcessorListener {
            override fun onDoubleClick(onClickView: View?, extraData: Any?) {
                RaltaraLogUtils.i(logTag, "initEvent : onDoubleClick")
            }

            override fun onSingleClick(onClickView: View?, extraData: Any?) {
                RaltaraLogUtils.i(logTag, "initEvent : onSingleClick")
                if (viewBinding.idLocalPlaybackLayout.getRecordStatus()) {
                    ToastTools.showToastLong(R.string.video_record_hint)
                    return
                }
            }
        })

        // The ruler cannot go past the end of today and starts at the value
        // TimeTools.getTodayTimeLength13 returns.
        val limitMaxTimeStrategy = TimeRuleView.LimitMaxTimeStrategy.LIMIT_TODAY_END_TIME
        viewBinding.idTimeRuleView.setLimitMaxTimeStrategy(limitMaxTimeStrategy)
        viewBinding.idTimeRuleView.setCurrentMillisTime(TimeTools.getTodayTimeLength13())

        // Retry from the failure layout. It passes isLoadMore true, so the list is not cleared and
        // loadPlaybackMessageResult only adds the events, without rebuilding nodes or playback.
        viewBinding.idLoadFailLayout.idReloadTv.setOnClickListener {
            loadData(
                realRequestTime, true, true,
                true, false, false,
                false, false
            )
        }

        viewBinding.idFilterEventContentLayout.idFaceManagerTv.setOnClickListener {
            AiFaceManagerActivity.startActivity(context)
        }

        viewBinding.idLocalPlaybackLayout.builderITimeListener(object :
            LocalPlaybackLayout.ITimeListener {
            // pts is the player's current time in milliseconds. Timestamps are ignored during a
            // ruler drag, so the ruler does not jump back under the user's finger.
            override fun onTime(pts: Long) {
                if (onScrollStart) {
                    return
                }

                // A pts whose year is 1970 counts as a broken stream: playback stops and the empty
                // UI shows.
                if (TimeTools.getTimeYear(pts) == LOCAL_PLAYBACK_VIDEO_STREAM_ERROR_PTS_YEAR) {
                    RaltaraLogUtils.e(logTag, "pts error $pts")
                    viewBinding.idLocalPlaybackLayout.pause()
                    viewBinding.idLocalPlaybackLayout.onStop()
                    viewBinding.idLocalPlaybackLayout.showEmptyUI()
                    return
                }
                // Both rulers follow playback.
                viewBinding.idTimeRuleView.setCurrentMillisTime(pts)
                viewBinding.idLocalPlaybackLayout.landTimeRule.setCurrentMillisTime(pts)
                // Stops when pts is within 1000 ms of the last node's end and on the same calendar
                // date. Example: end 10:05:00.000 and pts 10:04:59.200 leave 800 ms, so playback
                // stops.
                lastPlaybackNode?.let { entity ->
                    if (entity.endTime - pts < 1000) {
                        if (TimeTools.getTimeYYYYMMDD(pts) == TimeTools.getTimeYYYYMMDD(
                                entity.endTime
                            )
                        ) {
                            RaltaraLogUtils.i(
                                logTag,
                                "no more data pts:$pts entity endTime:${entity.endTime}"
                            )
                            viewBinding.idLocalPlaybackLayout.pause()
                            viewBinding.idLocalPlaybackLayout.onStop()
                            viewBinding.idLocalPlaybackLayout.showEmptyUI()
                        }
                    }
                }
            }
        }).builderPlayerWidgetClickListener(object :
            LocalPlaybackLayout.PlayerWidgetClickListener {
            override fun startRecord() {
            }

            // Forces the top activity into landscape; nothing happens when no activity is on top.
            override fun fullScreen() {
                val currentActivity: Activity? = ActivityManager.Companion.getInstance().getTopActivity()
                RaltaraLogUtils.i(TAG,"fullScreen : topActivity is $currentActivity")
                if (currentActivity == null) return
                currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            override fun record() {
                // On the JalvoVel host, recording is handed to native code. Otherwise
                // external-storage permission must be held first; if it is missing, only the
                // permission dialog is shown.
                if (PluginAppObj.hostJalvoVel()) {
                    viewBinding.idLocalPlaybackLayout.startToNative()
                } else {
                    context?.let {
                        if (!PermissionTools.hasExternalPermission(it)) {
                            showExternalDialog()
                            return
                        }
                        startRecordWithPermissionCheck()
                    }
                }
            }

            // Opens settings with the "WATCH_TF_TAG" tag, from the player's storage hint.
            override fun skipFormat() {
                SettingActivity.startActivity(activity, "WATCH_TF_TAG")
            }

        }).builderTimeChangedListener(timeRuleChangedListener).builderOnHandleListener(object : OnHandleListener() {

            // Only video saves get the loading dialog with the save message; onEnd dismisses it,
            // again only for video.
            override fun onBegin(isVideo: Boolean) {
                super.onBegin(isVideo)
                if (isVideo) {
                    val message = getString(R.string.save_ing)
                    showLoadingDialog(40, message)
                }
            }

            override fun onEnd(resultCode: Int, resultMsg: String?, isVideo: Boolean) {
                super.onEnd(resultCode, resultMsg, isVideo)
                if (isVideo) {
                    dismissLoadingDialog()
                }
            }
        })
        // Sets whether the buy-cloud hints show, based on device type and cloud service state.
        changeDeviceServiceInfo()
        viewBinding.idAllHintLayout.idBuyCloudTv.setOnClickListener {
            CloudServiceSetActivity.startActivity(context)
        }
        // Nothing happens when getPadContentWidth reports 0 or less. Otherwise the filter panel is
        // toggled and the filter button's selected state follows it.
        viewBinding.idFilterEventLayout.setOnClickListener {
            if (BasicCls.getPadContentWidth() <= 0) {
                return@setOnClickListener
            }
            if (viewBinding.idFilterEventContentLayout.idLocalPlaybackCl.visibility == View.GONE) {
                viewBinding.idFilterEventContentLayout.idLocalPlaybackCl.visibility = View.VISIBLE
                viewBinding.idFilterLayout.isSelected = true
            } else {
                viewBinding.idFilterEventContentLayout.idLocalPlaybackCl.visibility = View.GONE
                viewBinding.idFilterLayout.isSelected = false
            }
        }
        // A tap on the panel background closes the panel, and only if it is open.
        viewBinding.idFilterEventContentLayout.idFilterLayout.setOnClickListener {
            if (viewBinding.idFilterEventContentLayout.idLocalPlaybackCl.visibility == View.GONE) return@setOnClickListener
            viewBinding.idFilterEventContentLayout.idLocalPlaybackCl.visibility = View.GONE
            viewBinding.idFilterLayout.isSelected = false
        }

        // Dual devices only. While not zoomed in (scale 1 or less) the player keeps a fixed 192 dp
        // height and the time row stays visible; zooming in lets the player fill its parent and
        // hides that row.
        if (BasicCls.isDualDevice()) {
            val layoutParams = viewBinding.idLocalPlaybackLayout.layoutParams
            viewBinding.idLocalPlaybackLayout.setScaleListener { scale, state ->
                if (scale <= 1.0f) {
                    layoutParams.height = DimensTools.dip2px(192)
                    viewBinding.videoDetailTime.visibility = View.VISIBLE
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    viewBinding.videoDetailTime.visibility = View.GONE
                }
            }
        }

        (activity as? PlaybackActivity)?.selectPlaybackType?.observe(viewLifecycleOwner) {
            // Keeps the tab radio group in step with the activity's selected playback type.
            when (it) {
                PlaybackActivity.PlaybackType.CLOUD -> viewBinding.rdgPlaybackTab.check(R.id.rb_cloud_playback)
                PlaybackActivity.PlaybackType.LOCAL -> viewBinding.rdgPlaybackTab.check(R.id.rb_local_playback)
                else -> {}
            }
        }
        // Shows the local controls and hides the banner while the local tab is checked, and does
        // the reverse for any other tab. Nothing happens once the view is detached and controlCL
        // is null.
        viewBinding.rdgPlaybackTab.setOnCheckedChangeListener { group, checkedId ->
            controlCL?.let { it ->
                if (it.visibility != View.VISIBLE && group.checkedRadioButtonId == it.id) {
                    controlCL?.visibility = View.VISIBLE
                    viewBinding.tvPlaybackBanner.visibility = View.GONE
                }
                if (group.checkedRadioButtonId != it.id) {
                    controlCL?.visibility = View.GONE
                    viewBinding.tvPlaybackBanner.visibility = View.VISIBLE
                }
            }
            // Posting LOCAL comes back through the observer above, which calls check() on a button
            // that is already checked. RadioGroup skips re-checking the same id, so this does not
            // loop.
            if (group.checkedRadioButtonId == R.id.rb_local_playback) {
                (activity as? PlaybackActivity)?.selectPlaybackType?.postValue(PlaybackActivity.PlaybackType.LOCAL)
            }
        }
    }

    /**
     * Shows the full-page loading layer and starts its animation; the card-status handlers hide
     * it.
     */
    private fun initLoadingData() {
        viewBinding.idUiLoadLayout.visibility = View.VISIBLE
        pageAnimDrawable = AnimTools.starDrawableAnim(viewBinding.idUiLoadIv)
        pageAnimDrawable?.start()
    }

    /**
     * Creates the event list adapter. loadData, setCloudBannerVisibility and the ruler listener
     * need it, so this must run before any of them.
     */
    private fun initPlaybackEventData() {
        mLocalPlaybackInfoAdapter = LocalPlaybackInfoAdapter()
        mLocalPlaybackInfoAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        viewBinding.idEventRv.adapter = mLocalPlaybackInfoAdapter
        val dividerItemDecoration =
            DrawableDividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        ContextCompat.getDrawable(requireContext(), ResourceIds.drawable.divider_list_common)
            ?.apply {
                dividerItemDecoration.setDrawable(this)
            }
        viewBinding.idEventRv.addItemDecoration(dividerItemDecoration)
        viewBinding.idEventRv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Load-more asks for the next page of the same day (isDefaultPlay and isLoadMore set);
        // loadPlaybackMessageResult then only adds rows.
        mLocalPlaybackInfoAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData(realRequestTime, true, true, false, false, false, false, false)
        }
        // Pull-to-refresh reloads the day with isForceRefresh set. The spinner is turned off at
        // once, and the list's own loading layout shows progress instead.
        viewBinding.idSwipeRefreshLayout.setOnRefreshListener {
            loadData(realRequestTime, false, false, true, false, false, false, false)
            viewBinding.idSwipeRefreshLayout.isRefreshing = false
        }
        // Face and row taps are both routed through the layout's recording check, with the real
        // action in the listener classes.
        mLocalPlaybackInfoAdapter.setOnCustomItemClickListener(object : OnItemClickListener {
            override fun faceClick(faceId: Long) {
                viewBinding.idLocalPlaybackLayout.onRecordStatus(
                    FaceClickStatusListener(
                        faceId,
                        this@LocalPlaybackFragment
                    )
                )
            }

            override fun itemClick(item: PlaybackInfoEntity) {
                viewBinding.idLocalPlaybackLayout.onRecordStatus(
                    ItemClickStatusListener(
                        this@LocalPlaybackFragment,
                        item
                    )
                )
            }
        })
    }

    /**
     * Merges every cached node list and needs at least one node, since it reads the first and last
     * entries. Example: nodes 100–160 and 400–500 sort to [400–500, 100–160], so the layout gets
     * end time 500 and the span is |160 − 400| = 240 ms, which is under 180,000 ms.
     */
    private fun isPlayTimeThreeMinute(): Boolean {
        val nodeList = arrayListOf<PlaybackNode>()
        for (index in nodeMap.keys) {
            nodeList.addAll(nodeMap[index] ?: arrayListOf())
        }
        Collections.sort(nodeList) { o1, o2 ->
            when {
                o1 == null || o2 == null -> {
                    0
                }

                o1.startTime == o2.startTime -> {
                    0
                }

                o1.startTime < o2.startTime -> {
                    1
                }

                else -> {
                    -1
                }
            }
        }
        viewBinding.idLocalPlaybackLayout.changeLastPlaybackNodeEndTime(nodeList[0].endTime)
        val playTime = nodeList[nodeList.size - 1].endTime - nodeList[0].startTime
        return abs(playTime) > 3 * 60 * 1000
    }

    /**
     * Hides every hint and the list and shows the loading layout. resetUI also resets the player,
     * so a new day does not start with the old picture.
     */
    private fun loadDataResetUI(resetUI: Boolean = true) {
        resetHintStatus()
        viewBinding.idSwipeRefreshLayout.visibility = View.INVISIBLE
        viewBinding.idLoadLayout.idRootLayout.visibility = View.VISIBLE
        animDrawable = AnimTools.starDrawableAnim(viewBinding.idLoadLayout.idLoadingIv)
        // loadData passes its isAfreshPlay flag here, and loadTFData passes true.
        if (resetUI) {
            viewBinding.idLocalPlaybackLayout.playAfterResetUI()
        }
    }

    /**
     * 根据时间段查询日期
     * @param startTime 起始时间
     * @param endTime 结束时间
     */
    private fun loadExistPlaybackDate(startTime: Long, endTime: Long) {
        RaltaraLogUtils.i(logTag, "loadExistPlaybackDate startTime $startTime endTime $endTime")
        // Results only mark days in the open calendar dialog. A failure is just logged, and the
        // calendar keeps what it had.
        playbackModel?.loadExistPlaybackDate(
            this,
            object : HttpResultObserver<PlaybackDateList>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.i(
                        logTag,
                        "loadExistPlaybackDate errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
                    )
                }

                override fun onSuccessEntity(data: PlaybackDateList?) {
                    super.onSuccessEntity(data)
                    RaltaraLogUtils.i(logTag, "loadExistPlaybackDate onSuccessEntity")
                    disposeSelectMonthDate(data)
                }
            },
            startTime,
            endTime
        )
    }

    /**
     * 错误提示
     */
    private fun loadPlaybackMessageFail(errorCode: Int = IotErrorCode.ERROR_7995) {
        // Shows the retry layout. The player error appears only when the player is not already
        // playing, so a failed list refresh leaves running playback alone.
        resetHintStatus()
        viewBinding.idLoadLayout.idRootLayout.visibility = View.GONE
        viewBinding.idLoadFailLayout.idRootLayout.visibility = View.VISIBLE
        viewBinding.idSwipeRefreshLayout.visibility = View.INVISIBLE
        if (viewBinding.idLocalPlaybackLayout.playStatus != PlayerStatus.PLAYING) {
            viewBinding.idLocalPlaybackLayout.onError(errorCode)
        }
    }

    /**
     * Applies one load result. A load-more result only adds events. A full result picks the hint
     * layout, replaces the list, caches the day's nodes and ruler segments, redraws the rulers and
     * lets disposePlay start playback. Both kinds then set the load-more state and refresh the
     * cloud banner.
     */
    @Synchronized
    private fun loadPlaybackMessageResult(
        time: Long,
        data: LocalPlaybackEntity,
        isDefaultPlay: Boolean,
        isLoadMore: Boolean,
        isPlayEvent: Boolean = false,
        isQueryPlay: Boolean = true,
        isTimeRuleScrollFinish: Boolean = false
    ) {
        // Clears hints from an earlier result before one is chosen below.
        resetHintStatus()
        // 事件的实体
        val cloudEventEntity = data.cloudEvent
        // 获取事件列表
        val cloudEventEntityList =
            data.cloudEvent?.list ?: ArrayList<PlaybackInfoEntity>()
        RaltaraLogUtils.i(getLogTag(), "loadPlaybackMessageResult isLoadMore $isLoadMore")
        // Load-more touches only the list; nodeMap, map and playback stay as they were.
        if (isLoadMore) {
            // 加载更多
            viewBinding.idSwipeRefreshLayout.visibility = View.VISIBLE
            mLocalPlaybackInfoAdapter.addData(cloudEventEntityList)
        } else {
            animDrawable?.stop()
            viewBinding.idLoadLayout.idRootLayout.visibility = View.GONE
            // 更新视图
            if (cloudEventEntityList.size > 0) {
                viewBinding.idSwipeRefreshLayout.visibility = View.VISIBLE
            } else {
                // With an empty list, the hint is chosen in this order: all-day recording off,
                // then home watch off, then no filter, then filtered. A missing model or field
                // counts as 0, which means off.
                val modelInfo = DeviceManager.getModelInfo()
                val timeRecordMode =
                    modelInfo?.getWritable()?.recordParam?.param?.alldayEn
                        ?: 0
                val watchRecord =
                    modelInfo?.getWritable()?.guardParm?.param?.watchHomeEn ?: 0
                if (timeRecordMode == 0) {
                    viewBinding.idStorageRecordNoLayout.idRootLayout.visibility = View.VISIBLE
                } else if (watchRecord == 0) {
                    viewBinding.idWatchLayout.idRootLayout.visibility = View.VISIBLE
                } else if (almTypeMasks.isEmpty()) {
                    viewBinding.idNoDataLayout.idRootLayout.visibility = View.VISIBLE
                } else {
                    viewBinding.idFilterNoDataLayout.idRootLayout.visibility = View.VISIBLE
                }
            }
            // Replaces the list contents rather than adding to them.
            mLocalPlaybackInfoAdapter.setNewInstance(cloudEventEntityList)

            val timeLength13 = TimeTools.getTimeLength13(time)
            // The day's entry is replaced, so reloading a day drops its old nodes. A null item
            // list is stored as empty.
            nodeMap.put(timeLength13, data.playbackMessage?.items ?: ArrayList())

            map.put(
                TimeTools.getTimeLength13(time),
                data.timeRuleArrays
            )

            // Redraws the rulers from every cached day, not only the one just loaded.
            changeTimeRule()

            disposePlay(
                time,
                isDefaultPlay,
                isPlayEvent,
                isQueryPlay, isTimeRuleScrollFinish, data
            )
        }

        val loadMoreModule = mLocalPlaybackInfoAdapter.loadMoreModule
        // A null event block counts as the last page.
        if (if (cloudEventEntity == null) true else cloudEventEntity.pageEnd) {
            loadMoreModule.loadMoreEnd()
        } else {
            loadMoreModule.loadMoreComplete()
        }

        // Runs after the list is filled, because the banner depends on whether the list has rows.
        setCloudBannerVisibility()
    }

    /**
     * 获取TF信息
     */
    private fun loadTFData() {
        RaltaraLogUtils.i(
            getLogTag(),
            "device online:" + DeviceManager.getModelInfo()?.getReadOnly()?.online?.value
        )
        // Offline devices get the no-data hint, and no refresh request or timeout is started.
        if (DeviceManager.getModelInfo()?.getReadOnly()?.online?.value == 0) {
            offlineStatusHint()
            return
        }
        // 获取tf卡信息
        notifyDevModelToServer()
        // If no status arrives within 10 s, handleTimeOut runs; updateTFStatus cancels this
        // message when a status comes in.
        timeOut.sendEmptyMessageDelayed(NOTIFY_DEV_MODEL_TO_SERVER_TIME_OUT, NOTIFY_DEV_MODEL_TO_SERVER_TIME)
        loadDataResetUI(true)
    }

    /**
     * 通知服务端上报状态
     */
    private fun notifyDevModelToServer() {
        // Asks the device service to refresh the "ProReadonly.tfInfo" property. updateTFStatus
        // takes the result. formatSuccess calls this too, so the status after formatting is asked
        // for.
        DeviceManager.refreshPropertyOfDevice(DeviceInfoCache.getDeviceId(), "ProReadonly.tfInfo")
    }

    /**
     * Offline view: hides the list and shows the no-data layout in its place.
     */
    private fun offlineStatusHint() {
        resetHintStatus()
        viewBinding.idSwipeRefreshLayout.visibility = View.INVISIBLE
        viewBinding.idNoDataLayout.idRootLayout.visibility = View.VISIBLE
    }

    /**
     * Hides all seven hint layouts; callers then show at most one.
     */
    private fun resetHintStatus() {
        viewBinding.idLoadLayout.idRootLayout.visibility = View.GONE
        viewBinding.idLoadFailLayout.idRootLayout.visibility = View.GONE
        viewBinding.idStorageRecordNoLayout.idRootLayout.visibility = View.GONE
        viewBinding.idWatchLayout.idRootLayout.visibility = View.GONE
        viewBinding.idNoDataLayout.idRootLayout.visibility = View.GONE
        viewBinding.idFilterNoDataLayout.idRootLayout.visibility = View.GONE
        viewBinding.idAllHintLayout.idUiNoResultLayout.visibility = View.GONE
    }

    /**
     * 重置播放插件的大小
     */
    private fun resetPlayUISize(orientation: Int) {
        // Landscape sets the player height to the shorter window side; for example, a 2400×1080
        // window gives 1080. Portrait uses wrap-content on dual devices and videoHeight elsewhere.
        // Other values change nothing.
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                //横屏全屏，高度取当前窗口的较短边
                val point: Point = DimensTools.getRealWindowSize(BasicCls.Companion.getApplication())
                // The shorter side is used so the height fits whichever way the window reports its
                // size.
                val minSide = Math.min(point.x, point.y)
                val localPlayLayout: LocalPlaybackLayout =
                    viewBinding.idLocalPlaybackLayout
                val params: ViewGroup.LayoutParams = localPlayLayout.getLayoutParams() as ViewGroup.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = minSide
                localPlayLayout.setLayoutParams(params)
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                if (BasicCls.Companion.isDualDevice()) {
                    viewBinding.idLocalPlaybackLayout.getLayoutParams().height =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    viewBinding.idLocalPlaybackLayout.getLayoutParams().height = videoHeight()
                }
            }
        }
    }

    /**
     * 重新播放
     */
    private fun resumePlay() {
        (getActivity() as PlaybackActivity?)?.let { activity ->
            activity.isClickLocalPlayCount = activity.isClickLocalPlayCount + 1
        }
        // The activity counter has just gone up, so 1 means the first resume in this activity.
        val timeClick = (getActivity() as PlaybackActivity?)?.isClickLocalPlayCount ?: 0
        val device = DeviceManager.getModelInfo()
        val reo = device?.getReadOnly()
        val online: Int? = reo?.online?.value
        RaltaraLogUtils.i(getLogTag(), "resumePlay initData count $timeClick ")
        // An offline device gets the lost-connection UI and no resume.
        if (online != null && online == 0) {
            viewBinding.idLocalPlaybackLayout.appLostConnect()
        } else {
            // Outside PlaybackActivity the player resumes with false and the counter is not used.
            // Inside it, true is passed only on the first resume and only while the player is not
            // showing.
            if (getActivity() != null && getActivity() !is PlaybackActivity) {
                viewBinding.idLocalPlaybackLayout.onResume(false)
                return
            } else if (timeClick == 1 && !viewBinding.idLocalPlaybackLayout.playerShowStatus) {
                viewBinding.idLocalPlaybackLayout.onResume(true)
            } else {
                viewBinding.idLocalPlaybackLayout.onResume(false)
            }
        }
    }

    private fun seekPlay(seekTime: Long, isTimeRuleScrollFinish: Boolean = false) {
        // Different day: records seekTime as the new request time, loads that day in query mode
        // (with isTimeRuleScrollFinish passed through) and stops the current stream. Same day:
        // plays straight from the cached nodes.
        val realRequestTimeLength13 = TimeTools.getTimeLength13(realRequestTime)
        RaltaraLogUtils.i(getLogTag(), "realRequestTime $realRequestTime ruleTime $seekTime")
        // Both times go through getTimeLength13, so two times on the same day compare equal.
        if (TimeTools.getTimeLength13(seekTime) !=
            realRequestTimeLength13
        ) {
            RaltaraLogUtils.i(getLogTag(), "skipDayUpdateData ruleTime $seekTime")
            realRequestTime = seekTime
            loadData(
                seekTime,
                false,
                false,
                true,
                false,
                true,
                false,
                true,
                true,
                isTimeRuleScrollFinish
            )
            viewBinding.idLocalPlaybackLayout.pause()
            viewBinding.idLocalPlaybackLayout.onStop()
        } else {
            selectTimeToPlay(seekTime)
        }
    }

    private fun setCloudBannerVisibility() {
        // Read before the async check, so the callback uses the row count from the time of this
        // call.
        val hasCloudList: Boolean = !mLocalPlaybackInfoAdapter.data.isEmpty()
        // The banner is shown only when hostJalvoVel, owner and mCustomCloudRecord all hold.
        if (!PluginAppObj.hostJalvoVel() || !DeviceInfoCache.isOwner() || !PluginAppObj.mCustomCloudRecord) {
            viewBinding.llCloudBanner.setVisibility(View.GONE)
        } else {
            // Hidden while the saved close time and now satisfy timeToTimeEqual, so a closed
            // banner stays closed for that span.
            if (TimeTools.timeToTimeEqual(SPManager.getCloudRecordBannerCloseTime(), System.currentTimeMillis())) {
                viewBinding.llCloudBanner.setVisibility(View.GONE)
            } else {
                // Shown only when the list has rows and cloud storage is not enabled; the model's
                // answer arrives in the callback.
                if (playbackModel != null) playbackModel?.getCloudStorageEnable(this) { isEnable: Boolean ->
                    RaltaraLogUtils.i(
                        TAG,
                        "setCloudBannerVisibility, hasCloudList: $hasCloudList, isEnable: $isEnable",
                    )
                    viewBinding.llCloudBanner.setVisibility(if ((hasCloudList && !isEnable)) View.VISIBLE else View.GONE)
                }
            }
        }
    }

    /**
     * Turned off by skipTimeEvent and turned back on by LoadObserver on success and on failure, so
     * the day buttons stay disabled for one load.
     */
    internal fun setTimeLayoutEnable(enable: Boolean) {
        viewBinding.idLeftLayout.setEnabled(enable)
        viewBinding.idRightLayout.setEnabled(enable)
    }

    internal fun showCalendarDialog() {
        // Dismisses any earlier dialog and builds a new one set to realRequestTime.
        context?.let { context ->
            calendarCloudDialog?.getCurrentDialog()?.dismiss()
            calendarCloudDialog = CalendarCloudDialog(
                context,
                object : OnCalendarScrollListener {
                    // Scrolling to another month asks for the days that have recordings in that
                    // range.
                    override fun changeTime(startTime: Long, endTime: Long, entity: MonthDataEntity?) {
                        loadExistPlaybackDate(startTime, endTime)
                    }

                    // Picking a day updates the day index, closes the dialog, stops the player,
                    // moves realRequestTime and reloads with default play.
                    override fun onClickTime(time: Long, position: Int) {
                        // 相差天数
                        currentEventTimeIndex = TimeTools.timeToTimeDiffDay(time, System.currentTimeMillis()).toInt()

                        calendarCloudDialog?.getCurrentDialog()?.dismiss()

                        changeSelectFromTime(time)
                        realRequestTime = time
                        changeVideoTimeText(realRequestTime)
                        loadData(realRequestTime, true, false, false, false, true, true)
                    }
                },
            )
            calendarCloudDialog?.changeSelectTime(realRequestTime)
            calendarCloudDialog?.init(false)
            calendarCloudDialog?.showDialog()
        }
    }


    /**
     * 时移播放点击
     * */
    private fun skipTimeEvent(isLeftSkip: Boolean) {
        // Disables both day buttons before the recording check, and the next LoadObserver callback
        // turns them back on.
        setTimeLayoutEnable(false)
        viewBinding.idLocalPlaybackLayout.onRecordStatus(SkipTimeEventListener(isLeftSkip, this))
    }


    private fun showExternalDialog() {
        // Only one permission dialog is kept. Its right button goes on to
        // startRecordWithPermissionCheck, and its left button only logs.
        permissionDialog?.dismiss()
        val content = getString(R.string.string_AA0505, getString(R.string.string_AA0589))
        val title = getString(R.string.string_AA0506)
        val left = getString(R.string.string_AA0502)
        val right = getString(R.string.agree_text)
        context?.let { context ->
            permissionDialog = PermissionTools.showPermissionDialog(context, content, title, left, right, {
                RaltaraLogUtils.i(TAG, "showExternalDialog onLeftClick")
            }, {
                RaltaraLogUtils.i(TAG, "showExternalDialog onRightClick")
                startRecordWithPermissionCheck()
            })
        }
    }

    /**
     * 格式化SD卡提示弹窗
     * */
    private fun showFormatSdDialog() {
        // Reuses one dialog. Confirming stops the player, shows a formatting dialog and sends
        // goFormat through the current LocalPlaybackCmd. formatFail or formatSuccess later reports
        // the result.
        if (formatSdDialog?.isShowing == true) {
            return
        }
        if (formatSdDialog == null) {
            formatSdDialog = ConfirmOrCancelDialog(
                context,
                resources.getString(R.string.format_sd_description),
                resources.getString(R.string.cancel),
                resources.getString(R.string.confirm)
            )
            formatSdDialog?.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
                override fun onLeftClick(view: android.view.View?) {
                    formatSdDialog?.dismiss()
                }

                override fun onRightClick(view: android.view.View?) {
                    formatSdDialog?.dismiss()
                    // The lambda passed here shows the failure toast on the loading dialog's own
                    // callback path.
                    showLoadingDialog(40, getString(R.string.formating)) {
                        ToastTools.showToastLong(getString(R.string.operation_fail))
                    }
                    viewBinding.idLocalPlaybackLayout.let { idLocalPlaybackLayout ->
                        idLocalPlaybackLayout.pause()
                        idLocalPlaybackLayout.onStop()
                    }
                    (getCurrentAnyCmd<LocalPlaybackCmd>() as LocalPlaybackCmd?)?.goFormat()
                }

            })
        }
        formatSdDialog?.setDialogBgColor(R.color.transparent)
        formatSdDialog?.showDialog()
    }

    /**
     * 本地录像显示
     * */
    private fun tfCardExist(tfCardStatus: Int) {
        // Statuses 1, 2 and 5 end up here. Status 5 shows storage hint 2 and status 2 shows
        // storage hint 5, as written. Then the loading layers are hidden and the first recording
        // load starts once.
        viewBinding.idLocalPlaybackLayout.hideStorageHintLayout()
        if (tfCardStatus == 5) {
            viewBinding.idLocalPlaybackLayout.showStorageHintLayout(2)
        } else if (tfCardStatus == 2) {
            viewBinding.idLocalPlaybackLayout.showStorageHintLayout(5)
        }
        viewBinding.idLocalPlaybackLayout.hideImage()
        viewBinding.idUiLoadLayout.visibility = GONE
        viewBinding.idAllHintLayout.idUiNoResultLayout.visibility = GONE
        // The load uses default play, forced refresh, event play and a player reset.
        if (!isFirstLoadData) {
            isFirstLoadData = true
            loadData(realRequestTime, true, false, true, true, true)
        }
    }

    /**
     * 本地录像不显示
     * */
    private fun tfCardNonExistence(tfCardStatus: Int) {
        // Statuses 0 and 3. Both stop the player and show the no-result layer. Status 3 shows the
        // bad-card player UI and a format button; other values show the no-card UI with empty
        // texts.
        RaltaraLogUtils.i(TAG, "tfCardNonExistence: tfCardStatus=$tfCardStatus")
        resetHintStatus()//重置状态
        viewBinding.idUiLoadLayout.visibility = GONE
        pageAnimDrawable?.stop()
        viewBinding.idAllHintLayout.idUiNoResultLayout.visibility = VISIBLE
        viewBinding.idAllHintLayout.idGoFormat.visibility = GONE
        viewBinding.idLocalPlaybackLayout.let { idLocalPlaybackLayout ->
            idLocalPlaybackLayout.pause()
            idLocalPlaybackLayout.onStop()
        }
        // On the hostJalvoVel host, status 3 shows fixed title and hint strings; elsewhere both
        // texts are empty and centred.
        if (tfCardStatus == 3) {
            if (PluginAppObj.hostJalvoVel()) {
                viewBinding.idLocalPlaybackLayout.showBadSdCardUI()
                viewBinding.idAllHintLayout.idHintTitleTv.text = getString(R.string.string_AA0173)
                viewBinding.idAllHintLayout.idHintOpTv.text = getString(R.string.string_AA0174)
                viewBinding.idAllHintLayout.idHintOpTv.gravity = Gravity.START
            } else {
                viewBinding.idLocalPlaybackLayout.showBadSdCardUI()
                viewBinding.idAllHintLayout.idHintTitleTv.text = ""
                viewBinding.idAllHintLayout.idHintOpTv.movementMethod = LinkMovementMethod.getInstance()
                viewBinding.idAllHintLayout.idHintOpTv.text = ""
                viewBinding.idAllHintLayout.idHintOpTv.gravity = Gravity.CENTER_HORIZONTAL
            }
            viewBinding.idAllHintLayout.idGoFormat.visibility = VISIBLE
            viewBinding.idAllHintLayout.idGoFormat.setOnClickListener { showFormatSdDialog() }
            SaBiEventManager.sendSdCardUnusualEvent()
        } else {
            RaltaraLogUtils.i(TAG, "tfCardNonExistence Not Card")
            viewBinding.idLocalPlaybackLayout.showNoSdCardtUI()
            viewBinding.idAllHintLayout.idHintTitleTv.text = ""
            viewBinding.idAllHintLayout.idHintOpTv.text = ""
            viewBinding.idAllHintLayout.idHintOpTv.gravity = Gravity.CENTER
        }
        // Reset so a later usable status loads recordings again.
        isFirstLoadData = false
    }

    /**
     * 存储不足
     * */
    private fun tfCardStorageDeficiency() {
        // Status 4: shows storage hint 1, the empty player UI and the no-data layout, then still
        // asks for recordings through the rule below.
        viewBinding.idUiLoadLayout.visibility = GONE
        pageAnimDrawable?.stop()
        viewBinding.idLocalPlaybackLayout.let { idLocalPlaybackLayout ->
            idLocalPlaybackLayout.pause()
            idLocalPlaybackLayout.onStop()
        }
        viewBinding.idLocalPlaybackLayout.showStorageHintLayout(1)
        viewBinding.idLocalPlaybackLayout.showEmptyUI()
        viewBinding.idNoDataLayout.idRootLayout.visibility = VISIBLE
        viewBinding.idLoadLayout.idRootLayout.visibility = GONE
        // 4G devices always reload here. Other devices reload only if isFirstLoadData is still
        // false, then set it to true.
        if (BasicCls.is4GDevice()) {
            isFirstLoadData = true
            loadData(realRequestTime, true, false, true, true, true)
        } else {
            if (!isFirstLoadData) {
                isFirstLoadData = true
                loadData(realRequestTime, true, false, true, true, true)
            }
        }
    }

    private fun tfCardAnomaly() {
        // Any status not listed in updateTFStatus, including null, ends here. It stops the player
        // and shows an error title with a link that opens the format dialog.
        viewBinding.idUiLoadLayout.visibility = GONE
        pageAnimDrawable?.stop()
        viewBinding.idAllHintLayout.idUiNoResultLayout.visibility = VISIBLE
        viewBinding.idLocalPlaybackLayout.let { idLocalPlaybackLayout ->
            idLocalPlaybackLayout.pause()
            idLocalPlaybackLayout.onStop()
        }
        viewBinding.idAllHintLayout.idHintTitleTv.text = getString(R.string.tf_error)
        val stringBuffer = getString(R.string.please_format)
        val spannableString = SpannableString(stringBuffer)
        val clickableSpan: ClickableSpan = ClickableColorSpan(
            context?.resources?.getColor(R.color.c_0c77f2)
                ?: Color.BLACK
        ) { showFormatSdDialog() }
        // The link runs from index 2 to the end of the text, so the first two characters are not
        // clickable. Example: for a 6-character text, characters 2 to 5 are the link.
        spannableString.setSpan(clickableSpan, 2, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.idAllHintLayout.idHintOpTv.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.idAllHintLayout.idHintOpTv.text = spannableString
        viewBinding.idAllHintLayout.idHintOpTv.highlightColor = Color.TRANSPARENT
        isFirstLoadData = false
    }


    /**
     * 修改布局显示
     * */
    fun changeDeviceServiceInfo() {
        // The checks run in priority order: 4G, then JalvoVel without VAS, then an open cloud
        // service. The buy-cloud views show only when none of them applies.
        if (BasicCls.is4GDevice()) {
            viewBinding.idAllHintLayout.idBuyCloudTv.visibility = GONE
            viewBinding.idAllHintLayout.idBuyCloudHintTv.visibility = GONE
            viewBinding.idAllHintLayout.idCloudSkipLayout.visibility = GONE
        } else if (PluginAppObj.hostJalvoVel() && !DeviceInfoCache.jalvovelSupportVas) {
            viewBinding.idAllHintLayout.idBuyCloudTv.visibility = GONE
            viewBinding.idAllHintLayout.idBuyCloudHintTv.visibility = GONE
            viewBinding.idAllHintLayout.idCloudSkipLayout.visibility = GONE
        } else if (DeviceInfoCache.isOpenCloudService()) {
            viewBinding.idAllHintLayout.idBuyCloudTv.visibility = GONE
            viewBinding.idAllHintLayout.idBuyCloudHintTv.visibility = GONE
            viewBinding.idAllHintLayout.idCloudSkipLayout.visibility = GONE
        } else {
            viewBinding.idAllHintLayout.idBuyCloudTv.visibility = VISIBLE
            viewBinding.idAllHintLayout.idBuyCloudHintTv.visibility = VISIBLE
            viewBinding.idAllHintLayout.idCloudSkipLayout.visibility = VISIBLE
        }
    }

    /**
     * 超时
     * */
    private fun handleTimeOut(message: Message): Boolean {
        // Offline when the timeout fires: failure with ERROR_8000. Online: one more loadTFData
        // round, then the default failure. The method returns true because it only receives this
        // message through the Handler callback.
        if (message.what == NOTIFY_DEV_MODEL_TO_SERVER_TIME_OUT) {
            val onlineRes =
                DeviceManager.modelInfo?.readOnly?.online?.value
            RaltaraLogUtils.i(logTag,
                "timeOut onlineValue $onlineRes retryLoadTFData:$retryLoadTFData")
            viewBinding.idUiLoadLayout.visibility = GONE
            viewBinding.idAllHintLayout.idUiNoResultLayout.visibility = GONE
            if (onlineRes != null && onlineRes == 0) {
                loadPlaybackMessageFail(IotErrorCode.ERROR_8000)
            } else {
                if (!retryLoadTFData) {
                    retryLoadTFData = true
                    loadTFData()
                } else {
                    loadPlaybackMessageFail()
                }
            }
        }
        return true
    }

    /**
     * Stores the orientation for adjustPortraitHeight. Landscape hides the event list, and the
     * player size is then reset for the new orientation.
     */
    fun changeOrientation(orientation: Int) {
        this.orientation = orientation
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                //竖屏
                viewBinding.idEventContentLayout.visibility = View.VISIBLE
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                //横屏
                viewBinding.idEventContentLayout.visibility = View.GONE
            }
            else -> {
            }
        }
        resetPlayUISize(orientation)
        viewBinding.idLocalPlaybackLayout.changeOrientation(orientation)
        // changeViewLayout runs 50 ms later on BasicCls.handler, after the resize and the layout's
        // own changeOrientation.
        BasicCls.handler.postDelayed({
            viewBinding.idLocalPlaybackLayout.changeViewLayout(orientation)
        }, 50)
    }

    fun changeNetworkStatus(netStatus: Int) {
        // Ignored unless resumed, and only acts when the device reports online as 1.
        if (!isResumed) {
            RaltaraLogUtils.i(CMD_ASS, "changeNetworkStatus fragment is pause")
            return
        }
        val onlineValue = DeviceManager.getModelInfo()?.readOnly?.online?.value
        RaltaraLogUtils.i(logTag, "changeNetworkStatus initData onlineValue ${onlineValue}}")
        // netStatus 0 pauses with ERROR_7998. Values 2 to 5 are handled as mobile data, which
        // plays only if the user allowed it and otherwise shows ERROR_7999. Any other value stops
        // the load view and resumes.
        if (onlineValue == 1) {
            when (netStatus) {
                0 -> {
                    viewBinding.idLocalPlaybackLayout.pause()
                    viewBinding.idLocalPlaybackLayout.onError(IotErrorCode.ERROR_7998)
                }
                2, 3, 4, 5 -> {
                    //移动网络
                    if (!SPManager.getDeviceMobileDataPlay()) {
                        viewBinding.idLocalPlaybackLayout.onError(IotErrorCode.ERROR_7999)
                    } else {
                        if (this.isResumed) {
                            viewBinding.idLocalPlaybackLayout.resume()
                        }
                    }
                }
                else -> {
                    //WIFI环境
                    viewBinding.idLocalPlaybackLayout.playLoadView.stop()
                    if (!this.isResumed) {
                        viewBinding.idLocalPlaybackLayout.pause()
                    } else {
                        viewBinding.idLocalPlaybackLayout.resume()
                    }
                }
            }
        }
    }

    /**
     * Replays a seek parked by onScrollFinished while the player was loading, then clears it so it
     * runs once.
     */
    fun checkPlaySeek() {
        RaltaraLogUtils.i(logTag, "checkPlaySeek nextSeekTime ${nextSeekTime}")
        if (nextSeekTime != 0L) {
            seekPlay(nextSeekTime)
            nextSeekTime = 0L
        }
    }

    /**
     * Closes the formatting dialog opened by showFormatSdDialog and shows the failure toast.
     */
    fun formatFail() {
        dismissLoadingDialog()
        ToastTools.showToastLong(getString(R.string.operation_fail))
    }

    /**
     * Asks for the card status again, so updateTFStatus redraws the screen for the formatted card.
     */
    fun formatSuccess() {
        ToastTools.showToastLong(getString(R.string.operation_success))
        notifyDevModelToServer()
    }

    fun initFilterEventData() {
        // The face chips are built from knowFaceList, but only when faceList has entries. The
        // fixed "all" entry (-2, selected) goes first and "stranger" (-3) second, because each is
        // inserted at index 0.
        val knowFaceList = FaceInfoCache.knowFaceList
        val faceList = FaceInfoCache.faceList
        val hasAI =
            DeviceInfoCache.getCurrentDeviceAuthServiceInfo()?.isDeviceSupportAiAnalysis() ?: false
        viewBinding.idFilterEventContentLayout.idFaceTopLayout.visibility =
            if (hasAI) View.VISIBLE else View.GONE
        viewBinding.idFilterEventContentLayout.idFaceFilterRv.visibility =
            if (faceList.isNotEmpty() && hasAI) View.VISIBLE else View.GONE
        // With no faces, only the no-face text shows, and only for AI-capable devices.
        if (faceList.size > 0) {
            viewBinding.idFilterEventContentLayout.noFaceTv.visibility = View.GONE

            val faceInfoEntities = ArrayList<FaceInfoEntity>()
            faceInfoEntities.addAll(knowFaceList)
            val strangeFaceEntity = FaceInfoEntity()
            strangeFaceEntity.faceId = -3L
            strangeFaceEntity.markName = getString(R.string.stranger)
            faceInfoEntities.add(0, strangeFaceEntity)
            val allFaceEntity = FaceInfoEntity()
            allFaceEntity.faceId = -2L
            allFaceEntity.isSelect = true
            allFaceEntity.markName = getString(R.string.all)
            faceInfoEntities.add(0, allFaceEntity)
            faceAdapter.setNewInstance(faceInfoEntities)
        } else {
            viewBinding.idFilterEventContentLayout.noFaceTv.visibility =
                if (hasAI) View.VISIBLE else View.GONE
        }

        val cloudEventFilterEntityList = ArrayList<CloudEventFilterEntity>()
        val all = CloudEventFilterEntity()
        all.name = getString(R.string.all)
        all.isSelect = true
        all.id = -1
        cloudEventFilterEntityList.add(all)
        // The event chips start with "all" (id -1, selected), followed by one chip per supported
        // ability. Ids 1 to 8 match the branches of disposeFilterItemUI.
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_FRAME_CHANGE)) {
            val frame = CloudEventFilterEntity()
            frame.name = getString(R.string.frames_change)
            frame.id = 1
            frame.res = R.drawable.icon_move_normal
            cloudEventFilterEntityList.add(frame)
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_HUMAN_ACTIVITY)) {
            val human = CloudEventFilterEntity()
            human.name = getString(R.string.people_move)
            human.id = 2
            human.res = R.drawable.ic_walk_normal
            cloudEventFilterEntityList.add(human)
        }
        // Scene linkage is added on every host except hostJalvoVel, without an ability check.
        if (!PluginAppObj.hostJalvoVel()) {
            val scene_linkage = CloudEventFilterEntity()
            scene_linkage.name = getString(R.string.scene_linkage)
            scene_linkage.id = 3
            scene_linkage.res = R.drawable.ic_relation_normal
            cloudEventFilterEntityList.add(scene_linkage)
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_CAR_MOVE)) {
            val cat_move = CloudEventFilterEntity()
            cat_move.name = getString(R.string.car_move)
            cat_move.id = 4
            cat_move.res = R.drawable.ic_carmove
            cloudEventFilterEntityList.add(cat_move)
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_FIRE_CHECK)) {
            val fire_check = CloudEventFilterEntity()
            fire_check.name = getString(R.string.fire_check)
            fire_check.id = 5
            fire_check.res = R.drawable.ic_huoyan
            cloudEventFilterEntityList.add(fire_check)
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_CRYING_SOUND)) {
            val crying_sound = CloudEventFilterEntity()
            crying_sound.name = getString(R.string.crying_sound_check)
            crying_sound.id = 6
            crying_sound.res = R.drawable.ic_tongsuo_off
            cloudEventFilterEntityList.add(crying_sound)
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_PET_CHECK)) {
            val pet_check = CloudEventFilterEntity()
            pet_check.name = getString(R.string.pet_check)
            pet_check.id = 7
            pet_check.res = R.drawable.ic_dongwu
            cloudEventFilterEntityList.add(pet_check)
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONE_TOUCH_CALL)) {
            val device_call = CloudEventFilterEntity()
            device_call.name = getString(R.string.device_call)
            device_call.id = 8
            device_call.res = R.drawable.ic_device_call
            cloudEventFilterEntityList.add(device_call)
        }

        filterEventAdapter.setNewInstance(cloudEventFilterEntityList)
        if (cloudEventFilterEntityList.size == 2) {
            // Only "all" and the scene linkage entry are present
            if (cloudEventFilterEntityList.any { it.id == -1 } &&
                cloudEventFilterEntityList.any { it.id == 3 }
            ) {
                lifecycleScope.launch {
                }
            }
        }
    }

    /**
     * Online setup: sizes the player for the current orientation and colours the refresh spinner.
     */
    fun initUIData() {
        resetPlayUISize(BasicTools.screenOrientation)
        viewBinding.idSwipeRefreshLayout.setColorSchemeResources(R.color.c_0c77f2)
    }

    //<editor-fold desc="播放刷新">

    fun loadData(
        time: Long = realRequestTime, isDefaultPlay: Boolean = false, isLoadMore: Boolean = false,
        isForceRefresh: Boolean = false, isPlayEvent: Boolean = false, isAfreshPlay: Boolean = false,
        isForceFilterRefresh: Boolean = false, isQueryPlay: Boolean = false,
        isHideOperation: Boolean = true, isTimeRuleScrollFinish: Boolean = false,
    ) {
        RaltaraLogUtils.i(TAG, "loadData time  $time")
        changeVideoTimeText(time)

        // The query covers 24 hours from the day value. Example: a start of 1,700,000,000,000
        // gives an end of 1,700,086,400,000.
        val data = time.let { TimeTools.getTimeLength13(time) }
        val endTime = data + 24 * 60 * 60 * 1000
        // A full load empties the list and shows loading, and resets the player only when
        // isAfreshPlay is set. Load-more only clears the hints.
        if (!isLoadMore) {
            mLocalPlaybackInfoAdapter.data.clear()
            mLocalPlaybackInfoAdapter.notifyDataSetChanged()
            loadDataResetUI(isAfreshPlay)
        } else {
            resetHintStatus()
        }
        viewBinding.idLocalPlaybackLayout.hideImage(isHideOperation)
        // Blocks ruler-driven day loads until LoadObserver sets the flag again.
        timeRuleChangedListener.skipDayRequest = false
        // Detaches this fragment's earlier observer from the model before a new one is registered,
        // so only the latest request's flags reach loadPlaybackMessageResult.
        playbackModel?.removeObserver(this)
        // The observer keeps this call's flags, and the same almTypeMasks list object, until the
        // answer arrives.
        loadObserver =
            LoadObserver(
                this, time = time, isDefaultPlay = isDefaultPlay, isLoadMore = isLoadMore,
                isPlayEvent = isPlayEvent, isQueryPlay = isQueryPlay,
                isTimeRuleScrollFinish = isTimeRuleScrollFinish, almTypeMasks = almTypeMasks
            ).also {
                playbackModel?.startLoadPlaybackInfo(
                    this, it, startTime = data, endTime = endTime, almTypeMasks = almTypeMasks,
                    faceId = faceId, isForceRefresh = isForceRefresh, isForceFilterRefresh = isForceFilterRefresh
                )
            }
    }

//</editor-fold>

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Hands the result to the two-argument onRequestPermissionsResult(requestCode,
        // grantResults).
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Called when the permission was denied for good; it only shows a toast.
     */
    fun neverAskStartRecordPermission() {
        ToastTools.showToastLong(R.string.string_AA0043)
    }

    /**
     * Lets an open calendar dialog resize to the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        calendarCloudDialog?.changeWindowSize()
    }

    override fun onResume() {
        super.onResume()
        val playErrorStatus = viewBinding.idLocalPlaybackLayout.playLoadView.getPlayErrorStatus()
        RaltaraLogUtils.i(logTag, "initData onlineValue onResume ==${playErrorStatus}}")
        // ERROR_7998 on resume does nothing. ERROR_7999 resumes only when NetTools reports network
        // state 1. Any other state resumes, shows ERROR_8000 for an offline device and refreshes
        // the banner from the second resume on.
        when (playErrorStatus) {
            IotErrorCode.ERROR_7998 -> {
            }
            IotErrorCode.ERROR_7999 -> {
                if (NetTools.getNetworkState(BasicCls.application) == 1)
                    resumePlay()
            }
            else -> {
                resumePlay()
                val onlineValue = DeviceManager.getModelInfo()?.readOnly?.online?.value
                if (onlineValue == 0) {
                    viewBinding.idLocalPlaybackLayout.onError(IotErrorCode.ERROR_8000)
                }
                // The first resume skips the banner, because the first load result sets it.
                if (!isFirstLoad) {
                    setCloudBannerVisibility()
                }
                isFirstLoad = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewBinding.idLocalPlaybackLayout.onPause()
    }

    override fun onStop() {
        super.onStop()
        viewBinding.idLocalPlaybackLayout.onStop()
    }

    /**
     * Drops pending status timeouts, so handleTimeOut cannot run after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        timeOut.removeCallbacksAndMessages(null)
        viewBinding.idLocalPlaybackLayout.onDestroy()
    }

    /**
     * After a playback error the layout is marked failed and shows lost connection. A later
     * PLAYING status restarts the player and clears the mark, and LOADING restarts the load view.
     */
    fun onStatusChange(status: PlayerStatus) {
        val playbackFail = viewBinding.idLocalPlaybackLayout.isPlaybackFail
        when (status) {
            PlayerStatus.PLAYING -> {
                if (playbackFail) {
                    viewBinding.idLocalPlaybackLayout.startPlayer()
                    viewBinding.idLocalPlaybackLayout.isPlaybackFail = false
                }
            }

            PlayerStatus.LOADING -> {
                if (playbackFail) {
                    viewBinding.idLocalPlaybackLayout.playLoadView.start()
                }
            }

            PlayerStatus.ERROR -> {
                viewBinding.idLocalPlaybackLayout.isPlaybackFail = true
                viewBinding.idLocalPlaybackLayout.appLostConnect()
            }

            else -> {}
        }
    }

    fun onRecordStatus(listener: OnRecordStatusListener) {
        viewBinding.idLocalPlaybackLayout.onRecordStatus(listener)
    }
    /**
     * Unchecked cast: the caller's T must be LocalPlaybackCmd or a supertype of it.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T> {
        return LocalPlaybackCmd::class.java as Class<T>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model must exist before initEvent and initData, because loadData and the other model
        // calls use playbackModel?. and would quietly do nothing.
        playbackModel = ViewModelProvider(this)[LocalPlaybackModel::class.java]
        initEvent()
        initData()

        // Pads and the other large-screen devices get 12 dp of vertical padding around the
        // content.
        if (BasicCls.isPad() || BasicCls.isZd()) {
            val dimensionPixelSize =
                context?.resources?.getDimensionPixelSize(R.dimen.dp_12) ?: 0
            viewBinding.idContentLayout.setPadding(
                0,
                dimensionPixelSize,
                0,
                dimensionPixelSize
            )

        }
    }

    /**
     * Redraws the empty-list hint after the local recording switch changes. Does nothing while the
     * list has rows. Switch on uses the same order as loadPlaybackMessageResult: home watch off,
     * then no filter, then filtered. Switch off shows the recording-off layout.
     */
    fun refreshLocalRecordSwitchStatus(status: SwitchView.SwitchViewStatus) {
        val size = mLocalPlaybackInfoAdapter.data.size
        if (size > 0) {
            RaltaraLogUtils.i(logTag, "dataSize $size")
            return
        }
        this.resetHintStatus()
        when (status) {
            SwitchView.SwitchViewStatus.SWITCH_ON -> {
                val modelInfo: ModelInfo? = DeviceManager.modelInfo
                // Elvis binds tighter than ==, so a missing watchHomeEn counts as 0.
                if (modelInfo?.writable?.guardParm?.param?.watchHomeEn ?: 0 == 0) {
                    viewBinding.idWatchLayout.idRootLayout.visibility = View.VISIBLE
                } else if (almTypeMasks.isEmpty()) {
                    viewBinding.idNoDataLayout.idRootLayout.visibility = View.VISIBLE
                } else {
                    viewBinding.idFilterNoDataLayout.idRootLayout.visibility = View.VISIBLE
                }
            }

            SwitchView.SwitchViewStatus.SWITCH_OFF -> {
                viewBinding.idStorageRecordNoLayout.idRootLayout.visibility = View.VISIBLE
            }

            else -> {
            }
        }
    }

    fun resetLoadData() {
        RaltaraLogUtils.i(logTag, "resetLoadData")
        val timeToTimeDiffDay = TimeTools.timeToTimeDiffDay(System.currentTimeMillis(), realRequestTime)
        // isPlayEvent is true only when realRequestTime is on the current day (day difference 0).
        // The load also sets isForceRefresh, isAfreshPlay, isForceFilterRefresh and isQueryPlay.
        loadData(
            realRequestTime,
            false,
            false,
            true,
            timeToTimeDiffDay == 0L,
            true,
            true,
            true
        )
    }

    fun selectTimeToPlay(selectTime: Long) {
        selectTimeToPlay(false, selectTime, null)
    }

    /**
     * Called once the storage permission is granted; hands recording to the layout's native path.
     */
    fun startRecord() {
        RaltaraLogUtils.i(logTag, "startRecord get permission")
        this.viewBinding.idLocalPlaybackLayout.startToNative()
    }

    fun updateFaceInfo() {
        faceAdapter.notifyDataSetChanged()
    }

    /**
     * Cancels the status timeout, picks a handler by status and stores the status. 0 and 3 mean no
     * usable card, 1, 2 and 5 mean a card exists, 4 means low storage, and anything else, null
     * included, goes to tfCardAnomaly.
     */
    fun updateTFStatus(modelInfo: ModelInfo?) {
        val tfCardStatus: Int? = modelInfo?.readOnly?.tfCardInfo?.info?.tfCardStatus
        RaltaraLogUtils.i(
            TAG,
            "tfCardStatus $tfCardStatus currentTfCardStatus $currentTfCardStatus"
        )
        timeOut.removeCallbacksAndMessages(null)
        if (tfCardStatus == 0) {
            tfCardNonExistence(tfCardStatus)
        } else if (tfCardStatus == 1
            || tfCardStatus == 5
            || tfCardStatus == 2
        ) {
            tfCardExist(tfCardStatus)
            SaBiEventManager.sendSdCardInEvent()
        } else if (tfCardStatus == 3) {
            tfCardNonExistence(tfCardStatus)
        } else if (tfCardStatus == 4) {
            tfCardStorageDeficiency()
        } else {
            tfCardAnomaly()
        }
        currentTfCardStatus = tfCardStatus
    }

    fun videoHeight(): Int {
        // On devices that are both pad and zd, the height is the content width times 0.5625 (1.125
        // / 2, the same as 9/16). Example: 1600 px gives 900 px.
        if (BasicCls.isPad() && BasicCls.isZd()) {
            if (BasicCls.isDualDevice()) {
                return (BasicCls.getPadContentWidth() * 1.125f / 2).toInt()
            }
            return (BasicCls.getPadContentWidth() * (9f / 16f)).toInt()
        } else {
            // Elsewhere the width is capped at the window height before taking 9/16. Example:
            // content width 1080 and window height 2340 give 1080 × 9/16 = 607.
            val windowSize = DimensTools.getWindowSize(context)
            val shownWidth = BasicCls.getPadContentWidth()
                .coerceAtMost(windowSize.y)
            return (shownWidth * (9f / 16f)).toInt()
        }
    }

    fun selectTimeToPlay(isPosTimeRule: Boolean, selectTime: Long) {
        selectTimeToPlay(isPosTimeRule, selectTime, null)
    }

    /**
     * Plays the recording around selectTime, in milliseconds. Does nothing during a ruler drag. If
     * the day is not cached, it reloads realRequestTime instead. Otherwise it looks through every
     * cached node for a containing node, the nearest later start and, for an event item, a node
     * that overlaps the item.
     */
    fun selectTimeToPlay(
        isPosTimeRule: Boolean = false,
        selectTime: Long,
        item: PlaybackInfoEntity?
    ) {
        if (onScrollStart) {
            RaltaraLogUtils.i(logTag, "selectTimeToPlay onScrollStart $onScrollStart")
            return
        }
        // The reload uses realRequestTime, not selectTime, with a forced refresh and a player
        // reset.
        if (nodeMap[TimeTools.getTimeLength13(selectTime)] == null) {
            RaltaraLogUtils.i(
                logTag,
                "map dat is null selectTime $selectTime"
            )
            loadData(
                realRequestTime,
                false,
                false,
                true,
                false,
                true
            )
            return
        }

        // selectNode contains selectTime, sidePlayNode has the nearest later start, and
        // bugFixPlayNode overlaps the item's range (its seconds times 1000).
        var selectNode: PlaybackNode? = null
        var sideTimeDuration = 0L
        var sidePlayNode: PlaybackNode? = null
        val bugFixTime = (item?.startTime ?: 0) * 1000
        var bugFixPlayNode: PlaybackNode? = null
        val tmpEndTime = (item?.endTime ?: 0) * 1000
        for (key in nodeMap.keys) {
            val itemList = nodeMap[key] ?: ArrayList()
            RaltaraLogUtils.i(logTag, "selectTimeItemList key $key size == ${itemList.size}")
            for (node in itemList) {
                // break leaves only the inner loop, so the nodes of the other days are still
                // scanned.
                if (selectTime in node.startTime..node.endTime) {
                    selectNode = node
                    break
                }
                val timeDiff = abs(node.startTime - selectTime)
                // Keeps the later-starting node with the smallest gap. Example: selectTime 1000
                // and starts 1500, then 1200: the first sets the gap to 500, and the second wins
                // with 200.
                if (sideTimeDuration == 0L && node.startTime > selectTime
                    || timeDiff < sideTimeDuration && node.startTime > selectTime
                ) {
                    sideTimeDuration = timeDiff
                    sidePlayNode = node
                }
                // Any of the four overlap cases matches, and the last matching node in the scan is
                // kept.
                if (item != null) {
                    if (node.startTime <= bugFixTime && node.endTime >= bugFixTime && node.endTime >= tmpEndTime
                        || node.startTime >= bugFixTime && node.endTime <= tmpEndTime
                        || node.startTime in bugFixTime..tmpEndTime && node.endTime >= tmpEndTime
                        || node.startTime <= bugFixTime && node.endTime >= tmpEndTime
                    ) {
                        bugFixPlayNode = node
                    }
                }
            }
        }
        // 跨天数据过滤
        if (null != sidePlayNode && !TimeTools.timeToTimeEqual(selectTime, sidePlayNode!!.startTime)) {
            // A later node on another day is dropped, so playback does not jump to the next day.
            sidePlayNode = null
        }
        RaltaraLogUtils.i(logTag, "changeSelectDateScrollDate : selectTime $selectTime")
        // No node at all: playback stops, the rulers move only when asked, and the item's image or
        // the empty UI shows.
        if (null == selectNode && null == sidePlayNode) {
            RaltaraLogUtils.i(logTag, "selectTimeToPlay")
            viewBinding.idLocalPlaybackLayout.pause()
            viewBinding.idLocalPlaybackLayout.onStop()
            if (isPosTimeRule) {
                viewBinding.idTimeRuleView.setCurrentMillisTime(selectTime)
                viewBinding.idLocalPlaybackLayout.landTimeRule.setCurrentMillisTime(selectTime)
            }

            if (item != null) {
                viewBinding.idLocalPlaybackLayout.showImage(item)
            } else {
                viewBinding.idLocalPlaybackLayout.showEmptyUI()
            }
        } else {
            RaltaraLogUtils.i(
                logTag,
                "changeSelectDateScrollDate : startPlay selectNode $selectNode sidePlayNode $sidePlayNode"
            )

            // Priority: a containing node plays from selectTime; else, for an item, its
            // overlapping node plays from the node start, or the item image shows; else the
            // nearest later node plays from its start.
            if (selectNode != null) {
                viewBinding.idLocalPlaybackLayout.hideImage()
                viewBinding.idLocalPlaybackLayout.settingDataSourceAndStartPlay(
                    selectNode!!,
                    selectTime
                )
            } else if (item != null) {
                if (bugFixPlayNode != null) {
                    viewBinding.idLocalPlaybackLayout.hideImage()
                    viewBinding.idLocalPlaybackLayout.settingDataSourceAndStartPlay(
                        bugFixPlayNode!!,
                        bugFixPlayNode!!.startTime
                    )
                } else {
                    viewBinding.idLocalPlaybackLayout.pause()
                    viewBinding.idLocalPlaybackLayout.onStop()
                    viewBinding.idLocalPlaybackLayout.showImage(item)
                }
            } else if (sidePlayNode != null) {
                viewBinding.idLocalPlaybackLayout.hideImage()
                viewBinding.idLocalPlaybackLayout.settingDataSourceAndStartPlay(
                    sidePlayNode!!,
                    sidePlayNode!!.startTime
                )
            }

            RaltaraLogUtils.i(
                logTag,
                "isPosTimeRule $isPosTimeRule startTime  ${sidePlayNode?.startTime} selectNode ${selectNode?.startTime}"
            )
            if (isPosTimeRule) {
                viewBinding.idTimeRuleView.setCurrentMillisTime(selectTime)
                viewBinding.idLocalPlaybackLayout.landTimeRule.setCurrentMillisTime(selectTime)
            }
        }
        // Stops any list loading animation that loadData started.
        animDrawable?.stop()
        viewBinding.idLoadLayout.idRootLayout.visibility = View.GONE
    }

    /**
     * Keeps one request's flags and sends the model's answer back to cFragment. Both callbacks
     * turn the day buttons and ruler day loads back on before anything else.
     */
    class LoadObserver(
        var cFragment: LocalPlaybackFragment,
        var time: Long,
        var isDefaultPlay: Boolean,
        var isLoadMore: Boolean,
        var isPlayEvent: Boolean = false,
        var isQueryPlay: Boolean = true,
        var isTimeRuleScrollFinish: Boolean = false,
        var almTypeMasks: MutableList<Int>
    ) :
        HttpResultObserver<LocalPlaybackEntity>() {
        /**
         * Load-more failures mark the list's load-more as failed. errorCode -1000 is logged as a
         * repeat request. Neither shows the failure layout; every other failure does.
         */
        override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
            super.onFailed(errorCode, errorMsg, httpMsg)
            RaltaraLogUtils.e(cFragment.logTag, "loadData errorMsg $errorMsg errorCode $errorCode")
            cFragment.setTimeLayoutEnable(true)
            cFragment.timeRuleChangedListener.skipDayRequest = true
            if (isLoadMore
                || errorCode == -1000
            ) {
                RaltaraLogUtils.i(cFragment.logTag, "loadMore return || repeat request")
                if (isLoadMore) {
                    cFragment.mLocalPlaybackInfoAdapter.loadMoreModule.loadMoreFail()
                }
                return
            }
            cFragment.loadPlaybackMessageFail()
        }

        /**
         * A null body counts as a failure, except during load-more, where it only returns. A body
         * is applied with the flags saved for this request.
         */
        override fun onSuccessEntity(data: LocalPlaybackEntity?) {
            super.onSuccessEntity(data)
            RaltaraLogUtils.e(cFragment.logTag, "loadData onSuccess")
            cFragment.setTimeLayoutEnable(true)
            if (data == null) {
                cFragment.timeRuleChangedListener.skipDayRequest = true
                if (isLoadMore) {
                    RaltaraLogUtils.i(cFragment.logTag, "loadMore return")
                    return
                }
                cFragment.loadPlaybackMessageFail()
            } else {
                cFragment.timeRuleChangedListener.skipDayRequest = true
                cFragment.loadPlaybackMessageResult(
                    time,
                    data,
                    isDefaultPlay,
                    isLoadMore,
                    isPlayEvent,
                    isQueryPlay,
                    isTimeRuleScrollFinish
                )
            }
        }
    }

    /**
     * Holds the timeout settings and the click handlers that take the fragment as an argument.
     */
    companion object{
        private const val CHECK_RULE_TIME = 2

        /**
         * Time in milliseconds to wait for a card status after notifyDevModelToServer.
         */
        private const val NOTIFY_DEV_MODEL_TO_SERVER_TIME = 10000L

        /**
         * 通知前端当前模式超时
         */
        private const val NOTIFY_DEV_MODEL_TO_SERVER_TIME_OUT = 1

        /**
         * 返回视频流异常的时间戳
         */
        private const val LOCAL_PLAYBACK_VIDEO_STREAM_ERROR_PTS_YEAR = 1970

        /**
         * Same rule as the right day button: no move once the index is 0.
         */
        private fun onPreviousEventClick(fragment: LocalPlaybackFragment, view: View) {
            if (fragment.currentEventTimeIndex <= 0) {
                return
            }
            fragment.skipTimeEvent(false)
        }

        private fun onCalendarClick(fragment: LocalPlaybackFragment, view: View) {
            fragment.showCalendarDialog()
        }

        /**
         * Clears the masks, because disposeFilterItemUI only adds, and applies the tap. Then it
         * resets the face chips to the isAll entry with faceId -2 and reloads the current day with
         * isForceFilterRefresh set.
         */
        private fun onFilterItemClick(
            fragment: LocalPlaybackFragment, adapter: BaseQuickAdapter<*, *>,
            view: View, position: Int
        ) {
            val data = adapter.data
            fragment.almTypeMasks.clear()
            fragment.disposeFilterItemUI(data, position)
            for (entity in fragment.faceAdapter.data) {
                entity.isSelect = false
                if (entity.isAll) {
                    entity.isSelect = true
                }
            }
            fragment.faceAdapter.notifyDataSetChanged()
            fragment.faceId = -2L
            fragment.loadData(fragment.realRequestTime, false, false, false, false, false, true, false, false)
        }

        /**
         * The primary, secondary and tertiary record handlers each pass the layout's recording
         * check a different listener class.
         */
        private fun onPrimaryRecordClick(fragment: LocalPlaybackFragment, v: View) {
            fragment.viewBinding.idLocalPlaybackLayout.onRecordStatus(
                PrimaryRecordStatusListener(
                    fragment
                )
            )
        }

        private fun onSecondaryRecordClick(fragment: LocalPlaybackFragment, view: View) {
            fragment.viewBinding.idLocalPlaybackLayout.onRecordStatus(
                SecondaryRecordStatusListener(
                    fragment
                )
            )
        }

        /**
         * Resets the one-time load guard, so the next usable status loads recordings again.
         */
        private fun onLoadTFDataClick(fragment: LocalPlaybackFragment, v: View) {
            fragment.isFirstLoadData = false
            fragment.loadTFData()
        }

        private fun onTertiaryRecordClick(fragment: LocalPlaybackFragment, view: View) {
            fragment.viewBinding.idLocalPlaybackLayout.onRecordStatus(
                TertiaryRecordStatusListener(
                    fragment
                )
            )
        }

        /**
         * Does nothing when BasicTools.getCloudUrl returns null. The page title follows whether
         * the device is 4G.
         */
        private fun onCloudServiceClick(fragment: LocalPlaybackFragment, view: View) {
            fragment.context?.let {
                val url = BasicTools.getCloudUrl() ?: return@let
                val title = it.resources.getString(
                    if (BasicCls.is4GDevice()) {
                        ResourceIds.string.cloud_4g_service
                    } else ResourceIds.string.cloud_service
                )
                WebViewActivity.startActivity(it, title, url, 13, 2)
            }
        }

        /**
         * This and the next handler both toggle the filter panel through disposeFilterEventUI.
         */
        private fun onFilterEventClick(fragment: LocalPlaybackFragment, view: View) {
            fragment.disposeFilterEventUI()
        }

        private fun onFilterEventToggleClick(fragment: LocalPlaybackFragment, view: View) {
            fragment.disposeFilterEventUI()
        }

        /**
         * Portrait only: height is radio times width. Example: radio 0.5625 and width 1080 give
         * 607.
         */
        private fun adjustPortraitHeight(fragment: LocalPlaybackFragment, layoutParams: ViewGroup.LayoutParams, radio: Float, width: Int) {
            if (fragment.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.height = (radio * width).toInt()
            }
        }

        private fun <T> invokeListener(
            listener: ((T) -> Unit),
            value: T
        ) {
            listener.invoke(value)
        }

        /**
         * Reacts only when the checked button is pressed, so check() calls made in code do nothing
         * here. Cloud is routed through the recording check; local posts LOCAL only if it is not
         * already the value.
         */
        private fun onPlaybackTypeChecked(
            fragment: LocalPlaybackFragment,
            group: RadioGroup,
            checkedId: Int
        ) {
            val rb = group.findViewById<View>(checkedId)
            if (rb?.isPressed == true) {
                when (checkedId) {
                    ResourceIds.id.rb_cloud_playback -> {
                        fragment.onRecordStatus(CloudPlaybackStatusListener(fragment, group))
                    }

                    ResourceIds.id.rb_local_playback -> {
                        (fragment.activity as? PlaybackActivity)?.let {
                            // The value is compared first, so observers are not woken with the
                            // same type again.
                            it.selectPlaybackType?.let { type ->
                                if (type.value != PlaybackActivity.PlaybackType.LOCAL) {
                                    type.postValue(PlaybackActivity.PlaybackType.LOCAL)
                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * Log tag used by changeNetworkStatus when the fragment is not resumed.
         */
        private const val CMD_ASS = "IoTMonitorOwnerCmd"
    }
}
