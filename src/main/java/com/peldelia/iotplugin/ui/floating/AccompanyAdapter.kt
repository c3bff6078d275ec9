/*
 * Binds each AccompanyBellItem to a row showing its name, description, icon and switch state. Taps
 * on a row's switch go to the single registered listener together with that row's item.
 */
package com.peldelia.iotplugin.ui.floating

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.entity.AccompanyBellItem
import com.peldelia.iotplugin.ui.widget.SwitchView

class AccompanyAdapter :
    BaseQuickAdapter<AccompanyBellItem, BaseViewHolder>(R.layout.xt_plugin_item_accompany_bell) {

    private var mListener: OnSwitchListener? = null

    init {
        // The switch has to be registered as a child click view here, or the item-child click
        // listener below never fires for it.
        addChildClickViewIds(R.id.sv_status)
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.sv_status -> {
                    mListener?.onSwitch(data[position])
                }
            }
        }
    }

    fun setOnSwitchListener(listener: OnSwitchListener) {
        mListener = listener
    }


    override fun convert(holder: BaseViewHolder, item: AccompanyBellItem) {
        holder.setText(R.id.tv_guard_name, item.name)
        holder.setText(R.id.tv_guard_desc, item.desc)
        holder.setImageResource(R.id.iv_icon, item.icon)
        // A null status is shown as off.
        holder.getView<SwitchView>(R.id.sv_status).setModeState(item.status ?: SwitchView.SwitchViewStatus.SWITCH_OFF)
    }

   interface OnSwitchListener {
        fun onSwitch(item: AccompanyBellItem)
    }
}
