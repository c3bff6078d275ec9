/*
 * Binds a mixed list of event items to two row layouts: view type 0 rows are cast to ListItem and
 * drawn as a blue section header, and type 1 rows are cast to SettingItem and drawn as a named row
 * with an optional explanation and switch. Row visibility depends on state carried between bind
 * calls: the SettingItem of type 0 is remembered when bound, and later rows stay visible only
 * while that item's isSwitchType is true. Switch toggles go to the one listener set through
 * setSwitchChangeListener, with the item and its adapter position at toggle time. Without a
 * listener, toggles are dropped.
 */
package com.landalia.device_setting.tdevice.lightPlan

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.device_setting.SwitchButton
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseMultiItemQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder
import app.nordarel.ListItem
import app.nordarel.SettingItem
import event.EventItem

class WhiteLightPlanAdapter(list: MutableList<EventItem>) :
    BaseMultiItemQuickAdapter<EventItem, BaseViewHolder>(list) {

    companion object {
        private const val TAG = "WhiteLightPlanAdapter"
    }

    interface SwitchChangeListener {
        fun onSwitchChange(isOpen: Boolean, item: SettingItem, position: Int)
    }

    init {
        // 0: title row, 1: setting row
        addItemType(0, R.layout.item_setting_title)
        addItemType(1, R.layout.item_setting)
    }


    private var switchChangeListener: SwitchChangeListener? = null

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setSwitchChangeListener(switchChangeListener: SwitchChangeListener) {
        this.switchChangeListener = switchChangeListener
    }

    /**
     * Last type-0 SettingItem bound. It is set only inside convert, so until such a row has been
     * bound, other rows keep their own isVisible value.
     */
    private var allEnableItem: SettingItem? = null

    override fun convert(helper: BaseViewHolder, eventItem: EventItem?) {
        when (helper.itemViewType) {
            0 -> {
                // The cast throws if a view type 0 row does not hold a ListItem, so item types and
                // classes must match.
                val listItem = eventItem as ListItem
                helper.setGone(R.id.ll_item_title, false)
                helper.setGone(R.id.unbind, true)
                helper.setText(R.id.tv_unbind, listItem.label)
                helper.setTextColor(R.id.tv_unbind, AppEnv.APP.resources.getColor(com.landalia.res_shared.R.color.color_2976FF))
                // In setGone, a true second argument shows the view and false hides it; here the
                // title block follows the item's visible flag.
                helper.setGone(R.id.ll_setting_title, listItem.visible)
                val unbindRl = helper.getView<RelativeLayout>(R.id.unbind)
                val layoutParams = unbindRl.layoutParams
                // The 8dp top margin is applied only when the parent is a LinearLayout; with other
                // layout params the margin is left as it is.
                if (layoutParams is LinearLayout.LayoutParams) {
                    layoutParams.topMargin = DensityUtil.dip2px(mContext, 8)
                }
            }
            1 -> {
                val settingItem = eventItem as SettingItem
                RaltaraLogUtils.d(TAG, "settingItem" + settingItem.toString())
                helper.setText(R.id.tv_name, settingItem.name)
                helper.setGone(R.id.tv_explanation, !TextUtils.isEmpty(settingItem.explanation))
                helper.setText(R.id.tv_explanation, settingItem.explanation)
                helper.setGone(R.id.iv_my_vas, false)
                helper.setGone(R.id.sv_switch, settingItem.isNeedSwitch)
                helper.setGone(R.id.iv_new_version, false)
                // Default visibility from the item itself, which the type checks below may
                // override.
                helper.setGone(R.id.item_setting, settingItem.isVisible)
                // type 0 is the switch that enables all plans; the other rows only show while it is on
                if (settingItem.type == 0) {
                    // The master row is always shown, even if its own isVisible is false.
                    helper.setGone(R.id.item_setting, true)
                    allEnableItem = settingItem
                } else {
                    allEnableItem?.let {
                        // A plan row shows only when the master switch is on and its own isVisible
                        // is true, so turning the master off hides every plan row bound
                        // afterwards.
                        if (it.isSwitchType) {
                            helper.setGone(R.id.item_setting, settingItem.isVisible)
                        } else {
                            helper.setGone(R.id.item_setting, false)
                        }
                    }
                }
                val swButton = helper.getView<SwitchButton>(R.id.sv_switch)
                swButton.setOpened(settingItem.isSwitchType)
                // A new listener is set on every bind, so a recycled row reports the item it now
                // shows. adapterPosition is read when the user toggles, not when the row is bound.
                swButton.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
                    override fun toggleToOff(button: SwitchButton?) {
                        switchChangeListener?.onSwitchChange(false, settingItem, helper.adapterPosition)
                    }

                    override fun toggleToOn(button: SwitchButton?) {
                        switchChangeListener?.onSwitchChange(true, settingItem, helper.adapterPosition)
                    }
                })
            }
        }
    }
}
