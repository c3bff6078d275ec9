/*
 * Joins string resources, given by their ids, into one text and wraps each item in a prefix and
 * suffix built by the caller. The Array<Int> overload converts its input and delegates.
 */
package com.landalia.widget_common.ktx

import android.content.Context

fun IntArray.toString(
    context: Context,
    head: (index: Int, text: String) -> String = { _, _ -> "" },
    end: (index: Int, text: String) -> String = { _, _ -> "" },
    lastWithEnd: Boolean = false
): String {
    val text = buildString {
        this@toString.forEachIndexed { index, i ->
            runCatching {
                val currentText = context.getString(i)
                append(head.invoke(index, currentText))
                append(currentText)
                // For example, two ids with end giving ", " produce "A, B", and "A, B, " when
                // lastWithEnd is true; an empty array gives "".
                if (index != this@toString.lastIndex || lastWithEnd) {
                    // 如果不是最后一项，或者需要强制最后一项都加尾巴,添加结尾
                    append(end.invoke(index, currentText))
                }
            }
        }
    }
    return text
}

fun Array<Int>.toString(
    context: Context,
    head: (index: Int, text: String) -> String = { _, _ -> "" },
    end: (index: Int, text: String) -> String = { _, _ -> "" },
    lastWithEnd: Boolean = false
): String {
    return toIntArray().toString(context, head, end,lastWithEnd)
}
