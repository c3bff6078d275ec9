/*
 * Title bar for the playback screen: it inflates its layout, switches between the cloud and
 * SD-card tabs, and reports taps on cloud, SD card, back and download to one registered callback.
 * A tab tap notifies the callback first, then calls setSelectTab, which updates the selected
 * states and the download button's visibility. Call showCloudTab before setSelectTab, because the
 * SD-card underline reads that flag.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.landalia.compo_impl_monitor_playback.R_2
import com.landalia.compo_impl_monitor_playback.databinding.LayoutPlaybackTitleBinding

class PlaybackTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Only one listener is kept; addSelectTabListener replaces any earlier one, and taps are
     * dropped while it is null.
     */
    private var selectTabListener: ((Tab) -> Unit)? = null
    private var showCloudTab = false

    private lateinit var binding: LayoutPlaybackTitleBinding

    init {
        // attachToParent is false here, so the root is attached by the explicit addView call that
        // follows.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R_2.layout.layout_playback_title,
            this,
            false
        )
        addView(binding.root)

        binding.llCloudTab.setOnClickListener {
            // Tapping the tab that is already selected does nothing, so the callback fires only
            // when the tab really changes.
            if (binding.tvCloudPlayback.isSelected) return@setOnClickListener
            selectTabListener?.invoke(Tab.CLOUD)
            setSelectTab(Tab.CLOUD)
        }
        binding.llSdcardTab.setOnClickListener {
            if (binding.tvSdcardPlayback.isSelected) return@setOnClickListener
            selectTabListener?.invoke(Tab.SDCARD)
            setSelectTab(Tab.SDCARD)
        }
        binding.ivBack.setOnClickListener {
            selectTabListener?.invoke(Tab.BACK)
        }
        binding.llDownload.setOnClickListener {
            selectTabListener?.invoke(Tab.DOWNLOAD)
            // Tapping download also hides the count badge.
            showDownloadPoint(false)
        }
    }

    fun addSelectTabListener(listener: (Tab) -> Unit) {
        this.selectTabListener = listener
    }

    /**
     * getLocationOnScreen fills the two-element array with the badge's screen x and y.
     */
    fun getPointLocation(): IntArray {
        val locations = IntArray(2)
        binding.tvDownloadRedPoint.getLocationOnScreen(locations)
        return locations
    }

    fun setSelectTab(tab: Tab) {
        binding.tvCloudPlayback.isSelected = tab == Tab.CLOUD
        binding.tvSdcardPlayback.isSelected = tab == Tab.SDCARD
        binding.viewCloudPlayback.isSelected = tab == Tab.CLOUD
        // The SD-card underline shows only while the cloud tab is shown: with SDCARD and
        // showCloudTab false it stays unselected.
        binding.viewSdcardPlayback.isSelected = (tab == Tab.SDCARD) && showCloudTab

        // INVISIBLE, not GONE, keeps the download button's space in the layout on the SD-card tab.
        binding.llDownload.visibility = if (tab == Tab.CLOUD) VISIBLE else INVISIBLE
    }

    fun showCloudTab(show: Boolean) {
        showCloudTab = show
        binding.llCloudTab.visibility = if (show) VISIBLE else GONE
    }

    fun showDownloadPoint(show: Boolean, downloadCount: Int = 0) {
        // The count text is written even when the badge is hidden; leaving out downloadCount
        // writes "0".
        binding.tvDownloadRedPoint.visibility = if (show) VISIBLE else INVISIBLE
        binding.tvDownloadRedPoint.text = downloadCount.toString()
    }

    enum class Tab {
        SDCARD, CLOUD, BACK, DOWNLOAD
    }
}
