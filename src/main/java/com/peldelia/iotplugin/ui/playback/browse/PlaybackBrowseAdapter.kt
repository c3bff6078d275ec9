/*
 * Supplies one PlaybackBrowseFragment per list entry, passing the entry as the "ENTITY" argument.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
 * getItemPosition looks up each existing fragment by its argument, so after a data change the
 * pager keeps or moves fragments whose entry is still listed.
 */
package com.peldelia.iotplugin.ui.playback.browse

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.peldelia.iotplugin.entity.PlaybackInfoEntity

internal class PlaybackBrowseAdapter(
    val list: MutableList<PlaybackInfoEntity>, fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return createFragment(list[position])
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * The lookup depends on PlaybackInfoEntity equality and on the same "ENTITY" key used in
     * createFragment; if the entry is gone, POSITION_NONE makes the pager remove that fragment.
     */
    override fun getItemPosition(`object`: Any): Int {
        if (`object` is PlaybackBrowseFragment) {
            val bundle = `object`.arguments
            val entity = bundle?.get("ENTITY") as PlaybackInfoEntity?
            return if (list.contains(entity)) {
                list.indexOf(entity)
            } else {
                POSITION_NONE
            }
        }
        return super.getItemPosition(`object`)
    }

    private fun createFragment(playbackInfo: PlaybackInfoEntity): Fragment {
        val bundle = Bundle()
        bundle.putSerializable("ENTITY", playbackInfo)
        val fragment = PlaybackBrowseFragment()
        fragment.arguments = bundle
        return fragment
    }
}
