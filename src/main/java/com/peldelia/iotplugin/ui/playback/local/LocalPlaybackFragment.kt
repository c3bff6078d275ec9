package com.peldelia.iotplugin.ui.playback.local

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

class LocalPlaybackFragment : BasicFragment<XtPluginFragmentLocalPlaybackBinding>() {
    private val TAG = "LocalPlaybackFragment"

    private var isFirstLoadData: Boolean = false
    private var retryLoadTFData: Boolean = false
    /**
     * 日期选择
     */
    private var calendarCloudDialog: CalendarCloudDialog? = null
    /**
     * map 的Key 是当前时间
     */
    private var map: HashMap<Long, MutableList<PlaybackVideoEntity>> = HashMap()

    private var nodeMap: HashMap<Long, MutableList<PlaybackNode>> = HashMap()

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

    private var animDrawable: AnimationDrawable? = null
    private var pageAnimDrawable: AnimationDrawable? = null
    private val textTimeCalendar: GregorianCalendar = GregorianCalendar()
    /**
     * 是否是第一次加载数据
     */
    private var isFirstLoad: Boolean = true
    /**
     * 标识
     */
    private var clickAlarmID: String? = null
    private var currentTfCardStatus: Int? = -1
    /**
     * 横竖屏
     */
    private var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    private val filterEventSpaceDecoration: SpaceDecoration = SpaceDecoration().builderRight(ResourceIds.dimen.dp_4).builderLeft(ResourceIds.dimen.dp_4)
            .builderTop(ResourceIds.dimen.dp_12).builderRemoveStartAndEndMargin(true).builderRemoveBottomMargin(true).builder()

    private val filterEventAdapter: FilterEventAdapter by lazy {
        FilterEventAdapter()
    }

    private var faceSpaceDecoration: SpaceDecoration = SpaceDecoration().builderRight(ResourceIds.dimen.dp_18).
    builderRemoveStartAndEndMargin(true).builderRemoveBottomMargin(true).builder()

    private val faceAdapter: FilterFaceAdapter by lazy {
        FilterFaceAdapter()
    }

    private var almTypeMasks = mutableListOf<Int>()
    /**
     * facID
     */
    private var faceId = -2L

    /**
     * Returns true only for the timeout message, marking it handled; any other message is left
     * unhandled by this callback.
     */
    private val timeOut = Handler { message ->
        message.what == NOTIFY_DEV_MODEL_TO_SERVER_TIME_OUT
    }

    private lateinit var mLocalPlaybackInfoAdapter: LocalPlaybackInfoAdapter
    private var maxDiffDay: Long = 0

    /**
     * 记录播放时间轴当前开始滑动
     */
    private var onScrollStart = false

    private var permissionDialog: PermissionsDialog? = null

    private var formatSdDialog: ConfirmOrCancelDialog? = null

    @SuppressLint("SetTextI18n")
    private fun changeVideoTimeText(time: Long) {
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
        var isSkipDayRequest = true
        override fun onTimeChanged(currentTime: Int, dayOffset: Int) {
            val time = currentTime.toLong() * 1000
            viewBinding.idSelectedTimeTv.text = TimeTools.dateFormatUTC(currentTime)
            // While a drag is in progress the list selection and day reload are skipped;
            // onScrollFinished handles the final position.
            if(!onScrollStart){
                // currentTime is in seconds; e.g. 3600 becomes 3,600,000 ms, then the device zone
                // offset is subtracted to get the rule time used by the list and day checks.
                val ruleTime = time - TimeTools.getDeviceZone()
                mLocalPlaybackInfoAdapter.showItemSelect(ruleTime)
                // Only the first day change after realRequestTime triggers a load, because the
                // flag is cleared here and this listener never sets it back.
                if (TimeTools.timeToTimeDiffDay( realRequestTime,ruleTime) > 0 && isSkipDayRequest){
                    isSkipDayRequest = false
                    realRequestTime = ruleTime
                    changeVideoTimeText(realRequestTime)
                    RaltaraLogUtils.i(getLogTag(), "onTimeChanged realRequestTime ${realRequestTime} ruleTime $ruleTime")
                    // For this host, a day more than ten years back is not requested, but
                    // realRequestTime and the date text have already been moved to it.
                    if (PluginAppObj.hostJalvoVel()){
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.YEAR, -10)
                        val timeInMillis = calendar.timeInMillis
                        if (realRequestTime < timeInMillis){
                            RaltaraLogUtils.e(getLogTag(), "onTimeChanged realRequestTime is earlier than ten years ago")
                            return
                        }
                    }
                    loadData(TimeTools.getTimeLength13(ruleTime), false, false, true, false, false, false, false)
                }
            }

        }

        override fun onScrollStart() {
            RaltaraLogUtils.i(getLogTag(), "onScrollStart")
            viewBinding.idLocalPlaybackLayout.onRecordStatus(object : OnRecordStatusListener {
                override fun onNext(isBreakOff: Boolean) {
                    // The drag flag is raised only after the record-status check allows it; if
                    // that check never calls onNext, onTimeChanged keeps updating the selection.
                    onScrollStart = true
                }
            }
            )
        }

        override fun onScrollCancel() {
            RaltaraLogUtils.i(getLogTag(), "onScrollCancel")
            onScrollStart = false
        }

        override fun onScrollFinished(
            currentTime: Int,
            startTime: Int,
            endTime: Int,
            videoType: Int,
            hasMoveRight: Boolean
        ) {
            // While recording, the release is ignored and the drag flag is not cleared.
            if (viewBinding. idLocalPlaybackLayout.recordStatus) {
                RaltaraLogUtils.i(getLogTag(), "be recording")
                return
            }
            val playStatus = viewBinding.idLocalPlaybackLayout.playStatus
            RaltaraLogUtils.i(
                getLogTag(),
                "onScrollFinished : currentTime ${currentTime} videoType$videoType hasMoveRight $hasMoveRight playStatus $playStatus"
            )
            val selectTime = currentTime.toLong() * 1000 - TimeTools.getDeviceZone()
            // Whole days between the selected time and now.
            currentEventTimeIndex = TimeTools.timeToTimeDiffDay(selectTime,System.currentTimeMillis()).toInt()
            /**
             * 加载中滑动时先记录该时间点
             */
            if (playStatus == PlayerStatus.LOADING){
                nextSeekTime = selectTime
                onScrollStart = false
                return
            }
            RaltaraLogUtils.i(
                getLogTag(),
                "onScrollFinished : selectTime $selectTime"
            )
            onScrollStart = false
            seekPlay(selectTime, true)
        }
    }

    /**
     * 选择时间与当前时间相差的天数
     */
    internal var currentEventTimeIndex = 0

    private fun changeSelectFromTime(ruleTime: Long){
            RaltaraLogUtils.i(getLogTag(), "changeSelectTime")
            viewBinding.idLocalPlaybackLayout.pause()
            viewBinding.idLocalPlaybackLayout.onStop()
    }

    private fun changeTimeRule(){
        // Merges every day's entities on the io thread; HashMap keys give no fixed order, and days
        // with a null list are skipped.
        Flowable.fromIterable(map.keys).subscribeOn(Schedulers.io()).flatMap{
            val playbackVideoEntities = map[it]
            Flowable.just(playbackVideoEntities)
        }.toList().flatMapPublisher{
            val list = ArrayList<PlaybackVideoEntity>()
            val values = it


            for (value in values) {
                value?.let { it1 -> list.addAll(it1) }
            }
            Flowable.just(list)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : BasicSubscriber<MutableList<PlaybackVideoEntity>>(){
            override fun onNext(t: MutableList<PlaybackVideoEntity>) {
                super.onNext(t)
                viewBinding.idTimeRuleView.setTimePartList(t)
                viewBinding.idLocalPlaybackLayout.landTimeRule.setTimePartList(t)
            }
        })
    }

    private fun changeLastPlaybackNodeEndTime(){
        val data = ArrayList<PlaybackNode>()
        for (key in nodeMap.keys) {
            data.addAll(nodeMap[key] ?: mutableListOf<PlaybackNode>())
        }
        // With no nodes in nodeMap the layout's last end time is left unchanged.
        if (data.isEmpty()) return
        // Sorts newest first by startTime, so data[0] is the node that starts last; null entries
        // compare as equal and keep their place.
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
        // Only the end time of the latest-starting node is passed on, even if an earlier node ends
        // later.
        viewBinding.idLocalPlaybackLayout.changeLastPlaybackNodeEndTime(playbackNode.endTime)
    }

    /**
     * 选择时间后重新加载数据
     * @param time Long
     */
    private fun changeChooseTime(time: Long){
        // Reloading waits for the record-status check; onCancel adds nothing, so a cancel leaves
        // the current data in place.
        viewBinding.idLocalPlaybackLayout.onRecordStatus(object : OnRecordStatusListener{
            override fun onCancel() {
                super.onCancel()
            }
            override fun onNext(isBreakOff: Boolean) {
                loadData(time, true, false, false, false, true, true)
            }
        })
    }

    /**
     * 隐藏显示视频过滤
     */
    private fun disposeFilterEventUI(){
        // The old visibility decides both the icon and the branch below; the toggle on the next
        // line is overridden by those branches.
        val visibility = viewBinding.idFilterEventContentLayout.idFilterLayout.visibility
        viewBinding.idFilterEventContentLayout. idFilterLayout.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        if (visibility == View.VISIBLE){
            viewBinding.idFilterEventIv.setBackgroundResource(ResourceIds.drawable.selector_filter_cloud_msg)
        }else{
            viewBinding.idFilterEventIv.setBackgroundResource(ResourceIds.drawable.ic_screen_filter_pressed)
        }
        if(visibility == View.GONE){
            if (BasicCls.isDualDevice()){
                // On dual devices the panel is measured first; if its scroll view would reach past
                // the screen bottom, the video is retracted before the panel is shown.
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

    private fun checkFilterEventLayoutOutScreen(cb: ((Boolean) -> Unit)){
        val visibility = viewBinding.idFilterEventContentLayout. idFilterLayout.visibility
        // INVISIBLE still takes part in layout, so the scroll view gets a real height and position
        // without being seen.
        viewBinding.idFilterEventContentLayout. idFilterLayout.visibility = View.INVISIBLE
        // Posting waits for the layout pass, so height and location are set when read.
        viewBinding.idFilterEventContentLayout. idFilterLayout.post {
            val metrics = DisplayMetrics()
            // Real metrics include the system bars, so the comparison uses the full display
            // height.
            requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
            val screenHeight = metrics.heightPixels
            val height = viewBinding.idFilterEventContentLayout. idScrollView.height
            val intArray = IntArray(2)
            viewBinding.idFilterEventContentLayout. idScrollView.getLocationOnScreen(intArray)
            val bottom = intArray[1] + height
            val outScreen = bottom > screenHeight
            // The previous visibility is restored before the callback decides what to show.
            viewBinding.idFilterEventContentLayout. idFilterLayout.visibility = visibility
            cb.invoke(outScreen)
        }
    }

    companion object{
        private const val CHECK_RULE_TIME = 2

        private const val NOTIFY_DEV_MODEL_TO_SERVER_TIME = 10000L

        /**
         * 通知前端当前模式超时
         */
        private const val NOTIFY_DEV_MODEL_TO_SERVER_TIME_OUT = 1

        /**
         * 返回视频流异常的时间戳
         */
        private const val LOCAL_PLAYBACK_VIDEO_STREAM_ERROR_PTS_YEAR = 1970
    }
}
