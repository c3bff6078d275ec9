/*
 * Extension shortcut that attaches a boundary detector to this pager and returns it, so the caller
 * can later call destroy.
 */
package com.landalia

import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.attachBoundaryDetector(
    onBoundaryReached: (isStart: Boolean, isEnd: Boolean) ->Unit
): ViewPager2BoundaryDetector {
    return ViewPager2BoundaryDetector.attach(this, onBoundaryReached)
}
