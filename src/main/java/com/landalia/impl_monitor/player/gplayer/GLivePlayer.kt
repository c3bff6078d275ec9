/*
 * Wraps a GwCallPlayer inside a GMonitorPlayer and adds local camera capture and preview controls.
 * onCreateGwVideoPlayer creates the call player, returns it as the monitor player and also keeps
 * it here. Every camera and preview method then delegates to that kept instance.
 */
package com.landalia.impl_monitor.player.gplayer

import android.content.Context
import android.view.Surface
import com.gw.player.IGwPlayer
import com.landalia.p2p.videoplayer.player.GwCallPlayer
import com.landalia.p2p.videoplayer.player.GwMonitorPlayer

class GLivePlayer constructor(
    context: Context, deviceType: Int, callType: Int
) : GMonitorPlayer(context, deviceType, callType) {

    private var mGwCallPlayer: GwCallPlayer? = null
    /**
     * Until this runs, the camera and preview methods do nothing and isCameraOpen reports false.
     */
    override fun onCreateGwVideoPlayer(callType: Int): GwMonitorPlayer {
        mGwCallPlayer = GwCallPlayer()
        mGwCallPlayer!!.setCaptureAVHeader(null)
        return mGwCallPlayer!!
    }

    fun openCameraAndPreview(context: Context, surface: Surface, savePreviewPath: String?) {
        mGwCallPlayer?.openCameraAndPreview(context, surface, savePreviewPath)
    }

    fun startPreview(surface: Surface) {
        mGwCallPlayer?.startPreview(surface)
    }

    override fun stopPreview() {
        mGwCallPlayer?.stopPreview()
    }

    /**
     * No IGwPlayer is exposed, so callers get null here.
     */
    override fun getPlayer(): IGwPlayer?
        = null

    override fun isCameraOpen(): Boolean {
        return mGwCallPlayer?.isCameraOpen() ?: false
    }

    override fun switchCamera(context: Context) {
        mGwCallPlayer?.switchCamera(context)
    }

    override fun closeCamera() {
        mGwCallPlayer?.closeCamera()
    }

    fun isOpenVideoReceive(isOpen: Boolean) {
        mGwCallPlayer?.isOpenVideoReceive(isOpen)
    }

    companion object {
        private const val TAG = "GLivePlayer"
    }
}
