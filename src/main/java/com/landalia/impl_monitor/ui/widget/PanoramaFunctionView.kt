/*
 * Places a panorama mode selector and a time display on a supplied ConstraintLayout, then passes
 * enable, click and playback-time events on to them. initViewToLayout must run first. Until it
 * does, both child views are null and every other method does nothing. The mode selector exists
 * only if the call passed showModeView as true. Repeated calls add no duplicates, because each
 * view is created only while its field is still null.
 */
package com.landalia.impl_monitor.ui.widget

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.monitor.monitor_time_view.MonitorTimeView

class PanoramaFunctionView(
    private val  mContext:Context,
    private val  mRootView:ConstraintLayout
) {
    companion object{
        private val TAG = "PanoramaFunctionView"
        /**
         * Top and start margins for the time view, in the units that DensityUtil.dip2px converts
         * from before they are applied.
         */
        private const val TIME_VIEW_MARGIN_TOP = 60
        private const val TIME_VIEW_MARGIN_START = 18
    }
    private var mModeView: PanoramaModeView? = null
    private var mPanoramaTimeView: MonitorTimeView? = null

    fun initViewToLayout(
        showModeView:Boolean = false
    ) {
        // The mode view is pinned to the bottom and centred horizontally by constraining both its
        // start and its end to the parent.
        if (showModeView && mModeView==null) {
            mModeView = PanoramaModeView(mContext, null)
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lp.startToStart =  ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd =  ConstraintLayout.LayoutParams.PARENT_ID
            mRootView.addView(mModeView,lp)
        }
        if(mPanoramaTimeView == null){
            mPanoramaTimeView = MonitorTimeView(mContext)
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.startToStart =  ConstraintLayout.LayoutParams.PARENT_ID
            lp.topMargin = DensityUtil.dip2px(AppEnv.APP, TIME_VIEW_MARGIN_TOP)
            lp.leftMargin = DensityUtil.dip2px(AppEnv.APP, TIME_VIEW_MARGIN_START)
            mRootView.addView(mPanoramaTimeView,lp)
        }



    }
    /**
     * When disabling, the mode menu is collapsed first, so the mode view is never left disabled
     * with its menu open.
     */
    fun onLayoutEnableChange(enable:Boolean){
        RaltaraLogUtils.i(TAG,"onLayoutEnableChange enable:$enable")
        if(!enable){
            mModeView?.switchViewMode(false)
        }
        mPanoramaTimeView?.isEnabled = enable
        mModeView?.isEnabled = enable
    }
    fun onParentViewClick(){
        mModeView?.switchViewMode(false)
    }
    /**
     * Passes the video timestamp straight to the time view; nothing happens before the time view
     * exists.
     */
    fun onVideoPtsChange(videoPts:Long){
        mPanoramaTimeView?.setTime(videoPts)
    }
    /**
     * The listener is stored on the mode view, so it is silently dropped if initViewToLayout(true)
     * has not created that view yet.
     */
    fun setModeMenuSelectedListener(listener: PanoramaModeView.OnItemModeClickListener){
        mModeView?.mItemClickListener = listener
    }
}
