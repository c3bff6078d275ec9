/*
 * Drives an event-record settings screen with two option lists, minimum event interval and maximum
 * record time. refreshDataData creates both adapters once, on the main thread, and wires their
 * item clicks to changeMinEventInterval and changeMaxRecordTime. On IO it then refreshes device
 * info, loads the option lists from the server and applies the device's current values. A change
 * either opens a web page for a paid option when the device is not VIP, or writes the value to the
 * device. A successful write triggers a forced refresh. Two flags decide whether a non-forced
 * refresh actually reloads.
 */
package com.landalia.device_setting.tdevice.eventRecordSetting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.flow2Bean
import com.landalia.compo_api_account.api.success
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.device_setting.entity.CoolDownData
import com.landalia.device_setting.entity.CoolDownResponse
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class EventRecordSettingVM : ABaseVM() {
    /**
     * Set by the first non-forced refresh. After that, non-forced refreshes return early unless
     * hasGotoVasWebView is set.
     */
    private var hasFirstLoadData = false
    /**
     * Set when a paid option sends the user to a web page. It lets exactly one later non-forced
     * refresh run and is cleared by that refresh.
     */
    private var hasGotoVasWebView = false

    val showMinEventIntervalPanel = MutableLiveData<Boolean>()
    val showMaxRecordTimePanel = MutableLiveData<Boolean>()
    /**
     * Created once by the first refresh and kept afterwards, so later refreshes update the same
     * adapter instances.
     */
    val minIntervalAdapterLD = MutableLiveData<MinEventIntervalAdapter>()
    val maxRecordTimeAdapterLD = MutableLiveData<MaxRecordTimeAdapter>()
    /**
     * True only when some option has payStatus 1 and bit 0 of the device's vasType is 0.
     */
    val showTipsLD = MutableLiveData<Boolean>()
    /**
     * True when at least one interval option has a type other than 0 together with a payStatus
     * other than 1.
     */
    val showVipInterestLd = MutableLiveData<Boolean>()

    /**
     * Example: a first call with force false runs, and a second such call returns at once unless a
     * web page was opened in between. A call with force true always runs and leaves both flags
     * untouched.
     */
    fun refreshDataData(deviceId: String, showLoading: Boolean = true, force: Boolean = false) {
        if (!force) {
            if (hasFirstLoadData.not()) {
                hasFirstLoadData = true
            } else {
                if (hasGotoVasWebView.not()) {
                    return
                }
                hasGotoVasWebView = false
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // The adapters are assigned through LiveData.value, which must run on the main thread,
            // so this block switches away from IO.
            withContext(Dispatchers.Main) {
                if (minIntervalAdapterLD.value == null) {
                    minIntervalAdapterLD.value = MinEventIntervalAdapter(deviceId).apply {
                        setOnItemClick { minInterval ->
                            changeMinEventInterval(deviceId, minInterval)
                        }
                    }
                }

                if (maxRecordTimeAdapterLD.value == null) {
                    maxRecordTimeAdapterLD.value = MaxRecordTimeAdapter(deviceId).apply {
                        setOnItemClick { maxRecordTime ->
                            changeMaxRecordTime(deviceId, maxRecordTime)
                        }
                    }
                }

            }
            // The refresh that follows a successful write passes showLoading false, yet it still
            // posts 1 at the end.
            if (showLoading)
                loadDialogState.postValue(2)
            // refreshVipInfo runs before loadDataFromServer because the latter reads the device's
            // vasType, which the device-info update refreshes.
            refreshVipInfo(deviceId)
            loadDataFromServer(deviceId)
            loadDataFromTreeMode(deviceId)
            // Posted even when loadDataFromServer returned early, because those returns only leave
            // that function.
            loadDialogState.postValue(1)
        }
    }


    /**
     * Returns at once when IDevListApi is unavailable. Otherwise it waits for the next device-info
     * update or for 3000 ms, whichever comes first, and carries on either way.
     */
    private suspend fun refreshVipInfo(deviceId: String) {
        val iDevListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?: return
        // 使用 channel等待获取vip信息完成
        val channel = Channel<Boolean>(1)
        val callback = DevInfoUpdateChannelCallback(iDevListApi, channel)
        // The callback is registered before the update is requested so that an update delivered
        // during updateCurDevInfo is not missed.
        iDevListApi.addDevInfoUpdateCallback(callback, null)
        iDevListApi.updateCurDevInfo(deviceId)
        withTimeoutOrNull(3000L) {
            channel.receive()
        }
    }

    suspend fun loadDataFromServer(devId: String) {
        // Type 2 is requested for devices that support power saving, type 1 for all others.
        val cooldownType = if (DeviceInfoUtils.getInstance().supportSavePower(devId)) {
            2
        } else {
            1
        }
        val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java) ?: return
        val httpService = accountMgrApi.accountMgr.httpService
        // A device id that is not a number returns without sending any request.
        val flow = httpService.cooldownList(devId.toLongOrNull() ?: return, cooldownType)
        // An exception from parsing becomes null, which falls into the else branch and returns
        // silently.
        val list = runCatching {
            flow.flow2Bean<CoolDownResponse>(CoolDownResponseTypeToken())
        }.getOrNull()
        // A failure is logged and ends the load. Any result that is neither Fail nor Success also
        // ends it, leaving adapters and panels unchanged.
        val coolDownResponse = when (list) {
            is HttpAction.Fail -> {
                RaltaraLogUtils.e(TAG, "cooldownList fail:${list.t}")
                return
            }

            is HttpAction.Success -> list.data
            else -> return
        }
        // A missing list becomes an empty mutable list, which later hides its panel.
        val minEventIntervalList = coolDownResponse?.data?.cooldownList?.toMutableList() ?: mutableListOf()

        val maxRecordTimeList = coolDownResponse?.data?.videodurationList?.toMutableList() ?: mutableListOf()
        // When the reply reports no success, the adapters and panel flags keep their previous
        // values.
        if (coolDownResponse.success().not()) {
            RaltaraLogUtils.e(TAG, "cooldownList success but response is not success")
            return
        }
        withContext(Dispatchers.Main) {
            maxRecordTimeAdapterLD.value?.updateData(maxRecordTimeList, false)
            minIntervalAdapterLD.value?.updateData(minEventIntervalList, false)
        }

        val supportSetMinEventInterval = supportSetMinEventInterval(devId)

        // postValue is used here because the code is back on IO after the main-thread block.
        showMinEventIntervalPanel.postValue(
            minEventIntervalList.isNotEmpty() && supportSetMinEventInterval
        )
        val supportSetMaxRecordTime = supportSetMaxRecordTime(devId)

        showMaxRecordTimePanel.postValue(
            maxRecordTimeList.isNotEmpty() && supportSetMaxRecordTime
        )

        // Example: one record-time option with payStatus 1 makes this true, whatever the interval
        // list holds.
        val showTips = maxRecordTimeList.any { it.payStatus == 1 } ||
                minEventIntervalList.any { it.payStatus == 1 }

        // Only the interval list is checked. Example: options [type 0] and [type 1, payStatus 0]
        // give false, so the VIP panel shows. An empty list gives true, so it hides.
        val isVasAuthAll = minEventIntervalList.all {
            it.type == 0 || it.payStatus == 1
        }
        showVipInterestLd.postValue(!isVasAuthAll)
        // If the API or the device info is missing, showTipsLD is not posted and keeps its
        // previous value.
        val iDevListApi =
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java) ?: return
        val devInfo = iDevListApi.obtainDevInfoWithDevId(devId) ?: return
        val showTips2 = BitUtils.getBitValue(devInfo.vasType,0) == 0
        showTipsLD.postValue(showTips2 && showTips)
    }

    /**
     * 从设备影子中加载数据
     */
    suspend fun loadDataFromTreeMode(devId: String) {
        // Nothing happens when IDevIotReadApi is unavailable. The current values are read inside
        // the readDevice callback, so they come from after the read.
        val deviceInfoUtils = DeviceInfoUtils.getInstance()
        GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)?.readDevice(devId) {
            val minEventInterval = deviceInfoUtils.getMinEventInterval(devId)
            val maxRecordTime = deviceInfoUtils.getMaxRecordTime(devId)
            // The adapters are updated on the main thread through viewModelScope, because the
            // thread the callback runs on is not fixed here. A null value leaves that adapter's
            // current selection unchanged.
            viewModelScope.launch(Dispatchers.Main) {
                if (minEventInterval != null) {
                    minIntervalAdapterLD.value?.setCurrentEventInterval(minEventInterval)
                }
                if (maxRecordTime != null) {
                    maxRecordTimeAdapterLD.value?.setCurrentRecordTime(maxRecordTime)
                }
            }
        }
    }

    private fun supportSetMaxRecordTime(devId: String): Boolean =
        DeviceInfoUtils.getInstance().supportMaxRecordTime(devId)

    private fun supportSetMinEventInterval(devId: String): Boolean =
        DeviceInfoUtils.getInstance().supportMinEventInterval(devId)

    /**
     * 修改事件间隔
     */
    internal fun changeMinEventInterval(deviceId: String, bean: CoolDownData.MinEventInterval) {
        // A paid option on a non-VIP device opens the option's redirect page. Otherwise the new
        // interval is written to the device, unless it already matches the adapter's current
        // value.
        val isVip = isVip(deviceId)
        // A null type counts as -1, so only type 1 is treated as paid.
        val isNeedPay = (bean.type ?: -1) == 1
        val seconds = bean.seconds ?: return
        // min and sec only build the fromPage tag. Example: 1 and 30 give
        // "key_start_guard_event_record_1m30s", 2 and 0 give "…2m", and 0 and 0 give "…0s".
        val (min, sec) = MinutesAndSeconds.fromTotalSeconds(seconds)

        if (isNeedPay && isVip.not()) {
            // Without a redirect URL or a web API, the click is ignored and hasGotoVasWebView
            // stays unset.
            val url = bean.redirectUrl ?: return
            val webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java) ?: return
            val scheme = "key_start_guard_event_record_${
                buildString {
                    if (min > 0) {
                        append(min)
                        append("m")
                    }
                    if (sec > 0) {
                        append(sec)
                        append("s")
                    }
                    if (min == 0 && sec == 0) {
                        append("0s")
                    }
                }
            }"
            // Set before the page opens so that the next non-forced refresh reloads the lists and
            // VIP state.
            hasGotoVasWebView = true
            webViewApi.startWebActivity(
                AppEnv.APP,
                url,
                deviceId,
                fromPage = scheme
            )
            return
        }

        val currentInterval = minIntervalAdapterLD.value?.currentEventInterval
        // When the adapter has no current value yet (null), the write always goes ahead.
        if (currentInterval != null && (currentInterval == seconds)) {
            RaltaraLogUtils.e(
                TAG,
                "currentInterval:$currentInterval,seconds:$seconds"
            )
            return
        }
        // On failure the listener posts 1 itself. On success it relies on the forced refresh,
        // which posts 1 when it finishes.
        loadDialogState.postValue(2)
        IotDeviceWriteUtils.getInstance()
            .writeMinEventInterval(
                deviceId,
                seconds,
                MinEventIntervalWriteListener(
                    deviceId = deviceId,
                    seconds = seconds,
                    vm = this
                )
            )
    }

    /**
     * Returns false when IDevPayServerApi is unavailable, and true only for the ACTIVATED status.
     */
    private fun isVip(devId: String): Boolean = GwCompoMediator.getInstance()
        .getCompoApi(IDevPayServerApi::class.java).run {
            this ?: return false
            devVasServerStatus(devId) == IDevPayServerApi.ServerType.ACTIVATED
        }

    /**
     * Follows the same steps as changeMinEventInterval but for record time. Its inline listener
     * posts 1 on both outcomes, because success here also clears the loading state before
     * refreshing.
     */
    internal fun changeMaxRecordTime(deviceId: String, bean: CoolDownData.MaxRecordTime) {
        val isVip = isVip(deviceId)
        val isNeedPay = (bean.type ?: -1) == 1
        val seconds = bean.seconds ?: return
        val (min, sec) = MinutesAndSeconds.fromTotalSeconds(seconds)
        if (isNeedPay && isVip.not()) {
            val url = bean.redirectUrl ?: return
            val webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java) ?: return
            val scheme = "key_start_guard_event_record_${
                buildString {
                    if (min > 0) {
                        append(min)
                        append("m")
                    }
                    if (sec > 0) {
                        append(sec)
                        append("s")
                    }
                    if (min == 0 && sec == 0) {
                        append("0s")
                    }
                }
            }"
            hasGotoVasWebView = true
            webViewApi.startWebActivity(
                AppEnv.APP,
                url,
                deviceId,
                fromPage = scheme
            )
            return
        }

        val currentRecordTime = maxRecordTimeAdapterLD.value?.currentRecordTime

        // Repeated selection of the current record time is logged and skipped without writing.
        if (currentRecordTime != null && (currentRecordTime == seconds)) {
            RaltaraLogUtils.e(
                TAG,
                "currentRecordTime:$currentRecordTime,seconds:$seconds"
            )
            return
        }
        loadDialogState.postValue(2)
        IotDeviceWriteUtils.getInstance()
            .writeMaxRecordTime(deviceId, seconds, object : IotDeviceWriteUtils.OnDeviceWriteListener {
                override fun onWriteFailed(errorCode: Int, errMsg: String?) {
                    loadDialogState.postValue(1)
                    // On failure, nothing is refreshed and the cached writable properties stay as
                    // they were.
                    GwToast.showShort(R_2.string.set_wifi_pwd_fail)
                }

                override fun onWriteSuccess() {
                    loadDialogState.postValue(1)
                    GwToast.showShort(R_2.string.set_wifi_success)

                    val proWritable = DeviceInfoUtils.getInstance()
                        .getProWritable(deviceId)

                    // The cached writable properties are updated so that later reads see the new
                    // value. If eventParam or setVal is null, the assignment is skipped, but the
                    // object is still stored back.
                    proWritable.eventParam?.setVal?.recordTime = seconds
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable)
                    // A forced refresh bypasses the first-load and web-page flags and reloads
                    // lists and current values without showing the loading state again.
                    refreshDataData(deviceId, showLoading = false, force = true)
                }

            })
    }

    companion object {
        private const val TAG = "EventRecordSettingVM"
    }
}
