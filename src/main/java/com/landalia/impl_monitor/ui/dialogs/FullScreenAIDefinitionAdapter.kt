/*
 * Lists definition choices in a full-screen dialog, with two row layouts picked by the entity's
 * concrete type. getItemViewType maps AIDefinitionEntity and NormalDefinitionEntity to the
 * viewType of the matching inner ItemBinding. The base adapter then uses that binding's layout and
 * its create and bind callbacks. Both bindings hide the divider on the last row and reflect the
 * entity's checked and enable flags.
 */
package com.landalia.impl_monitor.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View

import androidx.databinding.ViewDataBinding

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.adapter.AbsDiffMultiBDAdapter
import com.landalia.base_gw_utils.adapter.ItemBinding
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.PrinodexDialogFullScreenAiDefinitionItemAiBinding
import com.landalia.impl_monitor.databinding.PrinodexDialogFullScreenAiDefinitionItemNormalBinding
import com.landalia.impl_monitor.entity.AIDefinitionEntity
import com.landalia.impl_monitor.entity.NormalDefinitionEntity
import com.landalia.impl_monitor.entity.SwitchDefinitionEntity
import com.landalia.impl_monitor.ui.drawables.GradientStrokeDrawable
import com.landalia.widget_common.ktx.getDp

class FullScreenAIDefinitionAdapter : AbsDiffMultiBDAdapter<SwitchDefinitionEntity>() {
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_AI = 1
    }

    private val normalBinding: NormalItemBinding = NormalItemBinding()
    private val aiBinding: AIItemBinding = AIItemBinding()
    /**
     * Holds both bindings. Each binding's viewType must match what getItemViewType returns for its
     * entity class.
     */
    override val itemBindings: List<ItemBinding<out ViewDataBinding, out SwitchDefinitionEntity>> =
        listOf(normalBinding, aiBinding)

    override fun getItemViewType(position: Int): Int {
        val data = getItemData(position)
        // Any other SwitchDefinitionEntity subtype has no row layout, so it throws
        // NoWhenBranchMatchedException.
        return when (data) {
            is AIDefinitionEntity -> aiBinding.viewType
            is NormalDefinitionEntity -> normalBinding.viewType
            else -> throw NoWhenBranchMatchedException()
        }
    }

    inner class AIItemBinding : ItemBinding<PrinodexDialogFullScreenAiDefinitionItemAiBinding, AIDefinitionEntity>() {
        override val layoutId: Int get() {
            return R_2.layout.prinodex_dialog_full_screen_ai_definition_item_ai
        }

        override val viewType: Int get() {
            return TYPE_AI
        }

        /**
         * Runs once per created view holder, so the checkbox background is built once and reused
         * across binds.
         */
        override fun onCreateViewHolder(binding: PrinodexDialogFullScreenAiDefinitionItemAiBinding) {
            val context = binding.root.context
            val strokeColor = context.getColor(R_2.color.color_9B17E6)
            val fillColor = context.getColor(R_2.color.color_5D22E6)
            // The checked look is a GradientStrokeDrawable built from 2dp and 8dp sizes and the
            // stroke and fill colors above.
            val checkedDrawable = GradientStrokeDrawable(
                2f.getDp(),
                8f.getDp(),
                strokeColor,
                fillColor
            )
            val uncheckedDrawable = ColorDrawable(Color.TRANSPARENT)
            // StateListDrawable uses the first state set that matches. The empty set matches every
            // state, so it must be added after the checked entry, or the checked drawable would
            // never show.
            binding.cbChecked.background = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
                addState(intArrayOf(), uncheckedDrawable)
            }
        }

        override fun onBindViewHolder(binding: PrinodexDialogFullScreenAiDefinitionItemAiBinding, position: Int, data: AIDefinitionEntity) {
            // True only for the final row. For example, with itemCount 3, position 2 hides the
            // divider and positions 0 and 1 show it.
            val isLast = position >= itemCount - 1
            val context = binding.root.context
            val enable = data.enable
            binding.llBgContent.isEnabled = enable
            // The enable flag also sets the selected state of the content background, so enabled
            // rows draw both states.
            binding.llBgContent.isSelected = enable
            binding.ivIcon.isEnabled = enable
            binding.tvTitle.isEnabled = enable
            binding.tvTryExperience.isEnabled = enable
            binding.ivFinger.isEnabled = enable
            binding.cbChecked.isChecked = data.checked
            binding.vLine.visibility = if (isLast) View.GONE else View.VISIBLE
            // Made visible first because rows are recycled: a view hidden for an earlier item must
            // be shown again before the checks below.
            binding.tvTryExperience.visibility = View.VISIBLE
            binding.tvTryExperience.text = GwStringUtils.formatStr(
                AppEnv.APP.getString(R_2.string.prinodex_text_free_experience),
                data.remainingCount,
                data.freeLimit
            )
            // Any one of three cases hides the free-trial text: already subscribed, a free limit
            // of 0, or no remaining uses. For example, remainingCount 0 with freeLimit 3 hides it.
            if (data.hasSubscribed) {
                binding.tvTryExperience.visibility = View.GONE
            }
            if (data.freeLimit == 0) {
                binding.tvTryExperience.visibility = View.GONE
            }
            if (data.remainingCount == 0) {
                binding.tvTryExperience.visibility = View.GONE
            }
        }
    }

    inner class NormalItemBinding : ItemBinding<PrinodexDialogFullScreenAiDefinitionItemNormalBinding, NormalDefinitionEntity>() {
        override val layoutId: Int get() {
            return R_2.layout.prinodex_dialog_full_screen_ai_definition_item_normal
        }

        override val viewType: Int get() {
            return TYPE_NORMAL
        }

        /**
         * Normal rows keep their layout's default checkbox background, so nothing needs to be set
         * up when the holder is created.
         */
        override fun onCreateViewHolder(binding: PrinodexDialogFullScreenAiDefinitionItemNormalBinding) {
            //do nothing
        }

        override fun onBindViewHolder(binding: PrinodexDialogFullScreenAiDefinitionItemNormalBinding, position: Int, data: NormalDefinitionEntity) {
            val isLast = position >= itemCount - 1
            binding.vLine.visibility = if (isLast) View.GONE else View.VISIBLE
            // Disabled rows stay visible but fade to 24% opacity instead of using enabled states
            // like AI rows do.
            binding.vItemContent.alpha = if (data.enable) 1F else 0.24F
            binding.cbChecked.isChecked = data.checked
            binding.tvDefinition.text = data.text
        }
    }
}
