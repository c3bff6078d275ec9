package com.peldelia.iotplugin.ui.playback.local

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.databinding.XtPluginFragmentLocalPlaybackBinding
import com.peldelia.iotplugin.entity.CloudEventFilterEntity
import com.peldelia.iotplugin.entity.LocalPlaybackEntity
import com.peldelia.iotplugin.entity.PlaybackDateList
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.entity.PlaybackNode
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.aialbum.AiFaceAdapter
import com.peldelia.iotplugin.ui.playback.cloud.FilterEventAdapter
import com.peldelia.iotplugin.ui.widget.calendar.CalendarCloudDialog

class LocalPlaybackFragment : BasicFragment<XtPluginFragmentLocalPlaybackBinding>() {

    private lateinit var mLocalPlaybackInfoAdapter: LocalPlaybackInfoAdapter

    private val filterEventAdapter by lazy {
        FilterEventAdapter()
    }

    private val faceAdapter by lazy {
        AiFaceAdapter()
    }

    private var currentTfCardStatus: Int? = null

    private var almTypeMasks: MutableList<Int> = ArrayList()

    private var clickAlarmID: String? = null

    private var nodeMap: HashMap<Long, MutableList<PlaybackNode>> = HashMap()

    private var calendarCloudDialog: CalendarCloudDialog? = null

    private var lastPlaybackNode: PlaybackNode? = null

    private fun disposeFilterItemUI(data: List<Any?>, position: Int) {
        val item = (data[position] as CloudEventFilterEntity)
        // The entry with id -1 works as an exclusive option. Choosing it deselects every other
        // entry, and choosing any other entry deselects it.
        if (item.id == -1) {
            for (d in data) {
                (d as CloudEventFilterEntity).isSelect = false
            }
            item.isSelect = true
            filterEventAdapter.notifyDataSetChanged()
        } else {
            for (d in data) {
                d as CloudEventFilterEntity
                if (d.id == -1) d.isSelect = false
            }
            item.isSelect = !item.isSelect
            filterEventAdapter.notifyDataSetChanged()
        }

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

        // With no mask collected, selection falls back to the -1 entry so the list never shows
        // nothing selected.
        if (almTypeMasks.size == 0) {
            for (d in data) {
                d as CloudEventFilterEntity
                d.isSelect = d.id == -1
            }
            almTypeMasks.clear()
            filterEventAdapter.notifyDataSetChanged()
        }
    }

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
        // A key with no entry gives an empty list, which ends in the empty-UI branch further down.
        val node =
            nodeMap[TimeTools.getTimeLength13(playTime)] ?: mutableListOf()
        if (node.size > 0) {
            val newNode = node[0]
            // lastPlaybackNode keeps whichever first node of a looked-up list ends latest. It is
            // replaced only when the new node's endTime is strictly greater.
            if (lastPlaybackNode != null) {
                if (newNode.endTime > lastPlaybackNode!!.endTime) {
                    lastPlaybackNode = newNode
                }
            } else {
                lastPlaybackNode = newNode
            }
            RaltaraLogUtils.i(logTag, "lastNode:$newNode lastPlaybackNode:$lastPlaybackNode")
        }
        changeLastPlaybackNodeEndTime()

        // The event path runs only when the info list has entries. Otherwise the request is
        // treated as a time-based play.
        if (infoList.size > 0 && isPlayEvent) {
            //主动告警消息
            if (clickAlarmID != null && BasicCls.is4GDevice()) {
                for ((index, any) in infoList.withIndex()) {
                    any as PlaybackInfoEntity
                    if (any.alarmId == clickAlarmID) {
                        mLocalPlaybackInfoAdapter.recyclerView.scrollToPosition(index)
                        mLocalPlaybackInfoAdapter.showItemSelect(any.startTime)
                    }
                }
                // An absent cloud event list is treated as empty, so no alarm matches and the code
                // falls through to the first-item playback.
                for (playbackInfoEntity in (data.cloudEvent?.getList() ?: ArrayList())) {
                    if (playbackInfoEntity.alarmId == clickAlarmID) {
                        if (currentTfCardStatus != null && (currentTfCardStatus == 0)) {
                            viewBinding.idLocalPlaybackLayout.showImage(playbackInfoEntity)
                        } else if (currentTfCardStatus != null && (currentTfCardStatus == 4)) {
                            viewBinding.idLocalPlaybackLayout.showImage(playbackInfoEntity)
                        } else {
                            // startTime is in seconds and the player expects milliseconds, so
                            // 1,000 s becomes 1,000,000 ms.
                            selectTimeToPlay(playbackInfoEntity.startTime * 1000)
                        }
                        // The clicked alarm is handled only once. Returning skips the fallback
                        // below that plays the first list item.
                        clickAlarmID = null
                        return
                    }
                }
            }
            //主动回放
            if (BasicCls.is4GDevice()) {
                if (currentTfCardStatus != null && (currentTfCardStatus == 0)) {
                    viewBinding.idLocalPlaybackLayout.showImage(infoList[0])
                    mLocalPlaybackInfoAdapter.showItemSelect(infoList[0].startTime)
                } else if (currentTfCardStatus != null && (currentTfCardStatus == 4)) {
                    viewBinding.idLocalPlaybackLayout.showImage(infoList[0])
                    mLocalPlaybackInfoAdapter.showItemSelect(infoList[0].startTime)
                } else {
                    selectTimeToPlay(true, (infoList[0] as PlaybackInfoEntity).startTime * 1000)
                }
            } else {
                selectTimeToPlay(infoList[0].startTime * 1000)
            }
        } else {
            if (node.size > 0) {
                // After the time ruler is scrolled, play the node containing playTime (inclusive
                // bounds). Otherwise jump to the first node in list order that starts after it. If
                // neither exists, stop and show the empty UI.
                if (isTimeRuleScrollFinish) {
                    var playerEntity: PlaybackNode? = null
                    for (item in node) {
                        val isSure = item.startTime <= playTime
                        val isSure1 = item.endTime >= playTime
                        if (isSure && isSure1) {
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
                    // playerEntity is still null here, because a match would have returned above.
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
                if (isDefaultPlay) {
                    // With no node covering three minutes ago, the first node is used when
                    // playTime is on the same day as now, otherwise the last node.
                    if (isPlayTimeThreeMinute()) {
                        var playerEntity: PlaybackNode? = getThreeMinuteAgoEntity(node)
                        if (playerEntity == null) {
                            RaltaraLogUtils.i(logTag, "playerEntity is null")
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
                    // When isQueryPlay is false, a non-default request does nothing here.
                    if (isQueryPlay) {
                        var playerEntity: PlaybackNode? = null
                        // Times are compared in whole seconds. Node bounds are divided by 1000
                        // with truncation, so a node ending at 5,999 ms counts as ending at second
                        // 5.
                        val queryTime = TimeTools.getTimeLength10(playTime)
                        for (item in node) {
                            val isSure =
                                item.startTime / 1000 <= queryTime
                            val isSure1 = item.endTime / 1000 >= queryTime
                            if (isSure && isSure1) {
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
                // With no nodes for this key, both time rulers still move to playTime so they show
                // the requested position.
                RaltaraLogUtils.i(logTag, "disposePlay showEmptyUI")
                viewBinding.idLocalPlaybackLayout.showEmptyUI()
                viewBinding.idTimeRuleView.setCurrentMillisTime(playTime)
                viewBinding.idLocalPlaybackLayout.landTimeRule.setCurrentMillisTime(playTime)
                viewBinding.idLocalPlaybackLayout.pause()
                viewBinding.idLocalPlaybackLayout.onStop()
            }
        }
    }

    private fun disposeSelectMonthDate(data: PlaybackDateList?) {
        val dates = data?.getDateList() ?: mutableListOf()
        val dateTemp = ArrayList<Long>()
        // The dates are widened to Long for the calendar. Null data yields an empty list, which
        // clears the marked days.
        for (date in dates) dateTemp.add(date.toLong())
        calendarCloudDialog?.changeVideoExistInfo(dateTemp)
    }

    private fun getThreeMinuteAgoEntity(node: MutableList<PlaybackNode>): PlaybackNode? {
        val nowTime = System.currentTimeMillis()
        for (item in node) {
            // Both bounds are strict. The node must straddle the moment 180,000 ms before now, not
            // just touch it.
            if (nowTime - 3 * 60 * 1000 < item.endTime && nowTime - 3 * 60 * 1000 > item.startTime) return item
        }
        return null
    }

}
