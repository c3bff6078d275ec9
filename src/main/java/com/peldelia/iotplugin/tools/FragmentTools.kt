/*
 * Shows one fragment, found by tag, and hides every other fragment the manager holds, all in a
 * single transaction.
 */
package com.peldelia.iotplugin.tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class FragmentTools {

    companion object {

        fun showFragment(fragmentManager: FragmentManager, tag: String): Fragment? {
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            val targetFragment = fragmentManager.findFragmentByTag(tag)
            for (fragment: Fragment in fragmentManager.fragments) {
                transaction.hide(fragment)
            }
            // An unknown tag returns null before the commit, so the queued hides never take
            // effect.
            if (targetFragment == null) {
                return null
            } else {
                transaction.show(targetFragment)
            }
            transaction.commitAllowingStateLoss()
            return targetFragment
        }
    }
}
