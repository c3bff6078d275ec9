/*
 * Draws single-line text that scrolls left without stopping whenever its measured width plus
 * horizontal padding is wider than the view, instead of using the platform marquee. A main-looper
 * Handler reposts scrollRunnable about every 16 ms. Each run advances scrollX by speed and
 * invalidates, and onDraw then draws the text twice, one interval apart, so the second copy trails
 * the first. startScroll runs on attach, when visibility becomes VISIBLE, and after setText while
 * attached, and scrolling stops on detach or hide. isRunning keeps the runnable from being queued
 * twice, and textWidth is cached between draws until resetMarquee clears it.
 */
package com.landalia.impl_monitor.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.raltara.loglibs.RaltaraLogUtils

/**
 * 始终启用跑马灯效果的TextView
 */
class AlwaysMarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Kept as var so init can append the instance hash code, which tells apart the log lines
         * of separate instances.
         */
        private var TAG = "AlwaysMarqueeTextView"
    }

    private val handler = Handler(Looper.getMainLooper())
    private var scrollX = 0
    private var textWidth = 0
    private var isRunning = false
    /**
     * Pixels added to scrollX on each tick of scrollRunnable.
     */
    private var speed = 1 // 移动速度（像素/帧），可根据需要调整

    private val scrollRunnable = object : Runnable {
        override fun run() {
            // Ends the loop once stopScroll clears isRunning, even if a post was already queued.
            if (!isRunning) return
            scrollX += speed
            invalidate()
            handler.postDelayed(this, 16) // 约60fps
        }
    }

    init {
        TAG = "AlwaysMarqueeTextView_${hashCode()}"
        // Ensures onDraw is called for this view.
        setWillNotDraw(false)
        // 确保TextView配置为单行文本
        setSingleLine()
    }

    /**
     * Baseline that centres the ascent-to-descent box vertically; e.g. height 40, ascent -12,
     * descent 4 gives 20 + 8 - 4 = 24.
     */
    private fun getDrawY(): Float {
        val fm = paint.fontMetrics
        return height.toFloat() / 2 + (fm.descent - fm.ascent) / 2 - fm.descent
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val isVisible = visibility == View.VISIBLE
        RaltaraLogUtils.i(TAG, "onAttachedToWindow isVisible:$isVisible")
        if (isVisible) {
            startScroll()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopScroll()
    }

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        val text = text?.toString() ?: ""
        // If the text is empty, scrolling is off or the view has no width yet, the normal TextView
        // drawing is used.
        if (text.isEmpty() || !isRunning || width <= 0) {
            super.onDraw(canvas)
            return
        }
        // Measured lazily, because resetMarquee sets it to 0.
        if (textWidth <= 0) {
            textWidth = paint.measureText(text).toInt()
        }

        // 如果文本宽度小于视图宽度，不需要滚动
        if (textWidth + paddingStart + paddingEnd <= width) {
            super.onDraw(canvas)
            return
        }

        // Distance between the starts of the two copies: the text width plus a 50 px gap, e.g. 300
        // px text gives 350.
        val interval = textWidth + 50

        // 计算绘制位置
        if (scrollX > interval) {
            // Once scrollX passes interval, the second copy stands where the first began, so
            // jumping back to 0 looks seamless.
            scrollX = 0
        }

        // 直接绘制首尾相接的两段文本
        canvas.drawText(text, -scrollX.toFloat(), getDrawY(), paint)
        canvas.drawText(text, -scrollX + interval.toFloat(), getDrawY(), paint)
    }

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        RaltaraLogUtils.i(TAG, "onVisibilityChanged visibility:$visibility, isAttachedToWindow:$isAttachedToWindow")
        // visibility here belongs to changedView, which may be an ancestor rather than this view.
        if (isAttachedToWindow && visibility == VISIBLE) {
            startScroll()
        } else {
            stopScroll()
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // When detached, only the text is stored; onAttachedToWindow starts scrolling later.
        if (isAttachedToWindow) {
            stopScroll()
            resetMarquee()
            if (visibility == View.VISIBLE) {
                startScroll()
            }
        }
    }

    /**
     * 开始滚动动画
     */
    fun startScroll() {
        if (!isRunning) {
            if (width <= 0) {
                // Retries every 100 ms until layout gives a width; this goes through the view's
                // own queue, so stopScroll's removeCallbacks does not cancel it.
                postDelayed({ startScroll() }, 100)
                return
            }
            text?.let {
                val text = it.toString()
                textWidth = paint.measureText(text).toInt()

                // 只有文本宽度大于视图宽度才启动滚动
                if (textWidth + paddingStart + paddingEnd > width) {
                    isRunning = true
                    handler.post(scrollRunnable)
                }
            }
        }
    }

    /**
     * 停止滚动
     */
    fun stopScroll() {
        isRunning = false
        handler.removeCallbacks(scrollRunnable)
        // Redraws so onDraw falls back to static text.
        invalidate()
    }

    /**
     * 重置跑马灯状态
     */
    fun resetMarquee() {
        scrollX = 0
        textWidth = 0
        invalidate()
    }

    /**
     * 设置滚动速度
     */
    fun setMarqueeSpeed(speed: Int) {
        this.speed = speed
    }
}
