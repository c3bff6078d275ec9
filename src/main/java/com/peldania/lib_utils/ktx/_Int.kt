/*
 * Int helpers converting dp and sp to whole pixels, rounding to nearest, and reading, setting or
 * clearing single bits.
 */
package com.peldania.lib_utils.ktx

import android.content.res.Resources
import android.util.TypedValue
import com.raltara.loglibs.RaltaraLogUtils
import kotlin.math.roundToInt

val Int.dp
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
    ).roundToInt()
val Int.sp
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics
    ).roundToInt()

const val IntExtTag = "IntExtTag"
fun Int.bitUpdate(index: Int, value: Boolean): Int? {
    return if (value) {
        this.setBit(index)
    } else {
        this.bitClear(index)
    }
}

fun Int.setBit(position: Int) = this or (1 shl position)
/**
 * Example: 5.bitClear(0) masks with the inverse of 1, giving 4; 4.setBit(1) gives 6.
 */
fun Int.bitClear(position: Int) = this and (1 shl position).inv()
/**
 * Returns 0 or 1; e.g. 6.bitAt(1) shifts to 3 and masks to 1.
 */
fun Int.bitAt(index: Int): Int? {
    return try {
        (this shr index) and 1
    } catch (e: Exception) {
        RaltaraLogUtils.e(IntExtTag, "${this}.bitAt($index)", e)
        null
    }
}
