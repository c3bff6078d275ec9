/*
 * Converts float dp or sp values to pixels using the system display metrics rather than an
 * Activity's, keeping fractions.
 */
package com.peldania.lib_utils.ktx

import android.content.res.Resources
import android.util.TypedValue

val Float.dp
    get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this, Resources.getSystem().displayMetrics
    )

val Float.sp
    get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this, Resources.getSystem().displayMetrics
    )
