/*
 * Binds each SameScreenDevice to one list row: the device name, a cancel label only for devices
 * already sharing the screen, and a container background that marks the selected row.
 */
package com.peldelia.iotplugin.ui.samescreen

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.entity.SameScreenDevice

class SameScreenAdapter : BaseQuickAdapter<SameScreenDevice, BaseViewHolder>(R.layout.xt_plugin_item_same_screen_item_layout) {
    override fun convert(holder: BaseViewHolder, item: SameScreenDevice) {
        holder.setText(R.id.id_name_tv, item.deviceInfo?.deviceName)
        // setGone with false shows the cancel label and with true hides it, so the label follows
        // isSameScreen.
        if (item.isSameScreen) {
            holder.setGone(R.id.id_cancel_tv, false)
        } else {
            holder.setGone(R.id.id_cancel_tv, true)
        }
        val containerView: View = holder.getView<ConstraintLayout>(R.id.cl_container)
        if (item.isSelect) {
            containerView.setBackgroundResource(R.drawable.shape_0a59f7_303030_r8_bg)
        } else {
            containerView.setBackgroundResource(R.drawable.shape_303030_r8_bg)
        }
        // Both texts are set fully opaque on every bind, so a reused row never keeps an earlier
        // alpha.
        holder.getView<AppCompatTextView>(R.id.id_name_tv).alpha = 1f
        holder.getView<AppCompatTextView>(R.id.id_cancel_tv).alpha = 1f
    }
}
