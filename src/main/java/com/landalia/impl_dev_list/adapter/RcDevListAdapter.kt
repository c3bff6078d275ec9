/*
 * Drives a RecyclerView list of device rows plus one trailing item. getItemViewType maps positions
 * to types, onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on
 * the holder class to a show method for each kind.
 */
package com.landalia.impl_dev_list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.contact.Contact
import com.landalia.impl_dev_list.R

class RcDevListAdapter(private val mContext: Context) : RecyclerView.Adapter<ADevListRCViewHolder>() {


    /**
     * Assigned only in init, to an empty list, so the count is 1 and position 0 gets type 0.
     */
    private val mDevList: List<Contact>

    companion object {
        const val TAG = "RcDevListAdapter"
    }

    init {
        RaltaraLogUtils.i(TAG, "RcDevListAdapter init")
        mDevList = emptyList()
    }

    // One extra item after the devices: the empty view or the ad
    override fun getItemCount(): Int {
        return mDevList.size + 1
    }

    // 0: no device, 2: ad, 1: device
    override fun getItemViewType(position: Int): Int {
        // Order matters: on an empty list position 0 also equals size, so without this check first
        // it would get the ad type; with 3 devices, positions 0 to 2 give 1 and position 3 gives
        // 2.
        if (position == 0 && mDevList.isEmpty()) {
            return 0
        }
        if (position == mDevList.size) {
            return 2
        }
        return 1
    }

    override fun onBindViewHolder(holder: ADevListRCViewHolder, position: Int) {
        RaltaraLogUtils.d(TAG, "onBindViewHolder position:$position")
        // Dispatch goes by holder class, not view type; type 3 builds an AdRCViewHolder, so it
        // lands in the ad branch.
        if (holder is NoDevRCViewHolder) {
            onShowNoDevView(holder, position)
        } else if (holder is AdRCViewHolder) {
            onShowAdView(holder, position)
        } else {
            onShowDevView(holder as DevRCViewHolder, position)
        }
    }

    private fun onShowDevView(itemView: DevRCViewHolder, position: Int) {

    }

    private fun onShowAdView(itemView: AdRCViewHolder, position: Int) {

    }

    private fun onShowNoDevView(itemView: NoDevRCViewHolder, position: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ADevListRCViewHolder {
        RaltaraLogUtils.d(TAG, "onCreateViewHolder viewType:$viewType")
        return when (viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(mContext).inflate(R.layout.item_no_dev, parent, false)
                NoDevRCViewHolder(view)
            }

            2 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_ad, parent, false)
                AdRCViewHolder(view)
            }

            // Search without result
            3 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_search_no_dev, parent, false)
                AdRCViewHolder(view)
            }

            else -> {
                // Type 1 and any unlisted type inflate the normal device row.
                DevRCViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dev_normal, parent, false))
            }
        }

    }


}
