/*
 * Builds one AlbumPlayerFragment per album entry up front, handing each its file path,
 * modification time, selection flag and the device id list as arguments. The pager takes fragments
 * from the prebuilt list. refreshPagerItem removes one fragment and its entry and then calls
 * notifyDataSetChanged. getItemPosition then finds each remaining fragment's new index by its
 * path.
 */
package com.peldelia.iotplugin.ui.album.browse

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.peldelia.iotplugin.entity.AlbumEntityInfo
import com.peldelia.iotplugin.ui.album.player.AlbumPlayerFragment

class BrowseAdapter(
    val list: MutableList<AlbumEntityInfo>,
    private val fm: FragmentManager,
    selectDeviceIdArrays: ArrayList<String>
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        private const val TAG = "BrowseAdapter"
    }
    /**
     * Holds one fragment per entry of list, in the same order. getCount reads list while getItem
     * reads this list, so both must shrink together.
     */
    private var mFragmentList: MutableList<AlbumPlayerFragment> = mutableListOf()

    init {
        for (info in list) {
            val bundle = Bundle()
            // A null file gives an empty path and a time of 0.
            bundle.putString("PATH", info.file?.absolutePath ?: "")
            bundle.putLong("TIME", info.file?.lastModified() ?: 0)
            bundle.putBoolean("SELECT", info.isSelect)
            // The same selectDeviceIdArrays list is given to every fragment.
            bundle.putStringArrayList("DEVICE_LIST", selectDeviceIdArrays)
            val fragment = AlbumPlayerFragment()
            fragment.arguments = bundle
            mFragmentList.add(fragment)
        }
    }

    /**
     * Counts from list, not mFragmentList, so a fragment must be removed whenever its entry is.
     */
    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Fragment = mFragmentList[position]

    override fun getItemId(position: Int): Long {
        // The ID comes from the entity's hashCode, so the pager treats an entry whose hash changes
        // as a new item.
        return list[position].hashCode().toLong()
    }

    /**
     * For example, after entry 1 of three is removed, the fragment that was at index 2 matches at
     * index 1 and reports 1. A fragment whose path is no longer in list gets POSITION_NONE, so the
     * pager drops it.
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
     * Removes the first fragment whose PATH equals the entity's path, using an empty string when
     * the file is null. The removal is committed at once. Then it drops the first entry that
     * equals the entity or shares its path.
     */
    fun refreshPagerItem(entityInfo: AlbumEntityInfo) {
        with(mFragmentList.iterator()) {
            forEach { fragment ->
                if (fragment.arguments?.getString("PATH") == (entityInfo.file?.absolutePath ?: "")) {
                    mFragmentList.remove(fragment)
                    fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
                    // Leaves the whole with block after the first match, so at most one fragment
                    // is removed and iteration stops right after mFragmentList changes.
                    return@with
                }
            }
        }
        for (info in list) {
            if (entityInfo == info || info.file?.absolutePath == entityInfo.file?.absolutePath) {
                list.remove(info)
                break
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Changes nothing itself. It calls onAllRemove when only one entry is left and onRemove
     * otherwise.
     */
    fun removeItem(listener: OnRemoveItemListener) {
        if (list.size == 1) {
            listener.onAllRemove()
        } else {
            listener.onRemove()
        }
    }

    interface OnRemoveItemListener {
        fun onAllRemove()
        fun onRemove()
    }
}
