/*
 * Touch-driven button whose background drawable type comes from ptz_btn_direct; touch down and
 * release toggle the drawable's pressed state and call one registered callback.
 */
package com.landalia.impl_monitor.ui.widget.ptz_control

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.landalia.impl_monitor.R as R_2
import kotlin.jvm.JvmOverloads

class PtzControlBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val drawable: PtzPanelBgTypeDrawable

    init {
        val ta = context.obtainStyledAttributes(attrs, R_2.styleable.PtzControlBtn)
        // The value indexes Type.entries directly, so a value outside the enum range throws when
        // the drawable is built.
        val direct = ta.getInt(R_2.styleable.PtzControlBtn_ptz_btn_direct, 0)
        ta.recycle()

        drawable = PtzPanelBgTypeDrawable(PtzPanelBgTypeDrawable.Type.entries[direct])
        background = drawable
        setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    drawable.inPress(true)
                    onPressDownBlock(true)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    drawable.inPress(false)
                    onPressDownBlock(false)
                }
            }
            // Returning true consumes every event, so ACTION_MOVE is ignored and no click listener
            // on this view would fire.
            true
        }
    }

    private var onPressDownBlock: (Boolean) -> Unit = {}
    /**
     * Replaces any earlier block; the block receives true on down and false on up or cancel.
     */
    fun onPressDown(block: (Boolean) -> Unit) {
        onPressDownBlock = block
    }

    val ptzPanelBgTypeDrawable: PtzPanelBgTypeDrawable
        get() = drawable
}
