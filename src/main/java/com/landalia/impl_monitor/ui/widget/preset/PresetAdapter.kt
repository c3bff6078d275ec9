/*
 * Binds each PresetItem into an item_preset row. A flag switched on by setHorizontalUI resizes the
 * row and its picture area for horizontal lists. A special item shows a fixed label and the
 * add-preset icon. Every other item shows its name and a snapshot loaded with Glide.
 */
package com.landalia.impl_monitor.ui.widget.preset

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_dev_setting.entity.PresetItem
import com.landalia.impl_monitor.R as R_2
import com.landalia.widget_common.round_image_view.GwRoundImageView
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class PresetAdapter(data: List<PresetItem>) :
    BaseQuickAdapter<PresetItem, BaseViewHolder>(R_2.layout.item_preset, data) {

    /**
     * Nothing in this class sets the flag back to false, so once it is on, every later convert
     * call applies the horizontal sizing.
     */
    private var horizontalUI = false

    companion object {
        private const val TAG = "PresetAdapter"
    }

    fun setHorizontalUI() {
        horizontalUI = true
        // Rebinds the rows that are already shown, so they pick up the horizontal sizing straight
        // away.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: PresetItem?) {
        RaltaraLogUtils.i(TAG, "item:" + item)
        if (horizontalUI) {


            val clPresetPic: View = helper.getView<ConstraintLayout>(R_2.id.cl_preset_pic)
             val  layoutParams = helper.itemView.layoutParams
            // The width is the screen width divided by 3.5, truncated. For example, 1080 px gives
            // 308.57, which becomes 308.
            layoutParams.width=(DensityUtil.getScreenWidth(mContext) / 3.5).toInt()
            helper.itemView.layoutParams=layoutParams
            (clPresetPic.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Removes the top margin and fixes the picture area's height at 50 dp, converted
                // to pixels.
                topMargin = 0
                height = DensityUtil.dip2px(mContext, 50)
                clPresetPic.layoutParams = this
            }
        }
        val ivPreset          = helper.getView<GwRoundImageView>(R_2.id.iv_preset)
        // The selection mark's visibility follows item.isSelected. A null item counts as not
        // selected.
        helper.setGone(R_2.id.iv_select,item?.isSelected?:false)
        // A null item skips both the text binding and the image binding.
        item?.let {
            if (it.isSpecial) {
                helper.setText(R_2.id.tv_preset_name, R_2.string.often_see_location)
                // The add-preset drawable is used as the image, the placeholder and the error
                // fallback alike, so the row always shows that icon.
                Glide.with(AppEnv.APP).load(R_2.drawable.ic_monitor_add_preset)
                    .placeholder(R_2.drawable.ic_monitor_add_preset)
                    .error(R_2.drawable.ic_monitor_add_preset)
                    .into(ivPreset)
            } else {
                helper.setText(R_2.id.tv_preset_name, it.name)
                // header_icon is shown while snapPath loads and if the load fails. The request
                // uses the application context, so it is not tied to the lifecycle of a screen.
                Glide.with(AppEnv.APP).load(it.snapPath)
                    .placeholder(R_2.drawable.header_icon)
                    .error(R_2.drawable.header_icon)
                    .into(ivPreset)
            }
        }

    }
}
