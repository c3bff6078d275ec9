/*
 * Called by the adapter with the clicked item's position, data and root view.
 */
package com.landalia.base_gw_utils.adapter

import android.view.View

fun interface OnItemClickListener<DataType> {

    fun onItemClick(
        position: Int,
        data: DataType,
        view: View
    )
}
