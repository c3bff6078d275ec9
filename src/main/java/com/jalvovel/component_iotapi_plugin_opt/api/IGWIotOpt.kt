/*
 * Declares the contract for an IoT device layer covering setup, account sessions, device queries
 * and page navigation. Callers supply app identity, endpoint URLs and feature flags through init,
 * and an app name string resource through initUI; nothing in the interface fixes their order. Most
 * device operations are suspend functions keyed by a device id string, and many return nullable
 * results, so null is a separate outcome for callers to handle. SDK readiness and protocol
 * agreement are also exposed as LiveData for observers.
 */
package com.jalvovel.component_iotapi_plugin_opt.api

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import com.gw.cp_config.entity.DevConfigEntity
import com.peldania.cp_account.api.kapi.IUserInfo
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity

interface IGWIotOpt {

    /**
     * The base, plugin and H5 URLs each come with a Test-suffixed counterpart; the last three
     * parameters default to true, false and null, so callers may omit them.
     */
    fun init(
        app: Application,
        versionName: String,
        versionCode: Int,
        appId: String,
        appToken: String,
        appName: String,
        cId: String,
        iotUrl: String,
        baseUrl: String,
        pluginUrl: String,
        h5Url: String,
        brandDomain: String,
        mainActvityKlass: Class<Activity>,
        aboutVersionUrl: String,
        baseTestUrl: String,
        pluginTestUrl: String,
        h5TestUrl: String,
        prinodexShareOptionStr: Array<String>,
        disableAccountService: Boolean = true,
        disableMultiLiveView: Boolean = false,
        helperPageUrl: String? = null
    )
    fun initUI(context: Context, @StringRes appNameRes: Int)
    fun autoAgreeProtocol()
    suspend fun refreshDevices()
    fun disablePushNotification(): Boolean
    fun showAppUpgradeItem(): Boolean
    fun updateAgreeProtocol()
    fun resetAppMode()
    suspend fun login(userInfo: IUserInfo)
    suspend fun logout()
    /**
     * A nullable Boolean gives callers three outcomes to handle rather than two.
     */
    suspend fun onBindSuccess(devId: String): Boolean?
    suspend fun openScanQRCodePage()
    suspend fun openDevSharePage(devId: String)
    suspend fun openMySharedPage(devId: String)
    suspend fun isDeviceBound(devId: String): Boolean?
    suspend fun getProductModuleList(moduleName: String): DevConfigEntity?
    suspend fun getCloudPlaybackPermission(devId: String): Boolean?
    suspend fun openSmartGuardPage(devId: String)
    /**
     * Unlike the other open methods, this one returns a nullable Boolean result.
     */
    suspend fun openDeviceInfoPage(devId: String): Boolean?
    suspend fun openDeviceDetailPage(devId: String, eventId: String)
    suspend fun openPlayback(devId: String, alarmId: String, startTime: Long)
    suspend fun getQRCodeDomain(): String?
    suspend fun getCamCount(devId: String): Int?
    fun sdkInitFinish(): Boolean?
    fun sdkInitFinishLD(): LiveData<Boolean>
    fun parseOfflineMsg(intent: Intent)
    fun tickedOut()
    fun getAboutVersionUrl(): String
    fun getDisableMultipleLogins(): Boolean
    /**
     * The default image may be null, yet the result is non-null, so an implementation must still
     * return some ImageSource; Invalid exists as a fallback.
     */
    fun getProductImgWithModel(productModel: String, defaultImage: ImageSource?): ImageSource
    fun getProductImgWithDevId(devId: String, defaultImage: ImageSource?): ImageSource
    fun isAgreeLiveData(): LiveData<Boolean>
    fun getLowerTipString(): String
    fun openBleDialogConfigNet(scanBleEntity: ScanBleEntity)
    fun assentQrcode()
    /**
     * Null is a possible result, separate from a PowerInfo whose supportBattery is false.
     */
    suspend fun devicePowerInfo(deviceId: String): PowerInfo?
    suspend fun supportPowerOnOff(devId: String): Boolean?
    fun openPrinodexReadyPage(
        url: String,
        productId:String,
        productModule:String,
        supportLinkTypes:Int,
        deviceId: String?=null,
        deviceSN: String?=null,
        fromPath:Int
    )

    /**
     * The solution argument is optional and may be passed as null.
     */
    suspend fun openHome(devId: String, solution: String?)

}
