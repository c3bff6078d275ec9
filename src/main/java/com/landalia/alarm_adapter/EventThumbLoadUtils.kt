/*
 * Loads event thumbnails with Glide and handles both outcomes in a RequestListener instead of
 * letting Glide fill the view itself. On success the drawable is handled in a runnable posted to
 * the view, so applyScaleLogic sees the laid-out size and picks a scale type or a cover matrix.
 * The drawable is then set unless a tag check rejects it. EventImageCacheKey is used as the
 * request signature, and its equality, hash and disk-cache bytes come only from the URL's path and
 * host.
 */
package com.landalia.alarm_adapter

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.security.MessageDigest
import kotlin.ranges.coerceAtLeast

object EventThumbLoadUtils {


    private const val TAG = "EventThumbLoadUtils"

    /**
     * 图片加载缩放逻辑
     * - 当图片的 宽/高 不同时应该怎么缩放图片
     */
    private fun applyScaleLogic(
        imageView: ImageView,
        resource: Drawable,
        bgLoad: Boolean,
        panorama: Boolean
    ) {
        // Falls back to the bounds when the intrinsic size is not positive, as with drawables that
        // have no natural size.
        val resourceWidth = resource.intrinsicWidth.let { if (it > 0) it else resource.bounds.width() }
        val resourceHeight = resource.intrinsicHeight.let { if (it > 0) it else resource.bounds.height() }
        when {
            panorama -> {
                // Panorama images are scaled to fit rather than cropped; CENTER_INSIDE only
                // shrinks and never enlarges.
                imageView.scaleType = if (bgLoad) ImageView.ScaleType.FIT_CENTER
                else ImageView.ScaleType.CENTER_INSIDE
            }

            // 图片是竖屏
            resourceHeight > resourceWidth -> {
                if (bgLoad) {
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                } else {
                    // 按较大的比例等比缩放，铺满 imageView
                    val matrix = Matrix()
                    // 根据 imageView 和 图片的宽高计算缩放比例
                    val scale = (imageView.width / resourceWidth.toFloat()).coerceAtLeast(imageView.height / resourceHeight.toFloat())
                    matrix.setScale(scale, scale)
                    matrix.postTranslate(0f, 0f)
                    imageView.scaleType = ImageView.ScaleType.MATRIX
                    imageView.imageMatrix = matrix
                }
            }

            // 需要拉伸的其他
            else -> {
                // Landscape and square images are stretched to the view's exact size, changing
                // their aspect ratio if it differs.
                imageView.scaleType = ImageView.ScaleType.FIT_XY
            }
        }
    }


    /**
     * 加载事件缩略图
     * @param imgPath
     * @param errorPlaceHolder 占位图和加载失败图
     * @param imageView
     * @param viewTag    非空时仅当与 imgPath 相同才设置图片
     * @param isPanoDev  是否是全景图片
     * @param isDoorBell 是否是背景图片
     */
    fun loadEventThumb(
        context: Context,
        imgPath: String?,
        errorPlaceHolder: Int,
        imageView: ImageView,
        viewTag: Any? = null,
        isDoorBell: Boolean = true,
        isPanoDev: Boolean = false
    ) {
        // Placeholder and error share one resource; DiskCacheStrategy.RESOURCE stores only the
        // decoded result, not the original data.
        Glide.with(context)
            .load(imgPath)
            .placeholder(errorPlaceHolder) /*占位图*/
            .error(errorPlaceHolder) /*加载失败图*/
            .signature(EventImageCacheKey(imgPath))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true marks the failure as handled, so Glide does not apply the
                    // error drawable; the view keeps what it showed, now centred without scaling.
                    imageView.scaleType = ImageView.ScaleType.CENTER
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true below stops Glide from setting the drawable, so this posted
                    // block is the only place it reaches the view.
                    imageView.post {
                        applyScaleLogic(imageView, resource, isDoorBell, isPanoDev)
                        // 处理可能的竞态条件
                        if (viewTag != null && imageView.tag != imgPath) {
                            // The check compares the view's current tag with imgPath; viewTag only
                            // switches the check on, so a view since tagged with another path
                            // keeps its image.
                            return@post
                        }
                        imageView.setImageDrawable(resource)
                    }
                    return true
                }
            })
            .into(imageView)
    }

    class EventImageCacheKey(val imgUrl: String?) : com.bumptech.glide.load.Key {
        override fun equals(other: Any?): Boolean {
            // Only two non-empty URLs can be equal; scheme, port, query and fragment are ignored.
            return if (other is EventImageCacheKey && !imgUrl.isNullOrEmpty() && !other.imgUrl.isNullOrEmpty()) {
                val otherUrl = Uri.parse(other.imgUrl)
                val otherPath = otherUrl.path
                val otherHost = otherUrl.host
                val imgPath = Uri.parse(imgUrl).path
                val imgHost = Uri.parse(imgUrl).host
                otherPath == imgPath && otherHost == imgHost
            } else false
        }

        override fun hashCode(): Int {
            val uri = Uri.parse(imgUrl)
            // Built from the same path and host as equals, so keys that are equal also hash equal.
            return (uri.path + uri.host).hashCode()
        }
        
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // Feeds the UTF-8 bytes of path then host; a null or empty URL adds nothing to the
            // digest.
            if (!imgUrl.isNullOrEmpty()) {
                val uri = Uri.parse(imgUrl)
                val keySource = uri.path + uri.host
                messageDigest.update(keySource.toByteArray())
            }
        }
    }
}
