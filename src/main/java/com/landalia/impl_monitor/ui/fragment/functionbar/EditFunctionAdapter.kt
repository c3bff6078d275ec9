/*
 * Fills each edit-function row from a FunctionItem with its icon, its text and a white background,
 * and hides the top line on the first row.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.entity.FunctionItem
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

/**
 * 编辑视频底边功能栏adapter
 */
class EditFunctionAdapter(data: MutableList<FunctionItem>) :
    BaseQuickAdapter<FunctionItem, BaseViewHolder>(R_2.layout.item_edit_function, data) {
    override fun convert(helper: BaseViewHolder, item: FunctionItem?) {
        val layoutPosition = helper.layoutPosition
        // Only layout position 0 hides line_top.
        helper.setGone(R_2.id.line_top,layoutPosition==0)
        // A null item or icon skips the image call and leaves the view's current image.
        item?.imageResId?.apply {
            helper.setImageResource(
                R_2.id.iv_function,
                this
            )
        }
        helper.setText(R_2.id.tv_function, item?.text)

        helper.itemView.setBackgroundColor(mContext.resources.getColor(R_2.color.white_100))
    }
}
