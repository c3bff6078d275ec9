/*
 * Drives the cloud playback screen: a player view, two time rules (portrait and landscape), a
 * horizontal strip of days, an event list with type and face filters, and the prompts shown when
 * cloud service is not active. Almost every data operation goes to the CloudUserStrategy built in
 * onViewCreated, so initEvent and initData must run after it exists. Time moves in a loop. The
 * rule listener or the calendar picks a moment, the fragment updates the date strip, the month/day
 * label and realRequestTime, and the strategy reloads events or the stream. Most user actions go
 * through idCloudPlaybackLayout.onRecordStatus before they run.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentCloudPlaybackBinding
import com.peldelia.iotplugin.databinding.XtPluginViewVipRuleGuide1Binding
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.CloudEventFilterEntity
import com.peldelia.iotplugin.entity.FaceInfoEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.imonitor.OnDownloadListener
import com.peldelia.iotplugin.imonitor.OnRecordListener
import com.peldelia.iotplugin.imonitor.OnScreenShotListener
import com.peldelia.iotplugin.imonitor.OnSpeedListener
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.OnHandleListener
import com.peldelia.iotplugin.ui.aialbum.AiFaceAdapter
import com.peldelia.iotplugin.ui.main.MainEventModel
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.playback.PlaybackCmd
import com.peldelia.iotplugin.ui.playback.ScrollDateAdapter
import com.peldelia.iotplugin.ui.playback.cloud.util.AlarmUtils
import com.peldelia.iotplugin.ui.playback.service.CloudServiceSetActivity
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.webview.systemmsg.PushDialogUtils
import com.peldelia.iotplugin.ui.widget.ScaleHelper
import com.peldelia.iotplugin.ui.widget.TimeRuleView
import com.peldelia.iotplugin.ui.widget.ZoomEnum
import com.peldelia.iotplugin.ui.widget.calendar.CalendarCloudDialog
import com.peldelia.iotplugin.ui.widget.calendar.MonthDataEntity
import com.peldelia.iotplugin.ui.widget.calendar.OnCalendarScrollListener
import com.peldelia.iotplugin.ui.widget.decoration.SpaceDecoration
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.itemtouch.DrawableDividerItemDecoration
import com.peldelia.iotplugin.ui.widget.newwidget.AutoLineManager
import com.peldelia.iotplugin.ui.widget.newwidget.GuideLayout
import com.peldelia.iotplugin.ui.widget.player.CloudPlayerListener
import mediaplayer.VideoMediaPlayer
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * 云端回放
 */
class CloudPlaybackFragment : BasicFragment<XtPluginFragmentCloudPlaybackBinding>() {
    /**
     * Horizontal manager for the day strip. It is kept as a field so changeOrientation can scroll
     * it back to the selected day after rotation.
     */
    private val timeLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) }
    /**
     * Content width from BasicCls.getPadContentWidth(), set in onViewCreated after initData. It is
     * 0 until then. changeOrientation applies it to the event content width and half of it is used
     * for the seven-day button.
     */
    private var mScreenWidth: Int = 0
    internal lateinit var mDateAdapter: ScrollDateAdapter
    private lateinit var mPlaybackInfoAdapter: CloudPlaybackInfoAdapter
    /**
     * Currently selected day in the date strip. Many handlers fall back to
     * System.currentTimeMillis() when it is null, so a missing selection acts as "now".
     */
    internal var selectDataEntity: ScrollDateAdapter.Companion.ScrollDateEntity? = null
    /**
     * Time of the last accepted skip-day click, used by skipTimeEvent to drop clicks less than
     * 1000 ms apart.
     */
    private var skipEventTime: Long = 0
    private var mRecordHintDialog: ConfirmOrCancelDialog? = null
    /**
     * True only between onResume and onPause. getRuleAndItemLocation checks it so the guide is not
     * started while the page is off screen.
     */
    private var isFragmentVisible = false
    private val faceAdapter: AiFaceAdapter by lazy { FaceAdapterProvider() }

    /**
     * Alarm id from the ALARM_ID argument. When it parses to a time and carries the current device
     * id, the page opens on that alarm's day instead of today.
     */
    private var clickAlarmID: String? = null
    /**
     * Value of the FORCE_REFRESH argument, passed once to the strategy's init.
     */
    private var forceRefresh = false
    /**
     * Only right spacing is set between face chips, with no outer or bottom margins. initData
     * removes it before adding it so a repeated call does not stack offsets.
     */
    private var faceSpaceDecoration: SpaceDecoration = SpaceDecoration()
        .builderRight(R.dimen.dp_18)
        .builderRemoveStartAndEndMargin(true)
        .builderRemoveBottomMargin(true)
        .builder()

    private val filterEventAdapter: FilterEventAdapter by lazy { FilterEventAdapterProvider() }
    /**
     * Spacing for the wrapping event-type chips laid out by AutoLineManager. It is removed and
     * re-added in initData for the same reason as faceSpaceDecoration.
     */
    private val filterEventSpaceDecoration: SpaceDecoration = SpaceDecoration()
        .builderRight(R.dimen.dp_4)
        .builderLeft(R.dimen.dp_4)
        .builderTop(R.dimen.dp_12)
        .builderRemoveStartAndEndMargin(true)
        .builderRemoveBottomMargin(true)
        .builder()

    /**
     * Window Y positions of the event list and the time rule, filled by getItemLocation. They are
     * public so the guide flow can read them after positions are measured.
     */
    var listY: Int = 0
    var timeRuleY = 0
    /**
     * Scoped to this fragment through ViewModelProvider(this). It is only used to call openFree
     * from the free-trial button.
     */
    private val mainModel: MainEventModel by lazy { ViewModelProvider(this).get(MainEventModel::class.java) }

    /**
     * Day the user last asked for, from the calendar or the time rules. showCalendarDialog
     * preselects it when the dialog opens.
     */
    internal var realRequestTime: Long = System.currentTimeMillis()

    /**
     * Created lazily on first use, which is the showGuide call in onResume, so the Handler binds
     * to that thread's looper.
     */
    private val cloudPlaybackHandler by lazy { CloudPlaybackHandler(this) }

    /**
     * Waits for the player's record-status check before changing day, then updates the label and
     * reloads composite data for the given time.
     */
    internal fun changeChooseTime(time: Long) {
        viewBinding.idCloudPlaybackLayout.onRecordStatus(object : OnRecordStatusListener {
            override fun onNext(isBreakOff: Boolean) {
                changeVideoTimeText(time)
                loadDataCompositeEnter(time)
            }
        })
    }

    /**
     * Shows the face filter row only when the device's auth service reports AI analysis support.
     * With at least one entry in FaceInfoCache.faceList, it builds the list as [All (id -2,
     * selected), Stranger (id -3), known faces...]. Both entries go in at index 0, so the stranger
     * entry is pushed to index 1. With an empty faceList, the no-face hint is shown only if AI
     * analysis is supported and the adapter keeps its old data.
     */
    private fun changeFaceDataList() {
        val knowFaceList = FaceInfoCache.knowFaceList
        val faceFilterList = FaceInfoCache.faceList
        val filter = DeviceInfoCache.currentDeviceAuthServiceInfo?.isDeviceSupportAiAnalysis() ?: false
        viewBinding.idFilterEventContentLayout.idFaceTopLayout.isVisible = filter

        viewBinding.idFilterEventContentLayout.idFaceFilterRv.isVisible =
            !(faceFilterList.isEmpty()) && filter
        if (faceFilterList.size > 0) {
            viewBinding.idFilterEventContentLayout.noFaceTv.isVisible = false
            val finalList = mutableListOf<FaceInfoEntity>().apply {
                addAll(knowFaceList)
            }

            finalList.add(0, FaceInfoEntity().apply {
                faceId = -3L
                markName = getString(R.string.stranger)
            })
            finalList.add(0, FaceInfoEntity().apply {
                faceId = -2L
                this.isSelect = true
                markName = getString(R.string.all)
            })
            faceAdapter.setNewInstance(finalList)
        } else {
            viewBinding.idFilterEventContentLayout.noFaceTv.isVisible = filter
        }
    }

    @SuppressLint("SetTextI18n")
    private fun changeVideoTimeText(time: Long) {
        RaltaraLogUtils.i(TAG, "changeVideoTimeText: $time")
        var month: String

        TimeTools.getMonthText(time).let {
            month = if (it < 10) {
                "0$it"
            } else {
                it.toString()
            }
        }
        var day: String
        TimeTools.getDayText(time).let {
            day = if (it < 10) {
                "0$it"
            } else {
                it.toString()
            }
        }
        RaltaraLogUtils.i(TAG, "changeVideoTimeText: month $month")
        RaltaraLogUtils.i(TAG, "changeVideoTimeText: day $day")
        viewBinding.idVideoTimeTv.text = "$month/$day"
    }

    /**
     * Measures whether the filter panel would run past the bottom of the screen. The panel is made
     * INVISIBLE first so it is laid out but not drawn. After the post, the scroll view's screen Y
     * plus its height is compared with the real display height, the previous visibility is
     * restored, and cb receives true when the panel would overflow.
     */
    private fun checkFilterEventLayoutOutScreen(cb: (Boolean) -> Unit) {
        val lastStatus = viewBinding.idFilterEventContentLayout.idFilterLayout.visibility
        viewBinding.idFilterEventContentLayout.idFilterLayout.isInvisible = true
        viewBinding.idFilterEventContentLayout.idFilterLayout.post {
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
            val screenHeight: Int = metrics.heightPixels
            val height = viewBinding.idFilterEventContentLayout.idScrollView.height
            val location = IntArray(2)
            viewBinding.idFilterEventContentLayout.idScrollView.getLocationOnScreen(location)
            val isShowOutScreen = (location[1] + height) > screenHeight
            viewBinding.idFilterEventContentLayout.idFilterLayout.visibility = lastStatus
            cb.invoke(isShowOutScreen)
        }
    }

    /**
     * Toggles the filter panel and sets the filter icon from the visibility before the toggle: the
     * normal selector while it was open, the pressed drawable while it was closed. On dual
     * devices, opening first checks overflow. If the panel would not fit, the video is retracted
     * and the panel appears only in the retract callback.
     */
    private fun disposeFilterEventUI() {
        val visibility = viewBinding.idFilterEventContentLayout.idFilterLayout.visibility
        if (visibility == View.VISIBLE) {
            viewBinding.idFilterEventIv.setBackgroundResource(R.drawable.selector_filter_cloud_msg)
        } else {
            viewBinding.idFilterEventIv.setBackgroundResource(R.drawable.ic_screen_filter_pressed)
        }

        if (visibility == View.GONE) {
            if (BasicCls.isDualDevice) {
                checkFilterEventLayoutOutScreen { isShowOutScreen ->
                    if (isShowOutScreen) {
                        viewBinding.idCloudPlaybackLayout.videoExpend(ZoomEnum.RETRACT) {
                            viewBinding.idFilterEventContentLayout.idFilterLayout.isVisible = true
                        }
                    } else {
                        viewBinding.idFilterEventContentLayout.idFilterLayout.isVisible = true
                    }
                }

            } else {
                viewBinding.idFilterEventContentLayout.idFilterLayout.isVisible = true
            }

        } else {
            viewBinding.idFilterEventContentLayout.idFilterLayout.isGone = true
        }
    }

    /**
     * Applies a tap on the event-type chips and returns the ids now selected. Tapping "All" (id
     * -1) selects only it and returns [-1]. Any other chip clears "All" and toggles itself.
     * Example: with All selected, tapping id 2 returns [2], and tapping id 2 again leaves nothing
     * selected. Then "All" is re-selected for display, but the list returned is the empty one
     * gathered before that reset. Every element of data must be a CloudEventFilterEntity or the
     * casts throw.
     */
    private fun disposeFilterItemUI(
        data: List<Any?>,
        position: Int
    ): MutableList<Int> {
        val itemEntity = data[position] as CloudEventFilterEntity
        if (itemEntity.id == -1) {
            data.forEach {
                (it as CloudEventFilterEntity).isSelect = false
            }

            itemEntity.isSelect = true
            filterEventAdapter.notifyDataSetChanged()
        } else {
            data.forEach {
                val entity = it as CloudEventFilterEntity
                if (entity.id == -1) {
                    entity.isSelect = false
                }
            }
            itemEntity.isSelect = !itemEntity.isSelect
            filterEventAdapter.notifyDataSetChanged()
        }

        // Collected before the empty-selection fallback below, so that fallback changes the chips
        // but not the returned list.
        val filterData = mutableListOf<Int>()
        data.forEach {
            val entity = it as CloudEventFilterEntity
            if (entity.isSelect) {
                filterData.add(entity.id)
            }
        }

        if (filterData.size == 0) {
            data.forEach {
                val entity = it as CloudEventFilterEntity
                entity.isSelect = entity.id == -1
            }
            filterEventAdapter.notifyDataSetChanged()
        }
        return filterData
    }

    /**
     * Called when a rule scroll lands inside a clip. All three times are shifted by
     * timeToTimeZoneMinus and reduced to their day with getTimeLength13. If the clip starts on
     * another day than the landing point, the start day's full event data is reloaded. Otherwise,
     * if it ends on another day, the end day is reloaded. Only when the clip lies within the same
     * day is the rule alone refreshed at the landing time.
     */
    private fun disposeRuleTimeAcrossDay(currentTime: Int, startTime: Int, endTime: Int) {
        val tStartTime = TimeTools.timeToTimeZoneMinus(startTime.toLong())
        val tEndTime = TimeTools.timeToTimeZoneMinus(endTime.toLong())
        val tCurrentTime = TimeTools.timeToTimeZoneMinus(currentTime.toLong())
        val startDay = TimeTools.getTimeLength13(tStartTime)
        val endDay = TimeTools.getTimeLength13(tEndTime)
        val currentDay = TimeTools.getTimeLength13(tCurrentTime)
        if (startDay != currentDay) {
            cloudUserStrategy?.updateFullEventData(startDay)
        } else if (endDay != currentDay) {
            cloudUserStrategy?.updateFullEventData(endDay)
        } else {
            cloudUserStrategy?.updateTimeRule(tCurrentTime)
        }

    }

    /**
     * Holds the list, rule and stream logic. Its setter is private and it is assigned only in
     * onViewCreated, so every safe call on it before that does nothing.
     */
    var cloudUserStrategy: CloudUserStrategy? = null
        private set

    /**
     * Asks the strategy for the cloud package status and passes the fragment as context. isNotify
     * is forwarded unchanged.
     */
    fun getCloudStatus(listener: IResultListener<String>, isNotify: Boolean = false) {
        cloudUserStrategy?.getCloudStatus(this, listener, isNotify)
    }

    /**
     * Opens the free-trial success page in a web dialog sized to the full screen. The page address
     * depends on PtHttpTools.isReleaseServer(). Nothing is shown once the fragment has no
     * activity.
     */
    internal fun getFreeSuccessDialog() {
        val wdurl = if (PtHttpTools.isReleaseServer()) {
            "https://trade.vendor.example/h5/trade/#/freeSuccess"
        } else {
            "https://trade-develop.vendor.example/h5/trade/#/freeSuccess"
        }
        activity?.let {
            PushDialogUtils.shoNormalWebDialog(
                it, BasicTools.getScreenWidth(it),
                BasicTools.getScreenHeight(it), wdurl, "",
                FreeSuccessCallback()
            )
        }
    }

    /**
     * Reads the window positions of the time rule and the event list into timeRuleY and listY. The
     * values are only meaningful after layout, so callers run it from a post, a handler message or
     * an expand callback.
     */
    private fun getItemLocation() {
        val ruleLoc = IntArray(2)
        viewBinding.idTimeRuleView.getLocationInWindow(ruleLoc)
        timeRuleY = ruleLoc[1]
        val listLoc = IntArray(2)
        viewBinding.idEventRv.getLocationInWindow(listLoc)
        listY = listLoc[1]
    }

    /**
     * Runs from the handler message sent in onResume. It measures positions and starts the
     * PlaybackCmd guide only while the fragment is visible; if no PlaybackCmd is registered,
     * nothing starts.
     */
    private fun getRuleAndItemLocation() {
        RaltaraLogUtils.i(TAG, "getRuleAndItemLocation: isFragmentVisible $isFragmentVisible")
        if (isFragmentVisible) {
            getItemLocation()
            PluginCmdFactory.getCmdOfCls(PlaybackCmd::class.java)?.startGuide()
        }
    }

    /**
     * Sets up views and adapters in an order the later steps rely on. The status load goes first,
     * then the rule limits and the date strip, so selectDataEntity exists. The playback adapter is
     * created before strategy.init receives it and before the first load. The first composite load
     * runs last, on either the alarm's day or today.
     */
    private fun initData() {
        // 加载套餐状态
        loadCloudStatus()
        resetPlayUISize(BasicTools.getScreenOrientation())
        if (DeviceInfoCache.isOwner) {
            viewBinding.idFilterEventContentLayout.idFaceManagerTv.isVisible = true
        } else {
            viewBinding.idFilterEventContentLayout.idFaceManagerTv.isVisible = false
        }
        mRecordHintDialog = ConfirmOrCancelDialog(
            ConfirmOrCancelDialog.Builder(context)
                .setContentText(resources.getString(R.string.record_break_hint))
                .setLeftButtonText(resources.getString(R.string.cancel))
                .setRightButtonText(resources.getString(R.string.confirm))
        )

        // Arguments may be missing, so both values fall back to null and false.
        clickAlarmID = arguments?.getString("ALARM_ID")
        forceRefresh = arguments?.getBoolean("FORCE_REFRESH", false) ?: false

        viewBinding.idOpenCloudLayout.idRootLayout.setBackgroundColor(
            resources.getColor(R.color.c_ffffff)
        )

        // Both rules get the same limit and start at getTodayTimeLength13(), so portrait and
        // landscape agree before any data arrives.
        val strategy = TimeRuleView.LimitMaxTimeStrategy.LIMIT_TODAY_END_TIME
        viewBinding.idTimeRuleView.setLimitMaxTimeStrategy(strategy)
        viewBinding.idCloudPlaybackLayout.landTimeRuleView.setLimitMaxTimeStrategy(strategy)
        viewBinding.idTimeRuleView.setCurrentMillisTime(TimeTools.getTodayTimeLength13())
        viewBinding.idCloudPlaybackLayout.landTimeRuleView.setCurrentMillisTime(TimeTools.getTodayTimeLength13())

        mDateAdapter = ScrollDateAdapter(true)
        viewBinding.idDateView.layoutManager = timeLayoutManager
        context?.let {
            viewBinding.idDateView.addItemDecoration(
                SpaceDecoration()
                .builderLeft(R.dimen.dp_8)
                .builderRight(R.dimen.dp_8)
                .builderRemoveStartAndEndMargin(true)
                .builder(it)
            )
        }
        // Read before the adapter is attached so the fallbacks elsewhere have a day to use from
        // the start.
        selectDataEntity = mDateAdapter.currentSelectEntity()
        viewBinding.idDateView.adapter = mDateAdapter
        // Day taps first pass through the player's record-status check before
        // ScrollDateSelectListener acts on the chosen position.
        mDateAdapter.setOnItemClickListener { adapter, _, position ->
            viewBinding.idCloudPlaybackLayout.onRecordStatus(
                ScrollDateSelectListener(
                    adapter,
                    position,
                    this@CloudPlaybackFragment
                )
            )
        }

        val size = mDateAdapter.data.size
        // Shows the last entry of the strip first. On an empty adapter this scrolls to -1.
        viewBinding.idDateView.scrollToPosition(size - 1)

        mPlaybackInfoAdapter = CloudPlaybackInfoAdapter(false)

        // The strategy gets both adapters, a reference to itself, the alarm id and the force flag.
        // It must run after mPlaybackInfoAdapter is assigned above.
        cloudUserStrategy?.init(
            mPlaybackInfoAdapter,
            mDateAdapter,
            cloudUserStrategy,
            clickAlarmID,
            forceRefresh
        )

        // Row actions for the event list. Collect, download and feedback go straight to the
        // strategy. Delete is refused with a toast for non-owners. Item and face taps wait for the
        // record-status check.
        mPlaybackInfoAdapter.setOnCustomItemClickListener(object : OnItemClickListener {
            override fun collectEvent(
                item: PlaybackInfoEntity,
                position: Int,
                outListener: IResultListener<Boolean>
            ) {
                cloudUserStrategy?.collectEvent(item, position, outListener)
            }

            override fun delEvent(item: PlaybackInfoEntity) {
                if (DeviceInfoCache.isOwner.not()) {
                    ToastTools.showToastShort(R.string.tip_visitor_permission)
                    return
                }
                cloudUserStrategy?.delEvent(item)
            }

            override fun downloadEvent(
                item: PlaybackInfoEntity,
                outListener: IResultListener<Boolean>
            ) {
                cloudUserStrategy?.downloadEvent(item, outListener)

            }


            override fun itemClick(item: PlaybackInfoEntity) {
                viewBinding.idCloudPlaybackLayout.onRecordStatus(
                    ItemClickListener(
                        item,
                        this@CloudPlaybackFragment
                    )
                )
            }

            override fun faceClick(faceId: Long) {
                viewBinding.idCloudPlaybackLayout.onRecordStatus(
                    FaceClickListener(
                        faceId,
                        this@CloudPlaybackFragment
                    )
                )
            }

            override fun feedback(item: PlaybackInfoEntity) {
                cloudUserStrategy?.aiFeedback(item)
            }
        })

        mPlaybackInfoAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        // Load-more asks the strategy for the next page of the selected day, or of today when no
        // day is selected. The true flag marks it as a continuation.
        mPlaybackInfoAdapter.loadMoreModule.setOnLoadMoreListener {
            val currentTime = selectDataEntity?.currentTime ?: System.currentTimeMillis()
            cloudUserStrategy?.loadData(currentTime, true)
        }

        viewBinding.idEventRv.adapter = mPlaybackInfoAdapter
        val dividerItemDecoration =
            DrawableDividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_list_common)
        divider?.let {
            dividerItemDecoration.setDrawable(it)
        }
        viewBinding.idEventRv.addItemDecoration(dividerItemDecoration)
        viewBinding.idEventRv.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        viewBinding.idFilterEventContentLayout.idFaceFilterRv.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Both chip lists get their decoration only while a context is attached. Removing first
        // keeps one instance even if initData is called again.
        context?.let {
            viewBinding.idFilterEventContentLayout.idFaceFilterRv.run {
                removeItemDecoration(this@CloudPlaybackFragment.faceSpaceDecoration)
                addItemDecoration(this@CloudPlaybackFragment.faceSpaceDecoration)
            }

        }
        viewBinding.idFilterEventContentLayout.idFaceFilterRv.adapter = faceAdapter

        val layoutManager = AutoLineManager()
        viewBinding.idFilterEventContentLayout.idEventFilterRv.layoutManager = layoutManager
        context?.let {
            viewBinding.idFilterEventContentLayout.idEventFilterRv.run {
                removeItemDecoration(filterEventSpaceDecoration)
                addItemDecoration(filterEventSpaceDecoration)
            }

        }
        viewBinding.idFilterEventContentLayout.idEventFilterRv.adapter = filterEventAdapter

        // alarmIdToAlarmTime may return null. The alarm path is used only if the id also matches
        // DeviceInfoCache.deviceId. Otherwise the page loads today, so an alarm from another
        // device never moves the view.
        val utcTime = AlarmUtils.alarmIdToAlarmTime(clickAlarmID)
        RaltaraLogUtils.i(TAG, "utcTime $utcTime, deviceId ${DeviceInfoCache.deviceId}")
        if (AlarmUtils.isAlarmIdHasDeviceId(clickAlarmID, DeviceInfoCache.deviceId) && utcTime != null) {
            val currentTime = TimeTools.getTimeLength13(utcTime)
            loadDataCompositeEnter(currentTime)
            initFilterEventData()
            changeVideoTimeText(currentTime)
        } else {
            loadDataCompositeEnter(System.currentTimeMillis())
            initFilterEventData()
            changeVideoTimeText(System.currentTimeMillis())
        }
        // Closing the banner hides it and stores the close time through SPManager.
        viewBinding.ivCloseBanner.setOnClickListener {
            viewBinding.llCloudBanner.visibility = View.GONE
            SPManager.saveCloudRecordBannerCloseTime(System.currentTimeMillis())
        }
        viewBinding.tvOpenBanner.setOnClickListener {
            CloudServiceSetActivity.startActivity(context)
        }
    }

    /**
     * Wires listeners only. Most handlers reach the strategy or mDateAdapter when they fire, not
     * during this call, so running before initData works as long as no callback arrives in
     * between.
     */
    private fun initEvent() {
        viewBinding.idTimeRuleView.setOnTimeChangedListener(timerRuleListener)
        viewBinding.idCloudPlaybackLayout.landTimeRuleView.setOnTimeChangedListener(timerRuleListener)
        viewBinding.idLoadFailLayout.idReloadTv.setOnClickListener {
            val currentTime = selectDataEntity?.currentTime ?: System.currentTimeMillis()
            loadDataCompositeEnter(currentTime)
        }
        // currentEventTimeIndex counts days back from today, as computed in showCalendarDialog and
        // onScrollFinished. Left is allowed while the index is below 30 and right while it is
        // above 0. For example, at index 29 one more left step is allowed, and at index 0 right
        // does nothing.
        viewBinding.idLeftLayout.setOnClickListener {
            if (currentEventTimeIndex < 30) {
                skipTimeEvent(true)
            }
        }

        viewBinding.idRightLayout.setOnClickListener {
            if (currentEventTimeIndex > 0) {
                skipTimeEvent(false)
            }
        }

        viewBinding.idVideoTimeTv.setOnClickListener {
            showCalendarDialog()
        }
        viewBinding.idRefreshLayout.setColorSchemeResources(R.color.c_0c77f2)
        // Pull-to-refresh sets the strategy's forceRefresh, reloads the selected day through
        // updateSkipDayData with false, and stops the spinner at once instead of waiting for the
        // load.
        viewBinding.idRefreshLayout.setOnRefreshListener {
            val currentTime = selectDataEntity?.currentTime ?: System.currentTimeMillis()
            cloudUserStrategy?.forceRefresh = true
            cloudUserStrategy?.updateSkipDayData(currentTime, false)
            viewBinding.idRefreshLayout.isRefreshing = false
        }

        // Links the player view to both rules and the shared rule listener, so the player can read
        // timeRuleTime and move the rules during playback.
        viewBinding.idCloudPlaybackLayout.builderCloudPlayerListener(object : CloudPlayerListener() {
            override val timeRule: TimeRuleView?
                get() = viewBinding.idTimeRuleView

            override val landTimeRule: TimeRuleView?
                get() = viewBinding.idCloudPlaybackLayout.landTimeRuleView

            override val timeChangedListener: TimeRuleView.OnTimeChangedListener?
                get() = timerRuleListener

            override val timeRuleTime: Long
                get() = timerRuleListener.timeRuleTime

            override fun replay() {
                super.replay()
                cloudUserStrategy?.replay()
            }

            // After the player resets its address, the stream for the current rule time is
            // requested again with no extra argument.
            override fun resetUrl() {
                super.resetUrl()
                cloudUserStrategy?.loadCouldEventM3u8(timerRuleListener.timeRuleTime, null)
            }

            override fun updateVideoPosition(
                currentPosition: Long,
                videoDuration: Long,
                currentPts: Long,
                currentPositionFromPts: Long
            ) {
                super.updateVideoPosition(
                    currentPosition,
                    videoDuration,
                    currentPts,
                    currentPositionFromPts
                )
                // While the user is dragging a rule, player progress must not move the rules, or
                // the rule would jump under the finger.
                if (onScrollStart) {
                    return
                }
                viewBinding.idTimeRuleView.setCurrentMillisTime(currentPts)
                viewBinding.idCloudPlaybackLayout.landTimeRuleView.setCurrentMillisTime(currentPts)
            }

            override fun onInfo(mp: VideoMediaPlayer?, what: Int, extra: Int): Boolean {
                // For either of these two info codes, if the fragment is no longer resumed,
                // playback is paused at once so it does not continue in the background.
                if (what == 3 || what == 10008) {
                    if (isResumed.not()) {
                        RaltaraLogUtils.i(logTag, " idCloudPlaybackLayout pause")
                        pausePlayer()
                    }
                }
                return super.onInfo(mp, what, extra)
            }

            override fun onCompletion(mp: VideoMediaPlayer?) {
                super.onCompletion(mp)

            }

        }).builderOnRecordListener(
            object : OnRecordListener {
                // isRecord is not read. Each callback calls startRecording on the player view.
                override fun onRecord(isRecord: Boolean) {
                    viewBinding.idCloudPlaybackLayout.startRecording()
                }
            }
        ).builderOnScreenShotListener(object : OnScreenShotListener {
            override fun onScreenShot() {
                viewBinding.idCloudPlaybackLayout.shot()
            }

        }).builderSpeedListener(object : OnSpeedListener {
            // A speed change requests the stream again at the current rule time with the new speed
            // value.
            override fun onSpeed(speedVal: Int) {
                cloudUserStrategy?.loadCouldEventSpeedM3u8(
                    timerRuleListener.timeRuleTime,
                    speedVal
                )
            }
        }).builderOnDownloadListener(object : OnDownloadListener {
            override fun download(listener: IResultListener<Boolean>) {
                cloudUserStrategy?.downloadPlayEvent(listener)
            }
        }).builderOnHandleListener(object : OnHandleListener() {

            // The loading dialog with the saving text is shown only for video saves and closed in
            // onEnd for the same kind.
            override fun onBegin(isVideo: Boolean) {
                super.onBegin(isVideo)
                if (isVideo) {
                    showLoadingDialog(40, getString(R.string.save_ing))
                }
            }

            override fun onEnd(resultCode: Int, resultMsg: String?, isVideo: Boolean) {
                super.onEnd(resultCode, resultMsg, isVideo)
                if (isVideo) {
                    dismissLoadingDialog()
                }
            }
        })

        // Both the filter button and the panel background toggle the panel, so tapping outside the
        // chips closes it.
        viewBinding.idFilterEventLayout.setOnClickListener {
            disposeFilterEventUI()
        }
        viewBinding.idFilterEventContentLayout.idFilterLayout.setOnClickListener {
            disposeFilterEventUI()
        }
        viewBinding.idFilterEventContentLayout.idFaceManagerTv.setOnClickListener {
            viewBinding.idCloudPlaybackLayout.onRecordStatus(FaceManagerListener(this))
        }
        viewBinding.idWatchLayout.idOpenKeepHouseTv.setOnClickListener {
            viewBinding.idCloudPlaybackLayout.onRecordStatus(SettingListener(this))
        }
        // A type-chip tap clears the face filter to -2, the id used by the "All" face entry, and
        // unselects every face chip. It then replaces filterAlarmType with the new type ids,
        // resets paging and filters the selected day.
        filterEventAdapter.setOnItemClickListener { adapter, _, position ->


            val data = adapter.data
            cloudUserStrategy?.filterFaceId = -2L
            faceAdapter.data.forEach {
                it.isSelect = false
            }
            faceAdapter.notifyDataSetChanged()
            cloudUserStrategy?.filterAlarmType?.clear()
            cloudUserStrategy?.filterAlarmType?.addAll(disposeFilterItemUI(data, position))
            val currentTime = selectDataEntity?.currentTime ?: System.currentTimeMillis()
            cloudUserStrategy?.resetDataLoadStatus()
            cloudUserStrategy?.filterCompositeData(currentTime)
        }

        faceAdapter.setOnFaceClickListener(object : AiFaceAdapter.OnFaceClickListener {
            // A face tap resets the type chips to "All" by acting on position 0, which
            // initFilterEventData always fills with the -1 entry. It then sets the face id and
            // filters the selected day. A null entity leaves filterFaceId null.
            override fun onClickFace(faceEntity: FaceInfoEntity?) {
                val data = filterEventAdapter.data
                cloudUserStrategy?.filterAlarmType?.clear()
                cloudUserStrategy?.filterAlarmType?.addAll(disposeFilterItemUI(data, 0))
                cloudUserStrategy?.filterFaceId = faceEntity?.faceId
                val currentTime = selectDataEntity?.currentTime ?: System.currentTimeMillis()
                cloudUserStrategy?.resetDataLoadStatus()
                cloudUserStrategy?.filterCompositeData(currentTime)
            }

            override fun onLongClickFace(faceEntity: FaceInfoEntity?, view: View) {

            }

        })

        viewBinding.idOpenCloudLayout.idReloadBigTv.setOnClickListener {
            viewBinding.idCloudPlaybackLayout.onRecordStatus(CloudServiceWebListener(this))
        }
        viewBinding.idSevenDayLayout.idGoLookLook.setOnClickListener {
            viewBinding.idCloudPlaybackLayout.onRecordStatus(CloudServiceSetListener(this))
        }
        // The free-trial button sends a BI event and resets load state and UI before opening the
        // free offer. The result comes back through CloudStatusObserver. Nothing happens without
        // an activity.
        viewBinding.idNotOpenFreeLayout.idGetTv.setOnClickListener {
            SaBiEventManager.sendNewDevClickApp("告警回放页提示点击立即领取")
            activity?.let {
                cloudUserStrategy?.resetDataLoadStatus()
                cloudUserStrategy?.loadDataResetUI()
                mainModel.openFree(it, CloudStatusObserver(this))
            }
        }
        // On dual devices the player height tracks its scale callback in portrait only. Example:
        // childHeight 600 and scale 1.5 set the height to 900. The layoutParams object is read
        // once here and changed in place.
        val layoutParams = viewBinding.idCloudPlaybackLayout.layoutParams
        if (BasicCls.isDualDevice) {
            viewBinding.idCloudPlaybackLayout.setScaleListener { scale, childHeight ->
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    RaltaraLogUtils.i(TAG, "scale:${scale},childHeight:${childHeight}")
                    layoutParams.height = (childHeight * scale).toInt()
                }
            }
        }

        (activity as? PlaybackActivity)?.selectPlaybackType?.observe(viewLifecycleOwner) {
            // Mirrors the activity's selected playback type into the tab group. Other values leave
            // the tabs unchanged.
            when (it) {
                PlaybackActivity.PlaybackType.CLOUD -> {
                    viewBinding.rdgPlaybackTab.check(R.id.rb_cloud_playback)
                }
                PlaybackActivity.PlaybackType.LOCAL -> {
                    viewBinding.rdgPlaybackTab.check(R.id.rb_local_playback)
                }
                else -> {

                }
            }
        }

        viewBinding.rdgPlaybackTab.setOnCheckedChangeListener { group, checkedId ->
            val radioBtn = group.findViewById<View>(checkedId)
            // Only a pressed button counts as a user action. The check made by the observer above
            // does not set isPressed, so it does not trigger this branch and start a loop.
            if (radioBtn != null && radioBtn.isPressed) {
                if (checkedId == R.id.rb_cloud_playback) {
                    (activity as? PlaybackActivity)?.selectPlaybackType?.let { liveData ->
                        if (liveData.value != PlaybackActivity.PlaybackType.CLOUD) {
                            // postValue is used only when the value differs, so the observer is
                            // not called again for a type that is already set.
                            liveData.postValue(PlaybackActivity.PlaybackType.CLOUD)
                        }
                    }
                } else if (checkedId == R.id.rb_local_playback) {
                    // Switching to local playback first passes the record-status check through
                    // PlaybackTypeListener, which receives the group.
                    onRecordStatus(
                        PlaybackTypeListener(
                            this,
                            group
                        )
                    )
                }
            }
        }
    }

    /**
     * Skips the request once DeviceInfoCache reports the cloud storage state as already updated.
     */
    private fun loadCloudStatus() {
        if (DeviceInfoCache.isCloudStorageUpdated()) return
        getCloudStatus(CloudStatusResultListener(), true)
    }

    /**
     * Triggers a device cloud read and waits for its result before loading. The observer removes
     * itself on the first data, so each call leads to one strategy load. It also clears
     * isUpdateSkipDayData so the next day change from the rule does not reload the day a second
     * time.
     */
    internal fun loadDataCompositeEnter(currentTime: Long, isResetRuleTime: Boolean = true) {
        RaltaraLogUtils.i(TAG, "loadDataCompositeEnter: $currentTime, $isResetRuleTime")
        DeviceReadModel.INSTANCE.readDeviceCloud(cloudLiveData)
        cloudLiveData.observe(viewLifecycleOwner, object : StateObserver<ProWritable.CloudStoageBean>() {
            override fun onDataChange(data: ProWritable.CloudStoageBean) {
                RaltaraLogUtils.i(TAG, "data $data")
                cloudLiveData.removeObserver(this)
                isUpdateSkipDayData = false
                cloudUserStrategy?.loadDataCompositeEnter(currentTime, isResetRuleTime)
            }
        })
    }

    /**
     * Stops the loading animation and pauses the player. Called from onPause, from onResume when
     * the list is empty, and from onInfo when the fragment is not resumed.
     */
    private fun pausePlayer() {
        viewBinding.idLoadLayout.idLoadingIv.clearAnimation()
        viewBinding.idCloudPlaybackLayout.onPause()
    }

    /**
     * Portrait uses the content width and wraps the height. Landscape fills the width and sets the
     * height to the shorter side of the real window. For example, a 2400x1080 window gives a
     * height of 1080.
     */
    private fun resetPlayUISize(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                val layoutParams = viewBinding.idCloudPlaybackLayout.layoutParams
                layoutParams.width = BasicCls.getPadContentWidth()
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                viewBinding.idCloudPlaybackLayout.layoutParams = layoutParams

            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                val point = DimensTools.getRealWindowSize(BasicCls.getApplication())
                val minLen = min(point.x, point.y)
                val layoutParams = viewBinding.idCloudPlaybackLayout.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = minLen
                viewBinding.idCloudPlaybackLayout.layoutParams = layoutParams
            }
        }
    }

    /**
     * Kept so a second open first dismisses the previous dialog, and so rule changes and
     * configuration changes can update the open one.
     */
    private var calendarCloudDialog: CalendarCloudDialog? = null
    private fun showCalendarDialog() {
        context?.let {
            calendarCloudDialog?.getCurrentDialog()?.dismiss()
            calendarCloudDialog = CalendarCloudDialog(it, object : OnCalendarScrollListener {
                // Turns the picked day into a day offset from today. Example: if getTimeLength13
                // of now minus startTime is 172,800,000 ms, the index becomes 2. It then records
                // the request time and changes day through the record-status check.
                override fun onClickTime(startTime: Long, type: Int) {
                    viewBinding.idCloudPlaybackLayout.hideImage()
                    val todayTimeLength13 = TimeTools.getTimeLength13(System.currentTimeMillis())
                    val diff = todayTimeLength13 - startTime
                    currentEventTimeIndex = (diff / (86400 * 1000L)).toInt()
                    realRequestTime = startTime
                    changeChooseTime(startTime)
                }

                override fun changeTime(
                    startTime: Long,
                    endTime: Long,
                    currentEntity: MonthDataEntity?
                ) {

                }

            })
            // The dialog opens on the last requested day and then asks the strategy which dates
            // have cloud events so it can mark them.
            realRequestTime.let {
                calendarCloudDialog?.changeSelectTime(it)
            }
            calendarCloudDialog?.init()
            calendarCloudDialog?.showDialog()
            cloudUserStrategy?.getCloudEventExistDateList(calendarCloudDialog)
        }
    }

    /**
     * Marks a rule drag in progress. It blocks rule updates from the player and the list and day
     * handling in onTimeChanged. onScrollFinished clears it at once on a day change and 500 ms
     * later otherwise; onScrollCancel clears it too.
     */
    internal var onScrollStart = false

    /**
     * Shared by both rules and the player view. timeRuleTime keeps the last rule time as shifted
     * by timeToTimeZoneMinus and divided by 1000. The player reads it back for stream requests.
     */
    private val timerRuleListener = object : TimeRuleView.OnTimeChangedListener {
        var timeRuleTime: Long = 0

        override fun onTimeChanged(currentTime: Int, lastVideoTime: Int) {
            // The label and timeRuleTime update even during a drag; only the work below is
            // skipped.
            viewBinding.idSelectedTimeTv.text = TimeTools.dateFormatUTC(currentTime)
            timeRuleTime = TimeTools.timeToTimeZoneMinus(currentTime.toLong()) / 1000
            if (this@CloudPlaybackFragment.onScrollStart) {
                return
            }
            // Rule times are whole seconds, so a value with fewer than ten digits is logged and
            // ignored.
            if (currentTime.toString().length < 10) {
                RaltaraLogUtils.e(logTag, "currentTime error")
                return
            }
            cloudUserStrategy?.itemTopGrade(currentTime, false)

            val currentSelectTime = selectDataEntity?.currentTime ?: System.currentTimeMillis()
            val t13SelectTime = TimeTools.getTimeLength13(timeRuleTime)
            val t13CurrentTime = TimeTools.getTimeLength13(currentSelectTime)
            // When the rule crosses into another day, the label, the calendar and the date strip
            // follow. The first crossing after loadDataCompositeEnter only flags
            // isUpdateSkipDayData, because that load already fetched the day. Later crossings also
            // reload the day without restarting playback.
            if (t13SelectTime != t13CurrentTime) {
                changeVideoTimeText(t13SelectTime)
                calendarCloudDialog?.changeSelectTime(t13SelectTime)
                if (isUpdateSkipDayData) {
                    cloudUserStrategy?.updateSkipDayData(timeRuleTime, false)
                }
                isUpdateSkipDayData = true
                mDateAdapter.changeSelectTime(timeRuleTime)
                selectDataEntity = mDateAdapter.currentSelectEntity()
            }

            realRequestTime = t13SelectTime
        }

        // Starting a drag first passes the record-status check through scrollStartRecordListener.
        override fun onScrollStart() {
            viewBinding.idCloudPlaybackLayout.onRecordStatus(
                scrollStartRecordListener(this@CloudPlaybackFragment)
            )
        }

        override fun onScrollFinished(
            currentTime: Int,
            startTime: Int,
            endTime: Int,
            videoType: Int,
            hasMoveRight: Boolean
        ) {
            // While recording, a finished drag is ignored, so the stream and list stay on the
            // recorded clip.
            if (viewBinding.idCloudPlaybackLayout.recordStatus) {
                RaltaraLogUtils.i(logTag, "be record")
                return
            }
            RaltaraLogUtils.i(logTag, "onScrollFinished")
            // currentTime is in seconds. It becomes milliseconds with the device zone offset
            // removed, and its day difference from now gives currentEventTimeIndex for the skip
            // buttons.
            val newSelectTime = currentTime.toLong() * 1000 - TimeTools.getDeviceZone()
            currentEventTimeIndex = TimeTools.timeToTimeDiffDay(
                newSelectTime,
                System.currentTimeMillis()
            ).toInt()

            val ruleTime = TimeTools.timeToTimeZoneMinus(currentTime.toLong())
            val currentSelectTime = (selectDataEntity?.currentTime
                ?: System.currentTimeMillis())
            val t13SelectTime = TimeTools.getTimeLength13(ruleTime)
            val t13CurrentTime = TimeTools.getTimeLength13(currentSelectTime)
            // Landing on another day resets the player UI, loads that day with playback flagged
            // true and moves the date strip. Landing on the same day moves both rules, requests
            // the stream at that point and checks whether the clip spans days. It then moves the
            // list to the matching item and lifts the drag flag 500 ms later, so late player
            // updates cannot pull the rule back.
            if (t13SelectTime != t13CurrentTime) {
                viewBinding.idCloudPlaybackLayout.playAfterResetUI()
                cloudUserStrategy?.updateSkipDayData(ruleTime, true)
                mDateAdapter.changeSelectTime(ruleTime)
                selectDataEntity = mDateAdapter.currentSelectEntity()
                onScrollStart = false
            } else {
                RaltaraLogUtils.i(logTag, "onScrollFinished : currentTime $currentTime")

                viewBinding.idTimeRuleView.setCurrentMillisTime(ruleTime)
                viewBinding.idCloudPlaybackLayout.landTimeRuleView.setCurrentMillisTime(ruleTime)
                cloudUserStrategy?.loadCouldEventM3u8(ruleTime, null)
                disposeRuleTimeAcrossDay(currentTime, startTime, endTime)

                cloudUserStrategy?.itemTopGrade(currentTime, true)
                BasicCls.handler.postDelayed({
                    onScrollStart = false
                }, 500)
            }

            changeVideoTimeText(t13SelectTime)
            realRequestTime = t13SelectTime
        }

        override fun onScrollCancel() {
            RaltaraLogUtils.i(logTag, "onScrollCancel")
            onScrollStart = false
        }

    }

    /**
     * Starts true. loadDataCompositeEnter clears it so the rule's next day change skips one
     * reload, and onTimeChanged sets it back.
     */
    private var isUpdateSkipDayData = true

    /**
     * Day offset from today of the shown day, with 0 for today. It limits the skip buttons to the
     * range 0 to 30.
     */
    internal var currentEventTimeIndex = 0

    /**
     * Sends the location message instead of measuring now, so the measurement runs after the
     * current frame.
     */
    private fun showGuide() {
        RaltaraLogUtils.i(logTag, "showGuideSwitchPlayback")
        cloudPlaybackHandler.sendEmptyMessage(GET_RULE_AND_ITEM_LOCATION)
    }

    /**
     * Shows the open-cloud prompt only when asked and the user is the owner and has any watch
     * permission. The event list is cleared first. In every other case the prompt is hidden and
     * the given time is loaded, with the rule reset.
     */
    fun showOpenCloudUI(isShow: Boolean, time: Long = System.currentTimeMillis()) {
        RaltaraLogUtils.i(TAG, "showOpenCloudUI isShow $isShow, $time")
        val hasWatchPermission =
            DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.WATCH) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION
        if (isShow && DeviceInfoCache.isOwner && hasWatchPermission) {
            mPlaybackInfoAdapter.data.clear()
            mPlaybackInfoAdapter.notifyDataSetChanged()
            viewBinding.idOpenCloudLayout.idRootLayout.isVisible = true
            viewBinding.idOpenCloudLayout.idReloadBigTv.isVisible = true
            context?.let {
                viewBinding.idOpenCloudLayout.idRootLayout.setBackgroundColor(ContextCompat.getColor(it, R.color.c_f1f3f5))
            }
        } else {
            viewBinding.idOpenCloudLayout.idRootLayout.isGone = true
            cloudUserStrategy?.loadDataCompositeEnter(time, true)
        }
    }

    /**
     * Debounces skip clicks. Example: clicks at 0 ms and 600 ms run only the first, and a click at
     * 1200 ms runs again. The accepted click then waits on the record-status check before
     * skipTimeRecordListener moves the day.
     */
    private fun skipTimeEvent(isLeft: Boolean) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - skipEventTime < 1000) {
            RaltaraLogUtils.i(logTag, "fast click time")
            return
        }
        skipEventTime = System.currentTimeMillis()
        viewBinding.idCloudPlaybackLayout.onRecordStatus(
            skipTimeRecordListener(
                isLeft,
                this@CloudPlaybackFragment
            )
        )
    }

    /**
     * One live data reused by every loadDataCompositeEnter call. Each call adds its own observer,
     * which removes itself after the first delivery.
     */
    private val cloudLiveData = StateLiveData<ProWritable.CloudStoageBean>()

    /**
     * Lets onResume skip checkCloudStatus on the first resume, because initData has just loaded
     * the status.
     */
    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Reacts only when the player view reports that the network change should affect the UI.
     * Status 0 flags a network error and shows ERROR_7998. Status 1 clears the flag and resumes,
     * but only if resumed; otherwise it stops the load animation and pauses. Statuses 2 to 5 clear
     * the flag and show ERROR_7999 when mobile-data playback is not allowed, or else resume if
     * resumed. Other values do nothing.
     */
    fun changeNetworkStatus(netStatus: Int) {
        if (viewBinding.idCloudPlaybackLayout.netChangeIsChangeUI()) {
            if (netStatus == 0) {
                cloudUserStrategy?.isNetError = true
                viewBinding.idCloudPlaybackLayout.onError(IotErrorCode.ERROR_7998)
            } else if (netStatus == 1) {
                if (isResumed.not()) {
                    viewBinding.idCloudPlaybackLayout.playLoadAnimView.stop()
                    viewBinding.idCloudPlaybackLayout.pause()
                    return
                }
                RaltaraLogUtils.i(logTag, "isNetError ${cloudUserStrategy?.isNetError}")
                cloudUserStrategy?.isNetError = false
                viewBinding.idCloudPlaybackLayout.resume()

            } else if (netStatus == 2 || netStatus == 3 || netStatus == 4 || netStatus == 5) {
                cloudUserStrategy?.isNetError = false
                // 检查手机流量
                if (!SPManager.getDeviceMobileDataPlay()) {
                    viewBinding.idCloudPlaybackLayout.onError(IotErrorCode.ERROR_7999)
                } else {
                    if (isResumed) {
                        viewBinding.idCloudPlaybackLayout.resume()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.idCloudPlaybackLayout.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isFragmentVisible = false
        pausePlayer()
    }

    fun onRecordStatus(listener: OnRecordStatusListener) {
        viewBinding.idCloudPlaybackLayout.onRecordStatus(listener)
    }

    /**
     * Each resume marks the fragment visible, queues the guide measurement and resumes the player.
     * An empty event list pauses it again, and the cloud status is checked again on every resume
     * after the first.
     */
    override fun onResume() {
        super.onResume()
        isFragmentVisible = true
        showGuide()
        viewBinding.idCloudPlaybackLayout.onResume()
        if (mPlaybackInfoAdapter.data.isEmpty()) {
            pausePlayer()
        }
        if (isFirstLoad.not()) {
            cloudUserStrategy?.checkCloudStatus()
        }
        isFirstLoad = false
    }

    override fun onStop() {
        super.onStop()
        viewBinding.idCloudPlaybackLayout.onStop()
    }

    fun disposePagerHintStatus() {
        cloudUserStrategy?.disposePagerHintStatus()
    }

    /**
     * Rebuilds the face chips and then the type chips. "All" (id -1, selected) is always first,
     * followed by one chip for each supported ability, with ids 1 to 8 in a fixed order. Id 3
     * depends on PluginAppObj.hostJalvoVel() being false, not on an ability. setNewInstance
     * replaces the old list, which drops any earlier type selection.
     */
    fun initFilterEventData() {
        changeFaceDataList()
        val list = mutableListOf<CloudEventFilterEntity>()
        val filterEventEntity = CloudEventFilterEntity()
        filterEventEntity.name = getString(R.string.all)
        filterEventEntity.isSelect = true
        filterEventEntity.id = -1
        list.add(filterEventEntity)
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_FRAME_CHANGE)) {
            val MotionEntity = CloudEventFilterEntity()
            MotionEntity.name = getString(R.string.frames_change)
            MotionEntity.id = 1
            MotionEntity.res = R.drawable.icon_move_normal
            list.add(MotionEntity)
        }
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_HUMAN_ACTIVITY)) {
            val HumanEntity = CloudEventFilterEntity()
            HumanEntity.name = getString(R.string.people_move)
            HumanEntity.id = 2
            HumanEntity.res = R.drawable.ic_walk_normal
            list.add(HumanEntity)
        }

        if (PluginAppObj.hostJalvoVel().not()) {
            val QingruleEntity = CloudEventFilterEntity()
            QingruleEntity.name = getString(R.string.scene_linkage)
            QingruleEntity.id = 3
            QingruleEntity.res = R.drawable.ic_relation_normal
            list.add(QingruleEntity)
        }

        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_CAR_MOVE)) {
            val carMoveEntity = CloudEventFilterEntity()
            carMoveEntity.name = getString(R.string.car_move)
            carMoveEntity.id = 4
            carMoveEntity.res = R.drawable.ic_carmove
            list.add(carMoveEntity)
        }

        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_FIRE_CHECK)) {
            val FireEntity = CloudEventFilterEntity()
            FireEntity.name = getString(R.string.fire_check)
            FireEntity.id = 5
            FireEntity.res = R.drawable.ic_huoyan
            list.add(FireEntity)
        }

        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_CRYING_SOUND)) {
            val CryEntity = CloudEventFilterEntity()
            CryEntity.name = getString(R.string.crying_sound_check)
            CryEntity.id = 6
            CryEntity.res = R.drawable.ic_tongsuo_off
            list.add(CryEntity)
        }

        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_PET_CHECK)) {
            val PetEntity = CloudEventFilterEntity()
            PetEntity.name = getString(R.string.pet_check)
            PetEntity.id = 7
            PetEntity.res = R.drawable.ic_dongwu
            list.add(PetEntity)
        }

        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONE_TOUCH_CALL)) {
            val callEntity = CloudEventFilterEntity()
            callEntity.name = getString(R.string.device_call)
            callEntity.id = 8
            callEntity.res = R.drawable.ic_device_call
            list.add(callEntity)
        }

        filterEventAdapter.setNewInstance(list)
        // initFilterEventBlock runs in lifecycleScope only when the list holds exactly "All" and
        // the id 3 entry, for example when no ability chip is added and hostJalvoVel() is false.
        if (list.size == 2) {
            if (list.isEmpty()) return
            var isAllType = false
            for (entity in list) {
                if (entity.id == -1) {
                    isAllType = true
                    break
                }
            }

            if (isAllType) {
                if (list.isEmpty()) return
                var isQing = false
                for (entity in list) {
                    if (entity.id == 3) {
                        isQing = true
                        break
                    }
                }

                if (isQing) {
                    lifecycleScope.launch {
                        initFilterEventBlock()
                    }
                }
            }
        }
    }

    /**
     * A saved GUIDE_TYPE_RULE step of -1 means the rule guide is finished, so only the list guide
     * runs, followed by the switch guide. Otherwise, with cloud service open, a one-page rule
     * guide is built and resumed from the saved step. Each step is saved, and the end saves -1
     * before the list guide starts. Without cloud service the rule guide is skipped.
     */
    fun initGuide() {
        if (SPManager.getGuideStep("GUIDE_TYPE_RULE") == -1) {
            cloudUserStrategy?.initListGuide {
                showSwitchGuide()
            }
        } else {
            val viewList = mutableListOf<XtPluginViewVipRuleGuide1Binding>()
            if (DeviceInfoCache.isOpenCloudService) {
                val layoutParams = viewBinding.idGuideLayout.layoutParams
                layoutParams.height =
                    context?.resources?.getDimensionPixelSize(R.dimen.dp_117) ?: 0
                val ruleGuideBinding =
                    XtPluginViewVipRuleGuide1Binding.inflate(LayoutInflater.from(context))
                ruleGuideBinding.idTv.text = getString(R.string.rule_guide_click_hint)
                viewList.add(ruleGuideBinding)

                viewBinding.idGuideLayout
                    .builderGuideStepListener(object : GuideLayout.OnGuideStepListener {
                        override fun onGuideOver() {
                            cloudUserStrategy?.initListGuide(GuideOverAction(this@CloudPlaybackFragment))
                            RaltaraLogUtils.i(TAG, "initGuide() onGuideOver")
                            SPManager.saveGuideStep("GUIDE_TYPE_RULE", -1)
                        }

                        override fun onGuideStep(step: Int) {
                            SPManager.saveGuideStep("GUIDE_TYPE_RULE", step)

                            RaltaraLogUtils.i(
                                TAG,
                                "initGuide() onGuideStep step = $step"
                            )
                        }

                    }).builderGuideList(viewList)
                    .builderCurrentStep(SPManager.getGuideStep("GUIDE_TYPE_RULE"))
                    .builder()
            } else {
                cloudUserStrategy?.initListGuide {
                    showSwitchGuide()
                }
            }
        }
    }

    /**
     * Asks the host PlaybackActivity to point at the tab group. If the fragment is hosted
     * elsewhere, nothing is shown.
     */
    internal fun showSwitchGuide() {
        (activity as? PlaybackActivity)?.showGuideSwitchPlayback(
            viewBinding.rdgPlaybackTab,
            switchGuideCallback()
        )
    }

    /**
     * Last orientation passed to changeOrientation. The dual-device scale listener reads it to act
     * in portrait only.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * Portrait shows the event area, restores its width and the list size, and scrolls the date
     * strip to the selected day after 200 ms so the strip has been laid out. Landscape hides the
     * event area. The player is resized 50 ms later in both cases, and the face float window is
     * closed.
     */
    fun changeOrientation(orientation: Int) {
        this.orientation = orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewBinding.idEventContentLayout.isVisible = true
            viewBinding.idDateView.postDelayed({
                timeLayoutManager.scrollToPosition(mDateAdapter.currentSelectPos())
            }, 200)

            val layoutParams = viewBinding.idEventContentLayout.layoutParams
            layoutParams.width = mScreenWidth
            val viewLayoutParams = viewBinding.idListLayout.layoutParams
            viewLayoutParams.width = BasicCls.getPadContentWidth()
            viewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            viewBinding.idListLayout.layoutParams = viewLayoutParams
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewBinding.idEventContentLayout.isGone = true
            viewBinding.idEventContentLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        BasicCls.handler.postDelayed({
            resetPlayUISize(orientation)
        }, 50)
        viewBinding.idCloudPlaybackLayout.changeOrientation(orientation)
        mPlaybackInfoAdapter.hideFaceFloatWindow()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the calendar dialog is resized here. Layout changes for rotation go through
        // changeOrientation.
        calendarCloudDialog?.changeWindowSize()
    }

    /**
     * The strategy is created first because initEvent and initData call it. Pads and the ZD form
     * factor get 12 dp of vertical padding on the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cloudUserStrategy = CloudUserStrategy(this, viewBinding)
        initEvent()
        initData()
        mScreenWidth = BasicCls.getPadContentWidth()
        viewBinding.idSevenDayLayout.idGoLookLook.layoutParams.width = mScreenWidth / 2
        if (BasicCls.isPad() || BasicCls.isZd()) {
            val dp12 = context?.resources?.getDimensionPixelSize(R.dimen.dp_12) ?: 0
            viewBinding.idListLayout.setPadding(0, dp12, 0, dp12)
        }
        RaltaraLogUtils.i(TAG, "mRecyclerViewWidth ==== $mScreenWidth")
    }

    fun playCompletion() {
        cloudUserStrategy?.playCompletion()
    }

    fun updateFaceInfo() {
        changeFaceDataList()
    }

    /**
     * Dual devices animate the video to the requested zoom, and positions are measured in its
     * callback. Other devices just wait one post for layout. In both cases listener.complete()
     * runs after listY and timeRuleY are refreshed.
     */
    fun videoExpend(
        zoomEnum: ZoomEnum,
        listener: ScaleHelper.ScaleResultListener
    ) {
        if (BasicCls.isDualDevice) {
            viewBinding.idCloudPlaybackLayout.videoExpend(zoomEnum) {
                getItemLocation()
                listener.complete()
            }
        } else {
            viewBinding.idCloudPlaybackLayout.post {
                getItemLocation()
                listener.complete()
            }
        }
    }

    companion object {
        private const val TAG = "CloudPlaybackFragment"

        /**
         * Holds the fragment through a WeakReference so a pending message does not keep a
         * destroyed fragment alive. Messages that arrive after it is collected are dropped.
         */
        class CloudPlaybackHandler(playbackFrag: CloudPlaybackFragment) : Handler() {
            var playbackFrag: WeakReference<CloudPlaybackFragment> = WeakReference(playbackFrag)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                playbackFrag.get()?.let {
                    when (msg.what) {
                        GET_RULE_AND_ITEM_LOCATION -> {
                            it.getRuleAndItemLocation()
                        }
                    }
                }
            }
        }

        /**
         * The only message id handled. It asks for getRuleAndItemLocation.
         */
        const val GET_RULE_AND_ITEM_LOCATION = 0
    }

    /**
     * Reports CloudPlaybackCmd as this fragment's command class. The unchecked cast to Class<T> is
     * not checked when it runs.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return CloudPlaybackCmd::class.java as Class<T>
    }
}
