/*
 * Pager callback that reacts only to selection of the page at index 1, calling the dialog's
 * onShowLocationClick when a click listener is set; scroll events are ignored.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import androidx.viewpager.widget.ViewPager

internal class PresetPageChangeListener(private val dialog: PresetPointDialog) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        if (position == 1 && dialog.onViewClickListener != null) {
            dialog.onViewClickListener!!.onShowLocationClick()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
