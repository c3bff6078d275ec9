/*
 * Shows the second guide page after a free service is claimed. It inflates its own layout into a
 * child that fills this frame and passes taps on the skip and next labels to one optional
 * listener.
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
 * 领取免费服务成功指导页面2
 *
 */
class FreeServiceSuccessIntroduce2View(context: Context) : FrameLayout(context) {
    private val mContainerView =
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R_2.layout.view_free_service_introduce2,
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
        // Match-parent parameters are set here because inflating with a null root leaves the child
        // without its layout's root parameters.
        mContainerView.layoutParams =
            LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        addView(mContainerView)

        mTvSkip.setOnClickListener { mEventListener?.onSkipBtClicked() }
        mTvNext.setOnClickListener { mEventListener?.onNextBtClicked() }
    }

    fun setEventListener(eventListener: EventListener) {
        // Replaces any earlier listener. The click lambdas read this field on each tap, so taps
        // before the first call are ignored.
        this.mEventListener = eventListener
    }
}
