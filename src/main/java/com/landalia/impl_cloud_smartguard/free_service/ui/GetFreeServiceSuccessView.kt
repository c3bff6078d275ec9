/*
 * Shows the page confirming that a free service was claimed. The inflated layout fills this frame,
 * skip and next taps go to one optional listener, and the caller supplies the device and service
 * names for the headline.
 */
package com.landalia.impl_cloud_smartguard.free_service.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.compo_impl_cloud.R_2

/**
 *
 * 领取免费服务成功页面
 *
 */
class GetFreeServiceSuccessView(context: Context) : FrameLayout(context) {
    private val mContainerView =
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R_2.layout.view_get_free_service_success,
            null
        ) as ConstraintLayout
    private val mTvSkip = mContainerView.findViewById<TextView>(R_2.id.tv_skip)
    private val mTvNext = mContainerView.findViewById<TextView>(R_2.id.tv_next)
    private val mTvDeviceNameAndServiceName = mContainerView.findViewById<TextView>(R_2.id.tv_device_name_and_service_name)
    private var mEventListener: EventListener? = null

    interface EventListener {
        fun onSkipBtClicked()
        fun onNextBtClicked()
    }

    init {
        // Set before addView because inflating with a null root leaves the child without
        // parameters from its layout.
        mContainerView.layoutParams =
            LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        addView(mContainerView)

        mTvSkip.setOnClickListener { mEventListener?.onSkipBtClicked() }
        mTvNext.setOnClickListener { mEventListener?.onNextBtClicked() }
    }

    fun setDeviceNameAndServiceName(deviceName: String, serviceName: String) {
        // Joins the device name, a colon, a space and the service name, then appends the shared
        // get_success string with no separator. For device "Hall" and service "Cloud" the text is
        // "Hall: Cloud" directly followed by that string.
        val text =
            "$deviceName: $serviceName${GwContextUtils.getString(com.landalia.res_shared.R_2.string.get_success)}"
        mTvDeviceNameAndServiceName.text = text
    }

    fun setEventListener(eventListener: EventListener) {
        this.mEventListener = eventListener
    }
}
