/*
 * Only onNext is given here; isBreakOff is not used, and a cancel falls to the interface's
 * default.
 */
package com.peldelia.iotplugin.ui.playback.local

import android.os.Bundle
import com.peldelia.iotplugin.ui.aialbum.roleevent.AiRoleEventActivity
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener

/**
 * Opens the face's event list once recording is settled.
 */
class FaceClickStatusListener(
    private val faceId: Long,
    private val fragment: LocalPlaybackFragment
) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        val bundle = Bundle()
        // The id is passed under the "FACE_ID" key of the Bundle given to
        // AiRoleEventActivity.startActivity.
        bundle.putLong("FACE_ID", faceId)
        AiRoleEventActivity.startActivity(fragment.activity, bundle)
    }
}
