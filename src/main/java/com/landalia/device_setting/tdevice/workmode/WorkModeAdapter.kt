/*
 * Binds each WorkModeItem into an item_work_mode row through BaseQuickAdapter's convert callback.
 * It sets the texts and three background images, shows selection on the select image, and disables
 * and dims rows whose item is not enabled. A power-save label appears only for type 0 items, with
 * its width capped after layout and its text size chosen by language.
 */
package com.landalia.device_setting.tdevice.workmode

import android.util.TypedValue.COMPLEX_UNIT_SP
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.ui.DensityUtil
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class WorkModeAdapter(data: MutableList<WorkModeItem>) :
    BaseQuickAdapter<WorkModeItem, BaseViewHolder>(
        R.layout.item_work_mode,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: WorkModeItem) {
        helper.setText(R.id.tv_mode_name, item.title)
        helper.setText(R.id.tv_mode_tips, item.explain)
        helper.setBackgroundRes(R.id.iv_mode_image, item.modeImg)
        helper.setBackgroundRes(R.id.iv_mode_tip, item.imageTip)
        helper.setBackgroundRes(R.id.iv_select_mode, item.selectBg)
        // Only type 0 rows show and size the power-save label; other rows hide it.
        val isVisible = item.type == 0
        if (isVisible) {
            helper.getView<TextView>(R.id.tv_power_save_label).apply {
                // post waits until layout has run so left is known; maxWidth then stops the label
                // 8dp short of the screen's right edge. For example, a 1080 screen, left 700 and
                // 8dp at 3x density leave 356.
                post {
                    val left = this.left
                    maxWidth = DensityUtil.getScreenWidth(AppEnv.APP) - left - DensityUtil.dip2px(AppEnv.APP, 8)
                }
                // Chinese uses 12sp and every other language uses 10sp.
                if (LanguageUtils.isZh(mContext)) {
                    setTextSize(COMPLEX_UNIT_SP,12f)
                } else {
                    setTextSize(COMPLEX_UNIT_SP,10f)
                }
            }
        }
        helper.setVisible(R.id.tv_power_save_label, isVisible)
        val imageView: ImageView = helper.getView(R.id.iv_select_mode)
        // The item's select flag drives the image's selected state.
        imageView.isSelected = item.select
        val clItem: ConstraintLayout = helper.getView(R.id.cl_item)
        clItem.isEnabled = item.enable
        // Disabled rows are also drawn at 40% opacity.
        clItem.alpha = if (item.enable) 1f else 0.4f
    }
}
