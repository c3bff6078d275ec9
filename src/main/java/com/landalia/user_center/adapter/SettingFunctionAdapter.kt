package com.landalia.user_center.adapter

import analytics.SettingFunctionEntity
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

/**
 * The user center's function grid: icon, name, and the unread count (shown above 0, capped at
 * "99+") or a red dot.
 */
class SettingFunctionAdapter :
    BaseQuickAdapter<SettingFunctionEntity, BaseViewHolder>(R.layout.item_setting_function) {

    override fun convert(helper: BaseViewHolder, item: SettingFunctionEntity) {
        helper.setImageResource(R.id.iv_setting_function_icon, item.iconRes)
        helper.setText(R.id.tv_setting_function_name, item.name)
        helper.setText(R.id.tv_setting_function_unread, if (item.unread > 99) "99+" else item.unread.toString())
        helper.setGone(R.id.tv_setting_function_unread, item.unread > 0)
        helper.setGone(R.id.v_setting_function_red_dot, item.unread <= 0 && item.showRedDot)
    }
}
