/*
 * Keeps one prefix and checks texts against it, and a null text counts as no match.
 */
package com.landalia.impl_webview.utils

/*
 * 根据“start with”条件判断文本是否以指定前缀开头
 */
class StartWithCondition(private val startWith: String) {
    fun contains(text: CharSequence?): Boolean {
        return text?.startsWith(startWith) ?: false
    }
}
