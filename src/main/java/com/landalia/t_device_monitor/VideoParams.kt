/*
 * Holds a size, margins and eight ConstraintLayout anchors for one view, and writes them all onto
 * the held LayoutParams when setLayoutParams is called. That object is changed in place; nothing
 * here applies it to a view.
 */
package com.landalia.t_device_monitor

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Defaults follow ConstraintLayout, so a side left at UNSET has no anchor.
 */
data class VideoParams(
    val layoutParams: ConstraintLayout.LayoutParams,
    val width: Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
    val height: Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
    val marginStart: Int = 0,
    val marginEnd: Int = 0,
    val marginBottom: Int = 0,

    val topToTop: Int = ConstraintLayout.LayoutParams.UNSET,
    val topToBottom: Int = ConstraintLayout.LayoutParams.UNSET,
    val bottomToBottom: Int = ConstraintLayout.LayoutParams.UNSET,
    val bottomToTop: Int = ConstraintLayout.LayoutParams.UNSET,

    val startToStart: Int = ConstraintLayout.LayoutParams.UNSET,
    val startToEnd: Int = ConstraintLayout.LayoutParams.UNSET,
    val endToEnd: Int = ConstraintLayout.LayoutParams.UNSET,
    val endToStart: Int = ConstraintLayout.LayoutParams.UNSET
) {
    fun setLayoutParams(){
        // Every field is written, so an anchor left at its UNSET default clears any constraint
        // this LayoutParams already had on that side.
        layoutParams.apply {
            this.width = this@VideoParams.width
            this.height = this@VideoParams.height

            this.marginStart = this@VideoParams.marginStart
            this.marginEnd = this@VideoParams.marginEnd
            // Only the bottom margin is written among the vertical margins; topMargin keeps
            // whatever value it had before.
            this.bottomMargin = this@VideoParams.marginBottom

            // Anchors take a sibling view id or the parent constant, as ConstraintLayout expects.
            this.topToTop = this@VideoParams.topToTop
            this.topToBottom = this@VideoParams.topToBottom
            this.bottomToBottom = this@VideoParams.bottomToBottom
            this.bottomToTop = this@VideoParams.bottomToTop

            this.startToStart = this@VideoParams.startToStart
            this.startToEnd = this@VideoParams.startToEnd
            this.endToEnd = this@VideoParams.endToEnd
            this.endToStart = this@VideoParams.endToStart
        }
    }
}
