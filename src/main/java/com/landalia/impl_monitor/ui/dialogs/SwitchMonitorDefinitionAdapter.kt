/*
 * Renders a mixed list of switch-definition choices, normal and AI entries, as two row layouts.
 * Each entry's subtype picks its view type and its ItemBinding, which draws the enabled state, the
 * check icon and a divider that is hidden under the last row. The diff check treats entries of
 * different classes as different items and any two AI entries as the same item, so an AI row is
 * updated in place.
 */
package com.landalia.impl_monitor.ui.dialogs

import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.adapter.AbsDiffMultiBDAdapter
import com.landalia.base_gw_utils.adapter.ItemBinding
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.PrinodexItemSwitchDefinitionAiBinding
import com.landalia.impl_monitor.databinding.PrinodexItemSwitchDefinitionNormalBinding
import com.landalia.impl_monitor.entity.AIDefinitionEntity
import com.landalia.impl_monitor.entity.NormalDefinitionEntity
import com.landalia.impl_monitor.entity.SwitchDefinitionEntity

class SwitchMonitorDefinitionAdapter :
    AbsDiffMultiBDAdapter<SwitchDefinitionEntity>() {

    /**
     * These are the view types the two ItemBindings report, and getItemViewType routes each
     * position to one of them.
     */
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_AI = 1
    }

    private val normalBinding = NormalItemBinding()
    private val aiBinding = AIItemBinding()
    override val itemBindings = listOf<ItemBinding<out ViewDataBinding, out SwitchDefinitionEntity>>(
        normalBinding, aiBinding
    )

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it compiles only while these two subtypes cover every
        // SwitchDefinitionEntity, and any new subtype needs a branch here.
        return when (getItemData(position)) {
            is AIDefinitionEntity -> aiBinding.viewType
            is NormalDefinitionEntity -> normalBinding.viewType
        }
    }

    /**
     * The classes are compared first. AI entries then always match, so two AI entries with
     * different remainingCount values still count as one item, while normal entries fall back to
     * the base id comparison.
     */
    override fun areIdSame(old: SwitchDefinitionEntity, entity: SwitchDefinitionEntity): Boolean {
        return if (old::class.java != entity::class.java) {
            false
        } else when (old) {
            is AIDefinitionEntity -> true
            else -> super.areIdSame(old, entity)
        }
    }

    inner class NormalItemBinding :
        ItemBinding<PrinodexItemSwitchDefinitionNormalBinding, NormalDefinitionEntity>() {
        override val viewType: Int get() = TYPE_NORMAL

        override val layoutId: Int get() = R_2.layout.prinodex_item_switch_definition_normal

        override fun onBindViewHolder(
            binding: PrinodexItemSwitchDefinitionNormalBinding, position: Int,
            data: NormalDefinitionEntity
        ) {
            val context = binding.root.context
            // For example, with itemCount 3, position 2 gives 3 <= 3 and hides the divider, while
            // position 1 gives 3 <= 2 and keeps it.
            val isLast = itemCount <= position + 1
            binding.vLine.isVisible = !isLast

            // A disabled row is dimmed to 24% opacity and gets the unchecked drawable even if
            // checked is true.
            binding.vItemContent.alpha = if (data.enable) 1f else 0.24f
            binding.ivCheck.setImageResource(
                if (data.enable) {
                    if (data.checked) {
                        R_2.drawable.icon_select
                    } else {
                        R_2.drawable.prinodex_shape_translate
                    }
                } else {
                    R_2.drawable.prinodex_shape_translate
                }
            )


            binding.tvOriginalDefinition.text = data.text
        }
    }

    inner class AIItemBinding :
        ItemBinding<PrinodexItemSwitchDefinitionAiBinding, AIDefinitionEntity>() {
        override val viewType: Int get() = TYPE_AI
        override val layoutId: Int get() = R_2.layout.prinodex_item_switch_definition_ai

        override fun onCreateViewHolder(binding: PrinodexItemSwitchDefinitionAiBinding) {
        }

        override fun onBindViewHolder(
            binding: PrinodexItemSwitchDefinitionAiBinding,
            position: Int,
            data: AIDefinitionEntity
        ) {
            val context = binding.root.context
            val isLast = itemCount <= position + 1
            binding.vLine.isVisible = !isLast

            // Unlike normal rows, the AI row keeps full opacity, and being disabled only changes
            // the enabled state of its two text views.
            binding.tvAiTitle.isEnabled = data.enable
            binding.tvTryExperience.isEnabled = data.enable
            binding.ivCheck.setImageResource(
                if (data.checked) {
                    R_2.drawable.icon_select
                } else {
                    R_2.drawable.prinodex_shape_translate
                }
            )

            // Visibility is reset on every bind because rows are recycled, and a row hidden on an
            // earlier bind would otherwise stay hidden.
            binding.tvTryExperience.isVisible = true
            // The arguments are passed in the order remainingCount, then freeLimit.
            binding.tvTryExperience.text = GwStringUtils.formatStr(
                AppEnv.APP.getString(R_2.string.prinodex_text_free_experience),
                data.remainingCount, data.freeLimit
            )
            // The free trial hint is hidden once subscribed or when no free uses apply
            if (data.hasSubscribed) {
                binding.tvTryExperience.isVisible = false
            }
            if (data.freeLimit == 0) {
                binding.tvTryExperience.isVisible = false
            }
            // Each check can only hide the hint, so their order does not matter; for example, 0
            // uses left out of 5 hides it.
            if (data.remainingCount == 0) {
                binding.tvTryExperience.isVisible = false
            }
        }
    }


}
