/*
 * Base holder for device-list rows. The VIEW_TYPE constants name the row kinds, and subclasses
 * supply binding and reset behaviour.
 */
package com.landalia.impl_dev_list.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landalia.impl_dev_list.entity.DevListEntity
import com.landalia.impl_dev_list.protocol.IDevListItemClickListener

abstract class ADevListRCViewHolder(val mContentView: View) : RecyclerView.ViewHolder(
    mContentView
) {
    companion object {
        const val VIEW_TYPE_NO_DEV = 0
        const val VIEW_TYPE_NORMAL = 1
        const val VIEW_TYPE_AD = 2
        const val VIEW_TYPE_SEARCH_NO_DEV = 3
    }

    fun <T : View> findViewById(id: Int): T {
        // The cast to T is unchecked, so a wrong view type surfaces where the caller uses the
        // result, not here.
        return mContentView.findViewById(id) as T
    }

    abstract fun onViewBind(devListEntity: DevListEntity?, listener: IDevListItemClickListener?, position: Int)

    abstract fun onResetUI()
}
