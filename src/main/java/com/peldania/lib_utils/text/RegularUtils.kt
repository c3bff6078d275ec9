/*
 * Each check returns true if its regex matches at least one character anywhere in the input, so an
 * empty string gives false.
 */
package com.peldania.lib_utils.text

object RegularUtils {

    fun hasEnglishPunctuation(input: String):Boolean{
        val regex = "[\\p{Punct}]".toRegex()
        return regex.containsMatchIn(input)
    }

    fun hasChinesePunctuation(input: String):Boolean{
        // Only characters that are Unicode punctuation and also fall in the CJK symbols or
        // fullwidth-forms ranges match.
        val regex = "[\\p{P}&&[\u3000-\u303F\uFF00-\uFFEF]]".toRegex()
        return regex.containsMatchIn(input)
    }

    fun hasEmojis(input: String):Boolean{
        val regex = "[\\p{So}]".toRegex()
        return regex.containsMatchIn(input)
    }
}
