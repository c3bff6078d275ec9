/*
 * Binds BaseStringItem rows into the item_only_text layout via BaseQuickAdapter.convert. Size,
 * colour and background are applied only when non-null, so a recycled row keeps the earlier values
 * unless the new item sets them.
 */
package com.landalia.impl_monitor.ui.widget.string_adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.landalia.impl_monitor.R as R_2
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class BaseStringAdapter(data: List<BaseStringItem>) : BaseQuickAdapter<BaseStringItem, BaseViewHolder>(
    R_2.layout.item_only_text, data
) {
    override fun convert(helper: BaseViewHolder, item: BaseStringItem?) {
        val tvText: TextView = helper.getView<AppCompatTextView>(R_2.id.tv_text)
        helper.setText(R_2.id.tv_text, item?.text)
        item?.textSize?.let { tvText.textSize = it }
        item?.textColor?.let { tvText.setTextColor(it) }
        item?.itemBgResId?.let { helper.itemView.setBackgroundResource(it) }
        // Selection is always reassigned, and a null item counts as unselected.
        helper.itemView.isSelected = item?.select ?: false
    }


}
