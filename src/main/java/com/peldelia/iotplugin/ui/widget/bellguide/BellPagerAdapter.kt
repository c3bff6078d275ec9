/*
 * Feeds a fixed list of fragments to a ViewPager2: position n returns the list's nth fragment, and
 * the page count is the list size.
 */
package com.peldelia.iotplugin.ui.widget.bellguide

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class BellPagerAdapter(fragmentActivity: FragmentActivity, private val fragmentList:List<Fragment>) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size;
    }
}
