/*
 * Backs a device work-mode settings screen. It reads a device's work-mode capabilities, thresholds
 * and current selection from the DeviceInfoUtils cache into LiveData, and writes user changes to
 * the device through IotDeviceWriteUtils. setContact must come first: it stores the device and
 * registers for device-info events, and onDestroy unregisters. refreshDatas rebuilds all state in
 * a fixed order: support flags prune the shared options list, conditions are built, then
 * loadAutoWorkMode fills and checks each option from those conditions. The write methods update
 * the cached ProWritable only on success, report through a callback or a one-shot flow, and often
 * call refreshDatas again.
 */
package com.landalia.device_setting.tdevice.workmode_new

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.ISaasEventApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.p2p.utils.ByteUtils
import com.landalia.p2p.utils.LogUtils
import com.landalia.t_saas.bean.ProWritable
import com.landalia.t_saas.bean.prowritable.SupportWorkModeType
import com.landalia.t_saas.bean.prowritable.WorkMode
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import analytics.AutoWorkModeConditions
import analytics.ThresholdBytes
import analytics.WorkModeOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

class WorkMode2VM : ABaseVM(), ISaasEventApi.OnDeviceInfoChangedListener {
    /**
     * Source of the device id for every load and write. While it is null, refreshDatas logs and
     * returns, changeInterval and changeWorkModeType return without calling their callback, and
     * changeMode only updates the local list.
     */
    private var contact: Contact? = null
    /**
     * Options start in the order save, sentry, not-dormant, standby, all unchecked with zero
     * values. The list is edited in place: unsupported entries are removed and no code in this
     * class adds them back, so a removal lasts for the life of this VM.
     */
    private val _modes = MutableLiveData<MutableList<WorkModeOption>>(
        mutableListOf(
            WorkModeOption.SaveMode(false, pirSensitive = 0, isChecked3 = false),
            WorkModeOption.SentryMode(false, recordInterval = 0, pirSensitive = 0, isChecked4 = false),
            WorkModeOption.NotDormantMode(false, false),
            WorkModeOption.StandbyMode(false, false),
        )
    )
    val modes: LiveData<MutableList<WorkModeOption>> = _modes
    /**
     * The three support flags read false until refreshDatas has run for a contact.
     */
    private val _supportSentryMode = MutableLiveData(false)
    val supportSentryMode: LiveData<Boolean> = _supportSentryMode
    private val _supportSaveMode = MutableLiveData(false)
    val supportSaveMode: LiveData<Boolean> = _supportSaveMode
    private val _supportNotDormantMode = MutableLiveData(false)
    val supportNotDormantMode: LiveData<Boolean> = _supportNotDormantMode
    private val _supportWorkModeType = MutableLiveData<SupportWorkModeType>()
    val supportWorkModeType: LiveData<SupportWorkModeType> = _supportWorkModeType
    private val _currentWorkModeType = MutableLiveData<SupportWorkModeType>()
    val currentWorkModeType: LiveData<SupportWorkModeType> = _currentWorkModeType

    /**
     * Built by loadCondtions and read by loadAutoWorkMode, so it must be set before that method
     * runs if the extra per-mode checks are to be filled.
     */
    private val _condition = MutableLiveData<AutoWorkModeConditions>()
    val condition: LiveData<AutoWorkModeConditions> = _condition
    /**
     * 加载自动工作模式的各项状态
     */
    private fun loadAutoWorkMode(deviceId: String) {
        val currentMode = DeviceInfoUtils.getInstance().getCurrentMode(deviceId)
        val workMode = DeviceInfoUtils.getInstance().getUserWorkMode(deviceId)
        val pirSensitity = DeviceInfoUtils.getInstance().getPirSensitity(deviceId)
        val recordInterval = DeviceInfoUtils.getInstance().getSentryModeInterval(deviceId)
        LogUtils.i(
            TAG,
            "currentMode:$currentMode,userWorkMode:$workMode,pirSensitity:$pirSensitity,recordInterval:$recordInterval"
        )
        val list = modes.value
        if (list == null) {
            LogUtils.e(TAG, "loadAutoWorkMode list == null")
            return
        }
        // Maps the stored user work mode number to the WorkMode entry with the same mode value. It
        // is null when nothing is stored or no entry matches, and that null is still passed to
        // every option.
        val mode = workMode?.let { userMode -> WorkMode.entries.firstOrNull { it.mode == userMode } }
        for (index in list.indices) {
            list[index] = list[index].copy(mode = mode)
        }
        for (index in list.indices) {
            if (list[index] is WorkModeOption.SaveMode) {
                list[index] = (list[index] as WorkModeOption.SaveMode).copy(pirSensitive = pirSensitity)
            }
            if (list[index] is WorkModeOption.SentryMode) {
                list[index] = (list[index] as WorkModeOption.SentryMode).copy(
                    recordInterval = recordInterval ?: 0,
                    pirSensitive = pirSensitity
                )
            }
            // Together with the next check, this leaves isChecked true exactly when currentMode is
            // known and equals the option's mode value. For example, currentMode 2 checks options
            // whose mode.mode is 2 and unchecks the rest, while a null currentMode unchecks all of
            // them.
            if (currentMode != null && list[index].mode.mode == currentMode && list[index].isChecked.not()) {
                list[index] = list[index].copy(isChecked = true)
            }
            if (list[index].isChecked && (currentMode == null || list[index].mode.mode != currentMode)) {
                list[index] = list[index].copy(isChecked = false)
            }
        }
        // Extra flags come from condition: not-dormant needs both second and third of
        // sentinelState, save uses savingState.second, sentry uses standbyState.second and standby
        // uses standbyDisplay.second. A null condition or state leaves that entry unchanged.
        for (index in list.indices) {
            when (val option = list[index]) {
                is WorkModeOption.NotDormantMode -> {
                    condition.value?.sentinelState?.let {
                        list[index] =
                            option.copy(isChecked2 = it.second && it.third)
                    }
                }

                is WorkModeOption.SaveMode -> {
                    condition.value?.savingState?.let { list[index] = option.copy(isChecked3 = it.second) }
                }

                is WorkModeOption.SentryMode -> {
                    condition.value?.standbyState?.let { list[index] = option.copy(isChecked4 = it.second) }
                }

                is WorkModeOption.StandbyMode -> {
                    condition.value?.standbyDisplay?.let { list[index] = option.copy(isChecked5 = it.second) }
                }
            }
        }
        // Reassigning the same list instance makes LiveData notify observers of the in-place edits
        // above and of earlier removals.
        _modes.value = _modes.value
    }

    /**
     * 获取工作模式的条件
     */
    private fun loadCondtions(deviceId: String) {
        // Only a charge mode of 1 counts as charging.
        val isCharging = DeviceInfoUtils.getInstance().getDeviceChargeMode(deviceId) == 1
        val battery = DeviceInfoUtils.getInstance().getDeviceBattery(deviceId)
        // Falls back to AUTO when the current work mode type has not been loaded; refreshDatas
        // loads it just before this call.
        val conditions = AutoWorkModeConditions(isCharging, battery, currentWorkModeType.value?:SupportWorkModeType.AUTO)
        val powerSavingThreshold = DeviceInfoUtils.getInstance().getPowerSavingThreshold(deviceId)
        if (powerSavingThreshold != null) {
            // Each threshold is split with ByteUtils.intToBytes and only its first two bytes are
            // kept. A null threshold leaves that field at its AutoWorkModeConditions default.
            val bytes = ByteUtils.intToBytes(powerSavingThreshold)
            conditions.savingMode = ThresholdBytes(bytes[0], bytes[1])
        }
        val sentryModeThreshold = DeviceInfoUtils.getInstance().getSentinelModeThreshold(deviceId)
        if (sentryModeThreshold != null) {
            val bytes = ByteUtils.intToBytes(sentryModeThreshold)
            conditions.sentinelMode = ThresholdBytes(bytes[0], bytes[1])
        }
        val standbyThreshold = DeviceInfoUtils.getInstance().getStandbyThreshold(deviceId)
        if (standbyThreshold != null) {
            val bytes = ByteUtils.intToBytes(standbyThreshold)
            conditions.standbyMode = ThresholdBytes(bytes[0], bytes[1])
        }
        _condition.value = conditions
    }

    private fun loadSupportNotDormantMode(deviceId: String) {
        val supportNotDormantMode =
            DeviceInfoUtils.getInstance().supportNotDormantMode(deviceId)
        RaltaraLogUtils.i(TAG, "loadSupportNotDormantMode supportNotDormantMode:$supportNotDormantMode")
        _supportNotDormantMode.value = supportNotDormantMode
        if (!supportNotDormantMode) {
            // Removal edits the list without notifying observers; loadAutoWorkMode, which runs
            // later in refreshDatas, publishes the result.
            _modes.value?.removeAll { it is WorkModeOption.NotDormantMode }
        }

    }

    /**
     * 判断设备是否支持节电模式
     */
    private fun loadSupportSaveMode(deviceId: String) {
        val supportSaveMode =
            DeviceInfoUtils.getInstance().supportSaveMode(deviceId)
        RaltaraLogUtils.i(TAG, "loadSupportSaveMode supportSaveMode:$supportSaveMode")
        _supportSaveMode.value = supportSaveMode
        if (!supportSaveMode) {
            _modes.value?.removeAll { it is WorkModeOption.SaveMode }
        }

    }

    /**
     * 哨兵模式是否支持
     */
    private fun loadSupportSentryMode(deviceId: String) {
        val supportSentryMode =
            DeviceInfoUtils.getInstance().supportSentryMode(deviceId)
        _supportSentryMode.value = supportSentryMode
        if (!supportSentryMode) {
            _modes.value?.removeAll { it is WorkModeOption.SentryMode }
        }
    }

    /**
     * 工作模式是否支持自动手动切换
     */
    private fun loadSupportWorkModeType(deviceId: String) {
        val supportWorkModeType =
            DeviceInfoUtils.getInstance().getSupportWorkModeType(deviceId)
        _supportWorkModeType.value = supportWorkModeType
    }

    private fun writeUserWorkMode(deviceId: String, value: String): Flow<Boolean> {
        val writeable = IotDeviceWriteUtils.getInstance()
        // Emits one Boolean for the write outcome. On success the cached ProWritable's user work
        // mode is set to the parsed value and stored back before true is sent; on failure false is
        // sent and the cache is left alone. cancel() ends the producer after sending, awaitClose
        // keeps the flow open until a callback fires, and callers take the result with first().
        return callbackFlow<Boolean> {
            writeable
                .writeUserWorkMode(deviceId, value, object : IotDeviceWriteUtils.OnDeviceWriteListener {
                    override fun onWriteSuccess() {
                        val writable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
                        writable.autoWorkModel.setVal().userWorkMode(strToInt(value))
                        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, writable)
                        trySend(true)
                        cancel()
                    }

                    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
                        trySend(false)
                        cancel()
                    }

                })
            awaitClose { cancel() }
        }
    }

    private fun writeWorkMode(deviceId: String, value: String): Flow<Boolean> {
        val writeable = IotDeviceWriteUtils.getInstance()
        // Same one-shot pattern as writeUserWorkMode, but on success it updates the cached
        // workMode value instead.
        return callbackFlow<Boolean> {
            writeable
                .writeWorkMode(deviceId, value, object : IotDeviceWriteUtils.OnDeviceWriteListener {
                    override fun onWriteSuccess() {
                        val writable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
                        writable.workMode.setVal = strToInt(value)
                        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, writable)
                        trySend(true)
                        cancel()
                    }

                    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
                        trySend(false)
                        cancel()
                    }

                })
            awaitClose { cancel() }
        }
    }

    /**
     * Writes the sentry record interval in seconds; on success the cached SentinelMode interval is
     * updated before block(true). loadDialogState is 2 while the write is pending and 1 once it
     * ends either way. Because setValue is used, the listener must run on the main thread.
     */
    fun changeInterval(second:Int,block:(Boolean)->Unit) {
        val deviceId = contact?.contactId ?:return
        loadDialogState.value = 2
        IotDeviceWriteUtils.getInstance().writeSentinelModeInterval(deviceId, second.toString(), object : IotDeviceWriteUtils.OnDeviceWriteListener {
            override fun onWriteSuccess() {
                val saasDeviceInfo =
                    DeviceInfoUtils.getInstance().getProWritable(deviceId)
                saasDeviceInfo.autoWorkModel.setVal().SentinelMode().setInterval(second)
                DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, saasDeviceInfo)
                block(true)
                loadDialogState.value = 1
            }

            override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
                block(false)
                loadDialogState.value = 1
            }

        })
    }
    /**
     * Applies the choice to the list before any write: the entry of the same class as option
     * becomes checked, any other checked entry is cleared, and every entry takes option.mode. For
     * example, with save checked, choosing sentry unchecks save and checks sentry. This change
     * stays in the list even if a write later fails, until the next refreshDatas.
     */
    suspend fun changeMode(option: WorkModeOption,function: () -> Unit) {
        val list = _modes.value
        if (list == null) {
            LogUtils.e(TAG, "changeMode list == null")
            return
        }
        for (index in list.indices) {
            if (list[index].isChecked && list[index].javaClass != option.javaClass) {
                list[index] = list[index].copy(isChecked = false, mode = option.mode)
            } else if (list[index].isChecked.not() && list[index].javaClass == option.javaClass) {
                list[index] = list[index].copy(isChecked = true, mode = option.mode)
            } else {
                list[index] = list[index].copy(mode = option.mode)
            }
        }
        _modes.value = _modes.value
        val deviceId = contact?.contactId
        if (deviceId == null) {
            LogUtils.e(TAG, "changeMode deviceId is null")
            return
        }
        // postValue is used because this suspend function may run off the main thread.
        loadDialogState.postValue(2)
        val value = option.mode.mode.toString()
        // withContext covers only the creation of the cold flow; the device write starts when
        // first() collects it. The work mode write finishes before the user work mode write
        // begins, and the second write runs whatever the first returned.
        val workModeWritten = withContext(Dispatchers.Main) {
            writeWorkMode(deviceId, value)
        }.first()
        val userWorkModeWritten = withContext(Dispatchers.Main) {
            writeUserWorkMode(deviceId, value)
        }.first()
        // Data is reloaded only when both writes succeed, but the monitor is told of the change,
        // the dialog state is reset and function is called in every case that reaches this point.
        if (workModeWritten && userWorkModeWritten) {
            refreshDatas()
        }
        //更新监控界面模式
        val monitorApi= GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
        monitorApi?.onWorkModeChanged(deviceId)
        loadDialogState.postValue(1)
        function()
    }

    fun changeWorkModeType(auto: Boolean, block: (Boolean) -> Unit) {
        val deviceId = contact?.contactId ?:return
            loadDialogState.value = 2
            val currentWorkModelValue = DeviceInfoUtils.getInstance().getAutoWorkModeValue(deviceId)
            // Builds the new value from the cached auto work mode value, with bit position 12
            // given auto.not(), so auto passes false and manual passes true. On success that same
            // value is stored as userEnable in the cache, and refreshDatas runs before
            // block(true).
            val newValue = BitUtils.changeBitValue(currentWorkModelValue, 12, auto.not())
            IotDeviceWriteUtils.getInstance()
                .writeWorkModeType(deviceId, newValue.toString(), object : IotDeviceWriteUtils.OnDeviceWriteListener {
                    override fun onWriteSuccess() {
                        loadDialogState.value = 1
                        val writable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
                        writable.autoWorkModel.setVal().userEnable(newValue)
                        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, writable)
                        refreshDatas()
                        block(true)
                    }

                    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
                        loadDialogState.value = 1
                        block(false)
                    }

                })

    }

    /**
     * Also called by refreshDatas before loadCondtions, which reads this result as the conditions'
     * work mode type.
     */
    fun loadCurrentWorkModeType(deviceId: String) {
        val workModeType = DeviceInfoUtils.getInstance().getCurrentWorkModeType(deviceId)
        _currentWorkModeType.value = workModeType
    }

    /**
     * Undoes the listener registration made in setContact.
     */
    fun onDestroy() {
        val api= GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)
        api?.removeOnDeviceInfoChangedListener(this)
    }

    override fun onDeviceLaserChanged(deviceId: String) {
    }

    override fun onDeviceExpelChanged(deviceId: String) {
    }

    /**
     * Battery events for other devices are ignored. For this device the whole screen state is
     * reloaded, which rebuilds the conditions that carry the battery level.
     */
    override fun onDeviceBatteryChanged(deviceId: String) {
        if(deviceId==contact?.contactId){
            refreshDatas()
        }
    }

    override fun onFormatSDResult(deviceId: String, result: Int) {
        super.onFormatSDResult(deviceId, result)
    }

    override fun onCurrentZoomChanged(deviceId: String, currentZoom: Float) {
    }
    override fun onPtzInfoChanged(deviceId: String) {
        super.onPtzInfoChanged(deviceId)
    }

    /**
     * Order matters: the current type must load before loadCondtions reads it, the support checks
     * must prune the list before loadAutoWorkMode walks it, and conditions must exist before
     * loadAutoWorkMode sets the extra checks.
     */
    fun refreshDatas() {
        val it  = this.contact
        if (it == null) {
            LogUtils.e(TAG, "refreshDatas contact == null")
            return
        }
        // 是否支持自动手动模式
        loadSupportWorkModeType(it.contactId)
        loadCurrentWorkModeType(it.contactId)
        //检测哨兵模式是否支持
        loadSupportSentryMode(it.contactId)
        //是否支持节电模式
        loadSupportSaveMode(it.contactId)
        //是否支持不休眠模式
        loadSupportNotDormantMode(it.contactId)
        //模式附加条件
        loadCondtions(it.contactId)
        //获取自动工作模式
        loadAutoWorkMode(it.contactId)
    }

    /**
     * Registers this VM for device info events each time it is called, and onDestroy removes it.
     * Call this before refreshDatas or any change method.
     */
    fun setContact(it: Contact?) {
        this.contact = it
        val api= GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)
        api?.addOnDeviceInfoChangedListener(this)
    }

    /**
     * True only when a contact id exists and the device reports PIR level FIVE. A null contact
     * compares null with FIVE and gives false.
     */
    fun supportNewPIRMode(): Boolean {
        return contact?.contactId?.let {
            DeviceInfoUtils.getInstance().supportPirModeLevel(
                it,
            )
        } == ProWritable.AutoWorkModel.PIRLevelDef.FIVE
    }

    companion object {
        private const val TAG = "WorkMode2VM"
    }
}
