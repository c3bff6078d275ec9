/*
 * Wraps one image view that fills the frame and loads pictures into it through Glide with a
 * cross-fade. The corner radius comes from the glide_image_view_corner attribute in pixels and
 * defaults to 0. setCircleImageUrl crops to a circle through the generated GlideApp API and
 * ignores the radius. The simple loaders center-crop, round the corners when the radius is
 * positive, and take an optional placeholder. setImageBitmap sets a bitmap directly, outside
 * Glide.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.peldelia.iotplugin.GlideApp
import com.peldelia.iotplugin.R as ResourceIds

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * Image container that loads its picture with Glide.
 */

class GlideImageLayout constructor(context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, but first read by addView in init, so it exists once construction ends.
     */
    private val iv by lazy { createImageView() }
    private val clickView by lazy { createClickView() }
    private var corner = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // No default style is passed, so only XML attributes and the theme supply the radius.
        context.obtainStyledAttributes(attrs, ResourceIds.styleable.GlideImageView).run {
            corner = getDimensionPixelSize(ResourceIds.styleable.GlideImageView_glide_image_view_corner, 0)
            recycle()
        }
        addView(iv)
    }

    private fun createClickView() = View(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            isClickable = true
            setBackgroundResource(ResourceIds.drawable.selector_common_click_bg)
        }

    private fun createImageView() = AppCompatImageView(context).apply {

            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

    fun setCircleImageUrl(url: String) {
        val drawableCrossFadeFactory =
            DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        // Glide.with(this) scopes the request to the lifecycle of the view's host.
        GlideApp.with(this).load(url)
            .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
            .apply(RequestOptions.circleCropTransform()).into(iv)
    }

    fun setEventMsgImageUrl(url: String) {
        // Event message images show the default logo until the URL loads.
        setSimpleImageUrl(url, ResourceIds.drawable.ic_msg_default_logo)
    }

    fun setImageBitmap(bmp: Bitmap) {
        iv.setImageBitmap(bmp)
    }

    fun setSimpleImageUrl(url: String) {
        // A value of -1 means no placeholder.
        setSimpleImageUrl(url, -1)
    }

    private fun setSimpleImageUrl(url: String, placeholderRes: Int) {
        val drawableCrossFadeFactory =
            DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

        // Center crop always runs. RoundedCorners is added after it only when corner is positive.
        val options = if (corner > 0) {
            RequestOptions().transform(CenterCrop(), RoundedCorners(corner))
        } else
            RequestOptions().centerCrop()


        // Both branches build the same request and differ only by the placeholder. With cross-fade
        // enabled, the placeholder fades out as the image fades in.
        if (placeholderRes == -1) {
            Glide.with(this).load(url).apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory)).into(iv)
        } else
            Glide.with(this).load(url).placeholder(placeholderRes).apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory)).into(iv)
    }


}
