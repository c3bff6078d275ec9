package com.peldania.lib_widget.edittext

import android.content.Context
import android.util.AttributeSet

/**
 * The clearable edit text of the Jalvovel widgets: the same view as the shared one.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : com.landalia.widget_common.clear_edittext.ClearEditText(context, attrs, defStyleAttr)
