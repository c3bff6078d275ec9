/*
 * Binds each ChooseData to a row of the choice list. It fills the title, shows the explanation
 * only when one is present, and mirrors the selection flag on the row's image. The dialog flips
 * the selected flags, then asks this adapter to rebind the changed rows.
 */
package com.landalia.common.common_choose_dialog

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenrano.gw_dialog_business.R_2
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class ChooseListAdapter(dataList: List<ChooseData>) : BaseQuickAdapter<ChooseData, BaseViewHolder>(
    R_2.layout.item_choose_list, dataList
) {

    override fun convert(helper: BaseViewHolder, item: ChooseData?) {
        val tvTitle = helper.getView<TextView>(R_2.id.tv_title)
        val tvExplain = helper.getView<TextView>(R_2.id.tv_explain)
        val ivSelect = helper.getView<ImageView>(R_2.id.iv_select)
        // A null item shows an empty title, with the explanation hidden and the image unselected.
        val itemTitle = item?.itemTitle ?: ""
        tvTitle.text = itemTitle
        val itemExplain = item?.itemExplain
        // TextUtils.isEmpty treats both null and an empty string as absent, so either one hides
        // the explanation view.
        if (!TextUtils.isEmpty(itemExplain)) {
            tvExplain.visibility = View.VISIBLE
            tvExplain.text = item?.itemExplain
        } else {
            tvExplain.visibility = View.GONE
        }
        item?.selectImgRes?.let {
            ivSelect.setBackgroundResource(it)
        }
        ivSelect.isSelected = item?.selected ?: false
        // divider is shown on every row except the last
        helper.setGone(R_2.id.view_divider, helper.layoutPosition != data.size - 1)
    }
}
