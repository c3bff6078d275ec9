package com.peldelia.iotplugin.ui.widget

import android.text.InputFilter
import android.text.Spanned

/**
 * Number input with a decimal point: one point at most, and at most DECIMAL_DIGITS digits after it.
 * Edits that would break either rule are dropped.
 */
class InputNumLengthFilter : InputFilter {

    companion object {
        private const val DECIMAL_DIGITS = 2
    }

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        val dot = result.indexOf(".")
        if (dot < 0) return null
        if (result.indexOf(".", dot + 1) >= 0 || result.length - dot - 1 > DECIMAL_DIGITS) return ""
        return null
    }
}
