/*
 * Drives a fragment's cloud playback screen. It loads a day's events page by page into
 * CloudPlaybackInfoAdapter, caches each day's full-event timeline in cloudFullEventMap, turns that
 * cache into spans for the portrait and landscape time rules, and fetches m3u8 addresses to start
 * the player. init must run first, because it creates the view models and sets the lateinit
 * adapter. With cloud service on, a day is entered by fetching its full events first and then its
 * list; otherwise only the list is loaded. Results pass through loadCloudDataSuccess or
 * loadCloudDataFail, which pick a hint layout and then locate a video to play, while
 * playCompletion picks the next event from the cache.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BasicSubscriber
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.config.HttpResultErrorCode
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.constants.IotConstants
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentCloudPlaybackBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.download.event.DownloadEventMgr
import com.peldelia.iotplugin.entity.CloudFullEventEntity
import com.peldelia.iotplugin.entity.CloudPlayM3u8Entity
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.CloudSpeedPlayM3u8Info
import com.peldelia.iotplugin.entity.FullEventInfoEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.entity.PlaybackVideoEntity
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.IotErrorTools
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.tools.ViewTools
import com.peldelia.iotplugin.ui.aialbum.AiEventModel
import com.peldelia.iotplugin.ui.main.MainFragmentCmd
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.widget.calendar.CalendarCloudDialog
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.LoadingDialog
import com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds the fragment only to reach its context, lifecycle, view models and activity, so every
 * network callback is tied to that fragment. All view changes go through viewBinding, which covers
 * the list hint layouts, the portrait time rule and the player layout with its landscape time
 * rule.
 */
class CloudPlaybackUIHelper(
    private val cFragment: Fragment,
    internal val viewBinding: XtPluginFragmentCloudPlaybackBinding
) {

    companion object {
        const val TAG: String = "CloudPlaybackUIHelper"
        /**
         * Single-bit masks read only by updateTimeRule(): an event whose type bits, masked by any
         * checked bit, equal one of these entries gets span type 1, otherwise type 2.
         */
        private val alarmTypeArrays = arrayOf(1L, 2L, 4L, 32L, 16L, 2097152L,
            16777216L, 8388608L)
        /**
         * Outcome of the last list load. loadDataResetUI only rebuilds the loading view while the
         * state is INIT or LOADING, and disposePagerHintStatus shows no hint while it is LOADING.
         */
        const val LOAD_DATA_STATUS_INIT = -1
        const val LOAD_DATA_STATUS_LOADING = 0
        const val LOAD_DATA_STATUS_SUCCESS = 1
        const val LOAD_DATA_STATUS_FAIL = 2
    }


    /**
     * Created in init from the fragment's ViewModelProvider; every request below is skipped
     * through ?. until then.
     */
    internal var cloudPlaybackModel: CloudPlaybackModel? = null
    /**
     * lateinit: any method touching the list before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mPlaybackInfoAdapter: CloudPlaybackInfoAdapter
    /**
     * 0 for the first page of a day; loadData raises it by one for each load-more, and
     * disposeCloudPlaybackData replaces the list only when it is 0 and appends otherwise.
     */
    private var pagerIndex = 0
    private var aiEventModel : AiEventModel? = null

    /**
     * Supplies the filters, the forceRefresh and isNetError flags, both time rules, the selected
     * time and startPlayTime; with it null, filters fall back to empty lists and default ids.
     */
    internal var strategy : CloudUserStrategy? = null
    /**
     * Set by first-page results only, so disposePagerHintStatus can tell a failed day, which shows
     * the fail layout, from a day that loaded empty.
     */
    private var firstPagerDataIsLoadSuccess = false

    private var animDrawable: AnimationDrawable? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set to FAIL or SUCCESS by the load callbacks and back to INIT by loadDataCompositeEnter and
     * resetDataLoadStatus.
     */
    private var loadingDataStatus = LOAD_DATA_STATUS_INIT
    /**
     * Full-event data per day, keyed by the day value from TimeTools.getTimeLength13. A null
     * entity can be stored when a request succeeds without a body. The time rules, m3u8 loading,
     * playCompletion and locateTimeRule all read it.
     */
    internal val cloudFullEventMap: HashMap<Long, CloudFullEventEntity?> by lazy {
        HashMap()
    }

    /**
     * preIsLoadMore and preLoadTime remember the last loadData call, so that a repeated first-page
     * request for the same day within 200 ms is dropped.
     */
    private var preIsLoadMore = false
    private var preLoadTime = 0L
    /**
     * Day key of the last list request. It starts at -1 so the first call never matches, and it
     * also gives the day used for the expiry checks.
     */
    private var loadDataTime = -1L
    /**
     * Event passed to the last loadCouldEventM3u8 call; replay and downloadPlayEvent reuse it, and
     * it may be null.
     */
    private var currentPlayEntity: PlaybackInfoEntity? = null
    /**
     * -1 or 1 selects the normal m3u8 request; any value above 1 selects the speed request and the
     * speed-based end time in playCompletion.
     */
    private var currentPlaySpeed = -1
    /**
     * 7天回放limit
     */
    private var baseExpireDays: Int = 7

    fun getBaseExpireDays(): Int {
        return baseExpireDays
    }

    /**
     * Must run before any other call. ViewModelProvider(cFragment) returns the fragment-scoped
     * instances, so repeated calls reuse the same models.
     */
    fun init(adapter: CloudPlaybackInfoAdapter, userStrategy: CloudUserStrategy?) {
        cloudPlaybackModel = ViewModelProvider(cFragment)[CloudPlaybackModel::class.java]
        aiEventModel = ViewModelProvider(cFragment)[AiEventModel::class.java]
        mPlaybackInfoAdapter = adapter
        strategy = userStrategy

        // 设置各状态布局的背景色
        val grayColor = cFragment.context?.let {
            androidx.core.content.ContextCompat.getColor(it, ResourceIds.color.c_f1f3f5)
        } ?: 0
        // Without a context the color stays 0, which as an ARGB value is fully transparent.
        viewBinding.idLoadLayout.idRootLayout.setBackgroundColor(grayColor)
        viewBinding.idLoadFailLayout.idRootLayout.setBackgroundColor(grayColor)
        viewBinding.idNoDataLayout.idRootLayout.setBackgroundColor(grayColor)
        viewBinding.idFilterNoDataLayout.idRootLayout.setBackgroundColor(grayColor)
        viewBinding.idWatchLayout.idRootLayout.setBackgroundColor(grayColor)
        viewBinding.idSevenDayLayout.idRootLayout.setBackgroundColor(grayColor)
        viewBinding.idNotOpenFreeLayout.idRootLayout.setBackgroundColor(grayColor)
    }

    /**
     * Drops both the cached full events and the model's own cache, so the next day entry refetches
     * from the network.
     */
    fun clearData() {
        cloudFullEventMap.clear()
        cloudPlaybackModel?.clearCache()
    }

    /**
     * 告警事件删除成功,同步更新主页与当前列表
     */
    fun alarmEventDelSuccess(alarmEventList: List<String>) {
        // The command object may be absent, in which case only this screen's list and time rule
        // are updated.
        val cmdExecutor = PluginCmdFactory.getCmdOfCls(MainFragmentCmd::class.java)
        cmdExecutor?.updateAlarmEventData(alarmEventList)

        updateAlarmEventData(alarmEventList)
    }

    /**
     * 更新列表数据,区分出已删除的事件
     */
    private fun updateAlarmEventData(alarmEventList: List<String>) {
        // Splits the adapter's items by whether their alarmId is in the deleted list, comparing
        // each item with every id. With items a, b, c and ids [b], b goes to deletedList and a and
        // c to newList.
        val sourceList = mPlaybackInfoAdapter.data
        val newList = ArrayList<PlaybackInfoEntity>()

        val deletedList = ArrayList<PlaybackInfoEntity>()

        for (item in sourceList) {
            var isDelAlarm = false
            for (alarmEventId in alarmEventList) {
                if (alarmEventId == item.alarmId) {
                    isDelAlarm = true
                    break
                }
            }

            if (isDelAlarm) {
                deletedList.add(item)
            } else {
                newList.add(item)
            }
        }

        // newList only tells updateTimeRuleData whether anything is left; the adapter itself is
        // trimmed there, item by item.
        updateTimeRuleData(deletedList, newList)
    }

    /**
     * Does nothing without a context. Otherwise a loading dialog, observed by the fragment
     * lifecycle, covers the request and is dismissed on both outcomes.
     */
    fun delEvent(item: PlaybackInfoEntity) {
        val context = cFragment.context
        if (context != null) {
            loadingDialog = ViewTools.showLoadingDialog(20, context)
            loadingDialog?.let { cFragment.lifecycle.addObserver(it) }

            val alarmEventList = ArrayList<String>()
            // A missing alarmId is sent as an empty string rather than skipped.
            alarmEventList.add(item.alarmId ?: "")
            cloudPlaybackModel?.deleteEventsWithDeviceId(cFragment,
                alarmEventList,
                object : HttpResultObserver<Any>() {
                    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                        super.onFailed(errorCode, errorMsg, httpMsg)
                        ToastTools.showToastShort(ResourceIds.string.del_fail)
                        loadingDialog?.dismiss()
                    }

                    override fun onSuccessEntity(data: Any?) {
                        super.onSuccessEntity(data)
                        // Refetches the full events of the day under the portrait time rule before
                        // the list is trimmed, so the spans reflect the deletion.
                        updateFullEventData(viewBinding.idTimeRuleView.currentMillisTime)
                        RaltaraLogUtils.i(TAG, "delEvent success")
                        ToastTools.showToastShort(ResourceIds.string.del_success)
                        loadingDialog?.dismiss()

                        //发送更新数据指令
                        alarmEventDelSuccess(alarmEventList)
                    }
                })
        }
    }


    /**********************ai相册事件 start****************************/
    /**
     * 收藏事件
     */
    fun collectEvent(item: PlaybackInfoEntity, position: Int, listener: IResultListener<Boolean>) {
        // Toggles the mark. An event counts as collected when isCollect is set or marked is 1; it
        // then goes through a confirmation dialog, otherwise it is collected straight away. The
        // listener receives the result from the observer.
        val faceEventInfo = item.toFaceEventInfo(item.isCollect ||  item.marked == 1)
        val alarmEventList = ArrayList<String>()
        alarmEventList.add(faceEventInfo.alarmId)
        if (faceEventInfo.isCollect ||  faceEventInfo.marked == 1) {
            collectCancel(item, alarmEventList, position, listener)
        } else {
            aiEventModel?.collectEvent(cFragment, alarmEventList, CollectEventObserver(item, listener))
        }
    }

    private fun collectCancel(
        item: PlaybackInfoEntity,
        array: List<String>,
        position: Int,
        listener: IResultListener<Boolean>
    ) {
        // Returns silently without a context, so the listener is then never called. Only the right
        // button proceeds; the left button just closes the dialog.
        val context = cFragment.context ?: return
        val confirmOrCancelDialog = ConfirmOrCancelDialog(
            ConfirmOrCancelDialog.Builder(context)
                .setContentText(context.resources.getString(ResourceIds.string.string_AA0120))
                .setLeftButtonText(context.resources.getString(ResourceIds.string.cancel))
                .setRightButtonText(context.resources.getString(ResourceIds.string.confirm))
                .setRightTextColor(
                    ContextCompat.getColor(
                        context, ResourceIds.color.dark_c_e84026
                    )
                )
                .setContentViewGravity(Gravity.CENTER)
        )

        confirmOrCancelDialog.setOnClickComeBackListener(object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
            override fun onLeftClick(view: View?, bundle: Bundle?) {}
            override fun onRightClick(view: View?, bundle: Bundle?) {
                cancelCollect(item, array, position, listener)
            }
        })
        confirmOrCancelDialog.showDialog()
    }


    private fun cancelCollect(item: PlaybackInfoEntity,
                              array: List<String>,
                              position: Int,
                              listener: IResultListener<Boolean>) {
        // Passes the event's start and end times along with the ids, so the model can remove it
        // from the album by time range.
        val faceEventInfo = item.toFaceEventInfo()
        aiEventModel?.delAlbumEvent(cFragment,
            array,
            faceEventInfo.startTime,
            faceEventInfo.endTime,
            CancelCollectObserver(item, listener))
    }
    /**********************ai相册事件 end****************************/






    /**
     * 查询云状态
     */
    fun getCloudStatus(owner: LifecycleOwner, listener: IResultListener<String>, isNotify: Boolean = false) {
        // Forwards to the model; isNotify defaults to false.
        cloudPlaybackModel?.getCloudStatus(owner, listener, isNotify)
    }


    /**
     * 筛选复合事件
     *
     * @param time 当前选择的时间
     */
    fun filterCompositeData(time: Long) {
        // Rebuilds the loading view, then reloads the first page of the given day with the current
        // strategy filters and autoplay enabled.
        loadDataResetUI()
        loadData(time, false)
    }

    //获取有云存回放数据的日历列表
    fun getCloudEventExistDateList(dialog: CalendarCloudDialog?) {
        RaltaraLogUtils.i(TAG, "getVideoDateListWithDeviceId")

        // The observer receives the list of dates that have cloud events and fills the calendar
        // dialog, which may be null.
        val listener = CloudEventExistDateObserver(dialog)
        cloudPlaybackModel?.getCloudEventExistDateList(cFragment, listener)
    }

    fun loadDataResetUI() {
        RaltaraLogUtils.i(TAG, "loadDataResetUI loadingDataStatus $loadingDataStatus")
        // Skips the reset once a load has succeeded or failed, so a finished list is not wiped;
        // callers that want a fresh screen set the state back to INIT first.
        if (loadingDataStatus != LOAD_DATA_STATUS_INIT && loadingDataStatus != LOAD_DATA_STATUS_LOADING) {
            return
        }
        viewBinding.idLoadLayout.idRootLayout.visibility = View.VISIBLE
        viewBinding.idLoadFailLayout.idRootLayout.visibility = View.GONE
        viewBinding.idNoDataLayout.idRootLayout.visibility = View.GONE
        viewBinding.idFilterNoDataLayout.idRootLayout.visibility = View.GONE
        viewBinding.idNotOpenFreeLayout.idRootLayout.visibility = View.GONE

        // Clears the list before the new request so stale rows never show under the loading
        // animation. The watch and seven-day layouts are not touched here.
        mPlaybackInfoAdapter.data.clear()
        mPlaybackInfoAdapter.notifyDataSetChanged()
        animDrawable = AnimTools.starDrawableAnim(viewBinding.idLoadLayout.idLoadingIv)

    }

    /**
     * 加载复合事件根据时间戳
     *
     * @param time 当前选择的时间
     */
    fun loadDataCompositeEnter(time: Long, isResetRuleTime: Boolean) {
        RaltaraLogUtils.i(TAG, "loadDataCompositeEnter time $time")
        RaltaraLogUtils.e(TAG, "-------------------load cloud start-----------------")
        
        // Moves both time rules to the day when asked. TimeTools.getTimeLength13 makes the value
        // comparable with the rules' millisecond time.
        if (isResetRuleTime) {
            viewBinding.idTimeRuleView.setCurrentMillisTime(TimeTools.getTimeLength13(time))
            viewBinding.idCloudPlaybackLayout.landTimeRuleView.setCurrentMillisTime(
                TimeTools.getTimeLength13(time))
        }

        // Forcing INIT makes the following loadDataResetUI always clear the list and show loading,
        // whatever the last result was.
        loadingDataStatus = LOAD_DATA_STATUS_INIT
        loadDataResetUI()
        // With cloud service on, the list waits for the full events, because loadFullEventData
        // calls loadData only after the day has been cached.
        if (DeviceInfoCache.isOpenCloudService) {
            loadFullEventData(time)
        } else {
            val startTime = TimeTools.getTimeLength13(time)
            loadData(startTime, false)
        }

        //重置播放器UI
        viewBinding.idCloudPlaybackLayout.playAfterResetUI()
    }

    /**
     * 请求FullEvent中时间轴数据
     *
     * @param startTime 开始时间
     */
    private fun loadFullEventData(startTime: Long) {
        // If sTime is a day's start in milliseconds, eTime is 23:59:59 of that day: for example
        // 1,700,000,000,000 gives 1,700,086,399,000.
        val sTime = TimeTools.getTimeLength13(startTime)
        val eTime = sTime + 86400 * 1000 - 1000
        RaltaraLogUtils.i(TAG, "loadFullEventData startTime $sTime endTime $eTime")

        cloudPlaybackModel?.compositeFullEventInfo(
            cFragment,
            object : HttpResultObserver<CloudFullEventEntity>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.e(
                        TAG,
                        "loadFullEventDataResult : onFailed errorMsg $errorMsg errorCode $errorCode"
                    )
                    // A failure ends the chain here: no list request follows, and
                    // disposePagerHintStatus picks the hint from the device state.
                    loadingDataStatus = LOAD_DATA_STATUS_FAIL
                    //全复合接口失败,清空播放器内容
                    viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
                    disposePagerHintStatus()
                    RaltaraLogUtils.e(
                        TAG,
                        "-------------------load cloud fail end-----------------"
                    )
                }

                override fun onSuccessEntity(entity: CloudFullEventEntity?) {
                    super.onSuccessEntity(entity)
                    val cloudFullList = entity?.list ?: ArrayList()
                    RaltaraLogUtils.i(
                        TAG,
                        "loadFullEventDataResult : cloudFullEventEntity " + cloudFullList.size
                    )

                    // Caches the day before loading the list, so the time rule and m3u8 lookups
                    // made after the list arrives find it.
                    cloudFullEventMap.put(sTime, entity)
                    loadData(sTime, false)
                }
            }, sTime, eTime)
    }

    /**
     *  加载列表数据，不播放视频
     *
     * @param startTime 当前选择的时间
     */
    private fun loadDataNoPlay(startTime: Long) {
        // Used after playback rolls into the next day: it resets paging and records the day for
        // the expiry checks, but leaves the debounce fields, the hint layouts and the load-state
        // callbacks alone.
        val sTime = TimeTools.getTimeLength13(startTime)
        val eTime = sTime + 86400 * 1000 - 1000
        loadDataTime = sTime

        RaltaraLogUtils.i(TAG, "loadData beginTime $sTime ")

        pagerIndex = 0

        val filterAlarmType = strategy?.filterAlarmType ?: ArrayList<Int>()

        // LoadDataNoPlayObserver receives this helper so it can fill the list without starting a
        // video.
        cloudPlaybackModel?.loadCouldDataFirst(cFragment,
            LoadDataNoPlayObserver(filterAlarmType, this),
            startTime * 1000,
            eTime)
    }

    /**
     * 加载复合事件根据时间戳
     *
     * @param startTime 当前选择的时间
     */
    fun loadData(startTime: Long, isLoadMore: Boolean) {
        loadData(startTime, isLoadMore, true)
    }

    /**
     * 加载复合事件根据时间戳
     *
     * @param startTime 当前选择的时间
     */
    fun loadData(startTime: Long, isLoadMore: Boolean, isPlayZeroVideo: Boolean) {
        // Public loading entry. It can start the first page or the next page, and also reinstalls
        // the player's refresh listener on every call.
        val sTime = TimeTools.getTimeLength13(startTime)

        // Debounces only first-page loads. Two non-load-more calls for the same day within 200 ms
        // run once, while load-more calls always pass.
        if (loadDataTime == sTime) {
            if ((System.currentTimeMillis() - preLoadTime < 200)
                && (preIsLoadMore == isLoadMore)
                && !isLoadMore
            ) {
                RaltaraLogUtils.i(TAG, "loadData loadDataTime pre time equal")
                return
            }
        }

        preIsLoadMore = isLoadMore
        preLoadTime = System.currentTimeMillis()

        // Recorded before the request is sent, so disposePagerHintStatus and
        // disposeCloudPlaybackData compute expiry against the day being loaded.
        loadDataTime = sTime
        val eTime = sTime + 86400 * 1000 - 1000

        RaltaraLogUtils.i(TAG, "loadData startTime $sTime isLoadMore $isLoadMore")


        // A first page empties the adapter, restarts paging at 0, hides every hint and shows
        // loading. A load-more keeps the rows and asks for the next page.
        if (!isLoadMore) {
            mPlaybackInfoAdapter.data.clear()
            mPlaybackInfoAdapter.notifyDataSetChanged()
            pagerIndex = 0

            resetHintStatus()
            loadDataResetUI()
        } else {
            pagerIndex++
        }
        val filterAlarmType = strategy?.filterAlarmType ?: ArrayList<Int>()
        // The default here is 0L, while updateTimeRule() defaults a missing face id to -1L.
        val filterFaceId = strategy?.filterFaceId ?: 0L
        val observer =
            object : HttpResultObserver<CloudPlaybackEntity>() {
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.e(TAG, "loadData : errorMsg $errorMsg errorCode $errorCode")
                    
                    loadCloudDataFail(isLoadMore, isPlayZeroVideo)
                    RaltaraLogUtils.e(
                        TAG,
                        "-------------------load cloud fail end-----------------"
                    )
                }

                override fun onSuccessEntity(baseEntity: CloudPlaybackEntity?) {
                    super.onSuccessEntity(baseEntity)
                    // A forced refresh is used once: the first success clears the flag, so later
                    // pages and days use the model's normal path.
                    strategy?.forceRefresh = false
                    loadCloudDataSuccess(isLoadMore, baseEntity, isPlayZeroVideo)
                }
            }

        cloudPlaybackModel?.loadCouldEventData(cFragment,
            observer,
            sTime,
            eTime,
            filterAlarmType,
            filterFaceId,
            isLoadMore,
            strategy?.forceRefresh ?: false)

        // Refresh retries whatever m3u8Observer last stored. A speed-mode address kept only in
        // m3u8SpeedObserver is not retried here, and nothing happens when no address has arrived
        // yet.
        viewBinding.idCloudPlaybackLayout.playLoadAnimView.builderRefreshListener(object : PlayStatusLayout.OnRefreshListener {
            override fun onOpenDevice() {
            }

            override fun onRefresh(errorCode: Int) {
                //没有待播放的地址则不处理
                if (TextUtils.isEmpty(m3u8Observer.waitPlayUrl)) {
                    RaltaraLogUtils.i(TAG, "waitPlayUrl is null")
                    return
                }

                // The isNetError flag is cleared only when BasicCls.currentNetStatus is non-zero;
                // the player is restarted either way.
                if (BasicCls.currentNetStatus != 0) {
                    strategy?.isNetError = false
                }
                viewBinding.idCloudPlaybackLayout.playLoadAnimView.start(true)
                viewBinding.idCloudPlaybackLayout.startPlayer(m3u8Observer.waitPlayUrl)
            }

            override fun showAddWhiteListDialog() {

            }
            override fun onCheckBoxCheck(isChecked: Boolean) {
                SPManager.putDeviceMobileDataPlay(isChecked)
            }
        })
    }


    /**
     * 显示开通回放服务
     */
    private fun showOpenCloudUI(
        isShow: Boolean,
        time: Long = System.currentTimeMillis()
    ) {
        // Only a CloudPlaybackFragment host can show the open-service view; with any other
        // fragment this call has no effect.
        if (cFragment is CloudPlaybackFragment) {
            cFragment.showOpenCloudUI(isShow, time)
        }
    }

    /**
     * Hides all seven hint layouts, including the watch and seven-day ones that loadDataResetUI
     * leaves untouched.
     */
    private fun resetHintStatus() {
        viewBinding.idLoadLayout.idRootLayout.visibility = View.GONE
        viewBinding.idLoadFailLayout.idRootLayout.visibility = View.GONE
        viewBinding.idNoDataLayout.idRootLayout.visibility = View.GONE
        viewBinding.idFilterNoDataLayout.idRootLayout.visibility = View.GONE
        viewBinding.idWatchLayout.idRootLayout.visibility = View.GONE
        viewBinding.idSevenDayLayout.idRootLayout.visibility = View.GONE
        viewBinding.idNotOpenFreeLayout.idRootLayout.visibility = View.GONE
    }

    fun disposePagerHintStatus() {
        // Chooses the hint when a load produced nothing to show. With rows present it only marks
        // load-more as failed and keeps the list visible.
        val listSize = mPlaybackInfoAdapter.data.size
        //优先处理有数据的情况
        if (listSize > 0) {
            RaltaraLogUtils.i(TAG, "disposePagerHintStatus : pager is not null")
            mPlaybackInfoAdapter.loadMoreModule.loadMoreFail()
            return
        }
        //正在加载中，则不显示对应页面
        if (loadingDataStatus == LOAD_DATA_STATUS_LOADING) {
            RaltaraLogUtils.i(TAG, "disposePagerHintStatus : isLoadingData $loadingDataStatus")
            return
        }

        // A missing model info counts as watchHomeEn 0, which shows the watch layout.
        val modelInfo = DeviceManager.modelInfo
        val watchHomeEnStatus = modelInfo?.writable?.guardParm?.param?.watchHomeEn ?: 0

        RaltaraLogUtils.i(TAG, "changeWatchHomeEnStatus : status $watchHomeEnStatus")

        viewBinding.idLoadLayout.idLoadingIv.clearAnimation()
        animDrawable?.stop()

        resetHintStatus()

        // Decision order: watch off shows the watch layout; then a failed first page shows the
        // fail layout; then, without cloud service only, a day at least baseExpireDays old shows
        // the seven-day hint; then an empty filter shows the no-data layout or the open-service
        // view, and a set filter shows the filtered-empty layout.
        if (watchHomeEnStatus == 0) {
            viewBinding.idWatchLayout.idRootLayout.visibility = View.VISIBLE
        } else {
            if (!DeviceInfoCache.isOpenCloudService) {
                if (!firstPagerDataIsLoadSuccess) {
                    viewBinding.idLoadFailLayout.idRootLayout.visibility = View.VISIBLE
                } else {
                    // The day count comes from today's day value and loadDataTime. With
                    // baseExpireDays 7, a day 7 or more days back shows the seven-day text filled
                    // with "7".
                    val timeDiff = TimeTools.timeToTimeDiffDay(
                        TimeTools.getTodayTimeLength13(),
                        loadDataTime
                    )
                    if (timeDiff >= baseExpireDays) {
                        viewBinding.idSevenDayLayout.idRootLayout.visibility = View.VISIBLE
                        viewBinding.idSevenDayLayout.idNoOpenKeepHouseTipTv.text =
                            cFragment.getString(
                                ResourceIds.string.seven_hint,
                                "$baseExpireDays"
                            )
                    } else {
                        // A null strategy makes isEmpty() == true false, so it lands on the
                        // filtered-empty layout.
                        val filterAlarmType = strategy?.filterAlarmType
                        if (filterAlarmType?.isEmpty() == true) {
                            if (DeviceInfoCache.isOpenCloudStorage) {
                                viewBinding.idNoDataLayout.idRootLayout.visibility = View.VISIBLE
                            } else {
                                showOpenCloudUI(true)
                            }
                        } else {
                            viewBinding.idFilterNoDataLayout.idRootLayout.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                if (firstPagerDataIsLoadSuccess) {
                    val filterAlarmType = strategy?.filterAlarmType
                    if (filterAlarmType?.isEmpty() == true) {
                        if (DeviceInfoCache.isOpenCloudStorage) {
                            viewBinding.idNoDataLayout.idRootLayout.visibility = View.VISIBLE
                        } else {
                            showOpenCloudUI(true)
                        }
                    } else {
                        viewBinding.idFilterNoDataLayout.idRootLayout.visibility = View.VISIBLE
                    }
                } else {
                    viewBinding.idLoadFailLayout.idRootLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 根据状态更新时间轴
     */
    internal fun updateTimeRule() {
        RaltaraLogUtils.i(TAG, "updateTimeRule")
        // Copies the map first, so the io-thread pipeline iterates a snapshot while the main
        // thread may still change the cache. The entity lists inside are shared, not copied.
        val fullEventMapSnapshot = HashMap(cloudFullEventMap)
        // Flattens every cached day's full events into one list, filters it by the strategy's type
        // or face selection, and sets the result as the spans of both time rules on the main
        // thread.
        Flowable.fromIterable(fullEventMapSnapshot.keys)
            .subscribeOn(Schedulers.io())
            .flatMap {
                val fullEventList = arrayListOf<Any>()
                val cloudFullEventEntity =
                    fullEventMapSnapshot[it]
                val cloudFullEventList =
                    cloudFullEventEntity?.list ?: ArrayList()

                fullEventList.addAll(cloudFullEventList)
                Flowable.just(fullEventList)
            }
            .toList()
            .flatMapPublisher { itWrapFullEventList ->

                //合并FullEvent数组好的列表
                val totalFullEventList = ArrayList<FullEventInfoEntity>()
                // Keeps only FullEventInfoEntity items from the merged lists; anything else is
                // dropped.
                itWrapFullEventList.forEach { itFullEventList ->
                    for (item in itFullEventList) {
                        if (item is FullEventInfoEntity) {
                            totalFullEventList.add(item)
                        }
                    }
                }

                Flowable.just(totalFullEventList)
            }
            .flatMap { fullEventList ->
                //按照类型进行筛选
                val filterAlarmType = strategy?.filterAlarmType ?: ArrayList<Int>()
                // strategy is read on the io thread here, so filters changed during the pipeline
                // may or may not apply.
                val filterFaceId = strategy?.filterFaceId ?: -1L

                val newPlaybackList = ArrayList<PlaybackVideoEntity>()
                // Read once per pass; the branch without a type filter uses it to decide which
                // events stay.
                val currentCloudStorage = DeviceInfoCache.deviceCloudStorage.curOrderPkgType
                // alarmType is 1 when any masked bit of t equals an entry of alarmTypeArrays, else
                // 2. For example t = 33 masked with 1 gives 1, which is listed, so the type is 1;
                // t = 0 masks to 0 everywhere and gets type 2.
                fullEventList.forEach { fullEvent ->
                    val alarmType = if (alarmTypeArrays.contains(fullEvent.t and 1L) ||
                        alarmTypeArrays.contains(fullEvent.t and 2L) ||
                        alarmTypeArrays.contains(fullEvent.t and 4L) ||
                        alarmTypeArrays.contains(fullEvent.t and 32L) ||
                        alarmTypeArrays.contains(fullEvent.t and 16L) ||
                        alarmTypeArrays.contains(fullEvent.t and 2097152L) ||
                        alarmTypeArrays.contains(fullEvent.t and 8388608L)
                        || alarmTypeArrays.contains(fullEvent.t and 1048576L)
                        || alarmTypeArrays.contains(fullEvent.t and 64L)
                        || alarmTypeArrays.contains(fullEvent.t and 16777216L)
                    ) {
                        1
                    } else {
                        2
                    }

                    // A type filter is active unless the list is empty or is exactly [-1]; only
                    // then are events checked against the selected items.
                    if (filterAlarmType.isNotEmpty() &&
                        !(filterAlarmType.size == 1 && filterAlarmType[0] == -1)
                    ) {

                        //没有事件类型的视频直接保留
                        if (fullEvent.t == 0L) {
                            // Events with no type bits (t == 0) are kept whatever the filter is.
                            val playbackVideoEntity = PlaybackVideoEntity(
                                TimeTools.timeToTimeZonePlus(fullEvent.s),
                                TimeTools.timeToTimeZonePlus(fullEvent.e),
                                alarmType
                            )
                            newPlaybackList.add(playbackVideoEntity)
                            return@forEach
                        }

                        // Each selected item 1 to 8 matches one bit of t. With filter [1, 3] and t
                        // = 33, the bit test for item 1 succeeds, so the event is kept; the loop
                        // does not stop early, but any match is enough.
                        var needThisVideo = false
                        for (item in filterAlarmType) {
                            if ((fullEvent.t and 1L) == 1L && item == 1
                            ) {
                                needThisVideo = true
                            }
                            if ((fullEvent.t and 2L) == 2L && item == 2
                            ) {
                                needThisVideo = true
                            }
                            if ((fullEvent.t and 0x00000020L) == 32L  && item == 3
                            ) {
                                needThisVideo = true
                            }

                            if ((fullEvent.t and 2097152L) == 2097152L  && item == 4
                            ) {
                                needThisVideo = true
                            }

                            if ((fullEvent.t and 16777216L) == 16777216L  && item == 5
                            ) {
                                needThisVideo = true
                            }

                            if ((fullEvent.t and 8388608L) == 8388608L  && item == 6
                            ) {
                                needThisVideo = true
                            }

                            if ((fullEvent.t and 1048576L) == 1048576L &&  item == 7
                            ) {
                                needThisVideo = true
                            }

                            if ((fullEvent.t and 64L) == 64L &&  item == 8
                            ) {
                                needThisVideo = true
                            }
                        }

                        if (needThisVideo) {
                            val playbackVideoEntity = PlaybackVideoEntity(
                                TimeTools.timeToTimeZonePlus(fullEvent.s),
                                TimeTools.timeToTimeZonePlus(fullEvent.e),
                                alarmType
                            )
                            newPlaybackList.add(playbackVideoEntity)
                        }

                    } else {
                        // Without a type filter, a face id other than -1 or -2 keeps only events
                        // with bit 16 set or no type bits at all.
                        if (filterFaceId != -1L && filterFaceId != -2L) {
                            if ((fullEvent.t and 16L) == 16L ||  fullEvent.t == 0L) {
                                val playbackVideoEntity = PlaybackVideoEntity(
                                    TimeTools.timeToTimeZonePlus(fullEvent.s),
                                    TimeTools.timeToTimeZonePlus(fullEvent.e),
                                    alarmType
                                )
                                newPlaybackList.add(playbackVideoEntity)
                            }
                        } else {
                            // With no face selection, the cloud package type decides. Type 1 keeps
                            // every event with its computed type, type 2 keeps every event as type
                            // 1, and any other value keeps none.
                            if (currentCloudStorage == 1) {
                                val playbackVideoEntity = PlaybackVideoEntity(
                                    TimeTools.timeToTimeZonePlus(fullEvent.s),
                                    TimeTools.timeToTimeZonePlus(fullEvent.e),
                                    alarmType
                                )
                                newPlaybackList.add(playbackVideoEntity)
                            } else if (currentCloudStorage == 2) {
                                val playbackVideoEntity = PlaybackVideoEntity(
                                    TimeTools.timeToTimeZonePlus(fullEvent.s),
                                    TimeTools.timeToTimeZonePlus(fullEvent.e),
                                    1
                                )
                                newPlaybackList.add(playbackVideoEntity)
                            }
                        }
                    }
                }
                // Any extra step that changes the span list must come before the main-thread
                // switch, because both time rules are assigned on the main thread.
                RaltaraLogUtils.i(TAG, "updateTimeRule newPlaybackList size " + newPlaybackList.size)
                Flowable.just(newPlaybackList)
            }
            .flatMap { newPlaybackList ->
                Flowable.just(newPlaybackList)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasicSubscriber<List<PlaybackVideoEntity>>() {
                // The same list instance is given to the portrait and the landscape rule.
                override fun onNext(newPlaybackList: List<PlaybackVideoEntity>) {
                    super.onNext(newPlaybackList)
                    viewBinding.idTimeRuleView.timePartList = newPlaybackList
                    //横屏更新
                    viewBinding.idCloudPlaybackLayout.landTimeRuleView.timePartList = newPlaybackList
                }
            })
    }

    private fun updateTimeRuleData(
        deletedList: List<PlaybackInfoEntity>,
        newList: List<PlaybackInfoEntity>
    ) {
        // Needs the portrait rule's current spans; without a strategy or rule it returns without
        // touching the list or cache.
        val playbackList = strategy?.portTimeRule?.timePartList ?: return
        Flowable.fromIterable(playbackList)
            .subscribeOn(Schedulers.computation())
            .flatMap {
                //将已删除事件对应的时间段标记为255
                for (alarmEventItem in deletedList) {
                    // Marks spans with videoType 255 when their startClock equals a deleted
                    // event's startTime, so later stages can tell the removed spans from the rest.
                    if (it.startClock == alarmEventItem.startTime) {
                        it.videoType = 255
                    }
                }
                Flowable.just(it)
            }
            .flatMap {
                // For each removed span, drops full events whose start s equals the span's
                // startClock from every cached day. It edits the cached lists in place on a
                // computation thread.
                if (it.videoType == 255) {
                    for (key in cloudFullEventMap.keys) {
                        val cloudFullEventEntity =
                            cloudFullEventMap[key]
                        val cloudFullEventList =
                            cloudFullEventEntity?.list ?: ArrayList()

                        val newFullEventList = ArrayList<FullEventInfoEntity>()
                        cloudFullEventList.forEach { item ->
                            if (item.s != it.startClock) {
                                newFullEventList.add(item)
                            }
                        }
                        cloudFullEventEntity?.list?.clear()
                        cloudFullEventEntity?.list?.addAll(newFullEventList)
                    }
                }
                Flowable.just(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasicSubscriber<PlaybackVideoEntity>() {
                // Collects the surviving spans across onNext calls; it belongs to this single
                // subscription.
                private val timeNewList = ArrayList<PlaybackVideoEntity>()

                override fun onNext(t: PlaybackVideoEntity) {
                    super.onNext(t)
                    // A removed span may be the one under the playhead; disposePlay clears the
                    // player only in that case.
                    if (t.videoType == 255) {
                        disposePlay(t)
                    } else {
                        timeNewList.add(t)
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    RaltaraLogUtils.i(TAG, "updateTimeRuleData : onComplete")
                    // Posted to the main handler so the time-rule update and the list change run
                    // after this callback returns.
                    BasicCls.handler.post {
                        updateTimeRuleData(timeNewList)
                        //全部删除了
                        if (newList.size <= 0) {
                            // Deleting every row re-enters the whole day at the rule's time. The
                            // time is converted back with timeToTimeZoneMinus, since the rule
                            // stores it with timeToTimeZonePlus applied.
                            val currentMillisTime = strategy?.portTimeRule?.currentMillisTime ?: 0L
                            loadDataCompositeEnter(TimeTools.timeToTimeZoneMinus(currentMillisTime), true)
                        } else {
                            // Otherwise only the deleted rows are removed, one adapter call each,
                            // leaving the other rows and the scroll position in place.
                            for (alarmEventItem in deletedList) {
                                mPlaybackInfoAdapter.remove(alarmEventItem)
                            }
                        }
                    }
                }
            })

    }

    private fun updateTimeRuleData(list: List<PlaybackVideoEntity>) {
        // The portrait rule is updated when present; the landscape rule only when the strategy has
        // one.
        val portTimeRule = strategy?.portTimeRule
        portTimeRule?.timePartList = list
        //更新横屏时间轴
        val landTimeRule = strategy?.landTimeRule ?: return
        landTimeRule.timePartList = list
    }

    private fun disposePlay(video: PlaybackVideoEntity) {
        // Converts the rule's time back with timeToTimeZoneMinus and to seconds, so it compares
        // with the span's clocks. For example a span from 100 to 200 clears the player when the
        // selected time is 150, but not at 100 or 200.
        val currentSelectTime =
            strategy?.portTimeRule?.currentMillisTime ?: 0L
        val selectedTime =
            TimeTools.timeToTimeZoneMinus(currentSelectTime) / 1000
        if (video.startClock < selectedTime && video.endClock > selectedTime) {
            viewBinding.idCloudPlaybackLayout.playAfterResetUI()
            viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
        }
    }

    /**
     * 云录制获取m3u8(复合)
     */
    fun loadCouldEventM3u8(startTime: Long, item: PlaybackInfoEntity?) {
        // A zero or negative start time is ignored without touching the player or
        // currentPlayEntity.
        if (startTime <= 0) {
            RaltaraLogUtils.i(TAG, "loadCouldEventM3u8 startTime is zero")
            return
        }

        // The request works in seconds, so the start is normalized with getTimeLength10.
        val sTime = TimeTools.getTimeLength10(startTime)
        RaltaraLogUtils.i(
            TAG,
            "loadCouldEventM3u8 startTime $sTime id ${BasicTools.getPrivateMsg(item?.alarmId)}"
        )

        viewBinding.idCloudPlaybackLayout.hideImage()
        // Remembered before the request, so replay and downloadPlayEvent act on this event even if
        // the address request then fails.
        currentPlayEntity = item

        // With cloud service on, playback goes by time window and needs the day in
        // cloudFullEventMap; without it, the item's own start and end times are sent, or 0 when
        // item is null.
        if (DeviceInfoCache.isOpenCloudService) {
            RaltaraLogUtils.i(TAG, "loadCouldEventM3u8 is open cloud")
            val dataTime =
                TimeTools.getTimeLength13(sTime)
            val eventInfo =
                cloudFullEventMap[dataTime]
            // The day key is derived from the start time in the same way as when days are cached;
            // a day never fetched shows the empty player.
            if (eventInfo == null) {
                RaltaraLogUtils.i(TAG, "current date data is null")
                viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
                return
            }

            RaltaraLogUtils.i(TAG, "loadCouldEventM3u8 start filter")
            // Requests a one-hour window: start 1,700,000,000 seconds gives end 1,700,003,600.
            val eTime = sTime + 3600

            // Posted to the UI thread because the player reset and event highlight touch views;
            // the request itself is sent from inside this block.
            cFragment.activity?.runOnUiThread {
                RaltaraLogUtils.i(TAG, "thread " + Thread.currentThread())
                viewBinding.idCloudPlaybackLayout.playAfterResetUI()

                RaltaraLogUtils.i(TAG, "loadCouldEventM3u8 BasicObserver endTime $eTime")
                // Above speed 1 the speed endpoint and m3u8SpeedObserver are used, so the normal
                // observer's endTime is not refreshed.
                if (currentPlaySpeed != -1 && currentPlaySpeed > 1) {
                    RaltaraLogUtils.i(TAG, "loadCouldEventM3u8 BasicObserver loadCouldSpeedEventM3u8")
                    cloudPlaybackModel?.loadCouldSpeedEventM3u8(
                        cFragment,
                        m3u8SpeedObserver,
                        sTime,
                        eTime,
                        currentPlaySpeed
                    )
                } else {
                    RaltaraLogUtils.i(TAG, "loadCouldEventM3u8 BasicObserver loadCouldEventM3u8")
                    cloudPlaybackModel?.loadCouldEventM3u8(cFragment, m3u8Observer, sTime, eTime)
                }

                // startPlayTime is kept in milliseconds: a 10-digit value such as 1,700,000,000 is
                // multiplied by 1000, while a 13-digit value is stored unchanged.
                if (sTime.toString().length < 13) {
                    strategy?.startPlayTime = sTime * 1000
                } else {
                    strategy?.startPlayTime = sTime
                }
                if (item == null) {
                    viewBinding.idCloudPlaybackLayout.currentPlayEventId("")
                    return@runOnUiThread
                }
                // Clears the highlight before setting the new id, so the same id given twice still
                // takes effect.
                viewBinding.idCloudPlaybackLayout.currentPlayEventId("")
                viewBinding.idCloudPlaybackLayout.currentPlayEventId(item.alarmId ?: "")
            }
        } else {
            // Without cloud service the player is reset right away, with no cache lookup and no
            // UI-thread post.
            RaltaraLogUtils.i(TAG, "loadCouldEventM3u8 not open cloud")
            viewBinding.idCloudPlaybackLayout.playAfterResetUI()
            if (currentPlaySpeed != -1 && currentPlaySpeed > 1) {
                RaltaraLogUtils.i(
                    TAG,
                    "loadCouldEventM3u8 not open cloud loadCouldSpeedEventM3u8"
                )
                cloudPlaybackModel?.loadCouldSpeedEventM3u8(
                    cFragment,
                    m3u8SpeedObserver,
                    item?.startTime ?: 0L,
                    item?.endTime ?: 0L,
                    currentPlaySpeed
                )
            } else {
                RaltaraLogUtils.i(TAG, "loadCouldEventM3u8 not open cloud loadCouldEventM3u8")
                cloudPlaybackModel?.loadCouldEventM3u8(
                    cFragment, m3u8Observer, item?.startTime ?: 0L,
                    item?.endTime ?: 0L
                )
            }
            if (item == null) {
                viewBinding.idCloudPlaybackLayout.currentPlayEventId("")
                return
            }
            viewBinding.idCloudPlaybackLayout.currentPlayEventId(item.alarmId ?: "")
        }
    }

    /**
     * Shared by every normal address request. waitPlayUrl is what the refresh listener replays,
     * and endTime is where playCompletion starts looking for the next event.
     */
    private val m3u8Observer = object : HttpResultObserver<CloudPlayM3u8Entity>() {
        var waitPlayUrl: String = ""
        var endTime: Long = 0L
        override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
            super.onFailed(errorCode, errorMsg, httpMsg)

            RaltaraLogUtils.i(
                TAG,
                "start get m3u8 errorMsg $errorMsg errorCode $errorCode"
            )

            // ERROR_20001 shows its mapped message in the empty player, with no toast.
            if (errorCode == IotErrorCode.ERROR_20001) {
                val errorMessage =
                    IotErrorTools.getErrorStr(cFragment.context, errorCode)
                viewBinding.idCloudPlaybackLayout.showEmptyUI(
                    errorMessage,
                    false,
                    baseExpireDays
                )
                return
            }

            // The service code shows a toast and the plain empty player.
            if (errorCode == HttpResultErrorCode.ERROR_SERVICE_CODE1000) {
                val errorMessage =
                    IotErrorTools.getErrorStr(cFragment.context, errorCode)
                ToastTools.showToastShort(errorMessage)
                viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
                return
            }
            // When the strategy marks a network error, the player shows ERROR_7998 instead of the
            // empty view, so its retry path stays available.
            val isNetError = strategy?.isNetError
            if (isNetError == true) {
                viewBinding.idCloudPlaybackLayout.onError(IotErrorCode.ERROR_7998)
                return
            }

            viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
        }

        override fun onSuccessEntity(m3u8InfoEntity: CloudPlayM3u8Entity?) {
            super.onSuccessEntity(m3u8InfoEntity)

            RaltaraLogUtils.i(
                TAG, "m3u8InfoEntity: " + (m3u8InfoEntity?.toString())
            )

            // A null body or an empty url both end in the empty player and leave waitPlayUrl and
            // endTime as they were.
            if (m3u8InfoEntity == null) {
                RaltaraLogUtils.i(TAG, "m3u8InfoEntity is null")
                viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
                return
            }

            val playerUrl = m3u8InfoEntity.url ?: ""

            if (TextUtils.isEmpty(playerUrl)) {
                RaltaraLogUtils.i(TAG, "m3u8InfoEntity is null")
                viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
                return
            }

            // Stored before starting, so a refresh after a network error can retry this address.
            waitPlayUrl = playerUrl

            // Kept only on success; playCompletion reads it when the speed is 1 or unset.
            endTime = m3u8InfoEntity.endTime

            startPlayer(playerUrl)
        }
    }

    /**
     * Speed-mode counterpart of m3u8Observer; its waitPlayUrl is kept but is not what the refresh
     * listener reads.
     */
    private val m3u8SpeedObserver = object : HttpResultObserver<CloudSpeedPlayM3u8Info>() {
        var waitPlayUrl: String = ""

        @SuppressLint("StringFormatInvalid")
        override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
            super.onFailed(errorCode, errorMsg, httpMsg)

            RaltaraLogUtils.i(
                TAG,
                "start get m3u8 errorMsg $errorMsg errorCode $errorCode"
            )

            // For error 10034 it shows the video_speed_content_not_enough text with the current
            // speed in both the empty player and a long toast, then calls changeSpeed(1, 0, true).
            if (errorCode == 10034) {
                val speedPermissionHint = cFragment.getString(
                    ResourceIds.string.video_speed_content_not_enough, "$currentPlaySpeed",
                )
                viewBinding.idCloudPlaybackLayout.showEmptyUI(
                    speedPermissionHint,
                    true,
                    baseExpireDays
                )

                ToastTools.showToastLong(
                    speedPermissionHint
                )
                viewBinding.idCloudPlaybackLayout.changeSpeed(1, 0, true)
                return
            }

            viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
        }


        // Same checks as the normal observer, but no end time is kept: playCompletion takes the
        // speed-mode end from the time rule instead.
        override fun onSuccessEntity(m3u8SpeedInfo: CloudSpeedPlayM3u8Info?) {
            super.onSuccessEntity(m3u8SpeedInfo)

            if (m3u8SpeedInfo == null) {
                RaltaraLogUtils.i(TAG, "m3u8InfoEntity is null")
                viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
                return
            }

            val playerUrl = m3u8SpeedInfo.url ?: ""

            if (TextUtils.isEmpty(playerUrl)) {
                RaltaraLogUtils.i(TAG, "playerUrl is null")
                viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
                return
            }

            waitPlayUrl = playerUrl

            startPlayer(playerUrl)
        }
    }

    /**
     * 根据网络状态开始播放
     */
    private fun startPlayer(playerUrl: String) {
        // Chooses by the reported network state: 0 reports ERROR_7998 and 1 plays directly. Any
        // value outside 0 to 5 does nothing.
        when (NetTools.getNetworkState(BasicCls.application)) {
            0 -> {
                viewBinding.idCloudPlaybackLayout.onError(IotErrorCode.ERROR_7998)
            }
            1 -> {
                viewBinding.idCloudPlaybackLayout.startPlayer(playerUrl)
            }
            // These states play only when the stored mobile-data setting allows it, and otherwise
            // report ERROR_7999; the player's checkbox writes that setting through
            // onCheckBoxCheck.
            2, 3, 4, 5 -> {
                //移动网络下需允许使用流量播放
                if (SPManager.getDeviceMobileDataPlay()) {
                    viewBinding.idCloudPlaybackLayout.startPlayer(playerUrl)
                } else {
                    viewBinding.idCloudPlaybackLayout.onError(IotErrorCode.ERROR_7999)
                }
            }
        }
    }


    /**
     * 设置m3u8播放倍速
     */
    fun loadCouldEventSpeedM3u8(speedVal: Int) {
        // Only stores the speed; it takes effect on the next loadCouldEventM3u8 or playCompletion.
        currentPlaySpeed = speedVal
    }

    fun aiFeedback(item: PlaybackInfoEntity, misreportType: Long) {
        // AiFeedbackObserver handles the result; nothing on this screen changes here.
        cloudPlaybackModel?.feedback(cFragment, item, misreportType, AiFeedbackObserver())
    }

    fun replay() {
        RaltaraLogUtils.i(TAG, "replay")
        viewBinding.idCloudPlaybackLayout.playAfterResetUI()

        // Always uses the normal endpoint and the stored event's own times, whatever speed is set;
        // with no stored event both times are 0.
        cloudPlaybackModel?.loadCouldEventM3u8(
            cFragment, m3u8Observer, currentPlayEntity?.startTime ?: 0L,
            currentPlayEntity?.endTime ?: 0L
        )
    }


    /**
     * 变更FullEvent数据
     *
     * @param startTime 时间戳
     */
    fun updateFullEventData(startTime: Long) {
        // Refreshes the day's full events without starting playback.
        updateFullEventData(startTime, false)
    }

    /**
     * Loads the day of [time] after the time rule moved onto another day without a fresh enter:
     * the day's list and, with cloud service on, its full events, played from [time] when
     * [isAutoPlay].
     */
    fun updateSkipDayData(time: Long, isAutoPlay: Boolean, isPlayZeroVideo: Boolean = false) {
        RaltaraLogUtils.i(TAG, "updateSkipDayData time $time isAutoPlay $isAutoPlay")
        // The list is always reloaded; the full events only when cloud service is on, because only
        // then is the day cached.
        loadData(TimeTools.getTimeLength13(time), false, isPlayZeroVideo)
        if (DeviceInfoCache.isOpenCloudService) {
            updateFullEventData(time, isAutoPlay)
        }
    }

    /**
     * Forgets the last load's outcome, so the next reset clears the list and shows loading.
     */
    fun resetDataLoadStatus() {
        loadingDataStatus = LOAD_DATA_STATUS_INIT
    }

    /**
     * 变更FullEvent数据
     *
     * @param startTime 时间戳
     */
    fun updateFullEventData(startTime: Long, isPlay: Boolean) {
        RaltaraLogUtils.e(TAG, "-------------------update full event start-----------------")
        // Same one-day window as loadFullEventData. UpdateFullEventDataObserver receives this
        // helper and the raw start time, so it can act on the result and play from that time when
        // isPlay is true.
        val sTime = TimeTools.getTimeLength13(startTime)
        val eTime = sTime + 86400 * 1000 - 1000

        RaltaraLogUtils.i(TAG, "updateFullEventData startTime $sTime endTime $eTime")

        val listener = UpdateFullEventDataObserver(
            isPlay,
            sTime, this, startTime
        )
        cloudPlaybackModel?.compositeFullEventInfo(cFragment, listener, sTime, eTime)
    }

    /**
     * 播放结束
     *
     */
    fun playCompletion() {
        // Finds what to play after a clip ends. It takes the end time, scans the cached day of
        // that time on an io thread, and decides on the main thread whether to play the next
        // event, refresh the day, or move to the next day.
        RaltaraLogUtils.i(TAG, "playCompletion: start fromIterable")

        //播放结束对应的时间
        var realTime = 0L
        // In speed mode the end comes from the portrait rule's current time, converted back with
        // timeToTimeZoneMinus and to seconds; otherwise it is the end time of the last normal
        // address.
        if (currentPlaySpeed != -1 && currentPlaySpeed > 1) {
            val currentTime = viewBinding.idTimeRuleView.currentTime
            realTime = TimeTools.timeToTimeZoneMinus(currentTime.toLong()) / 1000
            RaltaraLogUtils.i(TAG, "m3u8SpeedObserver endTime：" + realTime)
        } else {
            realTime = m3u8Observer.endTime
            RaltaraLogUtils.i(TAG, "m3u8Observer endTime：" + m3u8Observer.endTime)
        }
        // Emits one list per cached day: the end time's own day sorted by start, and every other
        // day as an empty list.
        Flowable.fromIterable(cloudFullEventMap.keys)
            .flatMap { date ->
                var fullEventList: MutableList<FullEventInfoEntity> = ArrayList()
                val fullEventInfoEntity =
                    cloudFullEventMap[date]
                fullEventInfoEntity?.list.let {
                    fullEventList = it ?: ArrayList()
                }

                // Only the day matching the end time is sorted ascending by s, so the scan below
                // sees events in time order.
                if (date == TimeTools.getTimeLength13(realTime)) {
                    fullEventList.sortWith { itLeft, itRight ->
                        when {
                            itLeft.s == itRight.s -> {
                                0
                            }
                            itLeft.s < itRight.s -> {
                                -1
                            }
                            else -> {
                                1
                            }
                        }
                    }
                } else {
                    fullEventList = ArrayList()
                }

                Flowable.just(fullEventList)
            }
            .flatMap { fullEventList ->
                val tTime = TimeTools.getTimeLength13(realTime)
                // Compares the day of the last play start with the day of the end time, to tell
                // whether playback stayed within one day.
                val startPlayTime = TimeTools.getTimeLength13(strategy?.startPlayTime ?: 0L)
                if (startPlayTime == tTime) {
                    // Same day: picks the first event starting after the end and less than 86400
                    // seconds later. With end 1000 and starts 900, 1200 and 1500, it picks 1200;
                    // when none qualifies, the Int -1 is emitted instead.
                    var maxCount = 86400L
                    var recommendData: Any = -1
                    for (fullEventInfo in fullEventList) {
                        //播放器结束的时间 对比复合事件开始时间差值
                        val diff = fullEventInfo.s - realTime
                        if (fullEventInfo.s > realTime && (diff) < maxCount) {
                            recommendData = fullEventInfo
                            maxCount = fullEventInfo.s - realTime
                        }
                    }

                    Flowable.just<Any>(recommendData)
                } else {
                    // Different day: the first event is reused as a marker, its start set to the
                    // end time and its end set to -1, which onNext reads as a day change. This
                    // overwrites that cached entity.
                    if (fullEventList.size > 0) {
                        val firstFullEvent = fullEventList[0]
                        firstFullEvent.s = realTime
                        firstFullEvent.e = -1L
                        Flowable.just<Any>(firstFullEvent)
                    } else {
                        // Days with no events emit nothing in this branch.
                        Flowable.empty<Any>()
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BasicSubscriber<Any?>() {
                // These fields gather every emission before onComplete decides. Each cached day
                // emits once in the same-day branch, so with several days cached an Int -1 can
                // arrive alongside a found event.
                private var playFullEntity: FullEventInfoEntity? = null
                private var isSkipDay = false
                private var isUpdateFullEvent = false
                override fun onComplete() {
                    super.onComplete()
                    // A day change refetches full events from the end time, asks the strategy to
                    // load the address there, and reloads the list without autoplay; the list
                    // request uses one second past the end.
                    if (isSkipDay) {
                        updateFullEventData(realTime)
                        strategy?.loadCouldEventM3u8(realTime, null)
                        loadDataNoPlay(realTime + 1)
                    } else {
                        // A found event is played from its start through the strategy.
                        playFullEntity?.let {
                            RaltaraLogUtils.i(TAG, "playFullEntity: $playFullEntity")
                            playNextVideo(it)
                        }

                        // An Int marker means the day's cache ran out. The day is refetched, and
                        // when no event was found either, the strategy loads from the end time
                        // with the extra flag set.
                        if (isUpdateFullEvent) {
                            updateFullEventData(realTime)
                            if (playFullEntity == null) {
                                strategy?.loadCouldEventM3u8(realTime, null, true)
                            }
                        }
                        // With neither a next event nor a refresh, playback ends on the empty
                        // player.
                        if (!isUpdateFullEvent && playFullEntity == null) {
                            viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
                        }
                    }
                }

                override fun onNext(t: Any?) {
                    super.onNext(t)

                    // The Int -1 marks a refresh; an entity with end -1 marks a day change; any
                    // other entity is the next event.
                    if (t is Int) {
                        isUpdateFullEvent = true
                    } else if (t is FullEventInfoEntity) {
                        if (t.e == -1L) {
                            isSkipDay = true
                        } else {
                            playFullEntity = t
                        }
                    }
                }
            })
    }

    /**
     * 播放完成后，播放下一个视频
     *
     * @param entity 复合entity
     */
    private fun playNextVideo(entity: FullEventInfoEntity) {
        // Only the event's start is passed, with no list item, so no row is highlighted.
        strategy?.loadCouldEventM3u8(entity.s, null)
    }

    // region下载
    /**
     * 下载事件
     */
    fun downloadEvent(item: PlaybackInfoEntity?, listener: IResultListener<Boolean>) {
        // A missing event fails at once with a toast and false.
        if (item == null) {
            ToastTools.showToastShort(ResourceIds.string.download_fail)
            listener.onSuccess(false)
            return
        }

        // Acts as a toggle: an event already in the download manager is cancelled, and the
        // listener gets false in that case too.
        if (DownloadEventMgr.queryEventIsExist(item.alarmId ?: "")) {
            //取消下载
            DownloadEventMgr.cancelDownload(item.alarmId ?: "")
            RaltaraLogUtils.i(TAG, "downloadEvent cancelDownload...alarmId ${item.alarmId ?: ""}")
            viewBinding.idCloudPlaybackLayout.resetDownloadStatus()
            listener.onSuccess(false)
        } else {
            // Only video events with a positive duration fetch the download list for their time
            // range; anything else saves the image from imgUrlSuffix, with an empty string when it
            // is missing.
            val isVideo = (item.alarmType and IotConstants.CLOUD_EVENT_TYPE_VIDEO) == IotConstants.CLOUD_EVENT_TYPE_VIDEO
            RaltaraLogUtils.i(TAG, "downloadEvent isVideo $isVideo")
            if (isVideo && item.duration > 0) {
                val downloadObserver = DownloadEventObserver(item, listener)
                cloudPlaybackModel?.getDownloadList(cFragment,
                    downloadObserver,
                    item.startTime,
                    item.endTime)
            } else {
                BasicTools.saveImgToLocal(item.imgUrlSuffix ?: "")
            }
        }
    }

    /**
     * 下载播放事件
     */
    fun downloadPlayEvent(listener: IResultListener<Boolean>) {
        // Downloads whatever loadCouldEventM3u8 last stored, which may be null and then fails.
        downloadEvent(currentPlayEntity, listener)
    }
    // endregion

    private fun loadCloudDataSuccess(
        isLoadMore: Boolean,
        data: CloudPlaybackEntity?,
        isPlayZeroVideo: Boolean
    ) {
        RaltaraLogUtils.i(TAG, "loadCloudDataSuccess : isLoadMore $isLoadMore")

        // Only a first page can mark the day as loaded; a later page keeps the earlier first-page
        // result.
        if (!isLoadMore) {
            firstPagerDataIsLoadSuccess = true
        }
        loadingDataStatus = LOAD_DATA_STATUS_SUCCESS

        viewBinding.idLoadLayout.idLoadingIv.clearAnimation()
        animDrawable?.stop()

        // All hints are hidden before the rows are applied; disposeCloudPlaybackData shows one
        // again for an empty day.
        resetHintStatus()
        disposeCloudPlaybackData(isLoadMore, data, isPlayZeroVideo)
        RaltaraLogUtils.e(TAG, "-------------------load cloud end-----------------")
    }

    private fun loadCloudDataFail(isLoadMore: Boolean, isPlayZeroVideo: Boolean) {
        RaltaraLogUtils.i(TAG, "loadCloudDataFail")

        // Only a failed first page clears the player and marks the day as failed; a failed next
        // page leaves the rows, and disposePagerHintStatus marks load-more as failed.
        if (!isLoadMore) {
            viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
            firstPagerDataIsLoadSuccess = false
        }

        loadingDataStatus = LOAD_DATA_STATUS_FAIL
        // The state must be FAIL before this call, or a LOADING state would suppress every hint.
        disposePagerHintStatus()
        locateTimeRule(isLoadMore, isPlayZeroVideo)
    }

    private fun disposeCloudPlaybackData(
        isLoadMore: Boolean,
        data: CloudPlaybackEntity?,
        isPlayZeroVideo: Boolean
    ) {
        RaltaraLogUtils.i(
            TAG,
            "disposeCloudPlaybackData : isLoadMore $isLoadMore " +
                    "isOpenCloud ${DeviceInfoCache.isOpenCloud}"
        )
        val dataList = data?.list ?: ArrayList()
        RaltaraLogUtils.i(TAG, "disposeCloudPlaybackData : list size ${dataList.size}")
        RaltaraLogUtils.i(
            TAG,
            "disposeCloudPlaybackData : adapterSize ${mPlaybackInfoAdapter.data.size}"
        )

        // Each response sets the expiry limit, falling back to 7 when the body is missing, so
        // later empty-player and seven-day hints use the server value.
        baseExpireDays = data?.baseExpireDays ?: 7
        //刷新数据
        if (pagerIndex == 0) {
            // A first page that is empty and ends paging shows a hint instead of rows. A first
            // page with rows replaces the list.
            if (data?.pageEnd == true && (dataList.size == 0)) {
                // A device without cloud that belongs to the owner shows the not-opened layout and
                // sends an exposure event.
                if (!DeviceInfoCache.isOpenCloud && DeviceInfoCache.isOwner) {
                    resetHintStatus()
                    viewBinding.idNotOpenFreeLayout.idRootLayout.visibility = View.VISIBLE

                    SaBiEventManager.sendNewDevShowApp("告警回放页提示曝光")
                } else {
                    // watchHomeEn 0 shows the watch layout when the user has watch permission, and
                    // otherwise falls back to the no-data or filter hints; value 1 adds the
                    // storage-day check. Any other value leaves every hint hidden.
                    val modelInfo = DeviceManager.modelInfo
                    val watchHomeEnStatus = modelInfo?.writable?.guardParm?.param?.watchHomeEn ?: 0
                    val isShowWatchButton = DeviceInfoCache
                            .checkNewPermission(PermissionBits.PermissionFunc.WATCH) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION
                    RaltaraLogUtils.i(TAG, "loadCloudDataSuccess status $watchHomeEnStatus")

                    when (watchHomeEnStatus) {
                        0 -> {
                            //隐藏第一页的状态提示
                            resetHintStatus()

                            if (isShowWatchButton) {
                                viewBinding.idWatchLayout.idRootLayout.visibility =
                                    View.VISIBLE
                            } else {
                                val filterAlarmType =
                                    strategy?.filterAlarmType
                                if (filterAlarmType?.isEmpty() == true) {
                                    if (DeviceInfoCache.isOpenCloudStorage) {
                                        viewBinding.idNoDataLayout.idRootLayout.visibility = View.VISIBLE
                                    } else {
                                        showOpenCloudUI(true)
                                    }
                                } else {
                                    viewBinding.idFilterNoDataLayout.idRootLayout.visibility = View.VISIBLE
                                }
                            }
                        }

                        1 -> {
                            val timeDiff =
                                TimeTools.timeToTimeDiffDay(
                                    TimeTools.getTodayTimeLength13(),
                                    loadDataTime
                                )

                            //隐藏第一页的状态提示
                            resetHintStatus()
                            val baseExpireDays = data?.baseExpireDays
                            var playBackStorageDay = 7
                            if (baseExpireDays != null) {
                                playBackStorageDay = baseExpireDays
                            }

                            // Without cloud service, a day at least the storage-day count back
                            // shows the seven-day hint. For example, with 7 storage days, a day 8
                            // days back shows it, while one 3 days back falls to the no-data
                            // checks.
                            if (timeDiff >= playBackStorageDay &&
                                (!DeviceInfoCache.isOpenCloudService)
                            ) {
                                viewBinding.idSevenDayLayout.idRootLayout.visibility =
                                    View.VISIBLE
                                viewBinding.idSevenDayLayout.idNoOpenKeepHouseTipTv.text =
                                    cFragment.getString(
                                        ResourceIds.string.seven_hint, "$playBackStorageDay"
                                    )

                            } else {
                                val filterAlarmType =
                                    strategy?.filterAlarmType
                                if (filterAlarmType?.isEmpty() == true) {
                                    if (DeviceInfoCache.isOpenCloudStorage) {
                                        viewBinding.idNoDataLayout.idRootLayout.visibility = View.VISIBLE
                                    } else {
                                        showOpenCloudUI(true)
                                    }
                                } else {
                                    viewBinding.idFilterNoDataLayout.idRootLayout.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                }
            } else {
                // setNewInstance takes dataList itself as the adapter's data, which locateTimeRule
                // then reads.
                mPlaybackInfoAdapter.setNewInstance(dataList)
                RaltaraLogUtils.i(
                    TAG,
                    "disposeCloudPlaybackData : mPlaybackInfoAdapter setNewInstance ${dataList.size}"
                )
            }
        } else {
            // Pages after the first are appended.
            mPlaybackInfoAdapter.addData(dataList)
            RaltaraLogUtils.i(
                TAG,
                "disposeCloudPlaybackData : mPlaybackInfoAdapter addData ${dataList.size}"
            )
        }

        // Only a load-more that ends paging calls loadMoreEnd; a first page keeps load-more
        // enabled even when the server says it is the last page.
        if (data?.pageEnd == true && isLoadMore) {
            disposePagerHintStatus()
            mPlaybackInfoAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mPlaybackInfoAdapter.loadMoreModule.loadMoreComplete()
        }

        // Spans are rebuilt from the cache after every page, and the video is located before the
        // banner check, which reads the new row count.
        updateTimeRule()
        locateTimeRule(isLoadMore, isPlayZeroVideo)
        setCloudBannerVisibility()
    }

    /**
     * 根据加载日历的状态，定位相应的视频
     */
    private fun locateTimeRule(isLoadMore: Boolean, isPlayZeroVideo: Boolean) {
        // Runs only for first pages. It decides what the player shows once a day's list has
        // arrived or failed, and does nothing while something is already playing.
        RaltaraLogUtils.i(TAG, "locateTimeRule : isLoadMore $isLoadMore")
        if (!isLoadMore) {
            val sourceList = mPlaybackInfoAdapter.data
            // Empty day: package type 2, or a call that must not autoplay, ends on the empty
            // player. Otherwise a day other than today plays its first cached full event, and
            // today plays from three minutes ago.
            if ((sourceList.size <= 0) &&
                !viewBinding.idCloudPlaybackLayout
                    .currentCanPlaying
            ) {
                RaltaraLogUtils.i(TAG, "locateTimeRule : data.size ${sourceList.size}")
                if (DeviceInfoCache.deviceCloudStorage.curOrderPkgType == 2) {
                    viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
                    return
                }

                if (!isPlayZeroVideo) {
                    viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
                    return
                }

                // The selected time is checked against today with timeToTimeEqual; a missing
                // strategy counts as time 0.
                val selectTime = strategy?.currentSelectTime() ?: 0L
                val isTimeEqual =
                    TimeTools.timeToTimeEqual(selectTime, System.currentTimeMillis())
                RaltaraLogUtils.i(TAG, "locateTimeRule selectTime $selectTime")
                RaltaraLogUtils.i(TAG, "isTimeEqual $isTimeEqual")

                if (!isTimeEqual) {
                    val tTimeLength =
                        TimeTools.getTimeLength13(strategy?.currentSelectTime() ?: 0L)
                    val fullEvent = cloudFullEventMap[tTimeLength]
                    val fullEventList = fullEvent?.list
                    if (fullEventList.isNullOrEmpty()) {
                        viewBinding.idCloudPlaybackLayout.showEmptyUI(null, false, baseExpireDays)
                        return
                    }
                    // Uses the first cached event of the selected day, which is the earliest only
                    // if the list was sorted before.
                    strategy?.loadCouldEventM3u8(fullEventList[0].s, null)
                    return
                }

                // Today with no list rows starts 180,000 ms, that is three minutes, before now.
                strategy?.loadCouldEventM3u8(System.currentTimeMillis() - 180 * 1000, null)
            } else {
                // With rows and autoplay, the clicked alarm id is played when it is in the list,
                // and the first row otherwise.
                if (!viewBinding.idCloudPlaybackLayout.currentCanPlaying && isPlayZeroVideo) {
                    val strategyEntity = strategy?.clickAlarmID
                    var itemEntity: PlaybackInfoEntity? = null
                    if (strategyEntity != null) {
                        for (item in sourceList) {
                            if (item.alarmId == strategy?.clickAlarmID) {
                                itemEntity = item
                                break
                            }
                        }
                    }

                    if (itemEntity == null) {
                        itemEntity = sourceList[0]
                    }

                    // A video whose start is older than validVideoStartTime only shows its image
                    // with a toast; an event that is not a video shows its image without a toast.
                    val isVideo = (itemEntity.alarmType and IotConstants.CLOUD_EVENT_TYPE_VIDEO) == IotConstants.CLOUD_EVENT_TYPE_VIDEO
                    if (isVideo) {
                        if (itemEntity.startTime < itemEntity.validVideoStartTime) {
                            ToastTools.showToastShort(ResourceIds.string.video_past_due)
                            viewBinding.idCloudPlaybackLayout.showImage(itemEntity, true)
                        } else {
                            RaltaraLogUtils.i(
                                TAG,
                                "locateTimeRule : entity.startTime " +
                                        "${itemEntity.startTime} validVideoStartTime " +
                                        "${itemEntity.validVideoStartTime}"
                            )
                            loadCouldEventM3u8(itemEntity.startTime, itemEntity)
                        }
                    } else {
                        viewBinding.idCloudPlaybackLayout.showImage(itemEntity)
                    }
                    // Both rules move to the event in milliseconds, 1,700,000,000 seconds becoming
                    // 1,700,000,000,000, whether or not it plays.
                    viewBinding.idTimeRuleView.setCurrentMillisTime(itemEntity.startTime * 1000)
                    viewBinding.idCloudPlaybackLayout.landTimeRuleView.setCurrentMillisTime(
                        itemEntity.startTime * 1000)
                }
            }
        }
    }

    /**
     * 根据时间轴的刷新，更新FullEvent
     *
     * @param currentTime 当前时间轴停留的时间
     */
    fun updateTimeRule(currentTime: Long) {
        //currentTime是时间轴改变的时间，比较时数据以s为主
        val currentTimeSecond = currentTime / 1000

        // Refetches when the rule is dragged past the cached data. Each non-empty day is sorted by
        // start, and when its last event ends before the rule's time in seconds the day is
        // reloaded. For example, a last event ending at 11:30 with the rule at 12:00 triggers
        // updateFullEventData; one refetch is sent per day that qualifies.
        for (key in cloudFullEventMap.keys) {
            val cloudFullEventEntity =
                cloudFullEventMap[key]
            val cloudFullEventList =
                cloudFullEventEntity?.list ?: ArrayList()
            if (cloudFullEventList.size <= 0) {
                continue
            }

            // Sorting here also reorders the cached list itself, which locateTimeRule relies on
            // when it takes the first event.
            cloudFullEventList.sortWith { itLeft, itRight ->
                when {
                    itLeft.s == itRight.s -> {
                        0
                    }
                    itLeft.s < itRight.s -> {
                        -1
                    }
                    else -> {
                        1
                    }
                }
            }

            val lastFullEvent = cloudFullEventList[cloudFullEventList.size - 1]
            //拖动时间越界了
            if (lastFullEvent.e < currentTimeSecond) {
                updateFullEventData(currentTime)
            }
        }
    }

    /**
     * 设置云录制banner是否可见
     */
    fun setCloudBannerVisibility() {
        // isShow, true when the list has rows, is passed to CloudBannerVisibilityAction together
        // with this helper, which shows or hides the banner once the storage-enable request
        // answers.
        val isShow = mPlaybackInfoAdapter.data.isNotEmpty()
        // The banner is requested only for a JalvoVel host, the owner, and the custom cloud-record
        // flag, when the stored close time does not match now by timeToTimeEqual. Otherwise it is
        // hidden.
        if (PluginAppObj.hostJalvoVel()
            && DeviceInfoCache.isOwner
            && PluginAppObj.mCustomCloudRecord
            && !TimeTools.timeToTimeEqual(
                SPManager.getCloudRecordBannerCloseTime(), System.currentTimeMillis()
            )
        ) {
            cloudPlaybackModel?.getCloudStorageEnable(cFragment, CloudBannerVisibilityAction(isShow, this))
        } else {
            // Any failed condition hides the banner immediately, without a request.
            viewBinding.llCloudBanner.visibility = View.GONE
        }
    }
}
