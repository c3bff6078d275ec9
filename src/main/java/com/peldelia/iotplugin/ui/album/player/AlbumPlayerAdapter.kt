/*
 * Builds one AlbumPlayerFragment per album entry, giving each its path, time, selection flag, own
 * index and the currently selected index. Fragments come from a prebuilt list. refreshPagerItem
 * removes one fragment and its entry. getItemPosition then re-indexes the remaining fragments by
 * path after notifyDataSetChanged. refreshSelectIndex pushes a new selected index to every
 * fragment without rebuilding them.
 */
package com.peldelia.iotplugin.ui.album.player

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.peldelia.iotplugin.entity.AlbumEntityInfo
import com.peldelia.iotplugin.ui.album.browse.BrowseAdapter

class AlbumPlayerAdapter(
    var selectIndex: Int,
    val list: MutableList<AlbumEntityInfo>,
    val fm: FragmentManager
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        private const val TAG = "AlbumPlayerAdapter"
    }

    private var mFragmentList: MutableList<AlbumPlayerFragment> = mutableListOf()

    init {
        var index = 0
        for (info in list) {
            val bundle = Bundle()
            bundle.putString("PATH", info.file?.absolutePath ?: "")
            bundle.putLong("TIME", info.file?.lastModified() ?: 0)
            bundle.putBoolean("SELECT", info.isSelect)
            // Each fragment gets its position at build time, 0, 1, 2 and so on. These values are
            // not updated after a removal.
            bundle.putInt("INDEX", index++)
            bundle.putInt("SELECT_INDEX", selectIndex)
            val fragment = AlbumPlayerFragment()
            fragment.arguments = bundle
            mFragmentList.add(fragment)
        }
    }

    /**
     * Counts fragments rather than entries, so the two lists must shrink together.
     */
    override fun getCount(): Int = mFragmentList.size

    override fun getItem(position: Int): Fragment = mFragmentList[position]

    override fun getItemId(position: Int): Long {
        // Keyed by the fragment object's hashCode, unlike BrowseAdapter, which keys by the
        // entity's hashCode.
        return mFragmentList[position].hashCode().toLong()
    }

    /**
     * Reports the index in list of the entry whose path equals the fragment's PATH argument.
     * POSITION_NONE makes the pager destroy a fragment with no match.
     */
    override fun getItemPosition(obj: Any): Int {
        if (obj is AlbumPlayerFragment) {
            val p = obj.arguments?.getString("PATH")
            var index = 0
            list.forEach {
                if (it.file?.absolutePath == p) {
                    return index
                }
                index++
            }
            return POSITION_NONE
        }
        super.getItemPosition(obj)
        return POSITION_NONE
    }

    /**
     * The fragment is matched by path with no empty-string fallback. The list entry is matched
     * only by equality with the entity, not by path.
     */
    fun refreshPagerItem(entityInfo: AlbumEntityInfo) {
        with(mFragmentList.iterator()) {
            forEach { fragment ->
                if (fragment.arguments?.getString("PATH") == entityInfo.file?.absolutePath) {
                    mFragmentList.remove(fragment)
                    fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
                    return@with
                }
            }
        }
        for (info in list) {
            if (entityInfo == info) {
                list.remove(info)
                break
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Passes the new index to every built fragment, including ones not on screen.
     */
    fun refreshSelectIndex(selectIndex: Int) {
        mFragmentList.forEach {
            it.refreshSelectIndex(selectIndex)
        }
    }

    /**
     * Calls onAllRemove when the last entry remains and onRemove otherwise. It removes nothing
     * itself.
     */
    fun removeItem(listener: BrowseAdapter.OnRemoveItemListener) {
        if (list.size == 1) {
            listener.onAllRemove()
        } else {
            listener.onRemove()
        }
    }
}
