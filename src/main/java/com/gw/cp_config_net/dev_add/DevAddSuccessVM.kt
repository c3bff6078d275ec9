/*
 * Backs the screen shown after a device is added: it keeps the added device's ConfigNetEntity,
 * sends the phone's language and timezone to the device with limited retries, renames the device
 * on the server, and builds the data for the device's QR code. Call setConfigNetEntity first,
 * because every other flow reads mEntity and does nothing, or returns false, while it is null.
 * Results reach the UI only through LiveData fields, and loadDialogState and toastIntentData come
 * from ABaseVM. The language and timezone flows each turn a plugin callback into a suspend result
 * through a one-slot Channel. After a failure, each flow schedules itself again on a main-looper
 * Handler.
 */
package com.gw.cp_config_net.dev_add

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.gw.component_plugin_service.api.IPluginManager
import com.gw.cp_config_net.api.interfaces.IConfigApi
import com.gw.cp_config_net.datasource.ConfigNetRepository
import com.gw.cp_config_net.entity.ConfigNetEntity
import com.gw.cp_config_net.entity.http.DeviceQRCodeBean
import com.gw.cp_config_net.utils.ConfigNetUtils
import com.gw.cp_config_net.utils.IndexOfLangUtil
import com.gw.lib_plugin_service.IResultCallback
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.lib_base_architecture.ToastIntentData
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.HttpErrUtils
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import com.peldania.resource.R
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.netconfig.NetConfigInfo
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Hilt supplies the constructor services: pluginManager and igwIotOpt act on the device,
 * httpService on the server, and configApi and familyModeApi give the QR domain and the Jalvovel
 * check.
 */
@HiltViewModel
class DevAddSuccessVM @Inject constructor(
    private val app: Application,
    private val httpService: HttpServiceWrapper,
    private val pluginManager: IPluginManager,
    private val configApi: IConfigApi,
    private val familyModeApi: FamilyModeApi,
    private val igwIotOpt: IGWIotOpt,
) : ABaseVM() {
    companion object {
        private const val TAG = "DevAddSuccessVM"
    }

    /**
     * Field-injected rather than constructor-injected; only getDefaultNames_2 reads it.
     */
    @Inject
    lateinit var repository: ConfigNetRepository

    private var mEntity: ConfigNetEntity?=null

    /**
     * These attempt counters are shared across retries and never reset in the shown code. With the
     * < 4 checks, they cap each setting at four attempts for the life of this ViewModel.
     */
    private var setLanguageCount = 0
    private var setTimeZoneCount = 0

    /**
     * Each retry is posted here with a one second delay and launches a fresh IO coroutine, rather
     * than looping inside one coroutine.
     */
    private val timezoneHandler = Handler(Looper.getMainLooper())
    private val languageHandler = Handler(Looper.getMainLooper())

    val devName = MutableLiveData<String>()

    val modifyNameLD = MutableLiveData<Boolean>()
    private val _deviceQRCodeBean = MutableLiveData<DeviceQRCodeBean>()
    val deviceQRCodeBean: LiveData<DeviceQRCodeBean> get() = _deviceQRCodeBean
    val saveQrCode = MutableLiveData<Boolean>()//是否要保存二维码

    val sceneType = MutableLiveData<String>()
    val defaultNames = MutableLiveData<List<String>>()

    fun setConfigNetEntity(entity: ConfigNetEntity){
        mEntity = entity
    }

    fun setDefaultName() {
        // Uses the product name when devConfigEntity has one, otherwise devModel; with no entity,
        // devName is left unchanged.
        mEntity?.apply {
            this@DevAddSuccessVM.devName.postValue(this.devConfigEntity?.productName ?: this.devModel)
        }
    }


    private suspend fun setDeviceLanguage(): Boolean {
        // Capacity 1 lets the callback's trySend succeed without suspending. receive has no
        // timeout, so it waits until onSuccess or onFailed fires.
        val channel = Channel<Boolean>(1)
        // IndexOfLangUtil gives a position in NetConfigInfo.Language for the app, and that enum
        // value's language string is sent.
        val language = NetConfigInfo.Language.values()[IndexOfLangUtil.getIndex(app)].language
        // The counter rises before the deviceId check, so a missing id still uses up one attempt
        // and yields false.
        setLanguageCount++
        if (mEntity?.deviceId == null) return false
        mEntity?.deviceId?.let {
            pluginManager.setDeviceLanguage(it, language, object : IResultCallback{
                override fun onSuccess(code: Int, responseInfo: String?) {
                    RaltaraLogUtils.i(TAG, "setDeviceLanguage success languageInt = $language")
                    channel.trySend(true)
                }

                override fun onFailed(code: Int, errorMsg: String?) {
                    RaltaraLogUtils.e(TAG, "setDeviceLanguage failed: code = $code, errorMsg = $errorMsg")
                    channel.trySend(false)
                }
            })
        }
        return channel.receive()
    }

    @SuppressLint("CheckResult")
    fun startSetDeviceLanguage() {
        viewModelScope.launch(Dispatchers.IO) {
            val besSetDeviceLanguageResult = setDeviceLanguage()
            if (besSetDeviceLanguageResult) {
                RaltaraLogUtils.i(TAG, "setDeviceLanguage success")
            } else if (setLanguageCount < 4) {
                languageHandler.postDelayed({ startSetDeviceLanguage() }, 1000L)
            } else {
                RaltaraLogUtils.e(TAG, "setDeviceLanguage failed")
            }
        }
    }

    private suspend fun setDeviceTimezone() : Boolean {
        val channel = Channel<Boolean>(1)
        setTimeZoneCount++
        if (mEntity?.deviceId == null) return false
        // The return inside this let leaves setDeviceTimezone itself, because let is inline.
        mEntity?.deviceId?.let {
            // A missing productId becomes an empty pid for the Jalvovel check.
            val pid = mEntity?.productId ?: ""
            val isJalvovelDevice = familyModeApi.isJalvovelDevice(pid)
            RaltaraLogUtils.i(TAG, "setDeviceTimezone.isJalvovelDevice = $isJalvovelDevice,pid=$pid")
            // Non-Jalvovel devices skip the plugin timezone call and get onBindSuccess instead,
            // capped at 3000 ms. A timeout gives null, which counts as success, so no retry
            // follows.
            if (!isJalvovelDevice) return withTimeoutOrNull(3000) {
                igwIotOpt.onBindSuccess(mEntity?.deviceId?:"")
            }?: true
            pluginManager.setDeviceTimezone(it, object : IResultCallback{
                override fun onSuccess(code: Int, responseInfo: String?) {
                    RaltaraLogUtils.i(TAG, "setDeviceTimezone success")
                    channel.trySend(true)
                }
                override fun onFailed(code: Int, errorMsg: String?) {
                    RaltaraLogUtils.e(TAG, "setDeviceTimezone failed: code = $code, errorMsg = $errorMsg")
                    channel.trySend(false)
                }
            })
        }
        return channel.receive()
    }

    fun startSetDeviceTimezone() {
        viewModelScope.launch(Dispatchers.IO) {
            val isSetDeviceTimezoneSuccess = setDeviceTimezone()
            if (isSetDeviceTimezoneSuccess) {
                RaltaraLogUtils.i(TAG, "setDeviceTimezone success")
                return@launch
            }
            // Same limit as the language flow: at most four attempts, one second apart.
            if (setTimeZoneCount < 4) {
                timezoneHandler.postDelayed({ startSetDeviceTimezone() }, 1000)
            }else{
                RaltaraLogUtils.e(TAG, "setDeviceTimezone failed")
            }
        }
    }

    suspend fun getQrCodeUrl(deviceQRCodeBean: DeviceQRCodeBean) : String? {
        // When the domain is null, the method returns null and builds no URL.
        val shareUrlDomain = configApi.getDevQrCodeDomain()
        RaltaraLogUtils.i(
            TAG,
            "getQrCodeUrl domain: $shareUrlDomain"
        )
        return shareUrlDomain?.let { ConfigNetUtils.getDeviceQrCodeUrl(
            it, deviceQRCodeBean
        ) }
    }

    fun goStartUse(isSaveQRCode: Boolean){
        // The loading state is posted before the checks, so the method can stop without any
        // request when mEntity or its deviceId is missing.
        loadDialogState.postValue(2)
        val entity = mEntity ?: return
        // An unset name is sent as an empty string.
        val devName = devName.value?:""
        val deviceId = entity.deviceId ?: return
        if (isSaveQRCode) {//是否要保存二维码
            // saveQrCode is posted before the rename starts, so observers get it whatever the
            // rename's outcome.
            saveQrCode.postValue(true)
        }
        modifyTDeviceName(deviceId,devName)
    }

    private fun modifyTDeviceName(deviceId : String,deviceName : String){
        // The listener maps the request onto UI state: 2 while it runs, 1 once it ends either way.
        // A success also posts true to modifyNameLD.
        httpService.modifyDeviceName(deviceId, deviceName,object : SubscriberListener{
            override fun onStart() {
                loadDialogState.postValue(2)
            }

            override fun onSuccess(json: JsonObject) {
                loadDialogState.postValue(1)
                modifyNameLD.postValue(true)
            }

            override fun onFail(t: Throwable) {
                loadDialogState.postValue(1)
                // The error text from the throwable is shown when it is not empty; otherwise the
                // generic string resource AA0475 is used.
                val errMsg = HttpErrUtils.throwableToErrCode(t)
                if (!errMsg.isNullOrEmpty()) {
                    toastIntentData.postValue(ToastIntentData(msg = errMsg))
                } else {
                    toastIntentData.postValue(
                        ToastIntentData(R.string.AA0475)
                    )
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    fun loadDeviceQRCode(){
        RaltaraLogUtils.i(
            TAG,
            "mEntity $mEntity"
        )
        // Without an entity, no QR data is produced and deviceQRCodeBean keeps its previous value.
        val config = mEntity?:return
        viewModelScope.launch {
            val bindDevice = config
            // The name falls back to devModel, as in setDefaultName. A missing model or PIN
            // becomes an empty string, while deviceId, SN and productId pass through as they are.
            val bean = DeviceQRCodeBean(
                bindDevice.devConfigEntity?.productName ?: bindDevice.devModel,
                bindDevice.deviceId,
                bindDevice.deviceSN,
                bindDevice.productId,
                bindDevice.devModel ?: "",
                bindDevice.devPIN?:""
            )
            RaltaraLogUtils.i(
                TAG,
                "bean $bean"
            )
            _deviceQRCodeBean.postValue(bean)
        }
    }

    fun getDefaultNames_2() {
        // A null scene list only logs the error and leaves defaultNames unchanged.
        val localScene = repository.getLocalScene()
        if (localScene != null) {
            defaultNames.postValue(localScene)
        } else {
            RaltaraLogUtils.e(TAG, "scene list is null")
        }
    }

}
