/*
 * Wraps the generated binding of the confirm layout with setters for the title, the message and
 * the confirm-button text. Each setter has a String overload and a string-resource overload, and
 * the resource overload resolves through the root view's context. On creation, the wrapper gives
 * the root a rounded white background.
 */
package com.landalia.dialogx

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.view.isGone
import com.landalia.res_shared.R as R_2
import com.fenrano.gw_dialog_business.databinding.DialogConfirmWithTitleBinding

data class DialogConfirmBindingWrapper(
    val binding: DialogConfirmWithTitleBinding,
) {
    init {
        binding.root.setBackgroundResource(R_2.drawable.corner_bg_white_16)
    }

    fun title(text: String) = binding.run { tvTitle.text = text }
    fun title(@StringRes textRes: Int) = title(context.getString(textRes))
    /**
     * true uses GONE, so the title takes no space; false makes it visible again.
     */
    fun noTitle(noTitle: Boolean) = binding.run { tvTitle.isGone = noTitle }

    fun msg(text: String) = binding.run { tvMsg.text = text }
    fun msg(@StringRes textRes: Int) = msg(context.getString(textRes))

    fun confirm(text: String) = binding.run { tvConfirm.text = text }
    fun confirm(@StringRes textRes: Int) = confirm(context.getString(textRes))

    /**
     * setOnClickListener replaces any earlier listener. ConfirmDialogX calls this after
     * onBindView, so its callback overrides one set inside onBindView.
     */
    fun onConfirm(onConfirm: () -> Unit) = binding.run {
        tvConfirm.setOnClickListener {
            onConfirm()
        }
    }

    private val context: Context
        get() = binding.root.context
}
