/*
 * Shows the third guide page after a free service is claimed, following the same pattern as the
 * other guide pages. It wraps its inflated layout in this frame and sends skip and next taps to
 * one optional listener.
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
 * 领取免费服务成功指导页面3
 *
 */
class FreeServiceSuccessIntroduce3View(context: Context) : FrameLayout(context) {
    private val mContainerView =
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R_2.layout.view_free_service_introduce3,
            null
        ) as ConstraintLayout
    /**
     * The layout must contain tv_skip and tv_next, because init sets click listeners on both.
     */
    private val mTvSkip = mContainerView.findViewById<TextView>(R_2.id.tv_skip)
    private val mTvNext = mContainerView.findViewById<TextView>(R_2.id.tv_next)
    private val mTvServiceIntroduce = mContainerView.findViewById<TextView>(R_2.id.tv_service_introduce)
    private var mEventListener: EventListener? = null

    interface EventListener {
        fun onSkipBtClicked()
        fun onNextBtClicked()
    }

    init {
        // Match-parent parameters are needed because inflating with no root leaves the child
        // without the layout's own ones.
        mContainerView.layoutParams =
            LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        addView(mContainerView)

        mTvSkip.setOnClickListener { mEventListener?.onSkipBtClicked() }
        mTvNext.setOnClickListener { mEventListener?.onNextBtClicked() }
    }

    fun setEventListener(eventListener: EventListener) {
        this.mEventListener = eventListener
    }
}
