/*
 * A popup item view that inflates its layout and exposes the button's selected state, the
 * visibility of the lock and pop views, a single-click hook and a times counter. In the layout
 * editor the layout is inflated without data binding, so binding stays null. Every getter below
 * then reads false, and every setter does nothing.
 */
package com.landalia.widget_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.landalia.widget_common.R
import com.landalia.widget_common.databinding.PrinodexViewAiDefinitionPopupItemBinding
import com.landalia.widget_common.ktx.setSingleClickListener

class AIDefinitionPopupItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var binding: PrinodexViewAiDefinitionPopupItemBinding? = null

    init {
        if (isInEditMode) {
            inflate(context, R.layout.prinodex_view_ai_definition_popup_item, this)
        } else {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.prinodex_view_ai_definition_popup_item, this, true
            )
        }
        binding?.initView();
    }

    /**
     * An empty hook, run once from init on the inflated binding.
     */
    private fun PrinodexViewAiDefinitionPopupItemBinding.initView() {

    }

    var btnSelected: Boolean
        get() = binding?.vBtn?.isSelected ?: false
        set(value) {
            binding?.vBtn?.apply { isSelected = value }
        }

    var lockVisible: Boolean
        get() = binding?.vLock?.visibility == View.VISIBLE
        set(value) {
            // Hidden views are set to GONE, so they take no space, and the getter reads true only
            // for VISIBLE.
            binding?.vLock?.apply { visibility = if (value) View.VISIBLE else View.GONE }
        }

    var isPopVisible: Boolean
        get() = binding?.llPop?.visibility == View.VISIBLE
        set(value) {
            // Follows the same rule as lockVisible, applied to the pop container.
            binding?.llPop?.apply { visibility = if (value) View.VISIBLE else View.GONE }
        }

    fun onBtnClickListener(block: (View) -> Unit) {
        binding?.vBtn?.apply { setSingleClickListener { block(it) } }
    }

    fun setTimes(count: Int, least: Int) {
        binding?.apply {
            // The least value is shown first: setTimes(5, 2) shows "2/5".
            tvTimes.text = String.format("%d/%d", least, count)
        }
    }

}
