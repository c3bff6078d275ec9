/*
 * Draws 27 index letters (A to Z, then #) in equal slices of the view's height and maps a touch's
 * y position to one of them. Down and move events select the slice under the finger, redraw only
 * when the selection changes, and report that slice's letter to the listener on every event. Up
 * and cancel report the release. setSelect lets a list highlight a letter from outside; an unknown
 * letter gives index -1 and clears the highlight.
 */
package com.landalia.account.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**字母索引栏：按字母快速定位列表*/
class SortBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val letters = arrayOf(
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    )
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selectIndex = -1
    private var listener: OnTouchSortListener? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With a height of 540 px, each slice is 20 px, the text is 14 px, and the first baseline
        // sits at 16 px, 4 px above the slice's bottom.
        val itemHeight = height.toFloat() / letters.size
        paint.textSize = itemHeight * 0.7f
        paint.textAlign = Paint.Align.CENTER
        for (i in letters.indices) {
            paint.color = if (i == selectIndex) Color.BLUE else Color.GRAY
            canvas.drawText(letters[i], width / 2f, itemHeight * (i + 1) - itemHeight * 0.2f, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Clamping keeps a finger dragged above or below the bar on the first or last letter. For
        // example, y = 270 of 540 gives 13.5, which truncates to 13, "N".
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (index != selectIndex) {
                    selectIndex = index
                    invalidate()
                }
                listener?.onTouchAssortListener(letters[index])
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onTouchAssortUP()
        }
        // Returning true claims the whole gesture, so the move and up events keep arriving here.
        return true
    }

    fun setSelect(letter: String?) {
        selectIndex = letters.indexOf(letter)
        invalidate()
    }

    fun setOnTouchSortListener(listener: OnTouchSortListener) {
        this.listener = listener
    }

    interface OnTouchSortListener {
        fun onTouchAssortListener(A: String)

        fun onTouchAssortUP()
    }
}
