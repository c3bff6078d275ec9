/*
 * A FrameLayout that adds no behaviour of its own. @JvmOverloads provides the one-, two- and
 * three-argument constructors used from code and XML inflation.
 */
package com.peldania.component_family.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PullToRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
