/*
 * Scales ViewPager2 pages down toward 0.85 as they move away from the centre and shifts each
 * page's pivot so that neighbours shrink toward the current page.
 */
package com.landalia.ui.anim

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class DevListTransformer() : ViewPager2.PageTransformer {

    private val mMinScale: Float = DEFAULT_MIN_SCALE

    override fun transformPage(view: View, position: Float) {
        // Pages nearer the centre get higher elevation, so the current page at 0 draws above its
        // neighbours at -1 and 1.
        view.elevation = -abs(position)
        val pageWidth = view.width
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()
        when {
            position < -1 -> {
                // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.scaleX = mMinScale
                view.scaleY = mMinScale
                view.pivotX = pageWidth.toFloat()
            }
            position <= 1 -> {
                // [-1,1]
                if (position < 0) {
                    // Scale rises linearly from 0.85 at -1 to 1 at 0; at -0.5 it is 0.5*0.15+0.85
                    // = 0.925 and pivotX is 0.75 of the width, reaching the right edge at -1 to
                    // match the left off-screen case.
                    val scaleFactor = ((1 + position) * (1 - mMinScale) + mMinScale)
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = pageWidth * (DEFAULT_CENTER + DEFAULT_CENTER * -position)
                } else {
                    val scaleFactor = ((1 - position) * (1 - mMinScale) + mMinScale)
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    // Mirror of the left side: at 0.5 pivotX is 0.25 of the width and at 1 it is
                    // 0, matching the right off-screen case; at 0 both branches give scale 1 and a
                    // centred pivot.
                    view.pivotX = pageWidth * ((1 - position) * DEFAULT_CENTER)
                }
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.pivotX = 0f
                view.scaleX = mMinScale
                view.scaleY = mMinScale
            }
        }
    }

    companion object {
        /**
         * 默认中心 1/2
         */
        const val DEFAULT_CENTER: Float = 0.5f

        /**
         * 默认的最小尺寸
         */
        const val DEFAULT_MIN_SCALE = 0.85f
    }
}
