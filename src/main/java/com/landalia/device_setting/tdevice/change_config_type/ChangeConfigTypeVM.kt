/*
 * Drives a screen that switches a device's link between Wi-Fi and 4G. initLinkType reads the
 * locally cached connect type into currentConnectType, then queries the server's link info through
 * LinkInfoCollector, which fills currentConnectType only if it is still null. selectLinkType and
 * updateLinkType then keep the selection and change-button LiveData in step with that value.
 * checkWifiModuleStatus sends a passthrough check through a PenetrateDualChannelManager; replies
 * delivered via onWifiModuleStatusReceived reach the same manager, and the outcome lands in
 * isCheckWifiModuleSuccessLD. getDevChargeType reports devFuncCfg asynchronously through
 * DevChargeTypeCollector.
 */
package com.landalia.device_setting.tdevice.change_config_type

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.LocalUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.DevLinkType
import com.landalia.device_setting.entity.LinkInfo
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.penetrate.PenetrateCheckWifi
import com.landalia.t_saas.message.PenetrateDualChannelManager
import com.landalia.t_saas.message.PenetrateErrorException
import com.landalia.t_saas.message.PenetrateTimeoutException
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import kotlinx.coroutines.launch
import toast.ToastUtils

class ChangeConfigTypeVM : ABaseVM() {

    companion object ChangeConfigTypeCompanion {
        const val TAG = "ChangeConfigTypeVM"
        private const val DEV_TYPE_WIFI = "WIFI"
        private const val DEV_TYPE_4G = "4G"
    }
    /**
     * Becomes true when the selected type differs from currentConnectType or that value is
     * unknown, and becomes false after a confirmed updateLinkType.
     */
    val enableChangeBtnLD = MutableLiveData<Boolean>()

    /**
     * Holds DevLinkType.type values, never the raw connectType codes read from device info.
     */
    val selectConnectTypeLD = MutableLiveData<Int>()
    val linkInfoLD = MutableLiveData<LinkInfo>()
    /**
     * Posted true only when the module reports normal; posted false on an abnormal module, a
     * timeout or a PenetrateErrorException.
     */
    val isCheckWifiModuleSuccessLD = MutableLiveData<Boolean>()

    /**
     * Holds at most one check in flight; each checkWifiModuleStatus call replaces it and onCleared
     * cancels it.
     */
    private var wifiModuleStatusManager: PenetrateDualChannelManager<String>? = null


    /**
     * Stays null until initLinkType or LinkInfoCollector resolves it; both write it, so it is
     * shared state.
     */
    var currentConnectType: Int? = null

    private fun queryDevLinkInfo(deviceId: String) {
        val compoApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        val httpService = compoApi?.accountMgr?.httpService
        // If the mediator has no AccountMgrApi, the flow is null and the launched coroutine
        // collects nothing.
        val devLinkInfoFlow = httpService?.getLinkInfo(deviceId)
        viewModelScope.launch {
            devLinkInfoFlow?.collect(LinkInfoCollector(this@ChangeConfigTypeVM, deviceId))
        }
    }

    /**
     * 检测wifi模块状态
     * 
     * 发送透传消息，解析 isWifiModuleNormal
     * 
     * @param deviceId 设备Id
     */
    fun checkWifiModuleStatus(deviceId: String) {
        // Cancelling the previous manager first keeps two overlapping checks from both posting
        // results.
        wifiModuleStatusManager?.cancel()
        wifiModuleStatusManager =
            PenetrateDualChannelManager<String>(viewModelScope, 10000L, 30000L)
        wifiModuleStatusManager?.start(
            sendMessage = { listener ->
                GwCompoMediator.getInstance()
                    .getCompoApi(IDevIotPenetrateApi::class.java)
                    ?.checkWifiModuleStatus(deviceId, listener)

                RaltaraLogUtils.i(TAG, "checkWifiModuleStatus: start")
            },
            onResult = { result ->
                if (result.isSuccess) {
                    val data = result.getOrNull()
                    RaltaraLogUtils.i(TAG, "checkWifiModuleStatus success: $data")
                    // Only a non-empty payload whose type field is 39 is acted on; any other
                    // successful payload falls through to the failure block.
                    if (!data.isNullOrEmpty()) {
                        // 解析数据
                        val wifiEntity = GsonUtils.jsonToEntity(data, PenetrateCheckWifi::class.java)
                        if (wifiEntity?.type == 39) {
                            // A normal module triggers the online switch to Wi-Fi configuration
                            // before reporting success.
                            if (wifiEntity.isWifiModuleNormal()) {
                                GwCompoMediator.getInstance()
                                    .getCompoApi(ConfigDeviceApi::class.java)
                                    ?.onlineChangeConfigWifiType(deviceId)
                                isCheckWifiModuleSuccessLD.postValue(true)
                            } else {
                                // 模块异常
                                ToastUtils.show(
                                    AppEnv.APP,
                                    AppEnv.APP.getString(R.string.prinodex_config_type_fail)
                                )
                                isCheckWifiModuleSuccessLD.postValue(false)
                            }
                            // Returning here skips the failure handling below.
                            return@start
                        }
                    }
                }

                // 处理失败情况
                result.exceptionOrNull()?.let {
                    RaltaraLogUtils.e(TAG, "checkWifiModuleStatus failed: ${it.message}")
                    when (it) {
                        is PenetrateTimeoutException -> {
                            ToastUtils.show(
                                AppEnv.APP,
                                AppEnv.APP.getString(R.string.prinodex_config_type_fail)
                            )
                            isCheckWifiModuleSuccessLD.postValue(false)
                        }
                        is PenetrateErrorException -> {
                            RaltaraLogUtils.e(
                                TAG,
                                "checkWifiModuleStatus errorCode=${it.errorCode}"
                            )
                            ToastUtils.show(
                                AppEnv.APP,
                                AppEnv.APP.getString(R.string.prinodex_config_type_fail)
                            )
                            isCheckWifiModuleSuccessLD.postValue(false)
                        }
                    }
                }
            }
        )
    }

    /**
     * 获取设备充值类型
     *
     * @param deviceId 设备ID
     * @param linkType 切换到的链路类型
     * @param callback 充值类型回调
     */
    fun getDevChargeType(deviceId: String, linkType: DevLinkType, callback: (Int) -> Unit) {
        // Falls back to AccountMgrInstance.YOSEE when the mediator supplies no account API.
        val device = GwCompoMediator.getInstance()
            .getCompoApi(AccountMgrApi::class.java)
                ?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        val devConnectInfoFlow = device.httpService.getDevConnectInfo(
            deviceId,
            if (DevLinkType.FOUR_G == linkType) DEV_TYPE_4G else DEV_TYPE_WIFI,
            LocalUtils.getCountry()
        )
        viewModelScope.launch {
            devConnectInfoFlow.collect(DevChargeTypeCollector(callback))
        }
    }


    fun initLinkType(deviceId: String) {
        val tdevInfo = DeviceInfoUtils.getInstance().getProReadOnly(deviceId)
        val connectType = tdevInfo.connectInfo?.connectValue?.connectType
        // connectType 2 maps to WIFI and 3 to FOUR_G; any other value leaves currentConnectType
        // untouched, so it may stay null until the server reply arrives.
        when (connectType) {
            2 -> {
                currentConnectType = DevLinkType.WIFI.type
            }

            3 -> {
                currentConnectType = DevLinkType.FOUR_G.type
            }
        }
        RaltaraLogUtils.i(TAG, "initLinkType: connectType=$connectType")
        currentConnectType?.let {
            selectConnectTypeLD.postValue(it)
        }
        RaltaraLogUtils.i(TAG, "initLinkType: deviceId=$deviceId, currentConnectType=$currentConnectType")
        // The server query runs after the local lookup, so LinkInfoCollector overrides
        // currentConnectType only when the local lookup left it null.
        queryDevLinkInfo(deviceId)

    }

    override fun onCleared() {
        super.onCleared()
        wifiModuleStatusManager?.cancel()
    }

    fun onWifiModuleStatusReceived(result: String) {
        RaltaraLogUtils.i(TAG, "onWifiModuleStatusReceived: $result")
        // If no check has been started, the manager is null and the reply is dropped.
        wifiModuleStatusManager?.onPassthroughDataReceived(result)
    }

    fun selectLinkType(linkType: Int) {
        RaltaraLogUtils.i(TAG, "selectLinkType: linkType=$linkType")
        // For example, with current WIFI, selecting FOUR_G posts true and selecting WIFI posts
        // false; with current null, any selection posts true.
        enableChangeBtnLD.postValue(currentConnectType == null || currentConnectType != linkType)
        selectConnectTypeLD.postValue(linkType)
    }

    /**
     * 切换成功后更新连接类型
     */
    fun updateLinkType(deviceId: String) {
        // 查询当前连接类型
        val tdevInfo = DeviceInfoUtils.getInstance().getProReadOnly(deviceId)
        val connectType = tdevInfo.connectInfo?.connectValue?.connectType
        // A value of 0 means the connect type was neither 2 nor 3.
        var updateVMLinkType = 0
        when (connectType) {
            2 -> {
                updateVMLinkType = DevLinkType.WIFI.type
            }
            3 -> {
                updateVMLinkType = DevLinkType.FOUR_G.type
            }
        }
        // Read only for the log line below.
        val selectConnectType = selectConnectTypeLD.value
        RaltaraLogUtils.i(TAG, "updateLinkType: connectType=$updateVMLinkType, currentConnectType=$currentConnectType, selectConnectTypeLD=$selectConnectType")
        val contact = GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)?.fListInstance
            ?.getContactById(deviceId)
        // The contact's linkType is overwritten even when the value is 0.
        contact?.linkType = updateVMLinkType
        // Only a resolved type updates the VM state and disables the change button.
        if (updateVMLinkType != 0) {
            currentConnectType = updateVMLinkType
            selectConnectTypeLD.postValue(currentConnectType)
            enableChangeBtnLD.postValue(false)
        }

    }

}
