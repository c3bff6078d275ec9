package com.landalia.widget_common.ktx

import com.raltara.loglibs.RaltaraLogUtils
import java.text.BreakIterator

private const val TAG="_String"


/**
 * Counts user-perceived characters, so a letter plus a combining accent counts as one.
 * visibleLength counts code points instead.
 */
fun String.graphemeCount(): Int {
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(this)
    var count = 0
    while (iterator.next() != BreakIterator.DONE) {
        count++
    }
    return count
}

/**
 * Truncates to at most maxLength code points without splitting a surrogate pair. A non-positive
 * limit yields an empty string.
 */
fun String.limitVisibleLength(maxLength: Int): String {
    if (maxLength <= 0) {
        RaltaraLogUtils.e(TAG,"maxLength must be greater than 0")
        return ""
    }
    // 1. 当文本长度（可见字符计数）小于等于最大限制，直接返回原文本
    if (visibleLength() <= maxLength) {
        return this
    }

    // 2. 当文本长度大于最大限制，逐个获取字符的码点
    var charCounter = 0
    var index = 0
    while (index < this.length && charCounter < maxLength) {

        /**
         * 使用 [String.codePointAt(index)] 获取码点 [codePoint]
         *
         * 在 Unicode 中，码点是一种数值，它映射到特定的字符，
         * 例如 U+0041（65）表示字母 'A'。
         */
        val codePoint = codePointAt(index)

        // 非基本字符的码点都可能对最终的显示长度产生影响。
        // 获取 字符 的 码点 之后，可以直接增加 [charCounter]。
        charCounter += 1

        // 3. 根据码点获取码点在Utf16 的内部字符存储中的长度，再增加 [index]。
        index += Character.charCount(codePoint)
    }

    // Example: "a", a two-char supplementary character, then "b", with maxLength 2, gives index 3
    // and keeps the first two characters.
    return substring(0, index)
}

fun String.visibleLength(): Int {
    if (isEmpty()) {
        return 0
    }
    /**
     * 返回文本中码点的个数。文本中的某些字符需要用 utf-16 中两个 char 来表示。
     *
     * > Returns the number of Unicode code points in this character sequence.
     */

    return codePointCount(0, length)
}
