/*
 * Supplies the float window's display height as the value DisplayUtils.rejectedNavHeight returns
 * for the given context.
 */
package com.landalia.widget_common.float_window.utils

import android.content.Context
import com.landalia.widget_common.float_window.DisplayUtils
import com.landalia.widget_common.float_window.interfaces.OnDisplayHeight

class DefaultDisplayHeight : OnDisplayHeight {

    override fun getDisplayRealHeight(context: Context): Int {
        return DisplayUtils.rejectedNavHeight(context)
    }
}
