/*
 * Binds a mixed list of section titles and setting rows, using the two row layouts registered in
 * init. Setting rows can show an arrow, a switch and an optional subtitle. Each switch toggle goes
 * to checkListener with the new state and the row's item, and the adapter does not change the item
 * itself. Rows of type PRODUCT_IMPROVE_PLAN get wrap-content height and extra margins, and every
 * other row gets a fixed 56 dp height with zero margins.
 */
package com.landalia.user_center.app_settings

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.device_setting.SwitchButton
import com.landalia.user_center.entity.SystemSettingEntity
import com.landalia.user_center.entity.SystemSettingItemType
import com.landalia.user_center.entity.SystemSettingTitle
import com.landalia.user_center.entity.SystemSettingType
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseMultiItemQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder
import event.EventItem

class PrivacyAdapter(
    items: List<EventItem>,
    private val checkListener: (status: Boolean, eventItem: EventItem) -> Unit
) : BaseMultiItemQuickAdapter<EventItem, BaseViewHolder>(items) {


    /**
     * Maps each SystemSettingType value to its layout, so a list item must report one of these two
     * types to be inflated.
     */
    init {
        addItemType(SystemSettingType.ITEM.type, R.layout.item_system_setting)
        addItemType(SystemSettingType.TITLE.type, R.layout.item_system_setting_title)

    }

    override fun convert(helper: BaseViewHolder, item: EventItem) {
        when (item) {
            is SystemSettingTitle -> {
                helper.setText(R.id.tv_system_setting_title, item.title)
            }

            is SystemSettingEntity -> {
                val llItem = helper.getView<LinearLayout>(R.id.ll_system_setting_item)
                val viewName = helper.getView<TextView>(R.id.tv_system_setting_name)
                val viewDesc = helper.getView<TextView>(R.id.tv_system_setting_desc)
                helper.setText(R.id.tv_system_setting_name, item.name)
                helper.setGone(R.id.iv_system_setting_arrow, item.arrow)
                helper.setGone(R.id.sb_system_setting, item.needSwitch)
                val switch = helper.getView<SwitchButton>(R.id.sb_system_setting)
                // The switch state comes from item.switchType on every bind, and the listener is
                // replaced, so a recycled holder reports toggles for its current item only.
                switch.isOpened = item.switchType
                switch.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
                    override fun toggleToOff(button: SwitchButton?) {
                        checkListener(false, item)
                    }

                    override fun toggleToOn(button: SwitchButton) {
                        checkListener(true, item)
                    }

                })
                // The subtitle view's visibility flag is true only when subTitle has text, so an
                // empty or null subtitle gets the false flag.
                helper.setGone(R.id.tv_system_setting_desc, !TextUtils.isEmpty(item.subTitle))
                helper.setText(R.id.tv_system_setting_desc, item.subTitle)
                val layoutParams = llItem.layoutParams as RecyclerView.LayoutParams
                val descParams = viewDesc.layoutParams as LinearLayout.LayoutParams
                val nameParams = viewName.layoutParams as LinearLayout.LayoutParams
                // The dp values pass through DensityUtil so the margins scale with screen density.
                if (item.type == SystemSettingItemType.PRODUCT_IMPROVE_PLAN.type) {
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    layoutParams.topMargin = DensityUtil.dip2px(mContext, 12)
                    descParams.bottomMargin = DensityUtil.dip2px(mContext, 16)
                    nameParams.topMargin = DensityUtil.dip2px(mContext, 16)
                } else {
                    layoutParams.height = DensityUtil.dip2px(mContext, 56)
                    layoutParams.topMargin = DensityUtil.dip2px(mContext, 0)
                    descParams.bottomMargin = DensityUtil.dip2px(mContext, 0)
                    nameParams.topMargin = DensityUtil.dip2px(mContext, 0)
                }
                // The params are assigned back so the views are laid out again with the changed
                // values.
                llItem.layoutParams = layoutParams
                viewDesc.layoutParams = descParams
                viewName.layoutParams = nameParams
            }
        }

    }

}
