/*
 * Draws a single-line TextView's text itself and scrolls it sideways when the measured text is
 * wider than the view. A main-thread Handler acts as the frame clock: startScroll posts a first
 * message after startDelay, and each handled message advances scrollDistance in loop mode or textX
 * in one-pass mode, invalidates, and reposts itself every 16 ms. onDraw turns that state into x
 * positions, and in loop mode it draws two copies one gapWidth apart. onSizeChanged and setText
 * re-measure, reset the offset and call startScroll; touch can pause and resume the message chain,
 * and detaching drops all pending messages.
 */
package com.landalia.marquee_text

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.landalia.widget_common.ktx.dp
import com.fenrano.widget_gw_business.R_2

/**
 * 自定义跑马灯文本控件
 * 1. 无限循环页头部拼接一份文案（文案间隔 = -文案尾偏移 文案头偏移 尾部文案）
 * 2. 循环滚动距离 = 文案宽度 + 文案间隔gap（额外加40dp）
 * 3.非循环循环为左->右滚动：绘制文案初始偏移等于 -文案宽度
 * 4.非循环循环为右->左滚动：绘制文案初始偏移等于 控件宽度
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val SCROLL_MSG = 1
    }

    /**
     * Measured pixel widths of the text and the view; viewWidth stays 0 until onSizeChanged, which
     * blocks both scrolling and custom drawing.
     */
    private var textWidth = 0f
    private var viewWidth = 0f

    // 循环模式下的滚动偏移量（偏移距离）
    private var scrollDistance = 0f
    private var scrollSpeed = 2.0f // 滚动速度，像素/帧
    private var scrollDirection = ScrollDirection.RIGHT_TO_LEFT

    private var isLoop = true
    private var isTouchPause = true // 触摸暂停
    private var startDelay = 1000L // 开始滚动延迟（从重置到启动Handler设置）
    private var isFirstScroll = true // 第一次滚动

    private var textY = 0f

    /**
     * True from the moment startScroll posts until a one-pass run ends or the view stops or
     * detaches; it stays true while paused, so startScroll will not schedule a second chain.
     */
    private var isScrolling = false
    private var isPaused = false // 暂停标志

    // 滚动方向枚举
    enum class ScrollDirection {
        LEFT_TO_RIGHT,  // 从左到右滚动
        RIGHT_TO_LEFT   // 从右到左滚动
    }

    private val gapPx
        get() = 40f.dp

    private val scrollHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // A paused message is consumed without reposting, so the chain ends here and
            // resumeScroll must post a new one.
            if (msg.what == SCROLL_MSG && !isPaused) {

                if (isLoop) {
                    scrollDistance += scrollSpeed
                } else {
                    updateScrollX()
                }

                invalidate()

                // 延长循环到下轮偏移计算融合：循环速度为60帧调用，非循环滚动需要过滚动到屏幕尽头
                if (isLoop) {
                    sendEmptyMessageDelayed(SCROLL_MSG, 16) // 约60fps
                } else {
                    // One-pass mode stops rescheduling once the text has fully left the view, and
                    // clears isScrolling so a later startScroll can run.
                    if (isNeedContinueScroll()) {
                        sendEmptyMessageDelayed(SCROLL_MSG, 16) // 约60fps
                    } else {
                        isScrolling = false
                    }
                }
                isFirstScroll = false
            }
        }
    }

    init {
        // 设置基本文本属性
        setSingleLine(true)
        ellipsize = null
        gravity = Gravity.CENTER_VERTICAL

        // 从XML属性中加载配置
        attrs?.let {
            initAttrs(it)
        }
    }

    /**
     * 从XML属性中加载配置
     */
    private fun initAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R_2.styleable.MarqueeTextView)

        // 读取属性
        scrollSpeed = typedArray.getFloat(R_2.styleable.MarqueeTextView_scrollSpeed, 2.0f)

        // The index follows enum declaration order, so 0 is LEFT_TO_RIGHT; an absent attribute
        // reads as 0, while out-of-range values fall back to RIGHT_TO_LEFT.
        val directionIndex = typedArray.getInt(R_2.styleable.MarqueeTextView_scrollDirection, 0)
        scrollDirection = if (directionIndex in 0 until ScrollDirection.values().size) {
            ScrollDirection.values()[directionIndex]
        } else {
            ScrollDirection.RIGHT_TO_LEFT
        }

        isLoop = typedArray.getBoolean(R_2.styleable.MarqueeTextView_isLoop, true)
        isTouchPause = typedArray.getBoolean(R_2.styleable.MarqueeTextView_isTouchPause, true)
        startDelay = typedArray.getInt(R_2.styleable.MarqueeTextView_startDelay, 1000).toLong()

        typedArray.recycle()
    }

    /**
     * 参照上面：控制是否需要继续滚动
     */
    private fun isNeedContinueScroll(): Boolean {
        return when (scrollDirection) {
            // Scrolling continues while the text's right end, textX + textWidth, is still right of
            // paddingLeft. For example, paddingLeft 0, textWidth 500 and speed 2 with a start at
            // textX 0 end after 250 frames, when textX reaches -500.
            ScrollDirection.RIGHT_TO_LEFT -> textX > (paddingLeft - textWidth)
            ScrollDirection.LEFT_TO_RIGHT -> textX < (paddingLeft + viewWidth)
        }
    }

    /**
     * 重置文字偏移
     */
    private fun resetScrollX() {
        textX = when (scrollDirection) {
            ScrollDirection.RIGHT_TO_LEFT -> {
                // The first run shows the text at its normal place at once; every later reset
                // makes it enter from the right edge.
                if (isFirstScroll) paddingLeft.toFloat() else viewWidth
            }
            // Starts fully hidden left of the view, so the text slides in from the left.
            ScrollDirection.LEFT_TO_RIGHT -> -textWidth
        }
    }

    /**
     * 更新文字偏移
     */
    private fun updateScrollX() {
        textX += when (scrollDirection) {
            ScrollDirection.RIGHT_TO_LEFT -> -scrollSpeed
            ScrollDirection.LEFT_TO_RIGHT -> scrollSpeed
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing isScrolling lets onAttachedToWindow start a fresh chain on reattach.
        scrollHandler.removeCallbacksAndMessages(null)
        isScrolling = false
    }

    /**
     * Left x of the text in one-pass mode; looping ignores it.
     */
    private var textX = 0f

    override fun onDraw(canvas: Canvas) {
        // 文本宽度偏小/控件
        if (textWidth <= this.viewWidth || this.viewWidth == 0f) {
            // Text that fits, or a view not yet measured, goes through normal TextView drawing
            // with no offset.
            super.onDraw(canvas)
            return
        }

        paint.color = currentTextColor
        // 和字体大小同步
        paint.textSize = textSize

        if (isLoop) {
            val gapWidth = textWidth + gapPx
            // The remainder keeps the offset within one text-plus-gap period however large
            // scrollDistance grows. For example, textWidth 300 and gapPx 40 give gapWidth 340, and
            // a scrollDistance of 350 gives xOffset 10.
            val xOffset = scrollDistance % gapWidth

            // 计算x坐标
            val xRight = when (scrollDirection) {
                ScrollDirection.RIGHT_TO_LEFT -> {
                    // 第一段从paddingLeft开始
                    paddingLeft - xOffset
                }
                ScrollDirection.LEFT_TO_RIGHT -> paddingLeft + xOffset - gapWidth
            }

            // 绘制两段文本形成无缝循环
            val text = text.toString()
            canvas.drawText(text, xRight, textY, paint)
            // The second copy trails by one gapWidth, so after a full period the pair looks as it
            // did at offset 0 and the wrap cannot be seen.
            canvas.drawText(text, xRight + gapWidth, textY, paint)
        } else {
            // 不循环 绘制一次
            canvas.drawText(text.toString(), textX, textY, paint)
        }

    }

    /**
     * 绘制区域变化时触发 更新Y偏移 及 开始滚动
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (w != 0 && h != 0) {
            // 测量文本宽度
            viewWidth = w.toFloat()
            // The baseline puts the glyphs' vertical middle at h/2; for example, h 100, ascent -30
            // and descent 8 give textY = 50 + 11 = 61.
            textWidth = paint.measureText(text.toString().let { if (it.isEmpty()) "" else it })

            // 居中的前提下，y要上移字体高度的一半
            textY = (h / 2f) - ((paint.descent() + paint.ascent()) / 2)

            if (isLoop) {
                // 循环滚动起点为0
                scrollDistance = 0f
            } else {
                resetScrollX()
            }

            // If a chain is already running, startScroll returns at once, so a resize only moves
            // the offset back to its start.
            startScroll()
        }
    }

    /**
     * Touch事件 isTouchPause 暂停/恢复
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isTouchPause) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> pauseScroll()

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> resumeScroll()
        }
        // Returning true keeps the gesture coming, ACTION_UP included, and skips TextView's own
        // touch handling while touch pause is on.
        return true
    }

    /**
     * 暂停滚动
     */
    fun pauseScroll() {
        isPaused = true
    }

    /**
     * 恢复滚动
     */
    fun resumeScroll() {
        isPaused = false
        // Only posts when no frame is queued, so the chain is not doubled; the frame runs at once,
        // without startDelay.
        if (!scrollHandler.hasMessages(SCROLL_MSG)) {
            scrollHandler.sendEmptyMessage(SCROLL_MSG)
        }
    }

    /**
     * 设置是否循环
     */
    fun setLoop(loop: Boolean) {
        // Only the flag changes: offsets are not reset, and nothing is started or stopped.
        this.isLoop = loop
    }

    /**
     * 设置滚动方向
     */
    fun setScrollDirection(direction: ScrollDirection) {
        scrollDirection = direction
        // Before the first size pass there is nothing to reset, because onSizeChanged sets the
        // start position. Scrolling is not restarted here.
        if (viewWidth > 0f) {
            if (isLoop) {
                // 循环滚动起点为0
                scrollDistance = 0f
            } else {
                resetScrollX()
            }
        }
    }

    // 定义滚动直接偏移量 按 方向偏移
    fun setScrollSpeed(speed: Float) {
        this.scrollSpeed = speed
    }


    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        val content = text?.toString() ?: ""
        // 重新测量文本宽度
        textWidth = paint.measureText(content)
        if (viewWidth > 0f) {
            if (isLoop) {
                // 循环滚动起点为0
                scrollDistance = 0f
            } else {
                resetScrollX()
            }
            startScroll()
        }
    }

    /**
     * 开始滚动
     */
    fun startScroll() {
        // 当文本宽度小于View宽度时，不进行滚动
        if (textWidth < viewWidth || isScrolling) {
            return
        }
        if (viewWidth == 0f) {
            return
        }
        isScrolling = true
        scrollHandler.removeMessages(SCROLL_MSG)
        // Queued frames are removed first so only one chain exists; its first frame waits
        // startDelay ms.
        scrollHandler.sendEmptyMessageDelayed(SCROLL_MSG,startDelay)
    }

    /**
     * 停止滚动
     */
    fun stopScroll() {
        isScrolling = false
        isPaused = false
        scrollHandler.removeMessages(SCROLL_MSG)
        if (isLoop) {
            scrollDistance = 0f
        } else {
            resetScrollX()
        }
        // Redraws at the start position; isScrolling is now false, so startScroll can begin again.
        invalidate()
    }
}
