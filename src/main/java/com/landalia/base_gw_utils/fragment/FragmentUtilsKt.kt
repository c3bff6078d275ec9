/*
 * Helpers on FragmentActivity that add a fragment to a container with a back-stack entry named by
 * its tag, or pop the newest entry.
 */
package com.landalia.base_gw_utils.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.addFragmentAddToBackStack(fragment: Fragment, @IdRes resId: Int, tag: String? = null) {
    supportFragmentManager.beginTransaction().add(resId, fragment, tag).addToBackStack(tag).show(fragment).commitAllowingStateLoss()
}

fun FragmentActivity.popStack(){
     supportFragmentManager.popBackStack()
}
