/*
 * Stacks an AnimalPathView over a GwVideoView in a FrameLayout and forwards the IGwVideoView
 * interface to that video view by delegation, so playback goes through the video view and paths
 * arrive via updateAnimals.
 */
package com.landalia.widget_common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoView

class PrinodexGwVideoView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, videoView: GwVideoView = GwVideoView(context)) :
        FrameLayout(context, attrs), IGwVideoView by videoView {

    private val animalPathView = AnimalPathView(context)

    // Add order matters: the path view is added second, so FrameLayout draws it on top of the
    // video.
    init {
        //添加 GwVideoView
        addView(videoView)
        //添加路径展示
        addView(animalPathView)
    }

    /**
     * 更新动物列表
     */
    fun updateAnimals(infos: List<AnimalInfo>) {
        animalPathView.updateAnimals(infos)
    }
}
