/*
 * Reveals the fragment's search layout and opens the keyboard for its search view as soon as the
 * showing animation starts. The layout is therefore visible while it animates, and the other
 * callbacks do nothing.
 */
package com.landalia.impl_dev_list.ui.fragment

import android.animation.Animator
import android.view.View
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.keyboard_utils.KeyBoardUtils

class DevListFragmentShowSearchListener(private val fragment: DevListFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        fragment.searchLayout.visibility = View.VISIBLE
        // Uses the application context rather than the fragment's.
        KeyBoardUtils.showKeyBoard(AppEnv.APP, fragment.searchView)
    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
