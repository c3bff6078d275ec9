/*
 * Base view holder for the AP device list. It keeps the row's root view, offers a typed view
 * lookup inside it and leaves binding to subclasses.
 */
package com.landalia.impl_ap_mode.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landalia.impl_ap_mode.protocol.IApDevListItemClickListener
import com.landalia.lib_saas.entity.LocalDevice

abstract class ADevListRCViewHolder(
    val mContentView: View
) : RecyclerView.ViewHolder(mContentView) {

    fun <T : View> findViewById(id: Int): T = mContentView.findViewById(id)

    abstract fun onViewBind(devInfo: LocalDevice?, listener: IApDevListItemClickListener?)
}
