/*
 * Shows guide pages one at a time as full-size children. Builder shows the page at currentStep,
 * and each click on the layout shows the next page. Once the index passes the end of the list, the
 * layout clears itself, hides and calls onGuideOver. The chained setters return this and should
 * run before builder.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * 引导layout
 */
class GuideLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * 当前步数
     */
    private var currentStep = 0

    private var guideList = mutableListOf<ViewBinding>()
    init {
        initEvent()
    }

    private fun initEvent() {
        setOnClickListener {
            next()
        }
    }

    private var guideStepListener: OnGuideStepListener? = null

    /**
     * 下一步
     */
    private fun next() {
        // An empty list, or a start step at or past its size, ends the guide on the first call.
        if (currentStep >= guideList.size) {
            removeAllViews()
            guideStepListener?.onGuideOver()
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            removeAllViews()
            addView(guideList[currentStep].root,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            guideStepListener?.onGuideStep(currentStep)
            // The step is incremented after the callback, so the listener gets the index of the
            // page now shown.
            currentStep++
        }
    }

    interface OnGuideStepListener {
        fun onGuideStep(step: Int)
        fun onGuideOver()
    }


    fun builder() {
        next()
    }

    /**
     * 参数
     *
     * @param step Int
     * @return GuideLayout
     */
    fun builderCurrentStep(step: Int): GuideLayout {
        // Index of the first page builder shows; there is no range check here.
        this.currentStep = step
        return this
    }

    /**
     * 参数
     *
     * @param list List<T>
     * @return GuideLayout
     */
    fun <T : ViewBinding> builderGuideList(list: List<T>): GuideLayout {
        this.guideList.clear()
        this.guideList.addAll(list)
        return this
    }

    /**
     * 参数
     *
     * @param guideStepListener OnGuideStepListener
     * @return GuideLayout
     */
    fun builderGuideStepListener(guideStepListener: OnGuideStepListener?): GuideLayout {
        this.guideStepListener = guideStepListener
        return this
    }

}
