/*
 * Shows night-vision modes as data-bound rows and passes row taps to a callback supplied by the
 * caller. onCreateViewHolder attaches a click listener to each row view. onBindViewHolder stores
 * the row position in the view tags so that listener can find the tapped bean. The callback gets
 * the first checked bean in the data and the tapped bean. Rows of type 11 use another layout,
 * where the right-hand panel replaces the checkbox and icon and a top margin replaces the start
 * margin.
 */
package com.landalia.device_setting.tdevice.night_vision

import android.view.View
import android.view.ViewGroup

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_dev_setting.entity.NightVisionModeBean
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.ItemNightVisionModeBinding

class NightVisionModeAdapter :
    AbsDiffBDAdapter<ItemNightVisionModeBinding, NightVisionModeBean>() {

    /**
     * The default does nothing until setItemClick replaces it, so taps made before then are
     * ignored.
     */
    private var itemClickBlock: (checkedMode: NightVisionModeBean?, clickMode: NightVisionModeBean) -> Unit =
        { _, _ -> }

    private var onTextChangeBlock: () -> Unit = {}

    override fun getLayoutId(): Int {
        return R.layout.item_night_vision_mode
    }

    fun setItemClick(block: (checkedMode: NightVisionModeBean?, clickMode: NightVisionModeBean) -> Unit) {
        this.itemClickBlock = block
    }

    /**
     * Only the checked flag is compared, so any two beans with the same checked value count as the
     * same item for the diff.
     */
    override fun areIdSame(old: NightVisionModeBean, bean: NightVisionModeBean): Boolean {
        return old.checked == bean.checked
    }

    override fun onBindViewHolder(binding: ItemNightVisionModeBinding, position: Int) {
        // The position tag is read back by the click listener, and it is rewritten on every bind
        // so a recycled view reports its current row.
        binding.llModeItem.tag = position
        binding.cbChecked.tag = position
        binding.root.context
        val itemData = getItemData(position)
        binding.tvModeName.setText(itemData.name)
        binding.tvModeDesc.setText(itemData.remark)
        binding.cbChecked.setChecked(itemData.checked)
        binding.ivModeIcon.setImageResource(itemData.resId)
        val type = itemData.type
        binding.llRight.setVisibility(if (type == 11) View.VISIBLE else View.GONE)
        binding.cbChecked.setVisibility(if (type == 11) View.GONE else View.VISIBLE)
        binding.tvRightName.setText(itemData.nightCondition)

        binding.ivModeIcon.setVisibility(if (type == 11) View.GONE else View.VISIBLE)
        var llItemLayoutParams = binding.llItem.layoutParams as ViewGroup.MarginLayoutParams
        var llContentLayoutParams = binding.llContent.layoutParams as ViewGroup.MarginLayoutParams
        if (type == 11) {
            // For type 11, 12dp is converted to pixels for the top margin and the start margin is
            // cleared; other types swap the two.
            llItemLayoutParams.topMargin = DensityUtil.dip2px(AppEnv.APP, 12f)
            llContentLayoutParams.marginStart = 0
        } else {
            llItemLayoutParams.topMargin = 0
            llContentLayoutParams.marginStart = DensityUtil.dip2px(AppEnv.APP, 12f)
        }
        // The params are assigned back so the changed margins take effect.
        binding.llItem.layoutParams = llItemLayoutParams
        binding.llContent.layoutParams = llContentLayoutParams
    }

    override fun onCreateViewHolder(binding: ItemNightVisionModeBinding) {
        binding.llModeItem.setOnClickListener { v: View? ->
            val integer = v?.getTag() as? Int
            integer?.let {
                // With nothing checked, getOrNull(0) passes null as checkedMode; with several
                // checked, only the first in data order is passed.
                val checkedModel =
                    data.filter { mutableObjectData -> mutableObjectData.checked }
                val clickModel = getItemData(integer)
                itemClickBlock.invoke(checkedModel.getOrNull(0), clickModel)
            }
        }
    }
}
