/*
 * Converts dp and sp sizes to pixels with the system display metrics, so no Context is needed; the
 * Float forms keep fractions.
 */
package com.landalia.widget_common.ktx

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

val Float.dp: Float get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

val Float.sp: Float get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)

/**
 * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5, which becomes 5.
 */
val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).roundToInt()

val Int.sp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics).roundToInt()
