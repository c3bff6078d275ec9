/*
 * Measures a RecyclerView with an effectively unbounded AT_MOST height so it sizes to all its
 * items, which suits wrap_content inside a scrolling parent.
 */
package com.landalia.widget_common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/***
 *    RecyclerView 设置为 wrap_content 重写此类
 */
class WrapContentRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {
    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The shift keeps the size within the bits MeasureSpec leaves for size, clear of the two
        // mode bits at the top of the int.
        val newHeightSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, newHeightSpec)
    }
}
