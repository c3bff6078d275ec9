/*
 * Provides an ADevListRCViewHolder subclass whose reset and bind hooks do nothing, so the row
 * shows its inflated layout unchanged.
 */
package com.landalia.impl_dev_list.adapter

import android.view.View
import com.landalia.impl_dev_list.entity.DevListEntity
import com.landalia.impl_dev_list.protocol.IDevListItemClickListener

class SearchNoDevRCViewHolder(itemView: View) : ADevListRCViewHolder(itemView) {

    override fun onResetUI() {
    }

    /**
     * The entity, listener and position are ignored.
     */
    override fun onViewBind(
        devListEntity: DevListEntity?,
        listener: IDevListItemClickListener?,
        position: Int
    ) {

    }


}
