/*
 * Drives the cloud playback screen for one fragment and its view binding, forwarding most calls to
 * a CloudPlaybackUIHelper created at construction. The logic kept here covers several things:
 * showing the time rule only when cloud service is open, confirming event deletion, a one-time
 * list guide, the AI feedback dialog, and highlighting the list item that matches a time on the
 * rule. It also finds the video event that covers a start time before m3u8 loading. Call init(...)
 * before the adapter-dependent methods: until then the adapters and delete dialog are null, so
 * those methods see an empty list or do nothing.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.constants.IotConstants
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentCloudPlaybackBinding
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.playback.ScrollDateAdapter
import com.peldelia.iotplugin.ui.widget.TimeRuleView
import com.peldelia.iotplugin.ui.widget.calendar.CalendarCloudDialog
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.FeedbackDialog
import com.peldelia.iotplugin.ui.widget.window.TipsPopWindow

class CloudUserStrategy(
    var fragment: Fragment,
    private val viewBinding: XtPluginFragmentCloudPlaybackBinding
) {

    companion object {
        private const val TAG = "CloudUserStrategy"
    }

    /**
     * Only assigned in the init block, so every forwarding call below reaches the same helper for
     * the strategy's lifetime.
     */
    private var uiHelper: CloudPlaybackUIHelper? = null
    /**
     * Set by init(); while null, itemTopGrade, initListGuide and loadCouldEventM3u8 treat the
     * event list as empty.
     */
    private var adapter: CloudPlaybackInfoAdapter? = null
    /**
     * While null, currentSelectTime falls back to the current wall-clock time.
     */
    private var dataAdapter: ScrollDateAdapter? = null
    var isNetError = false
    var startPlayTime = 0.toLong()
    var filterAlarmType = mutableListOf<Int>()
    var filterFaceId: Long? = -1
    var clickAlarmID: String? = null
    /**
     * Built once in init() and reused; delEvent replaces its text and click listener on every
     * call.
     */
    private var delEventDialog: ConfirmOrCancelDialog? = null
    var forceRefresh = false

    init {
        uiHelper = CloudPlaybackUIHelper(fragment, viewBinding)
    }

    val portTimeRule: TimeRuleView
        get() = viewBinding.idTimeRuleView

    val landTimeRule: TimeRuleView
        get() = viewBinding.idCloudPlaybackLayout.landTimeRuleView

    /**
     * Runs from init() and changeDeviceServiceInfo, so the selected-time label and portrait rule
     * follow the current service state, and exactly one of two BI events is reported per call.
     */
    private fun timeRuleStatus() {
        val cloudIsPay = DeviceInfoCache.isOpenCloudService()
        viewBinding.idSelectedTimeTv.visibility = if (cloudIsPay) View.VISIBLE else View.GONE
        portTimeRule.visibility = if (cloudIsPay) View.VISIBLE else View.GONE
        if (cloudIsPay) {
            HwBIEventManager.pluginBIEvent("cloud_record_payment", 0)
        } else {
            HwBIEventManager.pluginBIEvent("cloud_record_free", 0)
        }
    }

    fun disposePagerHintStatus() {
        uiHelper?.disposePagerHintStatus()
    }

    /**
     * The userStrategy argument goes to the helper as is. The dialog texts are read from
     * fragment.context, so they come out null if the fragment has no context at this point.
     */
    fun init(
        adapter: CloudPlaybackInfoAdapter,
        dataAdapter: ScrollDateAdapter,
        userStrategy: CloudUserStrategy?,
        clickAlarmID: String?,
        forceRefresh: Boolean
    ) {
        this.adapter = adapter
        this.dataAdapter = dataAdapter
        uiHelper?.init(adapter, userStrategy)
        this.clickAlarmID = clickAlarmID
        this.forceRefresh = forceRefresh
        timeRuleStatus()
        delEventDialog = ConfirmOrCancelDialog(
            ConfirmOrCancelDialog.Builder(fragment.context)
                .setRightTextColor(
                    ContextCompat.getColor(
                        BasicCls.application,
                        R.color.red
                    )
                )
                .setContentText(fragment.context?.resources?.getString(R.string.affirm_del_event))
                .setLeftButtonText(fragment.context?.resources?.getString(R.string.cancel))
                .setRightButtonText(fragment.context?.resources?.getString(R.string.del))
        )
    }

    fun updateTimeRule(utcTimeMillis: Long) {
        uiHelper?.updateTimeRule(utcTimeMillis)
    }

    fun loadDataCompositeEnter(time: Long, isResetRuleTime: Boolean) {
        RaltaraLogUtils.i(TAG, "loadDataCompositeEnter $time, $isResetRuleTime")
        uiHelper?.loadDataCompositeEnter(time, isResetRuleTime)
    }

    fun loadDataResetUI() {
        uiHelper?.loadDataResetUI()
    }

    /**
     * 过滤事件 筛选时间
     */
    fun filterCompositeData(time: Long) {
        RaltaraLogUtils.i(TAG, "filterCompositeData $time")
        uiHelper?.filterCompositeData(time)
    }

    fun checkCloudStatus(){
        uiHelper?.setCloudBannerVisibility()
    }

    fun loadData(time: Long, isLoadMore: Boolean) {
        uiHelper?.loadData(time, isLoadMore)
    }

    /**
     * 重播
     */
    fun replay() {
        uiHelper?.replay()
    }

    fun alarmEventDelSuccess(alarmEventList: List<String>) {
        uiHelper?.alarmEventDelSuccess(alarmEventList)
    }

    /**
     * Order matters: visibility and the layout's user-type UI are refreshed, and helper data is
     * cleared before reloading from now with the rule reset, so events from the old service state
     * are not mixed into the new load.
     */
    fun changeDeviceServiceInfo() {
        RaltaraLogUtils.i(TAG, "changeDeviceServiceInfo")
        timeRuleStatus()
        viewBinding.idCloudPlaybackLayout.disposeUserTypeUI()
        uiHelper?.clearData()
        loadDataCompositeEnter(System.currentTimeMillis(), true)
    }

    /**
     * 获取服务状态
     */
    fun getCloudStatus(
        owner: LifecycleOwner,
        listener: IResultListener<String>,
        isNotify: Boolean = false
    ) {
        uiHelper?.getCloudStatus(owner, listener, isNotify)
    }

    fun updateSkipDayData(
        time: Long,
        isAutoPlay: Boolean,
        isPlayZeroVideo: Boolean = false
    ) {
        uiHelper?.updateSkipDayData(time, isAutoPlay, isPlayZeroVideo)
    }

    fun getCloudEventExistDateList(dialog: CalendarCloudDialog?) {
        uiHelper?.getCloudEventExistDateList(dialog)
    }

    fun updateFullEventData(time: Long) {
        uiHelper?.updateFullEventData(time)
    }

    fun resetDataLoadStatus() {
        uiHelper?.resetDataLoadStatus()
    }

    /**
     * Returns the date adapter's selection, or the current time before init() has supplied an
     * adapter.
     */
    fun currentSelectTime(): Long {
        return dataAdapter?.currentSelectTime() ?: System.currentTimeMillis()
    }

    fun collectEvent(
        item: PlaybackInfoEntity,
        pos: Int,
        listener: IResultListener<Boolean>
    ) {
        uiHelper?.collectEvent(item, pos, listener)
    }

    /**
     * Any dialog still showing is dismissed first. The message depends on the video bit of
     * alarmType, and the listener is rebound on each call, so confirming always deletes the item
     * from the latest call; cancelling does nothing.
     */
    fun delEvent(item: PlaybackInfoEntity) {
        delEventDialog?.dismiss()
        // 0x8000 flag marks a video event
        val isVideo = (item.alarmType and IotConstants.CLOUD_EVENT_TYPE_VIDEO) == IotConstants.CLOUD_EVENT_TYPE_VIDEO
        RaltaraLogUtils.i(TAG, "downloadEvent isVideo $isVideo")
        if (isVideo) {
            delEventDialog?.setContent(fragment.context?.resources?.getString(R.string.affirm_del_event))
        } else {
            delEventDialog?.setContent(fragment.context?.resources?.getString(R.string.affirm_del_event_img))
        }
        delEventDialog?.setOnClickComeBackListener(object :
            ConfirmOrCancelDialog.OnClickComeBackDataListener {
            override fun onLeftClick(view: View?, extraData: Bundle?) {

            }

            override fun onRightClick(view: View?, extraData: Bundle?) {
                uiHelper?.delEvent(item)
            }
        })
        delEventDialog?.showDialog()
    }

    fun downloadEvent(
        item: PlaybackInfoEntity,
        listener: IResultListener<Boolean>
    ) {
        uiHelper?.downloadEvent(item, listener)
    }

    fun downloadPlayEvent(listener: IResultListener<Boolean>) {
        uiHelper?.downloadPlayEvent(listener)
    }

    /**
     * The guide is skipped once its stored step is -1 or when the list is empty. The step is saved
     * as -1 only after dismissal, so a popup that is never dismissed appears again next time;
     * onDismiss runs before the step is saved.
     */
    fun initListGuide(onDismiss: () -> Unit) {
        if (SPManager.getGuideStep("GUIDE_TYPE_CLOUD_LIST") == -1) {
            return
        }
        val size = adapter?.data?.size ?: 0
        if (size == 0) {
            return
        }
        fragment.context?.let {
            TipsPopWindow(it)
                .builderHintStr(it.getString(R.string.cloud_lst_guide_hint))
                .builderShowArrow(false, false, true, false)
                .showAsGoUpTop(viewBinding.idEventRv)
                .setOnDismissListener {
                    onDismiss.invoke()
                    SPManager.saveGuideStep("GUIDE_TYPE_CLOUD_LIST", -1)
                }
        }
    }

    /**
     * Nothing happens without a context. The click BI event is sent before the dialog opens, and
     * the misreport type the user picks is forwarded with the same item.
     */
    fun aiFeedback(item: PlaybackInfoEntity) {
        fragment.context?.let {
            val dialog = FeedbackDialog(it, item)
            dialog.setListener(object : FeedbackDialog.OnFeedbackListener {
                override fun feedbackEventType(misreportType: Long) {
                    uiHelper?.aiFeedback(item, misreportType)
                }
            })
            SaBiEventManager.sendFeedbackClickEvent("1")
            dialog.showDialog()
        }
    }

    /**
     * The rule time is shifted by timeToTimeZoneMinus and divided by 1000, then compared in
     * seconds with item start/end times. A finished scroll matches by time range through the
     * cached JSON; a scroll in progress matches by exact second through cloudEventTimeMap.
     */
    fun itemTopGrade(time: Int, isScrollFinished: Boolean) {
        val timeZoneTime = TimeTools.timeToTimeZoneMinus(time.toLong()) / 1000
        if (isScrollFinished) {
            var alarmId: String? = null
            // Each cached JSON value is parsed, and the first entity whose half-open range
            // [startTime, endTime) contains the time supplies the alarmId. Example: start 100, end
            // 160 matches 130 but not 160. A key with no value returns from the whole method
            // before any highlight is cleared.
            for (key in CloudPlaybackCache.cloudTimeDataMap.keys) {
                val timeJsonStr = CloudPlaybackCache.cloudTimeDataMap[key] ?: return
                val type = object : TypeToken<CloudPlaybackEntity>() {}.type
                val cloudPlaybackEntity = JsonTools.jsonToEntityWithType<CloudPlaybackEntity>(timeJsonStr, type)
                val list = cloudPlaybackEntity?.list.orEmpty()
                for (entity in list) {
                    if (timeZoneTime >= entity.startTime && timeZoneTime < entity.endTime) {
                        alarmId = entity.alarmId
                        break
                    }
                }
                if (alarmId != null) {
                    break
                }
            }

            // Every item's highlight is cleared. Because forEach does not stop, the last item with
            // the matching alarmId becomes the selection.
            val adapterList = adapter?.data ?: mutableListOf()
            var timePosition = -1
            var itemPosition = 0
            var selectItem: PlaybackInfoEntity? = null
            adapterList.forEach {
                it.isTopGrade = false
                if (alarmId == it.alarmId) {
                    selectItem = it
                    timePosition = itemPosition
                }
                itemPosition++
            }

            // Only a video item gets the top-grade flag. Otherwise, including when nothing matched
            // (alarmType then counts as 0), the adapter marks the time itself through
            // showItemSelect.
            if (((selectItem?.alarmType ?: 0L) and IotConstants.CLOUD_EVENT_TYPE_VIDEO) == IotConstants.CLOUD_EVENT_TYPE_VIDEO) {
                selectItem?.isTopGrade = true
            } else {
                adapter?.showItemSelect(timeZoneTime, false)
            }

            // The list scrolls only when an item matched, but it is always redrawn so that the
            // cleared flags show.
            if (timePosition >= 0) {
                adapter?.recyclerView?.scrollToPosition(timePosition)
            }
            adapter?.notifyDataSetChanged()

        } else {
            // A second with no entry in the map returns early, leaving the previous highlights
            // untouched.
            val timeZoneTimeStr = timeZoneTime.toString()
            val alarmTypesStr =
                CloudPlaybackCache.cloudEventTimeMap[timeZoneTimeStr] ?: return

            val adapterList = adapter?.data ?: mutableListOf()
            var timePosition = -1
            var itemPosition = 0
            var selectItem: PlaybackInfoEntity? = null
            adapterList.forEach {
                it.isTopGrade = false
                // An item matches when its start or end time, as text, equals the second exactly.
                // The last such item wins.
                if (it.startTime.toString() == timeZoneTimeStr || it.endTime.toString() == timeZoneTimeStr) {
                    timePosition = itemPosition
                    selectItem = it
                }
                itemPosition++
            }

            if (((selectItem?.alarmType ?: 0L) and IotConstants.CLOUD_EVENT_TYPE_VIDEO) == IotConstants.CLOUD_EVENT_TYPE_VIDEO) {
                // The flag is set only when the cached value for that second is "1"; any other
                // value leaves it false.
                selectItem?.isTopGrade = ( alarmTypesStr == "1" )
            } else {
                adapter?.showItemSelect(timeZoneTime, false)
            }
            if (timePosition >= 0) {
                adapter?.recyclerView?.scrollToPosition(timePosition)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    fun playCompletion() {
        uiHelper?.playCompletion()
    }

    /**
     * With no item given, the first video item is chosen whose range holds startTime, inclusive at
     * both ends. Both sides are normalised through getTimeLength10 so the time units agree.
     */
    fun loadCouldEventM3u8(
        startTime: Long,
        item: PlaybackInfoEntity?,
        isEndTimePlay: Boolean = false
    ) {
        var newEntity: PlaybackInfoEntity? = item
        if (newEntity == null) {
            val newAdapterList = adapter?.data ?: mutableListOf()
            for (entity in newAdapterList) {
                if ((entity.alarmType and IotConstants.CLOUD_EVENT_TYPE_VIDEO) == IotConstants.CLOUD_EVENT_TYPE_VIDEO) {
                    val startBl = (
                            TimeTools.getTimeLength10(entity.startTime) <= TimeTools.getTimeLength10(startTime)
                            )
                    val endBl = (
                            TimeTools.getTimeLength10(entity.endTime) >= TimeTools.getTimeLength10(startTime)
                            )
                    if (startBl && endBl) {
                        newEntity = entity
                        break
                    }
                }
            }
        }
        RaltaraLogUtils.i(TAG, "loadCouldEventM3u8 startTime $startTime, newEntity $newEntity isEndTimePlay $isEndTimePlay")
        // For end-time playback of a found entity, loading starts 2 units after its normalised
        // end. Otherwise the raw startTime is used, and the entity may still be null.
        if (isEndTimePlay && newEntity != null) {
            val endTimeLength10 = TimeTools.getTimeLength10(newEntity.endTime)
            uiHelper?.loadCouldEventM3u8(endTimeLength10 + 2, newEntity)
        } else {
            uiHelper?.loadCouldEventM3u8(startTime, newEntity)
        }
    }

    /**
     * The helper receives the new speed first, then the stream reloads from startTime with the
     * covering video item looked up again.
     */
    fun loadCouldEventSpeedM3u8(startTime: Long, speedVal: Int) {
        uiHelper?.loadCouldEventSpeedM3u8(speedVal)
        loadCouldEventM3u8(startTime, null)
    }

}
