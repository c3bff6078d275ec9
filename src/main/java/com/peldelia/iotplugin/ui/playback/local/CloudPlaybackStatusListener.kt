package com.peldelia.iotplugin.ui.playback.local

import android.widget.RadioGroup
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import com.peldelia.iotplugin.ui.playback.PlaybackActivity

/**
 * 播放类型切换监听器: switches the playback page to cloud once recording is settled; a cancel
 * checks local playback again, undoing the user's selection.
 */
class CloudPlaybackStatusListener(
    private val fragment: LocalPlaybackFragment,
    private val group: RadioGroup
) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        val activity = fragment.activity
        if (activity is PlaybackActivity) {
            if (activity.selectPlaybackType.value != PlaybackActivity.PlaybackType.CLOUD) {
                activity.selectPlaybackType.postValue(PlaybackActivity.PlaybackType.CLOUD)
            }
        }
    }

    override fun onCancel() {
        group.check(ResourceIds.id.rb_local_playback)
    }
}
