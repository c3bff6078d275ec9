/*
 * Shows a list of fragments in a ViewPager whose adapter keeps only the visible page resumed.
 * Callers replace the whole list at once through setData, and the pager reads pages back by
 * position through getItem and getCount.
 */
package com.peldelia.iotplugin.basic

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
    private val list = arrayListOf<Fragment>()
    override fun getCount(): Int {
        return list.size
    }

    /**
     * Copies the given fragments into the adapter's own list, then tells the pager to rebuild its
     * pages.
     */
    fun setData(list: ArrayList<Fragment>){
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        if(obj is Fragment){
        }
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun instantiateItem(container: View, position: Int): Any {
        return super.instantiateItem(container, position)
    }
    val data: List<Fragment>
        get() {
            return list
        }
}
