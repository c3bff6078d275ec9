package com.landalia.widget_cloud_player

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrano.widget_gw_business.R_2

/**
 * Moves the camera pictures of the layout's containers so position i shows targetCamIds[i]; the
 * swaps run one after another (see swapCamViews) on a copy of the current tags.
 */
internal suspend fun handleMultiCamDeviceBlock(
    targetCamIds: List<Int>,
    currentViewTags: List<Int?>,
    layout: CloudPlayerLayout,
    viewGroups: List<ViewGroup>
) {
    layout.swapCamViews(targetCamIds, currentViewTags.toMutableList(), viewGroups)
}

/**
 * Tells callback when a gesture on this view turns into a multi-finger one (true) and when it
 * ends (false). The view's own touch handling is left as it was.
 */
internal fun View.addInterceptTouchCallBack(callback: (Boolean) -> Unit) {
    setOnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> callback(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> callback(false)
        }
        false
    }
}

/** Tap on the left swap icon of the divider line. */
internal fun ConstraintLayout.onLeftTopBottomClick(block: () -> Unit) {
    findViewById<View>(R_2.id.iv_top_bottom_change_left)?.setOnClickListener { block() }
}

/** Tap on the right swap icon of the divider line. */
internal fun ConstraintLayout.onRightTopBottomClick(block: () -> Unit) {
    findViewById<View>(R_2.id.iv_top_bottom_change)?.setOnClickListener { block() }
}

/** Tap on the centre swap icon of the divider line. */
internal fun ConstraintLayout.onCenterTopBottomClick(block: () -> Unit) {
    findViewById<View>(R_2.id.iv_top_center_change)?.setOnClickListener { block() }
}
