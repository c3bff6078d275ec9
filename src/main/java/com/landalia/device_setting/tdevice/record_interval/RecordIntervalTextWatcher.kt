/*
 * Checks the custom interval typed into a row's input after each edit, stores it on that row's
 * item and reports the result through the adapter's onTextChangeBlock. The item is found through
 * the position tag that the adapter's bind step puts on the input.
 */
package com.landalia.device_setting.tdevice.record_interval

import android.text.Editable
import android.text.TextWatcher
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.str_utils.GwStringUtils
import com.prinodex.impl_main.databinding.ItemRecordIntervalListBinding

class RecordIntervalTextWatcher(
    val binding: ItemRecordIntervalListBinding,
    val adapter: RecordIntervalAdapter
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        var curInputValue = binding.etInput.text.toString()
        // 判断是否是数字
        if (!GwStringUtils.isNumeric(curInputValue)) {// 不是数字
            adapter.onTextChangeBlock.invoke(true)
            return
        }

        // 是数字
        val curIntValue = strToInt(curInputValue)

        // 输入内容大于10
        if (curIntValue > 10) {
            // Clearing the text runs this watcher again on the empty input, and this run then goes
            // on with the old value.
            binding.etInput.setText("")
        }

        val length = curInputValue.length
        binding.etInput.tag.let {
            val index = if (it is Int) {
                it
            } else {
                null
            }
            // 当编辑框有内容且以0开头时去掉开头的0
            if (length > 0 && curInputValue.startsWith("0")) {
                curInputValue = curInputValue.replaceFirst("0", "")
                binding.etInput.setText(curInputValue)
            }

            if (index != null) {
                val item = adapter.getItemData(index)
                // Over 10 the item's input is cleared and false is reported; otherwise the trimmed
                // text is stored and true is reported.
                if (curIntValue <= 10) {
                    item.inputContent = curInputValue
                } else {
                    item.inputContent = ""
                }
                adapter.onTextChangeBlock.invoke(curIntValue <= 10)
            }
        }
    }
}
