/*
 * Binds StringItem titles into item_list_string rows, centring each title in a fixed colour; the
 * base adapter calls convert once per row with that row's item.
 */
package com.landalia.device_setting.tdevice.smartalert

import android.view.Gravity
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenrano.gw_dialog_business.R_2
import com.landalia.res_shared.R_2 as CR
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class RecyclerStringAdapter(data: MutableList<StringItem>) :
    BaseQuickAdapter<StringItem, BaseViewHolder>(R_2.layout.item_list_string, data) {
    override fun convert(helper: BaseViewHolder, item: StringItem?) {
        helper.getView<TextView>(R.id.tv_title).let { mTvTitle ->
            mTvTitle.setTextColor(mContext.resources.getColor(CR.color.black2))
            (mTvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = 0
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            mTvTitle.gravity = Gravity.CENTER
            mTvTitle.text = item?.title
        }
    }
}
