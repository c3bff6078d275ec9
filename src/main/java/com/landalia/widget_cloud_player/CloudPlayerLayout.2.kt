package com.landalia.widget_cloud_player

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.fenrano.widget_gw_business.R_2
import com.fenrano.widget_gw_business.databinding.LayoutCloudPlayerBinding

class CloudPlayerLayout: ConstraintLayout {

    private lateinit var dragHelper: ViewDragHelper

    private var viewType: PlayerViewType = PlayerViewType.NORMAL

    private var onSelectDragViewListener: ((Boolean) -> Unit) = {

    }

    val viewBinding: LayoutCloudPlayerBinding

    private fun initDragView(){
        dragHelper = ViewDragHelper.create(viewBinding.videoParent,object :ViewDragHelper.Callback(){

            override fun clampViewPositionHorizontal(
                child: View,
                left: Int,
                dx: Int
            ): Int {
                // Keeps the child inside the layout. The lower bound is applied first, so a child
                // wider than the layout ends up at the upper bound.
                return left.coerceAtLeast(paddingLeft).coerceAtMost(measuredWidth - child.measuredWidth)
            }

            override fun clampViewPositionVertical(
                child: View,
                top: Int,
                dy: Int
            ): Int {
                return top.coerceAtLeast(paddingTop).coerceAtMost(measuredHeight - child.measuredHeight)
            }


            // ViewDragHelper needs a range above zero here to start dragging a child that takes
            // touches itself.
            override fun getViewHorizontalDragRange(child: View): Int {
                return measuredWidth - child.measuredWidth
            }

            override fun getViewVerticalDragRange(child: View): Int {
                return measuredHeight - child.measuredHeight
            }

            override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {
                super.onEdgeDragStarted(edgeFlags, pointerId)
            }

            override fun onViewDragStateChanged(state: Int) {
                super.onViewDragStateChanged(state)
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                // Every release reports false, ending the selection that tryCaptureView reported.
                onSelectDragViewListener(false)
            }

            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // Only the smaller views in the landscape big-small layouts can be dragged; the
                // main view never is. The listener gets every capture result, including false.
                val freeMove = PlayerViewType.TWO_CAM_LAND_BIG_SMALL == viewType && R_2.id.cl_second_view == child.id
                val freeMove3 = PlayerViewType.THREE_CAM_LAND_BIG_SMALL == viewType && (R_2.id.cl_third_view == child.id || R_2.id.cl_second_view == child.id)
                val freeMove4 = PlayerViewType.FOUR_CAM_LAND_BIG_SMALL == viewType && (R_2.id.cl_fourth_view == child.id || R_2.id.cl_third_view == child.id || R_2.id.cl_second_view == child.id)
                return (freeMove || freeMove3 || freeMove4).also { onSelectDragViewListener(it) }

            }

        })

    }

    /**
     * Stacks the views one above another. If they fit the screen at 16:9 they get that fixed
     * height; otherwise the height is 0 and the constraints share out the space.
     */
    private fun initGuardEventParams(view0: ConstraintLayout.LayoutParams, view1: ConstraintLayout.LayoutParams, view2:ConstraintLayout.LayoutParams?){
        //16:9 这种情况下的高度
        val viewHeight = DensityUtil.getScreenWidth(AppEnv.APP).let { if (it>0) it * 9 / 16 else 0 }
        // The stacked views only get a fixed height if all of them fit on the screen
        val fitsScreen = (if (view2 == null) viewHeight * 3 else viewHeight * 2) < DensityUtil.getScreenHeight(AppEnv.APP)
        // For example, a screen 1080 wide gives 1080 * 9 / 16 = 607.
        val height = if (fitsScreen) viewHeight else 0

        VideoParams(view0, ConstraintLayout.LayoutParams.MATCH_PARENT, height, topToTop = ConstraintLayout.LayoutParams.PARENT_ID, bottomToTop = viewBinding.clSecondView.id, startToStart = ConstraintLayout.LayoutParams.PARENT_ID, endToEnd = ConstraintLayout.LayoutParams.PARENT_ID).also { if (fitsScreen) {
            // Chain style and bias are read from the head of the chain, so they are set on view0
            // only; the packed stack is centred vertically.
            view0.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            view0.verticalBias = 0.5f
        } }.setLayoutParams()
        VideoParams(view1, ConstraintLayout.LayoutParams.MATCH_PARENT, height, topToBottom = viewBinding.clFirstView.id, bottomToTop = viewBinding.clThirdView.id, startToStart = ConstraintLayout.LayoutParams.PARENT_ID, endToEnd = ConstraintLayout.LayoutParams.PARENT_ID).setLayoutParams()
        if (view2!=null){
            VideoParams(view2, ConstraintLayout.LayoutParams.MATCH_PARENT, height, topToBottom = viewBinding.clSecondView.id, bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID, startToStart = ConstraintLayout.LayoutParams.PARENT_ID, endToEnd = ConstraintLayout.LayoutParams.PARENT_ID).setLayoutParams()
        }
    }

}
