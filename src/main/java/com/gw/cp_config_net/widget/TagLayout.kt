/*
 * Lays out device-name tags left to right in rows that wrap, and keeps track of which single tag
 * is selected. updateDeviceNames replaces all children with newly inflated tags and clears the
 * selection. Each tag's click handler tells the listener, repaints every tag and stores the tapped
 * index. onMeasure computes one Rect per child, and onLayout places each child at its Rect and
 * repaints it from the stored index, so the highlight survives later layout passes.
 */
package com.gw.cp_config_net.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gw.cp_config_net.R
import com.peldania.resource.R.color
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.ui.DensityUtil

class TagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ViewGroup(context, attrs, defStyleAttr) {
    /**
     * onMeasure fills this list, one Rect per child position, and onLayout reads it.
     */
    private val mChildRects: MutableList<Rect> = ArrayList()
    private val horizontalMargin: Int = DensityUtil.dip2px(context, 8F)
    private val verticalMargin: Int = DensityUtil.dip2px(context, 15F)
    private var mListener: OnDeviceItemClickListener? = null
    /**
     * -1 means no tag is selected, so no index matches and onLayout draws every tag unselected.
     */
    private var mSelectedIndex = -1
    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // This relies on the last onMeasure leaving one rect per child, in child order. Every
        // layout pass also repaints every tag, the tapped one selected and the others unselected.
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            val rect: Rect = mChildRects[i]
            child.layout(rect.left, rect.top, rect.right, rect.bottom)
            val tv: TextView = child.findViewById(R.id.device_tv)
            val selected = i == mSelectedIndex
            child.setBackgroundResource(if (selected) R.drawable.config_device_name_selected else R.drawable.config_device_name_unselected)
            tv.setTextColor(ContextCompat.getColor(context, if (selected) color.color_2ca74d else color.color_000000_90))
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        mChildRects.clear()
        // The width is the spec size whatever the mode, and it is echoed back as this view's
        // measured width.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        var currentX = 0
        var currentY = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val childView: View = getChildAt(i)
            // Each tag is measured with no width limit, so it reports its natural size from its
            // content.
            childView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            val childWidth = childView.measuredWidth
            val childHeight = childView.measuredHeight
            // Wrap to the next row when the tag doesn't fit in the remaining width
            if (currentX + childWidth > width) {
                currentX = 0
                // The row advance uses the tallest tag of the finished row.
                currentY += rowHeight + verticalMargin
                rowHeight = 0
            }
            rowHeight = maxOf(rowHeight, childHeight)
            val rect = Rect(
                currentX,
                currentY,
                currentX + childWidth,
                currentY + childHeight
            )
            mChildRects.add(rect)
            // The gap is added after every tag and only affects the wrap test for the next one.
            // Example: width 300, gap 24, tags 120, 140 and 60 wide: the first spans 0..120, the
            // second starts at 144 and ends at 284, which fits, and the third would start at 308,
            // so it wraps.
            currentX += childWidth
            currentX += horizontalMargin
            // The height is the bottom of the last row, and it stays 0 when there are no children.
            if (i == childCount - 1) {
                height = currentY + rowHeight
            }
        }
        setMeasuredDimension(width, height)
    }

    fun setOnDeviceItemClickListener(listener: OnDeviceItemClickListener?) {
        mListener = listener
    }

    fun updateDeviceNames(list: List<String>) {
        // Removing the old tags also drops their click handlers, and the stored selection is
        // cleared because the indexes now refer to new tags.
        removeAllViews()
        mSelectedIndex = -1
        for (s in list) {
            // The tag is inflated with no root, so its root layout params are not applied and are
            // replaced with explicit params: content width and 32 dp height.
            val view = LayoutInflater.from(context).inflate(R.layout.config_item_device_name, null)
            val layoutParams = RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(
                    getContext(), 32F
                )
            )
            view.layoutParams = layoutParams
            val tv: TextView = view.findViewById(R.id.device_tv)
            tv.text = s
            addView(view)
            // The index is looked up with indexOfChild when the click happens, so it matches the
            // tag's current position.
            view.setOnClickListener {
                RaltaraLogUtils.i(TAG, "setData:$s")
                // The listener is called before the repaint and before mSelectedIndex changes.
                mListener?.onItemClick(s)
                // Every tag is reset to unselected first and the tapped one is then highlighted,
                // so exactly one tag shows as selected without waiting for a layout pass.
                for (j in 0 until childCount) {
                    val v = getChildAt(j)
                    val tvChild: TextView = v.findViewById(R.id.device_tv)
                    v.setBackgroundResource(R.drawable.config_device_name_unselected)
                    tvChild.setTextColor(ContextCompat.getColor(context, color.color_000000_90))
                }
                it.setBackgroundResource(R.drawable.config_device_name_selected)
                // tv is the text view captured for this tag when it was created, the same view as
                // it.
                tv.setTextColor(ContextCompat.getColor(context, color.color_2ca74d))
                mSelectedIndex = indexOfChild(it)
            }
        }
    }

    interface OnDeviceItemClickListener {
        fun onItemClick(text: String)
    }

    companion object {
        private const val TAG = "TagLayout"
    }
}
