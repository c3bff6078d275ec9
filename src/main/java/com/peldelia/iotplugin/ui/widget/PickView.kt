package com.peldelia.iotplugin.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.peldelia.iotplugin.tools.DimensTools
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Vertical wheel picker for a list of texts. The selected text sits in the middle, larger and
 * darker; a drag scrolls the list, and on release it snaps to the nearest text and reports it.
 * setDataHalf shows the same list in a narrower column with smaller text.
 */
class PickView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnSelectListener {
        fun onSelect(primaryKey: String?, selected: String)
    }

    private val data = mutableListOf<String>()
    private var selectedIndex = 0
    private var offsetY = 0f
    private var lastY = 0f
    private var half = false
    private var listener: OnSelectListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val itemHeight = DimensTools.dip2px(context, 44f).toFloat()
    private val maxTextSize = DimensTools.sp2px(context, 20f).toFloat()
    private val minTextSize = DimensTools.sp2px(context, 14f).toFloat()

    fun setData(list: List<String>) {
        half = false
        resetData(list)
    }

    fun setDataHalf(list: List<String>) {
        half = true
        resetData(list)
    }

    private fun resetData(list: List<String>) {
        data.clear()
        data.addAll(list)
        selectedIndex = selectedIndex.coerceIn(0, maxOf(0, data.size - 1))
        offsetY = 0f
        invalidate()
    }

    fun setSelected(index: Int) {
        if (index in data.indices) {
            selectedIndex = index
            offsetY = 0f
            invalidate()
        }
    }

    fun setSelected(text: String) {
        setSelected(data.indexOf(text))
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    fun clearPadding() {
        setPadding(0, 0, 0, 0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data.isEmpty()) return
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val centerY = height / 2f
        val scale = if (half) 0.8f else 1f
        for (i in data.indices) {
            val y = centerY + (i - selectedIndex) * itemHeight + offsetY
            val distance = abs(y - centerY)
            if (distance > height / 2f + itemHeight) continue
            val ratio = (1 - distance / (height / 2f)).coerceIn(0f, 1f)
            paint.textSize = (minTextSize + (maxTextSize - minTextSize) * ratio) * scale
            paint.color = Color.argb((80 + 175 * ratio).toInt(), 0, 0, 0)
            val fm = paint.fontMetrics
            canvas.drawText(data[i], centerX, y - (fm.ascent + fm.descent) / 2, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (data.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                offsetY += event.y - lastY
                lastY = event.y
                val max = selectedIndex * itemHeight
                val min = (selectedIndex - data.size + 1) * itemHeight
                offsetY = offsetY.coerceIn(min, max)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val moved = (offsetY / itemHeight).roundToInt()
                selectedIndex = (selectedIndex - moved).coerceIn(0, data.size - 1)
                offsetY = 0f
                invalidate()
                listener?.onSelect(null, data[selectedIndex])
            }
        }
        return true
    }
}
