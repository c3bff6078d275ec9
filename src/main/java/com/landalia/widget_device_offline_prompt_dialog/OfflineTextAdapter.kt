/*
 * Shows each string of a device-offline prompt as a list row and turns a known phrase inside it
 * into a tappable, colored link that reports a numeric type to the caller. onBindViewHolder looks
 * up the string by position, bindData picks which phrase and type apply, and applyClickableSpan
 * attaches the span. A text with the purchase-data-package phrase gets type 1; one with the
 * retry-connect phrase gets type 2, but only when isPrinodex is true.
 */
package com.landalia.widget_device_offline_prompt_dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.landalia.res_shared.R as R_2
import com.fenrano.gw_dialog_business.databinding.DialogDevOfflinePromptItemBinding

class OfflineTextAdapter(
    private val context: Context,
    private val data: DeviceOfflineBean,
    private val isPrinodex: Boolean,
    val onTextClick: (Int) -> Unit
) :
    RecyclerView.Adapter<OfflineTextAdapter.OfflineTextViewHolder>() {

    inner class OfflineTextViewHolder(private val binding: DialogDevOfflinePromptItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Only the first occurrence is linked: for fullText "ab X cd X" and clickablePart "X",
         * startIndex is 3 and endIndex 4, so the second X stays plain.
         */
        private fun applyClickableSpan(fullText: String, clickablePart: String, statusType: Int) {
            val spannableString = SpannableStringBuilder(fullText)
            val startIndex = fullText.indexOf(clickablePart)
            if (startIndex == -1) {
                // 如果文本中没有找到可点击的部分，直接设置原文本
                binding.tvContent.text = fullText
                return
            }
            val color = ContextCompat.getColor(context, R_2.color.bg_protocol_blue)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 将点击类型回调给外部处理
                    onTextClick(statusType)
                }

                // Paints the linked phrase in the resource color and turns off the underline that
                // a clickable span would otherwise draw.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }
            val endIndex = startIndex + clickablePart.length
            // 设置ClickableSpan
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 应用到TextView
            binding.tvContent.text = spannableString
            // Without LinkMovementMethod the TextView does not pass taps to the span, so onClick
            // would never run.
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bindData(text: String) {
            // The purchase phrase is checked first, so a text that has both phrases only gets type
            // 1.
            if (text.contains(context.getString(R_2.string.purchase_data_package))) {
                // 购买流量包：点击类型 1
                applyClickableSpan(text, context.getString(R_2.string.purchase_data_package), 1)
            } else if (text.contains(context.getString(R_2.string.retry_connect_device)) && isPrinodex) {
                // 使用确切的字符串资源来匹配和设置点击事件
                applyClickableSpan(text, context.getString(R_2.string.retry_connect_device), 2)
            } else {
                // 如果没有找到关键词，直接设置文本
                binding.tvContent.text = text
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineTextViewHolder {
        return OfflineTextViewHolder(
            DialogDevOfflinePromptItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: OfflineTextViewHolder, position: Int) {
        // getOrNull skips binding when the list has no entry at this position, instead of
        // throwing.
        data.offlineTextList.getOrNull(position)?.let { holder.bindData(it) }
    }

    override fun getItemCount(): Int {
        return data.offlineTextList.size
    }

}
