/*
 * When onNext fires, opens the face management screen with the fragment's context; the isBreakOff
 * flag is not used.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.ui.aialbum.facemanager.AiFaceManagerActivity
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener

/**
 * 人脸管理监听器
 */
class FaceManagerListener(
    private val fragment: CloudPlaybackFragment
) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        AiFaceManagerActivity.startActivity(fragment.context)
    }
}
