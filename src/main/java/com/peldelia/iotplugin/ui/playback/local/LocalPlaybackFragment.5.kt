package com.peldelia.iotplugin.ui.playback.local

import android.content.res.Configuration
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentLocalPlaybackBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.LocalPlaybackEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.entity.PlaybackNode
import com.peldelia.iotplugin.entity.PlaybackVideoEntity
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.widget.calendar.CalendarCloudDialog
import com.peldelia.iotplugin.ui.widget.calendar.MonthDataEntity
import com.peldelia.iotplugin.ui.widget.calendar.OnCalendarScrollListener

// This file shows part 5 of the LocalPlaybackFragment class. This part loads playback
// results into the list and time rule, resets and sizes the playback UI, resumes playback,
// seeks to a time, updates the cloud banner, and shows the calendar dialog.
// Members declared in other parts and used here:
//   private fun changeSelectFromTime(time: Long)
//   private fun changeTimeRule()
//   private fun changeVideoTimeText(time: Long)
//   private fun disposePlay(playTime: Long, isDefaultPlay: Boolean, isPlayEvent: Boolean, isQueryPlay: Boolean, isTimeRuleScrollFinish: Boolean, data: LocalPlaybackEntity)
//   fun loadData(...)
//   private fun loadDataResetUI(isPlayAfterResetUI: Boolean)
//   private fun loadExistPlaybackDate(startTime: Long, endTime: Long)
//   fun selectTimeToPlay(selectTime: Long)
//   fun videoHeight(): Int
class LocalPlaybackFragment : BasicFragment<XtPluginFragmentLocalPlaybackBinding>() {

    private lateinit var mLocalPlaybackInfoAdapter: LocalPlaybackInfoAdapter
    private var realRequestTime: Long = -1L

    private val TAG = "LocalPlaybackFragment"
    private var playbackModel: LocalPlaybackModel? = null
    private var currentEventTimeIndex = 0
    private var calendarCloudDialog: CalendarCloudDialog? = null
    private var map: HashMap<Long, List<PlaybackVideoEntity>> = HashMap()
    private var nodeMap: HashMap<Long, List<PlaybackNode>> = HashMap()
    private var almTypeMasks: List<Int> = ArrayList()

    /**
     * Synchronized on the fragment so two results cannot interleave list, map and rule updates.
     * Load-more only appends events; any other result replaces the list, caches the day's data,
     * redraws the rule and decides playback.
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
        // Clears every hint first so that at most one of the hints below stays visible.
        resetHintStatus()
        // 事件的实体
        val cloudEventEntity = data.cloudEvent
        // 获取事件列表
        val cloudEventEntityList =
            data.cloudEvent?.list ?: ArrayList<PlaybackInfoEntity>()
        RaltaraLogUtils.i(getLogTag(), "loadPlaybackMessageResult isLoadMore $isLoadMore")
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
                // Hint priority when no events come back: all-day recording off (0 or missing),
                // then watch-home off, then no filter selected, else no results for the filter.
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
            mLocalPlaybackInfoAdapter.setNewInstance(cloudEventEntityList)

            // Both caches use the same TimeTools.getTimeLength13 key that seekPlay compares to
            // decide whether a reload is needed.
            val timeLength13 = TimeTools.getTimeLength13(time)
            nodeMap.put(timeLength13, data.playbackMessage?.items ?: ArrayList())

            map.put(
                TimeTools.getTimeLength13(time),
                data.timeRuleArrays
            )

            // Runs after both maps are filled so the rule draws the data just stored.
            changeTimeRule()

            disposePlay(
                time,
                isDefaultPlay,
                isPlayEvent,
                isQueryPlay, isTimeRuleScrollFinish, data
            )
        }

        val loadMoreModule = mLocalPlaybackInfoAdapter.loadMoreModule
        // A null event entity counts as the last page, so load-more stops rather than requesting
        // again.
        if (if (cloudEventEntity == null) true else cloudEventEntity.pageEnd) {
            loadMoreModule.loadMoreEnd()
        } else {
            loadMoreModule.loadMoreComplete()
        }

        // Runs last because the banner reads the adapter data set above.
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
        // Only an explicit 0 counts as offline; a missing status still goes on to query the TF
        // card.
        if (DeviceManager.getModelInfo()?.getReadOnly()?.online?.value == 0) {
            offlineStatusHint()
            return
        }
        // 获取tf卡信息
        notifyDevModelToServer()
        // Posts message 1 to timeOut after 10000 ms, that is 10 s.
        timeOut.sendEmptyMessageDelayed(1, 10000)
        loadDataResetUI(true)
    }

    /**
     * 通知服务端上报状态
     */
    private fun notifyDevModelToServer() {
        DeviceManager.refreshPropertyOfDevice(DeviceInfoCache.getDeviceId(), "ProReadonly.tfInfo")
    }

    private fun offlineStatusHint() {
        resetHintStatus()
        viewBinding.idSwipeRefreshLayout.visibility = View.INVISIBLE
        viewBinding.idNoDataLayout.idRootLayout.visibility = View.VISIBLE
    }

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
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                //横屏全屏，高度取当前窗口的较短边
                val point: Point = DimensTools.getRealWindowSize(BasicCls.Companion.getApplication())
                // Landscape height is the shorter window side, e.g. 2400x1080 gives 1080. Other
                // orientation values leave the size unchanged.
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
                    // Dual devices size to content; others use the fixed videoHeight().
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
        // The counter grows on every call, so onResume(true) is used only on the first resume
        // while the player is not showing. With no activity the count reads 0 and onResume(false)
        // is used.
        val timeClick = (getActivity() as PlaybackActivity?)?.isClickLocalPlayCount ?: 0
        val device = DeviceManager.getModelInfo()
        val reo = device?.getReadOnly()
        val i: Int? = reo?.online?.value
        RaltaraLogUtils.i(getLogTag(), "resumePlay initData count $timeClick ")
        // A null online status is not treated as offline.
        if (i != null && i == 0) {
            viewBinding.idLocalPlaybackLayout.appLostConnect()
        } else {
            // Hosts other than PlaybackActivity always resume with false.
            if (getActivity() != null && getActivity() !is PlaybackActivity) {
                viewBinding.idLocalPlaybackLayout.onResume(false)
                return
            } else if (timeClick == 1 && !viewBinding.idLocalPlaybackLayout.getPlayerShowStatus()) {
                viewBinding.idLocalPlaybackLayout.onResume(true)
            } else {
                viewBinding.idLocalPlaybackLayout.onResume(false)
            }
        }
    }

    private fun seekPlay(seekTime: Long, isTimeRuleScrollFinish: Boolean = false) {
        // realRequestTime starts at -1, so the first seek always reloads.
        val realRequestTimeLength13 = TimeTools.getTimeLength13(realRequestTime)
        RaltaraLogUtils.i(getLogTag(), "realRequestTime $realRequestTime ruleTime $seekTime")
        // A seek with a different key than the last request reloads that data, then stops current
        // playback. A seek with the same key plays from the loaded data.
        if (TimeTools.getTimeLength13(seekTime) !=
            realRequestTimeLength13
        ) {
            RaltaraLogUtils.i(getLogTag(), "skipDayUpdateData ruleTime $seekTime")
            // Updated before loadData so later seeks compare against the new request.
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
        val hasCloudList: Boolean = !mLocalPlaybackInfoAdapter.data.isEmpty()
        // The banner is shown only when hostJalvoVel, owner and mCustomCloudRecord all hold.
        if (!PluginAppObj.hostJalvoVel() || !DeviceInfoCache.isOwner() || !PluginAppObj.mCustomCloudRecord) {
            viewBinding.llCloudBanner.setVisibility(View.GONE)
        } else {
            // Hidden while timeToTimeEqual holds for the stored close time and now.
            if (TimeTools.timeToTimeEqual(SPManager.cloudRecordBannerCloseTime, System.currentTimeMillis())) {
                viewBinding.llCloudBanner.setVisibility(View.GONE)
            } else {
                // hasCloudList is taken before the async call. The banner shows only when events
                // exist and cloud storage is not enabled. No check runs without a model.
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

    private fun setTimeLayoutEnable(enable: Boolean) {
        viewBinding.idLeftLayout.setEnabled(enable)
        viewBinding.idRightLayout.setEnabled(enable)
    }

    private fun showCalendarDialog() {
        context?.let { context ->
            calendarCloudDialog?.currentDialog?.dismiss()
            calendarCloudDialog = CalendarCloudDialog(
                context,
                object : OnCalendarScrollListener {
                    override fun changeTime(startTime: Long, endTime: Long, entity: MonthDataEntity?) {
                        loadExistPlaybackDate(startTime, endTime)
                    }

                    override fun onClickTime(time: Long, position: Int) {
                        // 相差天数
                        currentEventTimeIndex = TimeTools.timeToTimeDiffDay(time, System.currentTimeMillis()).toInt()

                        calendarCloudDialog?.currentDialog?.dismiss()

                        changeSelectFromTime(time)
                        // Set before loading so seekPlay and the dialog see the chosen time.
                        realRequestTime = time
                        changeVideoTimeText(realRequestTime)
                        loadData(realRequestTime, true, false, false, false, true, true)
                    }
                },
            )
            // Preselects the last requested time, which is -1 before any request.
            calendarCloudDialog?.changeSelectTime(realRequestTime)
            calendarCloudDialog?.init(false)
            calendarCloudDialog?.showDialog()
        }
    }

    private var animDrawable: AnimationDrawable? = null

    private val timeOut = object : Handler() {
    }
}
