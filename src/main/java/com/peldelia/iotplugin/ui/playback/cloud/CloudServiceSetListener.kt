/*
 * Implements OnRecordStatusListener so that each onNext call opens the cloud service settings
 * screen using the host fragment's context; the isBreakOff flag is ignored.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import com.peldelia.iotplugin.ui.playback.service.CloudServiceSetActivity

/**
 * 云服务设置监听器
 */
class CloudServiceSetListener(
    private val fragment: CloudPlaybackFragment
) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        CloudServiceSetActivity.startActivity(fragment.context)
    }
}
