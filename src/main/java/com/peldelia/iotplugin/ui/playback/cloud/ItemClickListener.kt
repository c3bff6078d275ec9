/*
 * Handles a tap on a recorded time segment. Video events either play from the cloud or show a
 * cover if expired, while other events show a still image; in every case both time rulers then
 * jump to the segment start.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.constants.IotConstants
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener

/**
 * 时间段点击监听器
 */
class ItemClickListener(
    private val item: PlaybackInfoEntity,
    private val fragment: CloudPlaybackFragment
) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        // 告警类型含 0x8000 位时播放云端录像
        if (item.alarmType and IotConstants.CLOUD_EVENT_TYPE_VIDEO == IotConstants.CLOUD_EVENT_TYPE_VIDEO) {

            RaltaraLogUtils.i(fragment.logTag,"validVideoStartTime="+item.validVideoStartTime+" startTime="+item.startTime +" endTime="+item.endTime)
            // A clip counts as expired only if it ended before the valid window began and has zero
            // duration. For example, endTime 100, validVideoStartTime 200 and duration 0 show the
            // toast and the cover.
            if(item.endTime < item.validVideoStartTime && item.duration ==0){
                ToastTools.showToastShort(ResourceIds.string.video_past_due)
                //显示封面
                fragment.viewBinding.idCloudPlaybackLayout.showImage(item,true)
            }else{
                // cloudUserStrategy is nullable, and when it is null nothing plays.
                fragment.cloudUserStrategy?.loadCouldEventM3u8(item.startTime, item)
            }
        } else {
            fragment.viewBinding.idCloudPlaybackLayout.showImage(item)
        }

        //同步数据时间对齐
        fragment.viewBinding.idTimeRuleView.setCurrentMillisTime(item.startTime * 1000L)
        // startTime is in seconds, and multiplying by 1000L gives milliseconds as a Long; for
        // example, 1700 becomes 1700000.
        fragment.viewBinding.idCloudPlaybackLayout.landTimeRuleView.setCurrentMillisTime(item.startTime * 1000L)
    }
}
