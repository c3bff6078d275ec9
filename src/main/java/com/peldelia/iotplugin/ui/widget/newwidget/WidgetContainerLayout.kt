/*
 * Lays out a row of data-binding roots in a FrameLayout by giving each one an absolute left
 * margin. The order is: optionally set margins with the buildItem* setters, pass the bindings to
 * builderViewArrays, then call builder, which measures each root at its natural size and places it
 * after the previous one. Margins start from the dp_8 and dp_16 dimension resources and are read
 * only when builder runs.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding

import com.peldelia.iotplugin.R

class WidgetContainerLayout<T : ViewDataBinding> : FrameLayout {
    private var itemTopMargin = context.resources.getDimensionPixelSize(R.dimen.dp_8)
    private var itemDownMargin = context.resources.getDimensionPixelSize(R.dimen.dp_8)
    private var itemLeftMargin = context.resources.getDimensionPixelSize(R.dimen.dp_16)
    private var itemRightMargin =
        context.resources.getDimensionPixelSize(R.dimen.dp_16)
    /**
     * Bindings in display order. builderViewArrays replaces the whole list, and only builder reads
     * it.
     */
    private val childArrays = arrayListOf<T>()
    /**
     * Running sum of each placed child's width plus itemRightMargin. It is reset at the start of
     * each builder call.
     */
    private var totalChildWidth = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * 建造器
     * 在此方法之前，应该先调用[builderViewArrays]方法
     */
    fun builder(isSizeEmptyGone: Boolean = true) {
        // Clears earlier children so repeated builds don't stack views. addView below needs each
        // root to have no other parent.
        removeAllViews()
        totalChildWidth = 0
        var marginLeft = 0
        childArrays.forEachIndexed { position, childViewBinding ->
            // 0 is MeasureSpec.UNSPECIFIED: measure at natural size
            childViewBinding.root.measure(0, 0)
            // With left=16, right=16 and widths 100 and 80: child 0 gets 0+16*1=16 and the total
            // becomes 116; child 1 gets 116+16*2=148 and the total becomes 212. Each gap between
            // children is therefore left plus right margin.
            marginLeft = totalChildWidth + itemLeftMargin * (position + 1)
            val measuredWidth = childViewBinding.root.measuredWidth
            val measuredHeight = childViewBinding.root.measuredHeight
            val layoutParams = LayoutParams(measuredWidth, measuredHeight)
            layoutParams.leftMargin = marginLeft
            layoutParams.topMargin = itemTopMargin
            layoutParams.bottomMargin = itemDownMargin
            // Only the last child gets a right margin, so the space is added once, after the row.
            if (position == childArrays.size - 1) {
                layoutParams.rightMargin = itemRightMargin
            }
            totalChildWidth += measuredWidth + itemRightMargin
            childViewBinding.root.layoutParams = layoutParams
            addView(childViewBinding.root)
        }
        // An empty list hides the container only when isSizeEmptyGone is true. Otherwise the
        // container stays visible with no children.
        this.visibility = if (childArrays.size == 0 && isSizeEmptyGone) {
            View.GONE
        } else {
            View.VISIBLE
        }
        requestLayout()
    }


    /**
     * 构建view
     * 构建完毕后调用[builder]方法
     */
    fun builderViewArrays(viewArrays: List<T>): WidgetContainerLayout<T> {
        childArrays.clear()
        childArrays.addAll(viewArrays)
        return this
    }

    /**
     * Each setter only stores its value and returns this for chaining. The change takes effect at
     * the next builder call.
     */
    fun buildItemRight(rightMargin: Int): WidgetContainerLayout<T>{
        itemRightMargin = rightMargin
        return this
    }

    fun buildItemLeft(leftMargin: Int): WidgetContainerLayout<T>{
        itemLeftMargin = leftMargin
        return this
    }
    fun buildItemBottom(bottomMargin: Int):WidgetContainerLayout<T>{
        itemDownMargin = bottomMargin
        return this
    }
    fun buildItemTop(topMargin:Int):WidgetContainerLayout<T>{
        itemTopMargin = topMargin
        return this
    }
}
