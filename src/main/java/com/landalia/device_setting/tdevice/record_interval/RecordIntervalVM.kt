/*
 * Holds six interval choices as LiveData: fixed rows for 1 to 5 seconds and one custom row. When
 * loading, it checks the row matching the device's stored interval. New values are written through
 * IotDeviceWriteUtils. The contact must be set first, or loadData and changeInterval return
 * without effect.
 */
package com.landalia.device_setting.tdevice.record_interval

import analytics.RecordInterval
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.p2p.utils.LogUtils
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class RecordIntervalVM : ABaseVM() {
    companion object {
        private const val TAG = "RecordIntervalVM"
    }

    var contact: Contact? = null
    /**
     * Stays null until a stored interval is found, and the fragment compares selections against
     * it.
     */
    var oldInterval: Int? = null
    private val _invervals = MutableLiveData<MutableList<RecordInterval>>(
        mutableListOf(
            RecordInterval(second = 1),
            RecordInterval(second = 2),
            RecordInterval(second = 3),
            RecordInterval(second = 4),
            RecordInterval(second = 5),
            RecordInterval(second = -1, isCustom = true),
        )
    )
    val invervals: LiveData<MutableList<RecordInterval>> = _invervals

    /**
     * Edits the list in place by replacing matched rows with copies, then reassigns the same list
     * so observers fire. A match is decided by ==, and every other checked row is unchecked.
     */
    fun changeChecked(checkedBean: RecordInterval) {
        val value = _invervals.value ?: return
        for ((index, t) in value.withIndex()) {
            if (t == checkedBean) {
                value[index] = t.copy(isChecked = true)
            } else if (t.isChecked) {
                value[index] = t.copy(isChecked = false)
            }
        }
        _invervals.value = value
    }

    fun loadData() {
        val contact = contact ?: run {
            LogUtils.e(TAG, "loadData contact == null")
            return
        }
        DeviceInfoUtils.getInstance().getSentryModeInterval(contact.contactId)?.let {
            // 配置过哨兵间隔
            oldInterval = it
            val value = _invervals.value ?: return@let
            _invervals.value = value.apply {
                // The list size is 6, so stored values 1 to 5 check the fixed row with that
                // second. For example, 3 checks index 2. A value of 6 or more checks the custom
                // row and fills its text, for example with "6". Zero or a negative value checks
                // nothing.
                if (it in 1..<size) {
                    val index = indexOfFirst { i -> i.second == it }
                    set(index, get(index).copy(isChecked = true))
                } else if (it in size..Int.MAX_VALUE) {
                    val indexOfLast = indexOfFirst { i -> i.isCustom }
                    set(
                        indexOfLast,
                        get(indexOfLast).copy(isChecked = true, inputContent = it.toString())
                    )
                }
            }
        }
    }

    fun changeInterval(second: Int, block: (Boolean) -> Unit) {
        val context = contact ?: return
        // Sends the seconds as a decimal string. IntervalWriteListener updates the cache and then
        // passes the result to block.
        val contactId = context.contactId ?: return
        IotDeviceWriteUtils.getInstance().writeSentinelModeInterval(
            contactId,
            second.toString(),
            IntervalWriteListener(contactId, second, block)
        )
    }
}
