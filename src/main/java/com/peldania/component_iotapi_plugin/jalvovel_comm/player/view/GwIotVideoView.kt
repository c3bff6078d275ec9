/*
 * Player view built on PlayerView that hands callers the GwVideoView found under the
 * v_gw_video_view id, so they can reach the rendering view directly.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm.player.view

import android.content.Context
import android.util.AttributeSet
import com.gw.gwiotapi.player.entities.PlayerView
import com.gw.player.render.GwVideoView
import com.peldania.component_iotapi_plugin.R

/**
 * 播放器视图
 */
class GwIotVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PlayerView(context, attrs) {
    
    fun getGwVideoView(): GwVideoView = findViewById(R.id.v_gw_video_view)
}
