/*
 * Binds each weekday label string into the tv_week text of an item_week row, showing an empty
 * label for null.
 */
package com.landalia.calendar_dialog

import com.fenrano.gw_dialog_business.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class WeekAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_week, data) {
    public override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_week, item ?: "")
    }
}
