/*
 * Formats an ICU message pattern, such as a plural pattern, with one argument named count using
 * English locale rules; the resource-ID overload loads the string first. Any formatting error is
 * logged and the pattern is returned unchanged.
 */
package com.landalia.lib_utils.text

import android.content.Context
import android.icu.text.MessageFormat
import androidx.annotation.StringRes
import com.raltara.loglibs.RaltaraLogUtils
import java.util.HashMap
import java.util.Locale

private const val TAG = "ICUFormat"

fun String.formatICUTxt(count: Int): String {
    with(HashMap<String, Int>()) {
        put("count", count)
        return try {
            val messageFormat = MessageFormat(this@formatICUTxt, Locale.ENGLISH)
            messageFormat.format(this)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "formatICUTxt error:${e.message}")
            this@formatICUTxt
        }
    }
}

fun @receiver:StringRes Int.formatICUTxt(context: Context, count: Int): String {
    return context.getString(this).formatICUTxt(count)
}
