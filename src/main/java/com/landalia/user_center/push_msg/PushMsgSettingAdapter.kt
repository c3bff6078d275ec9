/*
 * Binds each PushMsgSettingItem to a row with its texts and either an arrow or a switch, and
 * passes switch flips on to onStateChangedListener. itemList is the same list the base adapter
 * shows, so changes made through it appear after notifyItemChanged.
 */
package com.landalia.user_center.push_msg

import com.landalia.device_setting.SwitchButton
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class PushMsgSettingAdapter(
    val itemList: List<PushMsgSettingItem>
) :
    BaseQuickAdapter<PushMsgSettingItem, BaseViewHolder>(
        R.layout.item_system_permission,
        itemList
    ) {
    /**
     * Receives the new switch state and the bound item; while it is null, flips are ignored.
     */
    var onStateChangedListener: ((Boolean, PushMsgSettingItem) -> Unit)? = null
    override fun convert(helper: BaseViewHolder, item: PushMsgSettingItem) {

        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_sub_title, item.subTitle)
        helper.setText(R.id.tv_right_name, item.rightName)

        // The arrow and the switch take their visibility from item.arrow in opposite senses, so a
        // row shows only one of them.
        helper.setGone(R.id.ll_arrow, item.arrow)

        helper.setGone(R.id.switch_button, !item.arrow)

        helper.getView<SwitchButton>(R.id.switch_button).apply {
            setOpened(item.switchType)
            // Set again on every bind because row views are recycled, so the callback reports the
            // item currently shown.
            setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
                override fun toggleToOff(button: SwitchButton) {
                    onStateChangedListener?.invoke(false, item)
                }

                override fun toggleToOn(button: SwitchButton) {
                    onStateChangedListener?.invoke(true, item)
                }
            })
        }
    }
}
