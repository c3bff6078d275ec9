/*
 * Binds scanned BLE device entries to list rows in one of two layouts chosen by dialogBle: a
 * compact 72dp row with no background and a natural-size logo, or an 80dp rounded white card with
 * an 80dp logo. Per-item data can override the row background and hide the divider. The add button
 * forwards taps to the item child click listener, and the device name's text size depends on the
 * device language.
 */
package com.gw.cp_config_net.ui.scan_qrcode

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gw.cp_config_net.R
import com.gw.cp_config_net.entity.RqScanBleEntity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.ui.DensityUtil
import java.util.Locale

class BleDeviceAdapter(
    deviceList: MutableList<RqScanBleEntity>,
    private var dialogBle: Boolean
) : BaseQuickAdapter<RqScanBleEntity, BaseViewHolder>(R.layout.config_item_ble_device, deviceList) {

    companion object {
        private const val TAG = "BleDeviceAdapter"
    }

    /**
     * Only stored and logged here; convert never reads it.
     */
    var devModel: String = ""
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "devModel: $field")
        }

    override fun convert(holder: BaseViewHolder, rqScanBleEntity: RqScanBleEntity) {
        val itemParent = holder.getView<ConstraintLayout>(R.id.item_parent)
        val layoutParams = itemParent.layoutParams as RecyclerView.LayoutParams
        val logoLayoutParams = holder.getView<AppCompatImageView>(R.id.iv_dev_head).layoutParams
        if (dialogBle) {
            itemParent.background = null
            // dip2px turns dp into pixels for this context's density, so 72dp becomes 216px at
            // density 3.
            layoutParams.height = DensityUtil.dip2px(context, 72f)
            logoLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            logoLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            layoutParams.height = DensityUtil.dip2px(context, 80f)
            logoLayoutParams.width = DensityUtil.dip2px(context, 80f)
            logoLayoutParams.height = DensityUtil.dip2px(context, 80f)
            itemParent.setBackgroundResource(R.drawable.config_shape_radius_16_white)
        }
        // Applied after the mode-specific background, so an entity's itemBg wins in both modes.
        rqScanBleEntity.itemBg?.let { holder.setBackgroundResource(R.id.item_parent, it) }
        holder.setGone(R.id.view_line, !rqScanBleEntity.needDivider)
        // The last row always hides its divider, whatever needDivider says.
        if (holder.layoutPosition == data.size - 1) {
            holder.setGone(R.id.view_line, true)
        }
        val tvAddState = holder.getView<AppCompatTextView>(R.id.tv_add)
        tvAddState.setOnClickListener {
            // Position is read at click time, not bind time, so a moved row reports its current
            // index; NO_POSITION or a stale index after removal fails the range check and the tap
            // is dropped.
            val pos = holder.adapterPosition
            RaltaraLogUtils.i(TAG, "setOnClickListener: pos $pos")
            if (pos in (data.indices)) {
                getOnItemChildClickListener()?.onItemChildClick(this, it, pos)
            }
        }

        val tvDeviceName = holder.getView<TextView>(R.id.tv_device)
        holder.setText(R.id.tv_device, rqScanBleEntity.deviceName)
        val language = Locale.getDefault().language
        // Chinese locales get 16sp and all other languages 14sp.
        if (language.equals("zh", ignoreCase = true)) {
            tvDeviceName.textSize = 16f
        } else {
            tvDeviceName.textSize = 14f
        }
    }
}
