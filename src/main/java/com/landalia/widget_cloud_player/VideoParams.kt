/*
 * Holds one view's full set of size, margin and constraint values and copies them onto a
 * ConstraintLayout.LayoutParams object on request. Building an instance changes nothing on the
 * view until setLayoutParams runs. Because every field is written, any edge left at its default is
 * cleared to UNSET.
 */
package com.landalia.widget_cloud_player

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * The default sizes are MATCH_CONSTRAINT, so they stretch between constraints. UNSET defaults
 * clear any edge left unspecified.
 */
data class VideoParams(
    val layoutParams: ConstraintLayout.LayoutParams,
    val width: Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
    val height: Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
    val marginStart: Int = 0,
    val marginEnd: Int = 0,
    val bottomMargin: Int = 0,
    val topMargin: Int = 0,
    val topToTop: Int = ConstraintSet.UNSET,
    val topToBottom: Int = ConstraintSet.UNSET,
    val bottomToBottom: Int = ConstraintSet.UNSET,
    val bottomToTop: Int = ConstraintSet.UNSET,
    val startToStart: Int = ConstraintSet.UNSET,
    val startToEnd: Int = ConstraintSet.UNSET,
    val endToEnd: Int = ConstraintSet.UNSET,
    val endToStart: Int = ConstraintSet.UNSET,
) {

    /**
     * Changes the held layoutParams object in place, so the view still needs a layout request
     * before it shows the new values. Example: giving only topToTop and bottomToBottom leaves the
     * view with no horizontal constraints.
     */
    fun setLayoutParams(){
        layoutParams.apply {
            // The this@VideoParams prefix is required because inside apply the bare names resolve
            // to the LayoutParams' own fields.
            width = this@VideoParams.width
            height = this@VideoParams.height
            marginStart = this@VideoParams.marginStart
            marginEnd = this@VideoParams.marginEnd
            topMargin= this@VideoParams.topMargin
            bottomMargin= this@VideoParams.bottomMargin
            topToTop = this@VideoParams.topToTop
            topToBottom = this@VideoParams.topToBottom
            bottomToBottom = this@VideoParams.bottomToBottom
            bottomToTop = this@VideoParams.bottomToTop
            startToStart = this@VideoParams.startToStart
            startToEnd = this@VideoParams.startToEnd
            endToEnd = this@VideoParams.endToEnd
            endToStart = this@VideoParams.endToStart
        }
    }
}
