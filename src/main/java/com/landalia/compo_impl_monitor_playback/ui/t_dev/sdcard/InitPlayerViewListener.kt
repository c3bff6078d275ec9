/*
 * Creates video views for the SD-card player on request and passes them to the host through
 * callbacks. onAddView builds a GwVideoView tagged with its view handle and hands it to
 * addViewCallback. Digital gun-ball devices without the close-up screen get no view for handles
 * above zero. onRemove forwards each GwVideoView to removeViewCallback with its handle.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard

import android.content.Context
import android.view.View
import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_monitor_playback.player.ISDCardPlayer
import com.landalia.lib_compo_mediator.GwCompoMediator

class InitPlayerViewListener(
    private val removeViewCallback: (handle: Int, view: View) -> Unit,
    private val vm: VSdcardPlaybackVM,
    private val context: Context,
    private val addViewCallback: (View) -> Unit
) : ISDCardPlayer.OnMultiViewListener {

    override fun onAddView(w: Int, h: Int, vh: Int): IGwVideoView? {
        RaltaraLogUtils.i("VSdcardPlaybackVM", "onAddView: $vh")
        var view: GwVideoView? = null
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        // Digital gun-ball devices without the close-up screen only show the main view
        if ((compoApi != null &&
                    compoApi.isDigitalGunBallDevice(vm.deviceId) &&
                    !compoApi.isOpenCloseUpScreen(vm.deviceId))
        ) {
            // Only a handle of zero or below gets a view here; any positive handle returns null
            // with no view added.
            if (vh > 0) {
                view = null
            } else {
                view = GwVideoView(context, 2)
                view.setViewHandle(vh)
                // The tag holds the handle so the host can match the view later.
                view.tag = vh
                addViewCallback.invoke(view)
            }
        } else {
            view = GwVideoView(context, 2)
            view.setViewHandle(vh)
            view.tag = vh
            addViewCallback.invoke(view)
        }
        return view
    }

    override fun onRemove(v: IGwVideoView, vh: Int): Boolean {
        if (v is GwVideoView) {
            removeViewCallback.invoke(vh, v)
        }
        // Returns true even when v is not a GwVideoView and no callback ran.
        return true
    }

}
