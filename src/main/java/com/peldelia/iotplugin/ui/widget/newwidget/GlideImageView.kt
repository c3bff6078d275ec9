/*
 * An image view that loads pictures with Glide, cross-fading from the previous drawable,
 * optionally rounding corners by a pixel radius read from XML, and darkening itself while pressed.
 * The URL loaders record the last URL in imgUrl, which saveImgToLocal later hands to BasicTools.
 * The resource and video-frame loaders leave imgUrl unchanged. The single-URL setters funnel into
 * setSimpleImageUrl(url, res), where -1 means no placeholder.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.tools.BasicTools
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class GlideImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attributeSet, defStyleAttr) {
    companion object {
        private const val TAG = "GlideImageView"
    }

    private var imgUrl = ""

    /**
     * Corner radius in pixels from glide_image_view_corner; 0, the default, means no
     * RoundedCorners transform is added.
     */
    private var corner: Int = 0

    init {
        val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet , ResourceIds.styleable.GlideImageView)
        corner = obtainStyledAttributes.getDimensionPixelSize(ResourceIds.styleable.GlideImageView_glide_image_view_corner, 0)
        // The TypedArray is recycled as soon as the one attribute is read, as the platform
        // requires.
        obtainStyledAttributes.recycle()

    }

    /**
     * Builds a colour matrix that keeps every channel's scale at 1, adds an offset of -20 to red,
     * green and blue on the 0–255 scale, and leaves alpha as it is; a pixel of (120, 80, 40) draws
     * as (100, 60, 20), so the whole image looks a little darker.
     */
    private fun changeLight() {
        val matrix = ColorMatrix()
        matrix.set(
            floatArrayOf(
                1f,
                0f,
                0f,
                0f,
                -20f,
                0f,
                1f,
                0f,
                0f,
                -20f,
                0f,
                0f,
                1f,
                0f,
                -20f,
                0f,
                0f,
                0f,
                1f,
                0f
            )
        )
        colorFilter = ColorMatrixColorFilter(matrix)
    }


    /**
     * Only DOWN sets the dark filter and only UP or CANCEL clears it, so MOVE events keep the
     * pressed look; a null event matches no branch. The result still comes from the superclass, so
     * it still handles clicks.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                changeLight()
            }
            MotionEvent.ACTION_CANCEL -> colorFilter = null
            MotionEvent.ACTION_UP -> colorFilter = null

        }
        return super.onTouchEvent(event)
    }

    fun saveImgToLocal() {
        BasicTools.saveImgToLocal(imgUrl)
    }

    /**
     * 加载默认头像
     */
    fun setCircleImageUrl(url: String) {
        // Despite the name, no circle or corner transform is applied here; the view shows
        // ic_covert_peldelia while the image loads.
        imgUrl = url
        // Cross-fade is enabled so the placeholder fades out as the image fades in, rather than
        // the image being drawn over it.
        val requestListener = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        Glide.with(this).load(url)
            .placeholder(ResourceIds.drawable.ic_covert_peldelia)
            .transition(DrawableTransitionOptions.withCrossFade(requestListener))
            .into(this)
    }

    /**
     * 加载图片
     */
    fun setEventMsgImageUrl(url: String) {
        imgUrl = url
        setSimpleImageUrl(url, ResourceIds.drawable.ic_msg_default_logo)
    }

    /**
     * 加载图片
     */
    fun setSimpleImageUrl(url: String) {
        imgUrl = url
        setSimpleImageUrl(url, -1)
    }

    /**
     * 加载资源图片
     */
    fun setSimpleImageUrlRes(res : Int){
        // Loads a drawable resource id; neither imgUrl nor the corner radius is applied.
        val requestListener = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        Glide.with(this).load(res)
            .transition(DrawableTransitionOptions.withCrossFade(requestListener))
            .into(this)
    }

    /**
     * 本地视频首帧展示
     * @param path String
     */
    @SuppressLint("CheckResult")
    fun showLocalVideoFrame(path : String) {
        BasicTools.videoFrame(context, path, this)
    }

    /**
     * 加载图片
     */
    fun setSimpleImageUrl(url: String, res: Int) {
        imgUrl = url
        val requestListener = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        val options = if (corner > 0) {
            RequestOptions().transform(RoundedCorners(corner))
        } else {
            RequestOptions()
        }
        // -1 is the sentinel for no placeholder; any other value is used as the placeholder
        // drawable id.
        if (res == -1) {
            Glide.with(this).load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(requestListener))
                .into(this)
        } else {
            Glide.with(this).load(url)
                .placeholder(res)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(requestListener))
                .into(this)
        }

    }

    /**
     * Always center-crops and makes Glide decode to width by height pixels, so the bitmap fills
     * that box before any rounding.
     */
    fun setSimpleImageUrl(url: String, width: Int, height: Int) {
        imgUrl = url
        val requestListener = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

        val options = if (corner > 0) {
            // Transforms run in the given order, so the crop comes first and the corners are cut
            // on the already cropped bitmap.
            RequestOptions().transform(CenterCrop(), RoundedCorners(corner))
        } else {
            RequestOptions().centerCrop()
        }
        Glide.with(this).load(url)
            .apply(options)
            .override(width, height)
            .transition(DrawableTransitionOptions.withCrossFade(requestListener))
            .into(this)
    }


}
