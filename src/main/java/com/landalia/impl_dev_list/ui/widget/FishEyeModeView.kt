package com.landalia.impl_dev_list.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.landalia.res_shared.R_2

/**
 * The fish-eye device's card in the device list: its name, the current display mode and the
 * mode picture. The children are the views whose ids the attributes text_name_id, text_mode_id
 * and draw_up_id name.
 */
class FishEyeModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val textNameId: Int
    private val textModeId: Int
    private val drawUpId: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R_2.styleable.FishEyeModeView)
        textNameId = a.getResourceId(R_2.styleable.FishEyeModeView_text_name_id, 0)
        textModeId = a.getResourceId(R_2.styleable.FishEyeModeView_text_mode_id, 0)
        drawUpId = a.getResourceId(R_2.styleable.FishEyeModeView_draw_up_id, 0)
        a.recycle()
    }

    fun setTextDeviceName(name: String?) {
        findViewById<TextView>(textNameId)?.text = name
    }

    /**
     * mode is the device's fish-eye mode; the mode text and picture show it by their level and
     * selection (mode 0 unselected).
     */
    fun setModeState(mode: Int) {
        findViewById<TextView>(textModeId)?.isSelected = mode != 0
        findViewById<ImageView>(drawUpId)?.setImageLevel(mode)
    }
}
