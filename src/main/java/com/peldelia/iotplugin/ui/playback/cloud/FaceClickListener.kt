/*
 * When onNext fires, opens the role event screen for one face, passing faceId in a Bundle.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import android.os.Bundle

import com.peldelia.iotplugin.ui.aialbum.roleevent.AiRoleEventActivity
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener

/**
 * 人脸点击监听器
 */
class FaceClickListener(
    private val faceId: Long,
    private val fragment: CloudPlaybackFragment
) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        val bundle = Bundle()
        // The key FACE_ID must match the key the receiving activity reads.
        bundle.putLong("FACE_ID", faceId)
        AiRoleEventActivity.startActivity(fragment.activity, bundle)
    }
}
