/*
 * Shows each WorkModeOption as a list row with an icon, a name, a description and a check box.
 * Rows are matched for diffing by the option's subclass. The click listener is attached once, when
 * the holder is created, and finds its row through the position stored in the root view's tag on
 * each bind. Callers register callbacks through the setters: the item callback gets the clicked
 * option, and the record-interval callback gets that option's current interval.
 */
package com.landalia.device_setting.tdevice.workmode_new

import android.view.View
import androidx.core.view.isVisible
import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R as R_2
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.ItemWorkModel2ListBinding
import analytics.WorkModeOption

class WorkModeAdapter : AbsDiffBDAdapter<ItemWorkModel2ListBinding, WorkModeOption>() {
    override fun getLayoutId() = R.layout.item_work_model2_list

    /**
     * item点击
     */
    private var itemClickBlock: (WorkModeOption) -> Unit = {}

    /**
     * 侦测灵敏度点击
     */
    private var pirSensitiveClickBlock: (Int) -> Unit = {}

    /**
     * 录制间隔点击
     */
    private var recordIntervalClickBlock: (Int) -> Unit = {}

    override fun onCreateViewHolder(binding: ItemWorkModel2ListBinding) {
        super.onCreateViewHolder(binding)
        // The position is read at click time, so the listener stays correct after the holder is
        // rebound to another row. A missing tag makes the click do nothing.
        binding.llItemRoot.setOnClickListener {
            val position = binding.root.tag as? Int
            position?.let {
                itemClickBlock(getItemData(it))
            }
        }
    }

    override fun onBindViewHolder(binding: ItemWorkModel2ListBinding, position: Int) {
        binding.root.tag = position
        val option = getItemData(position)
        val context = binding.root.context

        // A disabled option is shown with a mask over the row.
        binding.viewMask.visibility = if (option.enable) View.GONE else View.VISIBLE
        // The tip is shown only on the checked row, and only when the mode the user chose differs
        // from this row's mode.
        binding.llTip.visibility =
            if (option.isChecked && option.userWorkMode != null && option.userWorkMode != option.mode) View.VISIBLE else View.GONE
        // The bottom padding is 24dp on every row except the last one, which gets 0.
        binding.llTip.setPadding(
            DensityUtil.dip2px(context, 16),
            DensityUtil.dip2px(context, 8),
            DensityUtil.dip2px(context, 16),
            DensityUtil.dip2px(context,
                if (position < itemCount - 1) 24 else 0)
        )

        // Holders are reused, so both extra rows are hidden and their listeners cleared first.
        // Only the checked sentry branch shows one again.
        with(binding.llPirLayout) {
            visibility = View.GONE
            setOnClickListener(null)
        }
        with(binding.llRecordIntervalLayout) {
            visibility = View.GONE
            setOnClickListener(null)
        }

        binding.ivModeIcon.setImageResource(option.icon)
        binding.tvModeName.setText(option.title)
        binding.tvModeDesc.setText(option.desc)
        binding.cbChecked.isChecked = option.isChecked
        // The last row has no dashed divider below it.
        binding.dashLine.isVisible = position != itemCount - 1

        //当前选中的模式与用户手动参与的不同
        if (binding.llTip.visibility == View.VISIBLE && option.userWorkMode != null) {
            val auto_work_mode_tip = context.getString(R_2.string.text_auto_workmode_tip)
            // The tip names the user's mode by finding the option with that mode in the current
            // data. If no option matches, the tip is hidden.
            var showMode = data.find { it.mode == option.userWorkMode }
            if (showMode == null) {
                binding.llTip.visibility = View.GONE
            } else {
                binding.tvTipContent.text =
                    String.format(auto_work_mode_tip, context.getString(showMode.title))
            }
        }

        // The branches depend on the check box state set above, so only the checked row shows
        // extra settings.
        if (option is WorkModeOption.SaveMode && binding.cbChecked.isChecked) {
            // 该模式选中时不显示额外设置项
        } else if (option is WorkModeOption.SentryMode && binding.cbChecked.isChecked) {
            binding.llRecordIntervalLayout.visibility = View.VISIBLE
            binding.tvRecordIntervalTitle.setText(R_2.string.auto_mode2_record_interval)

            val second = context.getString(R_2.string.second)
            // For example, an interval of 10 shows "10" followed by the localized word for
            // seconds.
            val value = "${option.recordInterval} $second"
            binding.tvRecordIntervalDesc.text = value

            binding.llRecordIntervalLayout.setOnClickListener {
                recordIntervalClickBlock(option.recordInterval)
            }
        }
    }

    override fun areIdSame(old: WorkModeOption, new: WorkModeOption): Boolean {
        // Identity depends only on the subclass, so two options of the same subclass count as the
        // same item, and content changes are left to the base adapter's content comparison.
        return old::class.java == new::class.java
    }

    fun setOnItemClick(block: (WorkModeOption) -> Unit) {
        this.itemClickBlock = block
    }

    fun setOnClickPirSensitive(block: (Int) -> Unit) {//侦测灵敏度
        this.pirSensitiveClickBlock = block
    }

    fun setOnClickRecordInterval(block: (Int) -> Unit) {//录制时间间隔
        this.recordIntervalClickBlock = block
    }
}
