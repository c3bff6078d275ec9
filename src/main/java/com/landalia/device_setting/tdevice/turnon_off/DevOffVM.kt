/*
 * Edits a device's scheduled on/off setting: initData loads cached values into LiveData, the set
 * methods change one field and recompute whether save is enabled, and saveTimeSwitchParmVal writes
 * the schedule to the device. initData must run first because it supplies devInfo; without a
 * contact id, enableSave and saving do nothing.
 */
package com.landalia.device_setting.tdevice.turnon_off

import androidx.lifecycle.MutableLiveData

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.t_saas.bean.prowritable.TimeSwitchParm
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class DevOffVM : ABaseVM() {
    companion object {
        private const val TAG = "DevOffVM"
    }

    /**
     * Resolved from the device-list component in initData; stays null if that component or the
     * device isn't found.
     */
    private var devInfo: Contact? = null

    val offStatus = MutableLiveData<Boolean>()
    val startTime = MutableLiveData<TimeBean>()
    val endTime = MutableLiveData<TimeBean>()
    val weekSelect = MutableLiveData<Int>(0)
    val loadingDialogLD = MutableLiveData<Boolean?>(null)
    val isEnableLD = MutableLiveData(false)

    /**
     * Save is enabled when any edit differs from the cached setting, e.g. a 9:00 start gives 32400
     * seconds against a stored onTime of 28800. With no cached setting, weekSelect's initial 0
     * already differs from null, so save is enabled.
     */
    private fun enableSave() {
        val contactId = devInfo?.contactId ?: return
        val timeSwitchParm =
            DeviceInfoUtils.getInstance().getProWritable(contactId).timeSwitchParm
        val setVal = timeSwitchParm?.setVal
        val isEnable =
            (offStatus.value != setVal?.hasOpen()) || (startTime.value?.toSeconds() != setVal?.switchTime?.onTime) || (endTime.value?.toSeconds() != setVal?.switchTime?.offTime || (weekSelect.value != setVal?.switchTime?.weekdayEn))
        isEnableLD.postValue(isEnable)
    }

    fun initData(deviceId: String) {
        devInfo = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.obtainDevInfoWithDevId(deviceId)
        val sbProWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
        val setVal = sbProWritable.timeSwitchParm?.setVal
        val switchTime = sbProWritable.timeSwitchParm?.setVal?.switchTime
        // Fields load only when both the cached setting and its switch time exist; missing times
        // become 0, i.e. 00:00. isEnableLD stays false until the first edit, because enableSave
        // isn't called here.
        if (setVal != null && switchTime != null) {
            offStatus.setValue(setVal.hasOpen())
            startTime.setValue(TimeBean.fromSeconds(switchTime.onTime ?: 0))
            endTime.setValue(TimeBean.fromSeconds(switchTime.offTime ?: 0))
            weekSelect.setValue(switchTime.weekdayEn ?: 0)

        }
    }

    fun saveTimeSwitchParmVal() {
        devInfo?.contactId?.let {
            val switch = offStatus.value == true
            val onTime = startTime.value?.toSeconds() ?: 0
            val offTime = endTime.value?.toSeconds() ?: 0
            val weekdayEn = weekSelect.value ?: 0
            // Enable is encoded as 2 for on and 1 for off.
            val enable = if (switch) 2 else 1
            val switchTime = TimeSwitchParm.SwitchTime(onTime, offTime, weekdayEn)
            val setVal = TimeSwitchParm.SetVal(switchTime, enable)
            // The loading flag is raised before the write and cleared in both callbacks.
            loadingDialogLD.postValue(true)
            IotDeviceWriteUtils.getInstance().writeTimeSwitchParm(
                it,
                setVal.toString(),
                object : IotDeviceWriteUtils.OnDeviceWriteListener {
                    override fun onWriteSuccess() {
                        loadingDialogLD.postValue(false)
                        val sbProWritable =
                            DeviceInfoUtils.getInstance().getProWritable(it)
                        // Updating the cache on success makes it match the edits, so the following
                        // enableSave disables saving; on failure the cache and isEnableLD are left
                        // as they were.
                        sbProWritable.timeSwitchParm.setVal = setVal
                        DeviceInfoUtils.getInstance().refreshProWritAble(it, sbProWritable)
                        enableSave()
                    }

                    override fun onWriteFailed(errorCode: Int, msg: String?) {
                        loadingDialogLD.postValue(false)
                    }

                })
        }
    }


    fun setEndTime(endTime: TimeBean) {
        RaltaraLogUtils.i(TAG, "setEndTime endTime:${endTime}")
        // Setters assign through value, so they must be called on the main thread; enableSave then
        // posts its result.
        this.endTime.value = endTime
        enableSave()
    }

    fun setOffStatus(offStatus: Boolean) {
        RaltaraLogUtils.i(TAG, "setOffStatus offStatus:${offStatus}")
        this.offStatus.value = offStatus
        enableSave()
    }

    fun setStartTime(startTime: TimeBean) {
        RaltaraLogUtils.i(TAG, "setStartTime startTime:${startTime}")
        this.startTime.value = startTime
        enableSave()
    }

    fun setWeekSelect(position: Int, isChecked: Boolean) {
        // An unset mask counts as 0 before the change for this position is applied.
        weekSelect.value = BitUtils.changeBitValue(weekSelect.value ?: 0, position, isChecked)
        RaltaraLogUtils.i(
            TAG,
            "setWeekSelect position:${position} isChecked:${isChecked},weekSelectData:${weekSelect.value}"
        )
        enableSave()
    }

}
