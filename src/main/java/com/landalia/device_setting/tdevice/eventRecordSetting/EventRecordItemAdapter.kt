package com.landalia.device_setting.tdevice.eventRecordSetting

import android.view.View
import com.bumptech.glide.Glide
import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.landalia.res_shared.R as R_2
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.PrinodexEventRecordItemListBinding

/**
 * A row per duration of the event-record settings: its length, the paid-option icon while the
 * option is paid for and not bought, and the check on the value the device holds. A tap hands the
 * row's item to the click block.
 */
abstract class EventRecordItemAdapter<T : Any> : AbsDiffBDAdapter<PrinodexEventRecordItemListBinding, T>() {

    private var itemClickBlock: (T) -> Unit = {}

    /** The device's current value in seconds; null until read. */
    protected var currentSeconds: Int? = null

    protected abstract fun secondsOf(item: T): Int?
    protected abstract fun iconUrlOf(item: T): String?
    /** True when the option is paid for (type 1) and not bought (payStatus other than 1). */
    protected abstract fun needsPay(item: T): Boolean

    override fun getLayoutId(): Int = R.layout.prinodex_event_record_item_list

    fun setOnItemClick(block: (T) -> Unit) {
        itemClickBlock = block
    }

    protected fun setCurrentSeconds(seconds: Int) {
        currentSeconds = seconds
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(binding: PrinodexEventRecordItemListBinding) {
        super.onCreateViewHolder(binding)
        binding.root.setOnClickListener {
            val position = binding.root.tag as? Int ?: return@setOnClickListener
            getItemDataOrNull(position)?.let { itemClickBlock(it) }
        }
    }

    override fun onBindViewHolder(binding: PrinodexEventRecordItemListBinding, position: Int) {
        binding.root.tag = position
        val item = getItemData(position)
        val context = binding.root.context
        val seconds = secondsOf(item) ?: 0
        val (min, sec) = MinutesAndSeconds.fromTotalSeconds(seconds)
        // 90 s reads as "1" minute text then "30" second text; whole minutes leave the seconds out.
        binding.tvTime.text = buildString {
            if (min > 0) append(min).append(context.getString(R_2.string.minute))
            if (sec > 0 || min == 0) append(sec).append(context.getString(R_2.string.second))
        }
        binding.ivChecked.isSelected = currentSeconds != null && currentSeconds == secondsOf(item)
        val iconUrl = iconUrlOf(item)
        if (needsPay(item) && !iconUrl.isNullOrEmpty()) {
            binding.ivPay.visibility = View.VISIBLE
            Glide.with(binding.ivPay).load(iconUrl).into(binding.ivPay)
        } else {
            binding.ivPay.visibility = View.GONE
        }
    }
}
