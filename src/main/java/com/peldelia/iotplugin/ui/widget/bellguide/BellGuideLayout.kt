/*
 * Builds a two-page bell guide overlay from GuideView children whose tappable areas are placed as
 * fractions of the window size. Call addGuideView after construction to create the pages. The
 * first page's next area hides child 0 and shows child 1 through the shared mCurrentStep index.
 * Skip on page one and got it on page two both run onComplete, which hides the whole overlay and
 * calls SPManager.putBellGuideTip().
 */
package com.peldelia.iotplugin.ui.widget.bellguide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.ui.widget.GuideView
import kotlin.math.max
import kotlin.math.min

class BellGuideLayout : ConstraintLayout {

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Index of the child page now shown; it starts at 0, and only the first page's next area moves
     * it, from 0 to 1.
     */
    private var mCurrentStep = 0

    private fun initView() {
        // 取窗口的最短边为高，最长边为宽
        val minLen = min(DimensTools.getWindowSize(context).y, DimensTools.getWindowSize(context).x)
        val maxLen = max(DimensTools.getWindowSize(context).y, DimensTools.getWindowSize(context).x)

        val flView = GuideView(context)
        // BasicCls.isZd() picks the drawable set and the fraction denominators, 757 by 661 here
        // and 780 by 360 otherwise; both branches build the same two pages with the same
        // listeners.
        if (BasicCls.isZd()){
            flView.setBackgroundResource(ResourceIds.drawable.zd_guide_bell_1)
            // The f suffix on the denominator keeps the division in floating point, so for a 1920
            // by 1080 window x = 1920 * 391 / 757 = 991.7, truncated to 991, and y = 1080 * 231 /
            // 661 = 377.4, truncated to 377; the last two sizes are fixed dp and do not scale with
            // the window.
            flView.addClickArea(ResourceIds.drawable.guide_bell_skip_1,
                (maxLen.toFloat() * (391 / 757f)).toInt(),
                (minLen.toFloat() * (231 / 661f)).toInt(),
                DimensTools.dip2px(84),
                DimensTools.dip2px(40),
                onComplete
            )
            flView.addClickArea(ResourceIds.drawable.guide_bell_next,
                (maxLen.toFloat() * (489 / 757f)).toInt(),
                (minLen.toFloat() * (229 / 661f)).toInt(),
                DimensTools.dip2px(84),
                DimensTools.dip2px(44),
                onNextClickListener
            )
            flView.visibility = View.VISIBLE
            // Children are added in page order, so a child's index equals the step number that
            // onNextClickListener uses.
            addView(flView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

            val flView2 = GuideView(context)
            flView2.setBackgroundResource(ResourceIds.drawable.zd_guide_bell_2)
            flView2.addClickArea(ResourceIds.drawable.guide_bell_got_it,
                (maxLen.toFloat() * (266 / 757f)).toInt(),
                (minLen.toFloat() * (276 / 661f)).toInt(),
                DimensTools.dip2px(104),
                DimensTools.dip2px(44),
                onComplete
            )
            addView(flView2, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }else{
            flView.setBackgroundResource(ResourceIds.drawable.guide_bell_1)
            flView.addClickArea(ResourceIds.drawable.guide_bell_skip_1,
                (maxLen.toFloat() * (402 / 780f)).toInt(),
                (minLen.toFloat() * (224 / 360f)).toInt(),
                DimensTools.dip2px(84),
                DimensTools.dip2px(40),
                onComplete
            )
            flView.addClickArea(ResourceIds.drawable.guide_bell_next,
                (maxLen.toFloat() * (500 / 780f)).toInt(),
                (minLen.toFloat() * (222 / 360f)).toInt(),
                DimensTools.dip2px(84),
                DimensTools.dip2px(44),
                onNextClickListener
            )
            flView.visibility = View.VISIBLE
            addView(flView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

            val flView2 = GuideView(context)
            flView2.setBackgroundResource(ResourceIds.drawable.guide_bell_2)
            flView2.addClickArea(ResourceIds.drawable.guide_bell_got_it,
                (maxLen.toFloat() * (310 / 780f)).toInt(),
                (minLen.toFloat() * (244 / 360f)).toInt(),
                DimensTools.dip2px(104),
                DimensTools.dip2px(44),
                onComplete
            )
            addView(flView2, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * This property is set during construction, before addGuideView can run initView, so the click
     * areas receive a non-null listener.
     */
    private val onNextClickListener = View.OnClickListener {
        getChildAt(mCurrentStep).visibility = View.GONE
        mCurrentStep += 1
        getChildAt(mCurrentStep).visibility = View.VISIBLE
    }

    private val onComplete = View.OnClickListener {
        visibility = View.GONE
        SPManager.putBellGuideTip()
    }

    /**
     * The childCount check builds the pages only once, and the window size is read at that first
     * call.
     */
    fun addGuideView(){
        if (childCount == 0) {
            initView()
        }
    }

}
