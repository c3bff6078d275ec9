/*
 * Shows an inflated inspection marker that starts hidden; startInspection and stopInspection only
 * switch it between VISIBLE and GONE.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.peldelia.iotplugin.databinding.XtPluginViewInspectionLayoutBinding

/**
 * 巡检中标识
 */
class InspectionLayout : LinearLayout {

    /**
     * Inflated without a parent on first use, then attached by initView.
     */
    private val viewBinding: XtPluginViewInspectionLayoutBinding by lazy {
        XtPluginViewInspectionLayoutBinding.inflate(LayoutInflater.from(context))
    }

    constructor(context: Context): this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // Clears any existing children first, so the bound layout is the only child.
        removeAllViews()
        addView(viewBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // GONE also frees the layout space until startInspection is called.
        visibility = View.GONE
    }

    fun startInspection() {
        visibility = View.VISIBLE
    }

    fun stopInspection() {
        visibility = View.GONE
    }

    companion object {
        private const val TAG = "InspectionLayout"
    }
}
