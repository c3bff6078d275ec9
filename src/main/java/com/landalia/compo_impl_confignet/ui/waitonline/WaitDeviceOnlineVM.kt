/*
 * Runs the "wait for device online" step of network setup. It sends Wi-Fi details to a device
 * (over UDP for one device kind, through sendWifiInfo for the other), watches for the device
 * coming online through DevOnlineStatusMgr, and fetches a config token. It then binds the device
 * through one of two HTTP paths and reports the outcome on bindDeviceEvent. The bindGDevice path
 * goes on to queryDeviceSupportVas, and the bindTDevice path goes on to subscribeDevice.
 * getDeviceLocation fills latitude and longitude, which bindTDevice reads at call time, so the
 * location request has to run before binding for coordinates to be sent.
 */
package com.landalia.compo_impl_confignet.ui.waitonline

import command.DeviceCommandApi
import app.http.HttpMethods
import app.http3.DeviceConfig
import app.http2.SubscriberCallback

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.base_utils.time.TimeZoneUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.kits.DevOnlineStatusMgr
import com.landalia.compo_impl_confignet.utils.createConfigNetStr
import com.landalia.compo_impl_confignet.utils.queryConfigNetToken
import com.landalia.compo_impl_confignet.utils.sendWifiInfo
import com.landalia.contact.DevLinkType
import com.landalia.global.constants.HelpIssueType
import com.landalia.iotvideo.netconfig.DevNetConfigMgr
import com.landalia.iotvideo.netconfig.NetConfigResult
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_ap_config_net.UDPApManager
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.wifi.WifiUtils
import com.landalia.t_saas.kits.IoTHttpUtils
import com.cydara.entity.DeviceBindMasterResult
import com.cydara.entity.DeviceSync
import com.cydara.entity.RaltaraDevice
import com.cydara.entity.HttpResult
import com.cydara.entity.SupportVasResult
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.prinodex.component_modules.api_plugin.GWIoTApiEvent
import com.prinodex.component_modules.api_plugin.IPluginApi

import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

class WaitDeviceOnlineVM : ABaseVM() {

    /**
     * Set only by getDeviceLocation, so destroyLocationListener does nothing until a location
     * request has been made.
     */
    private var locationManager: LocationManager? = null

    /**
     * Carries mixed payloads: a DeviceBindMasterResult (possibly null) on success paths, an error
     * code when a bind request fails, or the string "1" when a bind reply has no data field.
     * Observers must check the type.
     */
    val bindDeviceEvent = MutableLiveData<Any>()
    /**
     * Receives whatever queryConfigNetToken returns, including null.
     */
    val getTokenEvent = MutableLiveData<Any>()
    /**
     * Filled from onLineCallback through postValue, so it can be set from a non-main thread.
     */
    val deviceOnLineEvent = MutableLiveData<NetConfigResult>()
    /**
     * Set to true by bindTDevice just before its bind request is sent.
     */
    val stopQueryOnLineLD = MutableLiveData<Boolean>()
    /**
     * Overwritten by each location fix; bindTDevice sends the current values unchanged.
     */
    var longitude: String = ""
    var latitude: String = ""

    /**
     * Only onSuccess is overridden. It is registered and unregistered through
     * addDeviceOnlineCallback and removeDeviceOnlineCallback.
     */
    private val onLineCallback = object : IIoTCallback<NetConfigResult> {
        override fun onSuccess(data: NetConfigResult) {
            RaltaraLogUtils.i(TAG, "receive config online callback:$data")
            deviceOnLineEvent.postValue(data)
        }
    }

    private val locationListener: LocationListener = object : LocationListener {

        override fun onLocationChanged(location: Location) {
            longitude = location.longitude.toString()
            latitude = location.latitude.toString()
            RaltaraLogUtils.i(TAG, "onLocationChanged latitude:" + latitude + "," + "longitude:" + longitude)
            // Double.toString never yields an empty string, so this check always passes and the
            // listener is removed after the first fix.
            if (latitude.isNotEmpty() && longitude.isNotEmpty()) {
                destroyLocationListener()
            }
        }

        override fun onProviderDisabled(provider: String) {

        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        }
    }

    /**
     * Posts result to bindDeviceEvent exactly once, from whichever comes first: subscribe success,
     * subscribe error, or the 5-second timer. compareAndSet lets only the first caller post. For
     * example, a reply at 2s cancels the timer, while a reply arriving after the timer fired at 5s
     * posts nothing more.
     */
    internal fun subscribeDevice(contactId: String, result: DeviceBindMasterResult) {
        // Fall back to reporting the bind result if no subscribe reply arrives within 5s
        val posted = AtomicBoolean(false)
        // The interval is 5000 ms; the 1000 ms ticks are ignored. CountDownTimer schedules through
        // a Handler, so this needs a thread with a Looper.
        val timer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                RaltaraLogUtils.i(TAG, "subscribeDevice moreThan 5s not receive")
                if (posted.compareAndSet(false, true)) bindDeviceEvent.postValue(result)
            }
        }.start()

        DevNetConfigMgr.subscribeDevice(result.devToken, contactId, object : IIoTCallback<Int> {
            override fun onError(error: ErrorInfo?) {
                RaltaraLogUtils.i(TAG, "subscribeDevice onError:error:$error")
                // Cancelling only stops the fallback log; the AtomicBoolean already prevents a
                // second post.
                timer.cancel()
                if (posted.compareAndSet(false, true)) bindDeviceEvent.postValue(result)
            }

            override fun onStart() {
                RaltaraLogUtils.i(TAG, "subscribeDevice T dev onStart")
            }

            override fun onSuccess(data: Int) {
                RaltaraLogUtils.i(TAG, "subscribeDevice onSuccess:$data")
                timer.cancel()
                if (posted.compareAndSet(false, true)) bindDeviceEvent.postValue(result)
            }
        })

    }

    /**
     * Posts result to bindDeviceEvent on every outcome, including errors and null replies, so the
     * bindGDevice flow always ends with an event. The VAS flag is set only when error_code is "0"
     * and data is non-empty.
     */
    private fun queryDeviceSupportVas(
        deviceId: String,
        deviceVersion: String,
        result: DeviceBindMasterResult?
    ) {
        // A one-element JSON array in which deviceId fills both deviceId and deviceName.
        var arrayJson = "[{\"deviceId\":\"$deviceId\",\"deviceName\":\"$deviceId\",\"versionCode\":\"$deviceVersion\"}]"
        RaltaraLogUtils.i(TAG, "queryDeviceSupportVas:$arrayJson")
        HttpMethods.getInstance().querySupportVas(object : SubscriberCallback<SupportVasResult?> {
            override fun onStart() {
            }

            override fun onNext(supportVasResult: SupportVasResult?) {
                supportVasResult?.let {
                    if (it.error_code == "0") {
                        if (supportVasResult.data != null && supportVasResult.data.size > 0) {
                            val dataBean = supportVasResult.data[0]
                            // The first entry's status decides the flag: status "2" sets true, and
                            // "1" sets false. If result is null, nothing is set and null is
                            // posted.
                            result?.setgDeviceSupportVas(dataBean.status.toInt() == 2)

                        }
                    }
                }
                bindDeviceEvent.postValue(result)
            }

            override fun onError(code: String?, e: Throwable?) {
                bindDeviceEvent.postValue(result)
            }
        }, arrayJson)
    }

    fun addDeviceOnlineCallback() {
        RaltaraLogUtils.i(TAG, "addDeviceOnlineCallback")
        DevOnlineStatusMgr.registerDevOnlineCallback(onLineCallback)
    }

    /**
     * Encrypts both passwords with the account id, builds a DeviceSync named after deviceId, and
     * sends the bind request. On success it continues to queryDeviceSupportVas, which posts the
     * event. On failure it posts the error code directly.
     */
    fun bindGDevice(
        deviceId: String,
        masterPwd: String,
        visitorPwd: String,
        permission: Long,
        supportAuthority: Int,
        is4GDevice: Boolean,
        region: String,
        deviceVersion: String
    ) {
        val compoApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
        // Null when AccountSPApi is not available; it is passed to encrypt as is.
        val accountId = compoApi?.getUserId()
        // 2 shl 6 evaluates to 128; both passwords use the same mode.
        val encryptVisitorPwd = DeviceCommandApi.getInstance()
            .encrypt(accountId, visitorPwd, 2 shl 6)
        val encryptMasterPwd = DeviceCommandApi.getInstance()
            .encrypt(accountId, masterPwd, 2 shl 6)
        val deviceSync = DeviceSync()
        deviceSync.deviceID = deviceId
        deviceSync.remarkName = deviceId
        var raltaraDevice = RaltaraDevice()
        // Seconds rather than milliseconds, for example 12345678 ms becomes 12345.
        raltaraDevice.modifyTime = System.currentTimeMillis() / 1000
        raltaraDevice.permission = permission.toString()
        raltaraDevice.secretKey = encryptMasterPwd
        deviceSync.raltaraDevice = raltaraDevice
        // The visitor password goes into DeviceConfig, while the master password is stored as the
        // device secretKey.
        val deviceConfig = DeviceConfig(encryptVisitorPwd, deviceSync, 0, "")

        HttpMethods.getInstance().bindDevice(deviceConfig, supportAuthority, is4GDevice, region, object : SubscriberCallback<DeviceBindMasterResult?> {
            override fun onStart() {
            }

            override fun onNext(result: DeviceBindMasterResult?) {
                RaltaraLogUtils.i(TAG, "bindGDevice result:$result")
                queryDeviceSupportVas(deviceId, deviceVersion, result)

            }

            override fun onError(code: String?, e: Throwable?) {
                bindDeviceEvent.postValue(code)
            }
        })
    }

    /**
     * Binds through the account manager's HTTP service. On a reply with data it parses the result,
     * notifies the plugin API and subscribes the device. Otherwise it posts "1" or the error code.
     */
    fun bindTDevice(
        deviceId: String,
        permission: Long,
        token: String,
        devType: Int,
        devLinkType: DevLinkType,
        confirmKey: String?
    ) {
        val compoApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        // Falls back to AccountMgrInstance.YOSEE when no AccountMgrApi is registered.
        var mAccountMgr = compoApi?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        // Multiplies by 3600 and truncates, for example 5.5 becomes 19800 and 8.0 becomes 28800.
        val timeZone = (TimeZoneUtils.getCurrentTimeZone() * 3600).toInt()
        val formatZoneId = TimeZone.getDefault().id
        stopQueryOnLineLD.postValue(true)
        mAccountMgr.httpService.deviceBind(
            deviceId, "",
            deviceId, permission, token, devType, formatZoneId, timeZone, latitude, longitude,
            devLinkType.type, confirmKey, object : SubscriberListener {

                override fun onStart() {
                }

                override fun onSuccess(json: JsonObject) {
                    val api = GwCompoMediator.getInstance()
                        .getCompoApi(AccountSPApi::class.java)
                    // Saved before the reply is inspected, so it also runs when the reply lacks a
                    // data field.
                    api?.saveBindDeviceIdShouldShowPinCodeDialog(deviceId)

                    RaltaraLogUtils.i(TAG, "bindTDevice success:$json")
                    if (json.has(KEY_JSON_DATA)) {
                        val dataJson = json[KEY_JSON_DATA].toString()
                        val result = GsonKit.jsonToEntity<DeviceBindMasterResult>(
                            dataJson,
                            DeviceBindMasterResult::class.java
                        )
                        val compoApi = GwCompoMediator.getInstance().getCompoApi(
                            IPluginApi::class.java
                        )
                        compoApi?.notifyEvent(
                            GWIoTApiEvent.BindEvent.BindSuccess(
                                deviceId,
                                false
                            )
                        )

                        // A null parse result is replaced by an empty DeviceBindMasterResult, so
                        // subscribeDevice always gets a non-null object.
                        subscribeDevice(deviceId, result ?: DeviceBindMasterResult())
                    } else {
                        bindDeviceEvent.postValue("1")
                    }
                }

                override fun onFail(throwable: Throwable) {
                    RaltaraLogUtils.e(TAG, "getBindToken bindTDevice:" + throwable.message)
                    // The code derived from the throwable becomes the bindDeviceEvent payload.
                    val errorCode = IoTHttpUtils.getErrorCode(throwable)
                    bindDeviceEvent.postValue(errorCode)
                }
            })
    }

    /**
     * Removes the same listener instance that getDeviceLocation registered. It is also called from
     * the listener itself after the first fix.
     */
    fun destroyLocationListener() {
        if (locationManager != null) {
            locationManager!!.removeUpdates(locationListener)
        }
    }

    /**
     * The event is posted even when the result is null. The token is pushed to DevOnlineStatusMgr
     * only when both result and token are non-null.
     */
    fun getBindToken(deviceId: String) {
        queryConfigNetToken(deviceId) { result ->
            getTokenEvent.postValue(result)
            result?.token?.let {
                DevOnlineStatusMgr.updateNetConfigToken(it)
            }
        }
    }

    /**
     * Requests network-provider updates at most every 1000 ms and 100 m, but only if both fine and
     * coarse location are granted. Otherwise it returns without a request, and latitude and
     * longitude keep their previous values.
     */
    fun getDeviceLocation(activity: FragmentActivity) {
        locationManager = ContextCompat.getSystemService(activity, LocationManager::class.java)
        locationManager?.let {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                it.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    1000,
                    100f,
                    locationListener
                )
            }
        }


    }

    /**
     * Counterpart of showErrorIssueIfContains. It does nothing when IBackstageTaskApi is not
     * available.
     */
    fun hideErrorIssueIfContains() {
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        compoApi?.dismissOrHideErrorIssueWindow()
    }

    fun removeDeviceOnlineCallback() {
        RaltaraLogUtils.i(TAG, "removeDeviceOnlineCallback")
        DevOnlineStatusMgr.unregisterDevOnlineCallback()
    }

    /**
     * On Android Q and above it uses the active network, or WifiUtils' current network when there
     * is none. Below Q it passes null. Both listener callbacks are empty, so this VM reports
     * nothing about delivery.
     */
    fun sendGDeviceWifiInfo(context: Context, wifiInfo: ByteArray) {
        var network: Network? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            network = cm.activeNetwork
            if (network == null) {
                network = WifiUtils.getInstance().currentNetwork
            }
        }
        RaltaraLogUtils.i(TAG, "sendGDeviceWifiInfo netWork:$network")
        UDPApManager.getInstance()
            .start(context, wifiInfo, network, object : UDPApManager.UDPApListener {
                override fun onStateChange(state: Int, describe: String) {

                }

                override fun onDevReceiveWifiInfo(devId: String, ret: Int) {

                }
            })
    }

    /**
     * Serialises the entity with createConfigNetStr and sends it, with ip, to deviceId. The final
     * argument is passed as null.
     */
    fun sendTDeviceWifiInfo(
        deviceId: String,
        configNetEntity: ConfigNetEntity,
        ip: Int
    ) {
        val netConfigString = configNetEntity.createConfigNetStr()
        RaltaraLogUtils.i(
            TAG,
            "sendTDeviceWifiInfo deviceId:$deviceId,netConfigString:$netConfigString.ip:$ip"
        )
        sendWifiInfo(deviceId, netConfigString, ip, null)
    }

    /**
     * Only logs the reply or error code; no LiveData is updated.
     */
    fun set4GDevicePwd(contactId: String, masterPwd: String, visitorPwd: String) {
        HttpMethods.getInstance().setDevicePwd(contactId, masterPwd, visitorPwd, object : SubscriberCallback<HttpResult?> {
            override fun onStart() {
            }

            override fun onNext(result: HttpResult?) {
                RaltaraLogUtils.i(TAG, "set4GDevicePwd result:${result?.toString()}")
            }

            override fun onError(code: String?, e: Throwable?) {
                RaltaraLogUtils.e(TAG, "set4GDevicePwd error:$code")
            }

        })
    }

    /**
     * Opens the config-net help issue window for deviceId. It does nothing when IBackstageTaskApi
     * is not available.
     */
    fun showErrorIssueIfContains(activity: Activity, deviceId: String?) {
        val compoApi = GwCompoMediator.getInstance().getCompoApi(
            IBackstageTaskApi::class.java
        )
        compoApi?.createOrShowErrorIssueWindow(
            activity, HelpIssueType.ISSUE_CONFIG_NET, deviceId
        )
    }

    companion object {
        private const val TAG = "WaitDeviceOnlineVM"
        /**
         * The field bindTDevice reads from a successful bind reply.
         */
        private const val KEY_JSON_DATA = "data"
        const val DEV_TYPE_4G = 1
        const val DEV_TYPE_NORMAL = 0
    }

}
