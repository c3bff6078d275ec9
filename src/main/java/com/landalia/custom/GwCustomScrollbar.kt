/*
 * Draws a custom scrollbar made of a rounded track that fills the view and a rounded thumb whose
 * length and offset follow the scroll state of an attached FrameLayout, either vertically or
 * horizontally. Colors, orientation, thumb width and corner radius are read from XML attributes in
 * init, and setters can replace them later. attachScrollView registers a scroll-changed listener,
 * and each scroll calls computeScrollScale, which posts an invalidate so that onDraw paints the
 * track and then the thumb. drawThumb recomputes the thumb rectangle from the scroll view's
 * current sizes on every draw, so it decides what appears on screen. Until a scroll view is
 * attached, the thumb has zero length at the start edge.
 */
package com.landalia.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.lib_skin.SkinManager
import com.landalia.lib_skin.SkinViewHelper
import com.landalia.res_shared.R_2

/**
 * 自定义滚动条
 */
class GwCustomScrollbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "GwCustomScrollbar"
    }

    /**
     * One paint serves both the track and the thumb; each draw method sets the color before
     * drawing.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Written by both computeScrollScale and drawThumb; drawThumb's values replace the others
     * during each draw.
     */
    private val mTrackRect = RectF()
    private val mThumbRect = RectF()

    // 滚动条的样式属性
    private var trackColor: Int = resources.getColor(R.color.color_FFEBEBEB) // 轨道颜色
    private var thumbColor: Int = resources.getColor(R.color.color_2976FF) // 滑块颜色
    private var radius: Float = DensityUtil.dip2px(context, 2f).toFloat()  // 圆角半径
    private var thumbWidth: Float = DensityUtil.dip2px(context, 8f).toFloat() // 滑块宽度

    /**
     * Stored as a raw int, and a value other than 1 or 2 matches neither branch of drawThumb,
     * which leaves the thumb rectangle as it was before.
     */
    private var mOrientation: Int = ScrollbarOrientation.VERTICAL.orientation // 滚动条方向

    enum class ScrollbarOrientation(val orientation: Int) {
        VERTICAL(1),
        HORIZONTAL(2)
    }

    // 关联的 ScrollView
    private var mScrollView: android.widget.FrameLayout? = null

    init {
        mPaint.isDither = true

        // 读取自定义属性
        val thumbColorRes = context.obtainStyledAttributes(
            attrs,
            com.landalia.widget_common.R.styleable.GwCustomScrollbar, 0, 0
        )

        // 获取滚动条方向
        mOrientation = thumbColorRes.getInt(
            com.landalia.widget_common.R.styleable.GwCustomScrollbar_scrollbar_orientation,
            ScrollbarOrientation.VERTICAL.orientation
        )

        // 获取轨道颜色
        trackColor = thumbColorRes.getColor(
            com.landalia.widget_common.R.styleable.GwCustomScrollbar_scrollbar_trackColor,
            trackColor
        )

        // 获取滑块颜色
        thumbColor = thumbColorRes.getColor(
            com.landalia.widget_common.R.styleable.GwCustomScrollbar_scrollbar_thumbColor,
            thumbColor
        )

        // The skin substitution happens only here at construction; colors passed to the setters
        // later are used as given.
        if (SkinViewHelper.isTargetColor(thumbColor)) {
            thumbColor = SkinManager.getPrimaryColor()
        }

        // 获取滑块宽度
        thumbWidth =
            thumbColorRes.getDimension(com.landalia.widget_common.R.styleable.GwCustomScrollbar_scrollbar_thumbWidth, thumbWidth)

        // 获取滑块圆角
        radius =
            thumbColorRes.getDimension(com.landalia.widget_common.R.styleable.GwCustomScrollbar_scrollbar_thumbRadius, radius)

        // The TypedArray must not be read after this call, so it comes after every attribute
        // lookup.
        thumbColorRes.recycle()
    }

    /**
     * Draw the thumb of the scrollbar
     */
    private fun drawThumb(canvas: Canvas) {
        mPaint.color = thumbColor

        if (mOrientation == ScrollbarOrientation.VERTICAL.orientation) {
            // With a scroll view 500 high, a child 2000 high and this view 200 high, thumbHeight
            // is 200*500/2000 = 50 and maxScrollY is 1500. At scrollY 750 the top is
            // 750/1500*(200-50) = 75 and the bottom is 125.
            val maxScrollY = (mScrollView?.getChildAt(0)?.let { it.height - (mScrollView?.height ?: 0) } ?: 0)
            val currentScrollY = mScrollView?.scrollY ?: 0


            val thumbHeight = (height * (mScrollView?.height?.toFloat() ?: 0f)) /
                    (mScrollView?.getChildAt(0)?.height?.toFloat() ?: 1f)

            mThumbRect.apply {
                top = if (maxScrollY > 0) (currentScrollY.toFloat() / maxScrollY) * (height - thumbHeight) else 0f
                bottom = top + thumbHeight
                left = 0f
                right = width.toFloat()
            }
        } else if (mOrientation == ScrollbarOrientation.HORIZONTAL.orientation) {
            // Mirrors the vertical case with widths and scrollX; the variables keep their Y names.
            val maxScrollY = (mScrollView?.getChildAt(0)?.let { it.width - (mScrollView?.width ?: 0) } ?: 0)
            val currentScrollY = mScrollView?.scrollX ?: 0


            val thumbHeight = (width * (mScrollView?.width?.toFloat() ?: 0f)) /
                    (mScrollView?.getChildAt(0)?.width?.toFloat() ?: 1f)

            mThumbRect.apply {
                left = if (maxScrollY > 0) (currentScrollY.toFloat() / maxScrollY) * (width - thumbHeight) else 0f
                right = left + thumbHeight
                top = 0f
                bottom = height.toFloat()
            }
        }

        // The same radius is used on both axes, matching the track's corners.
        canvas.drawRoundRect(mThumbRect, radius, radius, mPaint)
    }

    /**
     * Draw the track of the scrollbar
     */
    private fun drawTrack(canvas: Canvas) {
        //--------- step 1：设置滚动条区域颜色 ---------//
        mPaint.color = trackColor
        // 设置轨道范围
        mTrackRect.set(0f, 0f, width.toFloat(), height.toFloat())
        // 根据轨道范围来绘制轨道 rect
        canvas.drawRoundRect(mTrackRect, radius, radius, mPaint)
    }

    /**
     * 绑定 ScrollView
     */
    fun attachScrollView(scrollView: android.widget.FrameLayout) {
        // Removing the listener from any previously attached view before adding the new one
        // prevents old views from driving this scrollbar.
        mScrollView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        this.mScrollView = scrollView
    }

    /**
     * 更新滚动条滑块的位置
     */
    fun computeScrollScale() {
        // Does nothing until a scroll view is attached. Because drawThumb rewrites the rectangle,
        // the visible effect of this method is the redraw it posts.
        mScrollView?.let { scrollView ->
            if (mOrientation == ScrollbarOrientation.VERTICAL.orientation) {
                // 获取最大滚动距离和当前滚动位置
                val maxScrollY = (scrollView.getChildAt(0)?.let { it.height - scrollView.height } ?: 0)
                val currentScrollY = scrollView.scrollY

                // 更新滑块位置
                if (maxScrollY > 0) { // 确保 maxScrollY 大于 0，避免除以 0 错误
                    // Scales the offset by the full view height: with height 200, scrollY 750 and
                    // maxScrollY 1500, the top is 100.
                    mThumbRect.top = ((currentScrollY * height).toFloat() / maxScrollY).coerceAtLeast(0f)
                    // getChildAt(0) is non-null here because maxScrollY > 0 can only arise when a
                    // child exists.
                    mThumbRect.bottom =
                        mThumbRect.top + (height * 1f * scrollView.height) / scrollView.getChildAt(0)!!.height
                }

            } else if (mOrientation == ScrollbarOrientation.HORIZONTAL.orientation) {
                // 获取最大滚动距离和当前滚动位置
                val maxScrollY = (scrollView.getChildAt(0)?.let { it.width - scrollView.width } ?: 0)
                val currentScrollY = scrollView.scrollX

                // 更新滑块位置
                if (maxScrollY > 0) { // 确保 maxScrollY 大于 0，避免除以 0 错误
                    mThumbRect.left = ((currentScrollY * width).toFloat() / maxScrollY).coerceAtLeast(0f)
                    mThumbRect.right =
                        mThumbRect.left + (width * 1f * scrollView.width) / scrollView.getChildAt(0)!!.width
                }
            }

            // 重绘滚动条
            postInvalidate()
        }
    }

    /**
     * 设置滚动条方向
     */
    fun setOrientation(orientation: ScrollbarOrientation) {
        // No invalidate is requested, so a new orientation appears on the next draw.
        mOrientation = orientation.orientation
    }

    // 滚动监听器
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        // 更新滑块位置
        computeScrollScale()
    }

    /**
     * 自定义绘制
     */
    override fun onDraw(canvas: Canvas) {
        // 绘制轨道
        drawTrack(canvas)

        // Draw the thumb of the scrollbar
        drawThumb(canvas)
    }

    /**
     * 设置圆角半径
     */
    fun setRadius(radius: Float) {
        // Like the other setters, this does not invalidate, so the change appears on the next
        // redraw.
        this.radius = radius
    }

    /**
     * 设置滑块宽度
     */
    fun setThumbWidth(thumbWidth: Float) {
        this.thumbWidth = thumbWidth
    }

    /**
     * 滑块颜色
     */
    fun setThumbColor(@ColorInt thumbColor: Int) {
        this.thumbColor = thumbColor
    }
    fun setThumbColorRes(@ColorRes thumbColor: Int) {
        // The color is resolved with a null theme, so theme attributes are not applied.
        this.thumbColor = resources.getColor(thumbColor, null)
    }

    /**
     * 轨道颜色
     */
    fun setTrackColor(trackColor: Int) {
        this.trackColor = trackColor
    }

    fun setTrackColorRes(@ColorRes trackColor: Int) {
        // The resolved color replaces any track color that was read from XML.
        this.trackColor = resources.getColor(trackColor, null)
    }
}
