package com.peldelia.iotplugin.ui.playback.local

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentLocalPlaybackBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.LocalPlaybackEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.entity.PlaybackNode
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.widget.SwitchView
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import kotlin.math.abs

class LocalPlaybackFragment : BasicFragment<XtPluginFragmentLocalPlaybackBinding>() {
    private val TAG: String = "LocalPlaybackFragment"

    private var playbackModel: LocalPlaybackModel? = null
    private var animDrawable: AnimationDrawable? = null
    internal var realRequestTime: Long = 0
    internal var onScrollStart: Boolean = false

    internal lateinit var mLocalPlaybackInfoAdapter: LocalPlaybackInfoAdapter

    private var currentTfCardStatus: Int? = null
    private var nodeMap: HashMap<Long, List<PlaybackNode>> = HashMap()
    private var almTypeMasks: List<Int> = ArrayList()

    private lateinit var timeOut: Handler

    private lateinit var timeRuleChangedListener: TimeRuleChangedListener
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T> {
        return LocalPlaybackCmd::class.java as Class<T>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playbackModel = ViewModelProvider(this)[LocalPlaybackModel::class.java]
        initEvent()
        initData()

        if (BasicCls.isPad() || BasicCls.isZd()) {
            // Without a context the padding falls back to 0.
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

    fun refreshLocalRecordSwitchStatus(status: SwitchView.SwitchViewStatus) {
        // Hint layouts apply only to an empty list; with any data shown this returns early.
        val size = mLocalPlaybackInfoAdapter.data.size
        if (size > 0) {
            RaltaraLogUtils.i(logTag, "dataSize $size")
            return
        }
        // Hints are reset first so that exactly one of them is visible afterwards.
        this.resetHintStatus()
        when (status) {
            SwitchView.SwitchViewStatus.SWITCH_ON -> {
                val modelInfo: ModelInfo? = DeviceManager.modelInfo
                // The elvis binds before ==, so missing model info counts as watchHomeEn 0 and
                // shows the watch layout.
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

    fun startRecord() {
        RaltaraLogUtils.i(logTag, "startRecord get permission")
        this.viewBinding.idLocalPlaybackLayout.startToNative()
    }

    fun updateFaceInfo() {
        getFaceAdapter().notifyDataSetChanged()
    }

    fun updateTFStatus(modelInfo: ModelInfo?) {
        val tfCardStatus: Int? = modelInfo?.readOnly?.tfCardInfo?.info?.tfCardStatus
        RaltaraLogUtils.i(
            TAG,
            "tfCardStatus $tfCardStatus currentTfCardStatus $currentTfCardStatus"
        )
        // Pending timeOut callbacks are cleared before each new status is handled, so one queued
        // for an earlier status cannot fire afterwards.
        timeOut.removeCallbacksAndMessages(null)
        // Codes 0 and 3 share the non-existence handling, and 1, 2 and 5 share the exist handling.
        // Any other code, including null, goes to tfCardAnomaly.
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
        // This is stored only after the handlers ran, so during them it still holds the previous
        // status.
        currentTfCardStatus = tfCardStatus
    }

    fun videoHeight(): Int {
        // Here both isPad and isZd must hold, while the padding in onViewCreated needs only one.
        // 1.125 / 2 equals 9 / 16, so both returns give the same height: a width of 1600 gives
        // 900.
        if (BasicCls.isPad() && BasicCls.isZd()) {
            if (BasicCls.isDualDevice()) {
                return (BasicCls.getPadContentWidth() * 1.125f / 2).toInt()
            }
            return (BasicCls.getPadContentWidth() * (9f / 16f)).toInt()
        } else {
            val windowSize = DimensTools.getWindowSize(context)
            // The width is capped at the window height. A width of 2000 with a window y of 1200
            // gives 1200 * 9 / 16 = 675.
            val shownWidth = BasicCls.getPadContentWidth()
                .coerceAtMost(windowSize.y)
            return (shownWidth * (9f / 16f)).toInt()
        }
    }

    fun selectTimeToPlay(isPosTimeRule: Boolean, selectTime: Long) {
        selectTimeToPlay(isPosTimeRule, selectTime, null)
    }

    fun selectTimeToPlay(
        isPosTimeRule: Boolean = false,
        selectTime: Long,
        item: PlaybackInfoEntity?
    ) {
        // While the time rule is being scrolled every selection is dropped, so playback does not
        // restart on each intermediate position.
        if (onScrollStart) {
            RaltaraLogUtils.i(logTag, "selectTimeToPlay onScrollStart $onScrollStart")
            return
        }
        // nodeMap is keyed by TimeTools.getTimeLength13 of a time. With no entry for this key,
        // data is reloaded for realRequestTime, not for selectTime, and nothing plays in this
        // call.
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

        var selectNode: PlaybackNode? = null
        var sideTimeDuration = 0L
        var sidePlayNode: PlaybackNode? = null
        // Item times are in seconds and node times in milliseconds, so an item startTime of 60
        // becomes 60000 here.
        val bugFixTime = (item?.startTime ?: 0) * 1000
        var bugFixPlayNode: PlaybackNode? = null
        val tmpEndTime = (item?.endTime ?: 0) * 1000
        for (key in nodeMap.keys) {
            val itemList = nodeMap[key] ?: ArrayList()
            RaltaraLogUtils.i(logTag, "selectTimeItemList key $key size == ${itemList.size}")
            for (node in itemList) {
                // break only leaves the current key's list; later keys are still scanned and can
                // replace selectNode.
                if (selectTime in node.startTime..node.endTime) {
                    selectNode = node
                    break
                }
                val timeDiff = abs(node.startTime - selectTime)
                // A zero sideTimeDuration means no candidate yet. It is safe as a marker because
                // only nodes starting strictly after selectTime qualify, so their distance is
                // never zero. With selectTime 1000 and nodes starting at 1500 and 1200, the node
                // at 1200 wins with a distance of 200.
                if (sideTimeDuration == 0L && node.startTime > selectTime
                    || timeDiff < sideTimeDuration && node.startTime > selectTime
                ) {
                    sideTimeDuration = timeDiff
                    sidePlayNode = node
                }
                if (item != null) {
                    // These are the ways a node can overlap the item's window from bugFixTime to
                    // tmpEndTime. When several nodes match, the last one scanned wins.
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
            // A nearest later node that timeToTimeEqual rejects against selectTime is dropped, so
            // selecting a time never jumps into a node on another day.
            sidePlayNode = null
        }
        RaltaraLogUtils.i(logTag, "changeSelectDateScrollDate : selectTime $selectTime")
        // bugFixPlayNode is ignored on this path. An item still only gets a still image when no
        // node contains or follows selectTime.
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

            // Priority is a node containing selectTime, then a node overlapping the item (played
            // from its own start), then the nearest later node.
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
        // The loading overlay is hidden on every path that gets past the two early returns.
        animDrawable?.stop()
        viewBinding.idLoadLayout.idRootLayout.visibility = View.GONE
    }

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
         * Every failure re-enables the time layout and sets skip-day to true before deciding what
         * to show.
         */
        override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
            super.onFailed(errorCode, errorMsg, httpMsg)
            RaltaraLogUtils.e(cFragment.logTag, "loadData errorMsg $errorMsg errorCode $errorCode")
            cFragment.setTimeLayoutEnable(true)
            cFragment.timeRuleChangedListener.setSkipDayRequest(true)
            // Load-more failures and errorCode -1000 do not show the failure UI. Only load-more
            // also marks the adapter's load-more as failed.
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

        override fun onSuccessEntity(data: LocalPlaybackEntity?) {
            super.onSuccessEntity(data)
            RaltaraLogUtils.e(cFragment.logTag, "loadData onSuccess")
            cFragment.setTimeLayoutEnable(true)
            // Null data on load-more returns without calling loadMoreFail, so the adapter's
            // load-more state is left unchanged.
            if (data == null) {
                cFragment.timeRuleChangedListener.setSkipDayRequest(true)
                if (isLoadMore) {
                    RaltaraLogUtils.i(cFragment.logTag, "loadMore return")
                    return
                }
                cFragment.loadPlaybackMessageFail()
            } else {
                cFragment.timeRuleChangedListener.setSkipDayRequest(true)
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

    companion object
}
