package com.landalia.t_device_monitor

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Defaults follow ConstraintLayout: 0 for width/height is MATCH_CONSTRAINT and -1 is UNSET, so a
 * side left at -1 has no anchor.
 */
data class VideoParams(
    val layoutParams: ConstraintLayout.LayoutParams,
    val width: Int = 0,
    val height: Int = 0,
    val marginStart: Int = 0,
    val marginEnd: Int = 0,
    val marginBottom: Int = 0,

    val topToTop: Int = -1,
    val topToBottom: Int = -1,
    val bottomToBottom: Int = -1,
    val bottomToTop: Int = -1,

    val startToStart: Int = -1,
    val startToEnd: Int = -1,
    val endToEnd: Int = -1,
    val endToStart: Int = -1
) {
    /**
     * Writes every field, so an anchor left at its default clears any anchor set earlier on that
     * side. It only changes the params object and does not trigger a re-layout.
     */
    fun setLayoutParams(){
        layoutParams.apply {
            this.width = this@VideoParams.width
            this.height = this@VideoParams.height

            this.marginStart = this@VideoParams.marginStart
            this.marginEnd = this@VideoParams.marginEnd
            this.bottomMargin = this@VideoParams.marginBottom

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
