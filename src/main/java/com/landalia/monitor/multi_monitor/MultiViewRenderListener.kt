/*
 * Passes a LivePlayer's requests to add or remove render views on to two lambdas, so the screen
 * that owns the layout decides where each view goes.
 */
package com.landalia.monitor.multi_monitor

import com.gw.player.IGwPlayer
import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoView
import com.raltara.loglibs.RaltaraLogUtils

class MultiViewRenderListener(
    private val addCallback: (Int, Int, Int) -> GwVideoView,
    private val removeCallback: (GwVideoView, Int) -> Boolean
) : IGwPlayer.IMultiViewRenderListener {
    override fun onAddView(videoWidth: Int, videoHeight: Int, viewHandle: Int): GwVideoView {
        RaltaraLogUtils.i(
            "MultiViewModel",
            "onAddView width:$videoWidth height:$videoHeight viewHandle:$viewHandle"
        )
        return addCallback(videoWidth, videoHeight, viewHandle)
    }

    /**
     * Only GwVideoView instances reach removeCallback. Any other view type returns false without
     * calling it.
     */
    override fun onRemoveView(removeView: IGwVideoView, viewHandle: Int): Boolean {
        if (removeView is GwVideoView) {
            RaltaraLogUtils.i(
                "MultiViewModel",
                "onRemoveView removeView:$removeView viewHandle:$viewHandle"
            )
            return removeCallback(removeView, viewHandle)
        }
        return false
    }

}
