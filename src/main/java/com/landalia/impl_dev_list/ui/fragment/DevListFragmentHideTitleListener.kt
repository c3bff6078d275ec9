/*
 * Hides the fragment's title layout once the hiding animation ends; the other animation callbacks
 * do nothing.
 */
package com.landalia.impl_dev_list.ui.fragment

import android.animation.Animator
import android.view.View

class DevListFragmentHideTitleListener(private val fragment: DevListFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE keeps the title's space in the layout, unlike GONE.
        fragment.layoutTitle.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
