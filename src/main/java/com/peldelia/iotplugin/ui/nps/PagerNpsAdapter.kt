/*
 * Supplies a ViewPager with a list of pre-built fragments. Callers replace the whole list through
 * updateArrays. When the pager requests a page, that fragment receives its own index and the last
 * index as arguments. Only the page currently shown is resumed.
 */
package com.peldelia.iotplugin.ui.nps

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.peldelia.iotplugin.basic.BasicFragment

class PagerNpsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    private val mPagerArrays = ArrayList<BasicFragment<*>>();

    override fun destroyItem(container: View, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return mPagerArrays.size;
    }

    override fun getItem(position: Int): Fragment {

       val pagerFragment =  mPagerArrays.get(position) ;

        val bundle = Bundle();
        bundle.putInt("QUESTION_POS", position);
        // This holds the last index, not the count: with 5 fragments it is 4, so a page can
        // compare its position with it to detect the final question.
        bundle.putInt("QUESTION_TOTAL_POS", mPagerArrays.size-1);

        pagerFragment.arguments = bundle;

        return pagerFragment;
    }

    override fun instantiateItem(container: View, position: Int): Any {
      return  super.instantiateItem(container, position)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return super.isViewFromObject(view, obj)
    }

    fun updateArrays(list: List<BasicFragment<*>>) {
        mPagerArrays.clear();
        mPagerArrays.addAll(list);
        notifyDataSetChanged();
    }

}
