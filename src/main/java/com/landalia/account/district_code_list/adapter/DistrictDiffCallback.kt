package com.landalia.account.district_code_list.adapter

import androidx.recyclerview.widget.DiffUtil
import com.landalia.lib_district_code.DistrictCodeList

/**
 * Rows are the same area when their district matches; the row is redrawn when any field differs.
 */
class DistrictDiffCallback : DiffUtil.ItemCallback<DistrictCodeList.DistrictCodeBean>() {
    override fun areItemsTheSame(oldItem: DistrictCodeList.DistrictCodeBean, newItem: DistrictCodeList.DistrictCodeBean): Boolean {
        return oldItem.district == newItem.district
    }

    override fun areContentsTheSame(oldItem: DistrictCodeList.DistrictCodeBean, newItem: DistrictCodeList.DistrictCodeBean): Boolean {
        return oldItem == newItem
    }
}
