package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * Image view of the preset point list: a drawable shown as is, or a picture loaded from its
 * address with a placeholder until it arrives.
 */
class NiceImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr) {

    /**
     * 加载资源图片
     */
    fun setSimpleImageUrlRes(drawable: Drawable) {
        Glide.with(this).clear(this)
        setImageDrawable(drawable)
    }

    /**
     * 加载图片
     */
    fun setSimpleImageUrl(url: String?, res: Int) {
        val requestListener = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        Glide.with(this).load(url)
            .placeholder(res)
            .error(res)
            .transition(DrawableTransitionOptions.withCrossFade(requestListener))
            .into(this)
    }
}
