/*
 * Binds each SystemSettingEntity to an item_system_permission row by writing its name, subtitle
 * and rightName into the three text views. This adapter does not draw the entity's other fields.
 */
package com.landalia.user_center.system_permission

import com.landalia.user_center.entity.SystemSettingEntity
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class SystemPermissionAdapter(items: List<SystemSettingEntity>) :
    BaseQuickAdapter<SystemSettingEntity, BaseViewHolder>(
        R.layout.item_system_permission,
        items
    ) {


    override fun convert(helper: BaseViewHolder, item: SystemSettingEntity) {
        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_sub_title, item.subTitle)
        helper.setText(R.id.tv_right_name, item.rightName)
    }
}
