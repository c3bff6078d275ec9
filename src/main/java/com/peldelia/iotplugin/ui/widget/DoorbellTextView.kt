/*
 * A text view that dims to 60% opacity while pressed or disabled and returns to full opacity on
 * release or when enabled again. Each touch goes to the superclass first, and the alpha only
 * changes when that handling consumed the event, so a view that is not clickable never dims on
 * press.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class DoorbellTextView : AppCompatTextView {

    constructor(context: Context):this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    private var isNeedHintOnDisenableClick = false
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val ret: Boolean  = super.onTouchEvent(event)
        val action = event.action
        if (isNeedHintOnDisenableClick && !isEnabled) {

        }
        if (isEnabled && !ignorePressEffect) {
            if (action == MotionEvent.ACTION_DOWN) {
                if (ret) {
                    alpha = 0.6f
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (ret) {
                    alpha = 1f
                }
            }
        }
        return ret
    }

    private var ignorePressEffect = false
    /**
     * The press dimming cannot be turned back on, because nothing in this class resets the flag to
     * false.
     */
    fun ignorePressEffect() {
        ignorePressEffect = true
    }


    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1.0f else 0.6f
    }


    fun setNeedHintOnDisenableClick(needCallbackOnDisenable : Boolean){
        this.isNeedHintOnDisenableClick = needCallbackOnDisenable
    }

    /**
     * Calls the superclass directly instead of the setEnabled override above, giving the same
     * enabled state and alpha.
     */
    fun setViewEnabled(enabled : Boolean){
        super.setEnabled(enabled)
        alpha = if (enabled) 1.0f else 0.6f
    }
}
