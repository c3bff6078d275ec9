/*
 * Responds to the playback type radio group: confirming switches the activity to local playback,
 * and cancelling puts the check back on the cloud playback button.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import android.widget.RadioGroup

import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import com.peldelia.iotplugin.ui.playback.PlaybackActivity

/**
 * 播放类型切换监听器
 */
class PlaybackTypeListener(
    private val fragment: CloudPlaybackFragment,
    private val group: RadioGroup
) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        val activity = fragment.activity
        if (activity is PlaybackActivity) {
            // Posting only when the value differs avoids sending LOCAL to observers again.
            // postValue also works from threads other than the main one.
            if (activity.selectPlaybackType.value != PlaybackActivity.PlaybackType.LOCAL) {
                activity.selectPlaybackType.postValue(PlaybackActivity.PlaybackType.LOCAL)
            }
        }
    }

    override fun onCancel() {
        group.check(ResourceIds.id.rb_cloud_playback)
    }
}
