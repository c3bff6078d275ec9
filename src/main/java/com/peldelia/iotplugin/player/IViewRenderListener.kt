/*
 * Host hook for removing and creating video views by handle; a lambda can supply onRemoveView,
 * while onAddView returns null by default.
 */
package com.peldelia.iotplugin.player

import com.gw.player.render.view.IGwVideoView
import com.peldelia.iotplugin.ui.widget.newwidget.PluginIoTVideoView

fun interface IViewRenderListener {
    fun onRemoveView(removeView: IGwVideoView, viewHandle: Int): Boolean
    fun onAddView(width: Int, height: Int, viewHandle: Int): PluginIoTVideoView? = null
}
