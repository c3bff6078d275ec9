/*
 * An InputFilter that caps total text length. It reads the limit from getMax on every edit, so the
 * cap can change while the field is in use.
 */
package com.peldelia.iotplugin.ui.widget

import android.text.InputFilter
import android.text.Spanned

class LengthFilter(val getMax: () -> Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int, end: Int, dest: Spanned,
        dstart: Int, dend: Int
    ): CharSequence? {
        // This is the room left once the replaced range is taken out. For example, max 10, a dest
        // of 8 characters and replacing 2 gives 10 - 6 = 4.
        val keep = getMax() - (dest.length - (dend - dstart))
        return when {
            keep <= 0    -> ""
            // Returning null tells the framework to accept the source unchanged.
            keep >= end - start -> null
            else         -> {
                val cut = start + keep
                val c   = source[cut - 1]
                // If the cut would split a surrogate pair, the high surrogate is dropped as well.
                // When that leaves nothing, an empty string rejects the input.
                if (Character.isHighSurrogate(c)) {
                    if (cut - 1 == start) "" else source.subSequence(start, cut - 1)
                } else source.subSequence(start, cut)
            }
        }
    }
}
