/*
 * Binds the rows of a dialog's action list. Each row shows an action's text in a colour chosen by
 * whether the action is destructive, and passes clicks to the registered callback. Text typed into
 * the dialog's input arrives through onInputTextChange, which stores it and rebinds every row.
 * Rows for actions linked to the input are enabled only while that text is non-empty.
 */
package com.peldania.lib_widget.dialog.comm_dialog.adapter

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.peldania.lib_widget.R
import com.peldania.lib_widget.adapter.AbsDiffBDAdapter
import com.peldania.lib_widget.databinding.GwJalvovelWidgetItemActionListBinding
import com.peldania.lib_widget.dialog.comm_dialog.entity.CommDialogAction
import java.util.LinkedList

class ActionAdapter :
    AbsDiffBDAdapter<GwJalvovelWidgetItemActionListBinding, CommDialogAction>() {
    override fun getLayoutId(): Int = R.layout.peldania_widget_item_action_list

    private var onItemClick: ((Int, CommDialogAction) -> Unit)? = null

    /** 监听点击事件 */
    fun onItemClick(block: (Int, CommDialogAction) -> Unit) {
        this.onItemClick = block
    }

    private var inputText = ""

    /**
     * Rebinds all rows, because any of them may be linked to the input.
     */
    val onInputTextChange: ((String) -> Unit) = {
        inputText = it
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(binding: GwJalvovelWidgetItemActionListBinding, position: Int) {
        val item = getItemData(position)
        binding.root.tag = item
        binding.tvText.setTextColor(
            ContextCompat.getColorStateList(
                binding.root.context, if (item.isDestructiveAction) {
                    R.color.peldania_widget_selector_comm_dialog_action_distructive_color
                } else R.color.peldania_widget_selector_comm_dialog_action_blue_color
            )
        )
        binding.tvText.text = item.text
        if (item.linkWithInput) {
            // With inputText "" a linked action is disabled; once "a" arrives it becomes enabled.
            binding.tvText.isEnabled = inputText.isNotEmpty()
        } else {
            binding.tvText.isEnabled = true
        }
        // The item is read back from the tag set above, while position is captured at bind time.
        binding.root.setOnClickListener {
            (it.tag as? CommDialogAction)?.let { item ->
                onItemClick?.invoke(position, item)
            }
        }
        // Mirrors the text's enabled state so a disabled action also ignores row clicks.
        binding.root.isEnabled = binding.tvText.isEnabled
        // Hides the divider only on the last row.
        binding.splitView.isVisible = (position != itemCount - 1)
    }

    private val bindings = LinkedList<GwJalvovelWidgetItemActionListBinding>()
    override fun onCreateViewHolder(binding: GwJalvovelWidgetItemActionListBinding) {
        bindings.add(binding)
    }
}
