/*
 * Wraps the inflated guide layout in a ConstraintLayout, tinted with the shared black_65 colour.
 * It forwards highlight requests to the inner CustomGuideView and places extra views inside
 * viewRoot. Callers work only through this class and never touch the binding directly.
 */
package com.landalia.widget_common.custom_guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.landalia.widget_common.R
import com.landalia.widget_common.databinding.LayoutGuideViewBinding

class GwGuideLayout : ConstraintLayout {

    private lateinit var binding: LayoutGuideViewBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout is inflated without attaching, then added once below, so the root is not
        // added twice.
        val inflate = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_guide_view,
            this,
            false,
        ) as LayoutGuideViewBinding
        binding = inflate
        addView(binding.root)

        binding.viewGuide.setGuideBgColor(context.resources.getColor(com.landalia.res_shared.R_2.color.black_65))
    }

    /**
     *
     * 添加自定义view
     */
    fun addCustomView(
        customView: View,
        viewParams: ConstraintLayout.LayoutParams,
    ) {
        // The params apply inside viewRoot, not to this layout.
        binding.viewRoot.addView(customView, viewParams)
    }

    /**
     * Passes no sizes, so the hole is sized from the target view's own dimensions.
     */
    fun setHighlightView(view: View, mode: CustomGuideView.HighlightMode) {
        binding.viewGuide.setHighlightView(view, mode)
    }

    fun setHighlightView(
        view: View,
        mode: CustomGuideView.HighlightMode,
        width: Int,
        height: Int,
    ) {
        binding.viewGuide.setHighlightView(view, mode, width, height)
    }
}
