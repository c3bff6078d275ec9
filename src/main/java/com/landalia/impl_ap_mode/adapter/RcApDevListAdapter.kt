/*
 * Shows a list of LocalDevice entries in a RecyclerView. summitData swaps in a new list and
 * redraws every row. onCreateViewHolder inflates item_ap_dev_list into an ApDevRCViewHolder, and
 * onBindViewHolder passes each row's device and the optional click listener to that holder.
 */
package com.landalia.impl_ap_mode.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landalia.impl_ap_mode.R_2
import com.landalia.impl_ap_mode.protocol.IApDevListItemClickListener
import com.landalia.lib_saas.entity.LocalDevice

class RcApDevListAdapter(
    private val mContext: Context,
    private val mClickListener: IApDevListItemClickListener? = null
) : RecyclerView.Adapter<ADevListRCViewHolder>() {

    companion object {
        const val TAG = "RcApDevListAdapter"
    }

    /**
     * Starts empty, so getItemCount is 0 until the first summitData call; it is only ever replaced
     * as a whole.
     */
    private var mDevList: List<LocalDevice> = ArrayList()


    override fun getItemCount(): Int {
        return mDevList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun summitData(devList: List<LocalDevice>) {
        // The caller's list is kept as the same reference, so changes made to it later appear only
        // after another notify.
        mDevList = devList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ADevListRCViewHolder, position: Int) {
        holder.onViewBind(mDevList[position], mClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ADevListRCViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R_2.layout.item_ap_dev_list, parent, false)
        return ApDevRCViewHolder(view)
    }


}
