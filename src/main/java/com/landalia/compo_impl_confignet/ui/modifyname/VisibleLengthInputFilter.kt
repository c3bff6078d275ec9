/*
 * Caps the length of an edited text by Unicode code points, not UTF-16 chars, so a surrogate-pair
 * emoji counts as one. A sequence built from several code points still counts as several. filter
 * works out the length after the edit and accepts the edit as is when it fits. Otherwise it cuts
 * the incoming text to the remaining budget with truncateToVisibleLength.
 */
package com.landalia.compo_impl_confignet.ui.modifyname

import android.text.InputFilter
import android.text.Spanned

class VisibleLengthInputFilter(private val maxVisibleLength: Int) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // 没有需要处理的内容时返回null（保持原样）
        if (source == null) return null

        // 1. 计算原始内容中已输入的字符长度（排除即将被删除的部分）
        val destTotalLength = dest?.toString()?.codePointCount(0, dest.length) ?: 0
        // This counts the code points in the range being replaced, because they free up room. For
        // example, with dest "ab😀" and max 3, selecting 😀 and typing "c" gives 3 - 1 + 1 = 3,
        // which is allowed.
        val deleteLength =
            dest?.subSequence(dstart, dend)?.toString()?.codePointCount(0, dend - dstart) ?: 0

        // 2. 计算待输入的新内容长度
        val inputLength =
            source.subSequence(start, end).toString().codePointCount(0, end - start)

        // 3. 计算输入后的总长度（原始内容 - 删除部分 + 输入部分）
        val afterInputLength = destTotalLength - deleteLength + inputLength

        // 4. 若未超过最大长度，返回null（允许输入）
        if (afterInputLength <= maxVisibleLength) {
            // Under the InputFilter contract, null means the source is kept unchanged.
            return null
        }

        // 5. 超过最大长度时，截取可输入的最大长度
        // 计算还能输入的长度（最大长度 - 已有长度 + 删除的长度）
        val remainingLength = maxVisibleLength - destTotalLength + deleteLength
        // For example, max 5 with 5 code points already present and nothing selected gives 0, so
        // the returned empty string blocks the input.
        if (remainingLength <= 0) {
            // 完全无法输入，返回空字符串
            return ""
        }

        // 截取源字符串中可输入的部分（按视觉字符）
        return truncateToVisibleLength(source.subSequence(start, end), remainingLength)
    }

    /**
     * 按视觉字符长度截取字符串
     * @param source 输入的字符串
     * @param maxLength 最大视觉字符长度
     * @return 截取后的字符串
     */
    private fun truncateToVisibleLength(source: CharSequence, maxLength: Int): CharSequence {
        var currentLength = 0
        var index = 0
        val sb = source.toString()

        // The loop moves index by whole code points. For example, "a😀b" with max 2 stops at index
        // 3 and returns "a😀", so a surrogate pair is never split.
        while (index < sb.length && currentLength < maxLength) {
            // 获取当前码点（处理代理对）
            val codePoint = Character.codePointAt(sb, index)
            val charCount = Character.charCount(codePoint)

            currentLength++
            index += charCount // 跳过代理对的第二个字符
        }

        return sb.substring(0, index)
    }
}
