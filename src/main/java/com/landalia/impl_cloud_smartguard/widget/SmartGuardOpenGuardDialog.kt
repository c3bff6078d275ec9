/*
 * Dialog asking the user to agree before turning on a guard feature. It shows an agreement line
 * whose privacy part opens the privacy policy page, a checkbox that enables or disables the
 * confirm text, and cancel and confirm actions. The constructor inflates the layout and wires
 * everything in initView, so title, content and the confirm listener can be set afterwards. The
 * confirm tap only forwards to the listener and does not dismiss the dialog itself.
 */
package com.landalia.impl_cloud_smartguard.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi
import com.landalia.compo_impl_cloud.databinding.DialogSmartGuardOpenGuardBinding
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R
import com.landalia.widget_base_dialog.BaseDialog

class SmartGuardOpenGuardDialog : BaseDialog {
    private val binding: DialogSmartGuardOpenGuardBinding
    private var onConfirmClickListener: OnConfirmClickListener? = null

    constructor(context: Context) : super(context, R.style.transparent_dialog) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            com.landalia.compo_impl_cloud.R.layout.dialog_smart_guard_open_guard,
            null,
            false
        )
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        val agreement =
            context.getString(R.string.relative_agreement) + context.getString(R.string.private_agreement)
        val builder = SpannableString(agreement)
        RaltaraLogUtils.i(TAG, "agreement:$agreement")
        // The clickable span runs from the end of the relative text to the end of the joined
        // string, so only the private part is a link; for example, lengths 8 and 6 give a span
        // from 8 to 14.
        val privateIndex = context.getString(R.string.relative_agreement).length
        RaltaraLogUtils.i(TAG, "private index:$privateIndex")
        builder.setSpan(object : TextClick() {
            override fun onClick(widget: View) {
                // If the component is not found, the safe call skips the navigation and the tap
                // does nothing.
                GwCompoMediator.getInstance().getCompoApi(PrivatePolicyApi::class.java)
                    ?.gotoPrivacyPolicyPage()
            }
        }, privateIndex, agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.privateTv.movementMethod = LinkMovementMethod.getInstance()
        binding.privateTv.text = builder
        binding.cancel.setOnClickListener { dismiss() }
        binding.getTv.setOnClickListener { onConfirmClickListener?.onConfirmClick() }
        // Confirm is usable only while the box is checked, and its colour and enabled state change
        // together.
        binding.cb.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                binding.getTv.setTextColor(context.resources.getColor(R.color.clickable_color))
                binding.getTv.setEnabled(true)
            } else {
                binding.getTv.setTextColor(context.resources.getColor(R.color.unclickable_color))
                binding.getTv.setEnabled(false)
            }
        }
    }

    /**
     * Base span that draws link text in the protocol blue with no underline. Its own click does
     * nothing, so each instance overrides onClick.
     */
    open inner class TextClick : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            //去掉超链接中的下划线
            ds.color = context.resources.getColor(R.color.bg_protocol_blue)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
        }
    }

    fun setOnConfirmClickListener(onConfirmClickListener: OnConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    fun setContent(content: String) {
        binding.content.text = content
    }

    interface OnConfirmClickListener {
        fun onConfirmClick()
    }

    companion object {
        private const val TAG = "KeyboardOpenGuardDialog"
    }
}
