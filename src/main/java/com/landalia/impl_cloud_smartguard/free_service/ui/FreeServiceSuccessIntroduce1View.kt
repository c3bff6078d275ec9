/*
 * Shows the first guide page after a free service is claimed. It inflates a layout into a child
 * that fills this frame and forwards taps on the skip and next labels to one optional listener.
 * The caller sets the introduction text.
 */
package com.landalia.impl_cloud_smartguard.free_service.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landalia.compo_impl_cloud.R_2

/**
 *
 * 领取免费服务成功指导页面1
 *
 */
class FreeServiceSuccessIntroduce1View(context: Context) : FrameLayout(context) {
    private val mContainerView =
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R_2.layout.view_free_service_introduce1,
            null
        ) as ConstraintLayout
    private val mTvSkip = mContainerView.findViewById<TextView>(R_2.id.tv_skip)
    private val mTvNext = mContainerView.findViewById<TextView>(R_2.id.tv_next)
    private val mTvServiceIntroduce = mContainerView.findViewById<TextView>(R_2.id.tv_service_introduce)
    private var mEventListener: EventListener? = null

    interface EventListener {
        fun onSkipBtClicked()
        fun onNextBtClicked()
    }

    init {
        // Inflating with a null root drops the layout's own root parameters, so match-parent ones
        // are set before the child is added.
        mContainerView.layoutParams =
            LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        addView(mContainerView)

        // The listener is read at tap time, so it may be set later; taps before then do nothing.
        mTvSkip.setOnClickListener { mEventListener?.onSkipBtClicked() }
        mTvNext.setOnClickListener { mEventListener?.onNextBtClicked() }
    }

    fun setEventListener(eventListener: EventListener) {
        this.mEventListener = eventListener
    }

    fun setServiceIntroduce(serviceIntroduce: String) {
        mTvServiceIntroduce.text = serviceIntroduce
    }
}
