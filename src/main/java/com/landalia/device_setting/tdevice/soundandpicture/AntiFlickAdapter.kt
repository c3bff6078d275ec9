/*
 * Fills rows of the night-vision-mode layout with AntiFlickEntity options, showing only each
 * option's name and checked state.
 */
package com.landalia.device_setting.tdevice.soundandpicture

import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat

import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class AntiFlickAdapter(private val conditionItems: MutableList<AntiFlickEntity>) :
    BaseQuickAdapter<AntiFlickEntity, BaseViewHolder>(R.layout.item_night_vision_mode, conditionItems) {

    override fun convert(helper: BaseViewHolder, item: AntiFlickEntity?) {
        helper.getView<LinearLayoutCompat>(R.id.ll_item).let {
            // Row height is fixed at 56 dp, converted to pixels with the app context.
            it.layoutParams = it.layoutParams.apply { height = DensityUtil.dip2px(AppEnv.APP, 56f) }
        }
        helper.setText(R.id.tv_mode_name, item?.name)
        helper.setGone(R.id.tv_mode_desc, false)
        // A null item leaves the checkbox unchecked.
        helper.setChecked(R.id.cb_checked, item?.checked ?: false)
        helper.setGone(R.id.ll_right, false)
        // The divider flag is false only on the last row: with 3 items, layoutPosition 2 equals
        // itemCount - 1.
        helper.setGone(R.id.view_divider,helper.layoutPosition != itemCount - 1 )

        helper.setGone(R.id.iv_mode_icon, false)
        helper.getView<LinearLayoutCompat>(R.id.ll_content)
            .let { (it.layoutParams as ViewGroup.MarginLayoutParams).marginStart = 0 }
    }
}
