/*
 * Holds shared state for the current device in one object. It keeps the device info parsed from
 * the host's launch Intent, the auth entity reloaded from SPManager JSON, the product config
 * fetched over HTTP, and the cloud-storage and cloud-info entities set by other code.
 * disposeSmartHomeIntentData or changeDeviceInfoEntity must run before the device getters, because
 * getDeviceInfoEntity restarts the main screen on a null cache outside the JalvoVel host. Each
 * privacy edit rewrites the stored auth JSON and then reloads the entity. Permission checks
 * combine role, host type, product config and the permission bits in DeviceManager's model.
 */
package com.peldelia.iotplugin.data

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.gw.lib_plugin_service.IResultCallback
import com.gw.lib_plugin_service.PluginServiceMgr
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.aidlservice.entity.AIDLNotifyAlarmMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLVOIPCallMsg
import com.peldelia.iotplugin.basic.BasicObserver
import com.peldelia.iotplugin.config.DeviceSettingsSPUtils
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.AiBoxFuncData
import com.peldelia.iotplugin.entity.DeviceCloudInfoItemEntity
import com.peldelia.iotplugin.entity.DeviceCloudStorageEntity
import com.peldelia.iotplugin.entity.DeviceInfoEntity
import com.peldelia.iotplugin.entity.EarthQuakeData
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.entity.GwAuthPrivacyEntity
import com.peldelia.iotplugin.entity.GwAuthServiceEntity
import com.peldelia.iotplugin.entity.GwProductConfigEntity
import com.peldelia.iotplugin.entity.SimStatusEntity
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.HttpTools
import com.peldelia.iotplugin.tools.HttpToolsService
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.ui.IoTMainActivity
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits

import io.reactivex.schedulers.Schedulers

import java.util.Locale

import okhttp3.ResponseBody

/**
 * 设备信息缓存
 */
object DeviceInfoCache {
    private const val TAG = "DeviceInfoCache"

    /**
     * Starts as an empty entity and is replaced only by the changeGwAuthInfoEntity overloads.
     * getGwAuthInfoEntity throws while it fails verifyDataIsValid, so the auth lookups check that
     * first.
     */
    private var gwAuthEntity : GwAuthEntity = GwAuthEntity()
    /**
     * Set by changeDeviceCloudInfoItemEntity and cleared by resetDeviceCloudStorage; while it is
     * null on a 4G device, isSupportVss does not compute a value.
     */
    private var mDeviceCloudInfoItemEntity: DeviceCloudInfoItemEntity? = null

    /**
     * Null until disposeSmartHomeIntentData or changeDeviceInfoEntity runs. getDeviceId treats
     * null as an empty ID and isOwner treats it as not owner, while getDeviceInfoEntity may
     * restart the UI.
     */
    private var mDeviceInfoEntity: DeviceInfoEntity? = null
    fun getPurchaseUrl(): String? = purchaseUrl
    /**
     * The getter is renamed on the JVM because getPurchaseUrl above already has the signature
     * Kotlin would generate, and the other renamed getters and setters in this object follow the
     * same pattern; changeDeviceCloudInfoItemEntity sets the value.
     */
    @get:JvmName("purchaseUrl")
    var purchaseUrl : String? = null
    var earthQuakeData: EarthQuakeData? = null

    //当前设备是否支持福利社
    var currentDeviceIsSupportWeal = false
    //jalvovel：设备是否支持增值服务 true表示支持
    fun getJalvovelSupportVas(): Boolean = jalvovelSupportVas
    @get:JvmName("jalvovelSupportVas")
    var jalvovelSupportVas = false
    // 用户是否主动删除设备
    var mIsActiveDelDevice = false
    /**
     * The setter is renamed so it does not clash with setNewSharePermissionMode below. The value
     * only decides isNewPermission outside the smart-home host, where 1 means the new rules.
     */
    @set:JvmName("newSharePermissionMode")
    var newSharePermissionMode: Int = 0// 0是老版本权限 1是新版本权限
    fun setNewSharePermissionMode(mode: Int) {
        newSharePermissionMode = mode
    }
    fun getPidConfigEntity(): GwProductConfigEntity? = pidConfigEntity
    /**
     * Filled by changeGwAuthInfoEntity(entity): first an empty placeholder, then the parsed config
     * or null. It is read by the permission-mode check, getProductNps and the access-interval
     * getters.
     */
    @get:JvmName("pidConfigEntity")
    var pidConfigEntity : GwProductConfigEntity? = null

    /**
     * Cached result of isSupportVss(): -1 means not computed yet, and 0 or 1 is a result;
     * resetDeviceCloudStorage puts it back to -1.
     */
    private var isSupportVss = -1

    var aiModelDownloadTaskId = -1;
    

    // 获取当前设备的IMEI1
    fun getDeviceIMei1(): String {
        // A 4G device reads the SIM card info, any other device reads the LTE module info, and a
        // missing level in the chain gives an empty string; the IMEI2 and ICCID getters split the
        // same way.
        if (BasicCls.is4GDevice()) {
            return DeviceManager.getModelInfo()?.readOnly?.simCard?.simCardInfo?.imei1?: ""
        } else {
            return DeviceManager.getModelInfo()?.readOnly?.lteModule?.lteModuleInfo?.imei1?: ""
        }
    }

    // 获取当前设备的IMEI2
    fun getDeviceIMei2(): String {
        if (BasicCls.is4GDevice()) {
            return DeviceManager.getModelInfo()?.readOnly?.simCard?.simCardInfo?.imei2?: ""
        } else {
            return DeviceManager.getModelInfo()?.readOnly?.lteModule?.lteModuleInfo?.imei2?: ""
        }
    }

    // ICCID的作用和IMEI类似，只不过它不是硬件信息而是一个卡片信息。
    // 获取当前设备的ICCID
    val deviceIccId: String
        /**
         * Renamed on the JVM so the property getter does not clash with getDeviceIccId, which it
         * delegates to.
         */
        @JvmName("deviceIccId") get() = getDeviceIccId()
    fun getDeviceIccId(): String {
        if (BasicCls.is4GDevice()) {
            return DeviceManager.getModelInfo()?.readOnly?.simCard?.simCardInfo?.iccid ?: ""
        } else {
            // On this path the field is iccid1, while the SIM path reads iccid.
            return DeviceManager.getModelInfo()?.readOnly?.lteModule?.lteModuleInfo?.iccid1 ?: ""
        }
    }

    // 获取当前设备的ICCID2
    fun getDeviceIccId2(): String {
        if (BasicCls.is4GDevice()) {
            return DeviceManager.getModelInfo()?.readOnly?.simCard?.simCardInfo?.iccid2 ?: ""
        } else {
            return DeviceManager.getModelInfo()?.readOnly?.lteModule?.lteModuleInfo?.iccid2 ?: ""
        }
    }

    /**
     * Bundle keys for the host's launch extras. disposeSmartHomeIntentData reads them, and
     * spliceIntentData and spliceVoipIntentData write a subset of them. SN, LOCALE, INVOKE_INTENT,
     * VERIFY_ID and PID_CONFIG are public so other code can use the same keys.
     */
    private const val DEVICE_NAME = "deviceName" // 设备名称
    private const val DEVICE_ID = "deviceId" // 设备HW DID
    private const val ACCESS_ID = "accessId" // accessId
    private const val DEVICE_STATUS = "deviceStatus" // 设备状态
    private const val DEVICE_ROOM_NAME = "deviceRoomName" // 设备所在房间
    const val SN = "sn" // sn 码 设备上的; deviceSN;devSN;deviceSerial
    private const val MAC = "mac" // 设备的mac地址
    private const val UUID = "uuid" // 设备的uuid
    private const val HAS_DEVICE_NEW_VERSION = "hasDeviceNewVersion" // 设备是否有新版本
    const val LOCALE = "locale" // 用户设置的语言
    private const val ROLE = "role" // 该设备对应的角色，关联人还是主人，值为：shared，owner
    private const val PRODUCT_ID = "productId" // 设备的产品id
    private const val THEME_ID = "__themeId" // 当前宿主主题的key id
    private const val PRODUCT_MODULE = "productModule" // 设备的产品模块id
    const val INVOKE_INTENT = "invoke_intent" // 表示当前内核的进入类型。如：default，ai，ai_natural，schedule，scene,锁其它
    private const val SDK_VERSION = "sdkVersion" // 内核sdk的版本号
    const val VERIFY_ID = "verifyId" // verifyId
    private const val ALARM_EVENT_TYPE = "messageType"; // 报警类型
    private const val ALARM_EVENT_ID = "alarmId"; // 报警消息id
    /**
     * Written by both splice methods but never read by disposeSmartHomeIntentData.
     */
    private const val SHOW_TODAY_NO_HINT = "showToadyNoHint";
    const val PID_CONFIG = "PID_CONFIG"


    /*是否自动打开插件中相应的界面
     * open: 打开云存储界面
     * discount: 自动打开产品选购界面
     * trial: 展示商品试用界面
     * */
    private const val CLOUD_SETTING_TYPE =
        "cloudSettingType" // 返回页面 定义常量   open: 打开云存储界面 discount: 自动打开产品选购界面 trial: 展示商品试用界面

    private const val FROM_SYSTEM_UI =
        "fromSystemUi" // 是否从系统ui进入内核的标识
    /**
     * This extra is read as a String, while FROM_SYSTEM_UI, FROM_SHORTCUT and FROM_MINUS are read
     * as Booleans and DEV_EXPAND_TYPE as an Int; a host that sends another type makes the cast
     * throw.
     */
    private const val AUTO_UPDATE = "autoUpdate"

    private const val ROOM_LIST = "roomList" // 房间列表
    private const val FROM_SHORTCUT = "fromShortcut" // 是否从添加控制路径的快捷入口
    private const val FROM_MINUS = "fromMinus"

    private const val HAS_NEW_VERSION = "hasNewVersion" // 是否有新版本
    private const val DEV_EXPAND_TYPE = "devExpandType";//设置扩展类型
    private const val SETUP_TYPE = "setupType";  // 获取入口 进入

    const val VIP = 2;
    const val SVIP = 3;

    /**
     * Set by updateAppLink. Only the value 1 lets getOnLineStatus consult the device model, so
     * with the starting value 2 it reports ONLINE_NOT_LINK.
     */
    private var appLink = 2

    // 默认开启支持云存储
    @set:JvmName("openCloud")
    var isOpenCloud = true
    fun setOpenCloud(isOpenCloud: Boolean) {
        this.isOpenCloud = isOpenCloud
    }

    /**
     * Replaced by changeDeviceCloudStorage and reset to a fresh entity by resetDeviceCloudStorage;
     * isOpenCloudService decides from its statusPaid and curOrderPkgType.
     */
    private var mDeviceCloudStorage: DeviceCloudStorageEntity = DeviceCloudStorageEntity()
    fun getDeviceSimStatusArrays(): MutableList<SimStatusEntity> = deviceSimStatusArrays
    /**
     * The getter hands out the stored list itself, so a caller that edits it edits the shared
     * list.
     */
    @get:JvmName("deviceSimStatusArrays")
    var deviceSimStatusArrays: MutableList<SimStatusEntity> = arrayListOf()
    fun getAiBoxFuncArrays(): MutableList<AiBoxFuncData> = aiBoxFuncArrays
    @get:JvmName("aiBoxFuncArrays")
    var aiBoxFuncArrays: MutableList<AiBoxFuncData> = arrayListOf()

    /*新的权限规则，判断是不是新版本的权限*/
    private fun isSupportNewSharePermissionMode(): Boolean {
        // A config value of 1 turns the new rules on; any other value, or no config yet, falls
        // through to the stored test flag.
        pidConfigEntity?.plat?.newSharePermissionMode?.let {
            if (it == 1) {
                return true
            }
        }
        return DeviceSettingsSPUtils.getInstance().isTesNewPermission(BasicCls.getApplication())
    }

    /*检测是不是新的权限，因为SDK和宿主只是用不同的权限规则，所以要根据不同宿主来进行区分*/
    val isNewPermission: Boolean
        @JvmName("isNewPermissionValue") get() = isNewPermission()
    fun isNewPermission(): Boolean {
        // Smart-home hosts take the mode from the product config or the stored flag, and every
        // other host uses newSharePermissionMode; for example, a mode of 2 counts as the old
        // rules.
        return if (PluginAppObj.hostSmartHome()) {
            isSupportNewSharePermissionMode()
        } else {
            newSharePermissionMode == 1
        }
    }

    /**
     * Result of checkNewPermission: OLD_PERMISSION when the new rules are off, otherwise whether
     * the current user passes.
     */
    enum class DevPermissionType {
        //老开关
        OLD_PERMISSION,

        //新开关
        // 是主人，不关权限开关，直接通过、
        // 有权限通过、
        // 无权限弹框提示
        NEW_HAS_PERMISSION,
        NEW_NO_PERMISSION
    }

    /*检测用户权限 - 新权限规则，是主人，不关权限开关，直接通过、有权限通过、 */
    fun checkNewPermission(function: PermissionBits.PermissionFunc): DevPermissionType {
        // With the new rules off, this returns OLD_PERMISSION even for the owner, so callers must
        // still handle that case.
        if (isNewPermission()) {
            if (isOwner()) {
                return DevPermissionType.NEW_HAS_PERMISSION
            } else {
                // Missing model info or a missing permission value counts as 0 before the bit
                // test.
                val devPermission = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
                // 转换对象
                RaltaraLogUtils.i(
                    TAG,
                    "permission $devPermission, bits ${BitValueParser(devPermission, 10)}, function ${function.index}"
                )
                // PermissionBits tests the function's bit in the stored permission value.
                return if (PermissionBits(devPermission).hasPermission(function)) {
                    DevPermissionType.NEW_HAS_PERMISSION
                } else {
                    DevPermissionType.NEW_NO_PERMISSION
                }
            }
        }
        return DevPermissionType.OLD_PERMISSION
    }

    /*检测用户权限 - 新权限规则，是主人，不关权限开关，直接通过、有权限通过、 */
    fun checkPermission(function: PermissionBits.PermissionFunc): Boolean {
        // Unlike checkNewPermission, the owner passes here whichever rules are active, and a
        // non-owner under the old rules always gets false.
        if (isOwner()) {
            return true
        }
        if (isNewPermission()) {
            val devPermission = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
            RaltaraLogUtils.i(TAG, "permission $devPermission")
            return PermissionBits(devPermission).hasPermission(function)
        }
        return false
    }

    /**
     * Runs once on first use of the object, after the property initializers written above it and
     * before those below. It sets isOpenCloud to true and puts the VSS cache and the AI download
     * task ID back to -1.
     */
    init {// 默认开启
        isOpenCloud = true
        if (PluginAppObj.hostJalvoVel()){//jalvovel 策略设备状态获取 默认true
            isOpenCloud = true
        }
        isSupportVss = -1

        aiModelDownloadTaskId = -1
    }

    // 设备信息是否有效
    fun hwDeviceInfoIsValid() : Boolean {
        // && binds tighter than ||, so under the JalvoVel host this is always true, even with an
        // empty device id. Elsewhere both hwDeviceId and accessId must be non-empty.
        // getDeviceInfoEntity() is called with isRestart = true, so a null cache here would also
        // restart the main screen.
        return (!TextUtils.isEmpty(getDeviceInfoEntity().hwDeviceId)) && (!TextUtils.isEmpty(
            getDeviceInfoEntity().accessId
        )) || PluginAppObj.hostJalvoVel()//jalvovel 策略 accessId 可能为空
    }

    /**
     * Logs every parsed extra on one line. accessId, sn, mac, uuid, deviceId and verifyId go
     * through BasicTools.getPrivateMsg, and the other values are written as received.
     */
    private fun logSmartHomeIntentData(
        accessId: String?, sdkVersion: String?, locale: Locale?, deviceStatus: String?,
        deviceRoomName: String?, fromSystemUi: Boolean?, autoUpdate: String?, roomList: List<String>,
        hasDeviceNewVersion: Boolean?, sn: String?, mac: String?, role: String?, uuid: String?, fromMinus: Boolean?,
        deviceName: String?, themeId: Int?, deviceId: String?, fromShortcut: Boolean?, hasNewVersion: Boolean?,
        cloudSettingType: String?, productId: String?, devExpandType: Int?, verifyId: String?, productModule: String?,
        invoke: String?
    ) {
        RaltaraLogUtils.i(
            TAG,
            "logSmartHomeIntentData(accessId='${BasicTools.getPrivateMsg(accessId)}',sdkVersion='$sdkVersion'" +
                ",locale='$locale', deviceStatus'$deviceStatus', deviceRoomName='$deviceRoomName'" +
                ", fromSystemUi='$fromSystemUi',autoUpdate='$autoUpdate', roomList='$roomList'" +
                ", hasDeviceNewVersion=$hasDeviceNewVersion, sn='${BasicTools.getPrivateMsg(sn)}'" +
                ", mac='${BasicTools.getPrivateMsg(mac)}',role='$role',uuid='${BasicTools.getPrivateMsg(uuid)}'" +
                ", fromMinus=$fromMinus, deviceName='$deviceName', themeId=$themeId" +
                ", deviceId='${BasicTools.getPrivateMsg(deviceId)}',fromShortcut=$fromShortcut" +
                ",hasNewVersion=$hasNewVersion, productId=$productId, devExpandType=$devExpandType" +
                ", verifyId=${BasicTools.getPrivateMsg(verifyId)}, cloudSettingType='$cloudSettingType'" +
                ",productModule='$productModule',invoke='$invoke')"
        )
    }

    // 解析宿主传入的设备信息
    fun disposeSmartHomeIntentData(intent: Intent): Boolean {
        RaltaraLogUtils.i(TAG, "disposeSmartHomeIntentData")
        val bundle = intent.extras
        // With no extras, the cached entity is left as it was and false is returned.
        if (bundle == null) {
            RaltaraLogUtils.i(TAG, "bundle is null")
            return false
        }
        RaltaraLogUtils.d(TAG, "bundle $bundle")
        // Each extra must be absent or of the cast type; a value of any other type throws
        // ClassCastException at its cast.
        val accessId = bundle.get(ACCESS_ID) as String?
        val sdkVersion = bundle.get(SDK_VERSION) as String?
        val localeValue = bundle.get(LOCALE)
        // Only a Locale object is used. A string such as "en_US" is ignored, and the device
        // default locale takes its place.
        val locale: Locale? = when (localeValue) {
            null, is String -> Locale.getDefault()
            is Locale -> localeValue
            else -> Locale.getDefault()
        }
        val deviceStatus = bundle.get(DEVICE_STATUS) as String?
        val deviceRoomName = bundle.get(DEVICE_ROOM_NAME) as String?
        val fromSystemUi = bundle.get(FROM_SYSTEM_UI) as Boolean?
        val autoUpdate = bundle.get(AUTO_UPDATE) as String?
        val roomList = arrayListOf<String>()
        // Only an array is accepted, and each element is cast to String. An ArrayList extra leaves
        // roomList empty, and a non-String element makes the cast throw.
        val roomArray = bundle.get(ROOM_LIST)
        if (roomArray is Array<*>) {
            roomArray.forEach {
                roomList.add(it as String)
            }
        }
        val hasDeviceNewVersion = bundle.get(HAS_DEVICE_NEW_VERSION) as Boolean?
        val sn = bundle.get(SN) as String?
        val mac = bundle.get(MAC) as String?
        val role = bundle.get(ROLE) as String?
        val uuid = bundle.get(UUID) as String?
        val fromMinus = bundle.get(FROM_MINUS) as Boolean?
        val deviceName = bundle.get(DEVICE_NAME) as String?
        val themeId = bundle.get(THEME_ID) as Int?
        val deviceId = bundle.get(DEVICE_ID) as String?
        val fromShortcut = bundle.get(FROM_SHORTCUT) as Boolean?
        val hasNewVersion = bundle.get(HAS_NEW_VERSION) as Boolean?
        val cloudSettingType = bundle.get(CLOUD_SETTING_TYPE) as String?
        val productId = bundle.get(PRODUCT_ID) as String?
        val productModule = bundle.get(PRODUCT_MODULE) as String?
        val verifyId = bundle.get(VERIFY_ID) as String?
        val invoke = bundle.get(INVOKE_INTENT) as String?
        val alarmId = bundle.get(ALARM_EVENT_ID) as String?
        val alarmType = bundle.get(ALARM_EVENT_TYPE) as String?
        val setupType = bundle.getString(SETUP_TYPE)
        val devExpandType = bundle.get(DEV_EXPAND_TYPE) as Int?
        RaltaraLogUtils.i(TAG, "disposeSmartHomeIntentData : set value")
        logSmartHomeIntentData(
            accessId, sdkVersion, locale, deviceStatus, deviceRoomName, fromSystemUi, autoUpdate, roomList,
            hasDeviceNewVersion, sn, mac, role, uuid, fromMinus, deviceName, themeId, deviceId, fromShortcut,
            hasNewVersion, cloudSettingType, productId, devExpandType, verifyId, productModule, invoke
        )
        // Each missing value gets a default: "" for strings, false for flags, 0 for numbers, the
        // default locale for the locale. invoke falls back to "defalut", the same literal
        // spliceVoipIntentData writes.
        val entity = DeviceInfoEntity()
        entity.accessId = accessId ?: ""
        entity.sdkVersion = sdkVersion ?: ""
        entity.locale = locale ?: Locale.getDefault()
        entity.deviceStatus = deviceStatus ?: ""
        entity.deviceRoomName = deviceRoomName ?: ""
        entity.fromSystemUi = fromSystemUi ?: false
        entity.autoUpdate = autoUpdate ?: ""
        entity.roomList = roomList
        entity.hasDeviceNewVersion = hasDeviceNewVersion ?: false
        entity.sn = sn ?: ""
        entity.mac = mac ?: ""
        entity.role = role ?: ""
        entity.uuid = uuid ?: ""
        entity.fromMinus = fromMinus ?: false
        entity.deviceName = deviceName ?: ""
        entity.themeId = themeId ?: 0
        entity.hwDeviceId = deviceId ?: ""
        entity.fromShortcut = fromShortcut ?: false
        entity.hasNewVersion = hasNewVersion ?: false
        entity.cloudSettingType = cloudSettingType ?: ""
        entity.productId = productId ?: ""
        entity.productModule = productModule ?: ""
        entity.verifyId = verifyId ?: ""
        entity.invoke = invoke ?: "defalut"
        entity.alarmId = alarmId ?: ""
        entity.alarmType = alarmType ?: ""
        entity.devExpandType = devExpandType ?: 0
        // setupType is set only for a numeric string, so "3" becomes 3, while "" or "abc" leaves
        // the entity's default.
        if (setupType != null && !TextUtils.isEmpty(setupType) && BasicTools.isNumeric(setupType)) {
            entity.setupType = setupType.toInt()
        }
        RaltaraLogUtils.i(TAG, "alarmId ${BasicTools.getPrivateMsg(alarmId)} alarmType $alarmType")
        // 未传房间名时取房间列表中的第一个
        if (TextUtils.isEmpty(deviceRoomName) && roomList.size > 0) {
            entity.deviceRoomName = roomList[0]
        }
        // The entity is cached before validation, so invalid data is still kept. The check reads
        // the cache through getDeviceInfoEntity, which would take the restart path if this
        // assignment came after it.
        mDeviceInfoEntity = entity
        RaltaraLogUtils.i(TAG, "disposeSmartHomeIntentData : value $mDeviceInfoEntity")
        RaltaraLogUtils.i(TAG, "current process cloudSettingType $cloudSettingType")
        return hwDeviceInfoIsValid()
    }

    /**
     * Under JalvoVel the answer comes from the host service for getDeviceId(). The flag is set
     * before the callback runs. If there is no host service, the callback never runs and
     * jalvovelSupportVas keeps its old value.
     */
    fun getCloudSupport(isSupportResult :(Boolean)->Unit = {}) {
        // Hosts other than JalvoVel are always treated as supporting value-added services, and the
        // callback runs synchronously.
        if (!PluginAppObj.hostJalvoVel()) {
            jalvovelSupportVas = true
            isSupportResult(true)
            return
        }
        PluginServiceMgr.getHostService()?.getCloudSupport(getDeviceId(), object : IResultCallback{
            override fun onSuccess(code: Int, responseInfo: String?) {
                RaltaraLogUtils.i("ControlFragment", "getCloudSupport code:$code responseInfo:$responseInfo")
                // Only code 0 with the text "true", in any case, counts as support. Code 0 with
                // "false", code 0 with null text, or code 1 all give false.
                val isSupport = if (code == 0) responseInfo?.toBoolean() else false
                jalvovelSupportVas = isSupport ?: false
                isSupportResult(isSupport ?: false)
                return
            }

            // Any failure clears the flag and reports false.
            override fun onFailed(code: Int, errorMsg: String?) {
                RaltaraLogUtils.e("ControlFragment", "getCloudSupport code:$code errorMsg:$errorMsg")
                jalvovelSupportVas = false
                isSupportResult(false)
            }
        })
    }

    //修改设备云存储信息
    fun changeDeviceCloudStorage(data: DeviceCloudStorageEntity) {
        // Always notifies through MacroPluginCmd after storing. A call that passes only data
        // resolves to this overload, not to the one with a default isNotify.
        mDeviceCloudStorage = data
        isCloudStorageUpdated = true
        RaltaraLogUtils.i(TAG, "changeDeviceCloudStorage curOrderPkgType ${data.curOrderPkgType}")

        /*如果设备云存储开启*/
        if (mDeviceCloudStorage.curOrderPkgType > 0) {
            // A package type above 0 turns isOpenCloud on; nothing in either overload turns it
            // off.
            isOpenCloud = true
        }

        MacroPluginCmd.changeDeviceServiceInfo()
    }

    //修改设备云存储信息，isNotify 为 true 时才通知
    fun changeDeviceCloudStorage(data: DeviceCloudStorageEntity, isNotify: Boolean = false) {
        // This overload runs only when isNotify is passed explicitly, and it then notifies only
        // for true.
        mDeviceCloudStorage = data
        isCloudStorageUpdated = true
        RaltaraLogUtils.i(TAG, "changeDeviceCloudStorage curOrderPkgType ${data.curOrderPkgType}")

        /*如果设备云存储开启*/
        if (mDeviceCloudStorage.curOrderPkgType > 0) {
            isOpenCloud = true
        }

        if (isNotify) {
            MacroPluginCmd.changeDeviceServiceInfo()
        }
    }

    // 恢复到未开云存储状态
    fun resetDeviceCloudStorage() {
        // Clears both cloud entities and the VSS cache, then notifies; isCloudStorageUpdated is
        // left as it was.
        mDeviceCloudStorage = DeviceCloudStorageEntity()
        mDeviceCloudInfoItemEntity = null
        isSupportVss = -1
        MacroPluginCmd.changeDeviceServiceInfo()
    }

    //修改设备Hw服务信息
    fun changeDeviceServiceInfo() {
        // Only the stored status is zeroed before notifying; curOrderPkgType and statusPaid are
        // kept.
        mDeviceCloudStorage.status = 0
        MacroPluginCmd.changeDeviceServiceInfo()
    }

    /**
     * 云存储是否开启，这个开启是各种状态开启
     */
    val isOpenCloudService: Boolean
        @JvmName("isOpenCloudServiceValue") get() = isOpenCloudService()
    fun isOpenCloudService(): Boolean {
        // Open means statusPaid 1 with package type 1 or 2. For example, statusPaid 1 with type 3,
        // or statusPaid 0 with type 1, gives false.
        if (mDeviceCloudStorage.statusPaid == 1) {
            if (mDeviceCloudStorage.curOrderPkgType == 1) {
                return true
            } else if (mDeviceCloudStorage.curOrderPkgType == 2) {
                return true
            }
        }
        return false
    }


    /**
     * The property always calls with isRestart = true, so reading it on a null cache can restart
     * the UI.
     */
    val deviceInfoEntity: DeviceInfoEntity
        @JvmName("deviceInfoEntity") get() = getDeviceInfoEntity()
    @JvmOverloads
    fun getDeviceInfoEntity(isRestart: Boolean = true): DeviceInfoEntity {
        // A null cache returns a new empty entity on each call, and that entity is not stored.
        // With isRestart true outside the JalvoVel host, it first removes all activities and
        // starts IoTMainActivity.
        val ret = if (mDeviceInfoEntity == null) {
            if (isRestart) {
                if (!PluginAppObj.hostJalvoVel()) {
                    // 如果缓存中数据不合法，直接进入重启主界面
                    ActivityManager.getInstance().removeAllActivity(false, this)
                    IoTMainActivity.startActivity(BasicCls.getApplication())
                }
            }
            RaltaraLogUtils.e(TAG, "device is null")
            DeviceInfoEntity()
        } else {
            mDeviceInfoEntity!!
        }
        return ret
    }

    val deviceId: String
        @JvmName("deviceId") get() = getDeviceId()
    fun getDeviceId(): String {
        // A non-empty uuid wins and is converted by DeviceTools.getDecimalDeviceId. With no uuid,
        // the ID is looked up from the auth entity by sn. The raw uuid is logged on each call.
        val deviceId = mDeviceInfoEntity?.uuid
        RaltaraLogUtils.i(TAG, "getDeviceId deviceId $deviceId")
        return if (TextUtils.isEmpty(deviceId)) {
            if (TextUtils.isEmpty(mDeviceInfoEntity?.serviceDeviceId)) {
                val deviceSN = mDeviceInfoEntity?.sn
                // The lookup result is written back into serviceDeviceId, so it runs only while
                // that field is empty. With no cached entity, every branch yields "".
                mDeviceInfoEntity?.serviceDeviceId = gwAuthEntity.deviceServiceSNAuth(deviceSN?:"")?.devId?:""
                mDeviceInfoEntity?.serviceDeviceId ?: ""
            } else {
                mDeviceInfoEntity?.serviceDeviceId ?: ""
            }

        } else {
            val decimalDeviceId = DeviceTools.getDecimalDeviceId(deviceId)
            decimalDeviceId ?: ""
        }
    }

    val accessId: Long
        @JvmName("accessId") get() = getAccessId()
    /**
     * Comes from the auth entity, not from the accessId parsed into DeviceInfoEntity.
     */
    fun getAccessId(): Long {
        return gwAuthEntity.accessId
    }

    val accessStrId: String
        @JvmName("accessStrId") get() = getAccessStrId()
    fun getAccessStrId(): String {
        // Decimal text of the auth accessId; for example, 12345 gives "12345".
        return "${gwAuthEntity.accessId}"
    }


    /**
     * Replaces the cache directly, without the defaults or the validity check that
     * disposeSmartHomeIntentData applies.
     */
    fun changeDeviceInfoEntity(mDeviceInfoEntity: DeviceInfoEntity) {
        this.mDeviceInfoEntity = mDeviceInfoEntity
    }

    fun clearDeviceInfo() {
    }

    /*填充privacy1的状态*/
    fun agreeGwAuthInfoPrivacyList(vararg deviceArrays: String) {
        RaltaraLogUtils.i(TAG, "agreeGwAuthInfoPrivacyList")
        // With nothing stored, the method returns before touching the cache.
        val authInfo = SPManager.getDeviceAuthInfo() ?: return
        // This local shadows the gwAuthEntity field. The field changes only when
        // changeGwAuthInfoEntity() reparses the saved JSON at the end.
        val gwAuthEntity = JsonTools.jsonToEntity(authInfo, GwAuthEntity::class.java)
        val services = gwAuthEntity?.service ?: arrayListOf()
        services.forEach {
            // Every service gets agreePrivacy with the same device IDs.
            it.agreePrivacy(arrayOf(*deviceArrays))
        }
        // The whole stored auth JSON is rewritten from the edited entity.
        val newAuthInfo = JsonTools.entityToJson(gwAuthEntity) ?: ""
        RaltaraLogUtils.d(TAG, "agreeGwAuthInfoPrivacyList authInfo $newAuthInfo")
        SPManager.saveDeviceAuthInfo(newAuthInfo)
        changeGwAuthInfoEntity()
    }

    /*更新privacy的状态*/
    fun updateGwAuthInfoPrivacy(deviceId: String, isAgreePrivacy1: Boolean, isAddUser: Boolean) {
        RaltaraLogUtils.i(TAG, "updateGwAuthInfoPrivacy")
        val authInfo = SPManager.getDeviceAuthInfo() ?: return
        val gwAuthEntity = JsonTools.jsonToEntity(authInfo, GwAuthEntity::class.java)
        val services = gwAuthEntity?.service ?: arrayListOf()
        // Every service whose devId matches is updated, not just the first.
        services.forEach { item ->
            if (item.devId == deviceId) {
                RaltaraLogUtils.i(TAG, "updateGwAuthInfoPrivacy deviceId:${BasicTools.getPrivateMsg(deviceId)}")
                // protoType "1" follows isAgreePrivacy1 and protoType "2" follows isAddUser, each
                // stored as "1" or "0"; entries with other protoTypes are left alone.
                item.privacy.forEach { privacy ->
                    if (privacy.protoType == "1") privacy.status = if (isAgreePrivacy1) "1" else "0"
                    if (privacy.protoType == "2") privacy.status = if (isAddUser) "1" else "0"
                }
            }
        }

        val newAuthInfo = JsonTools.entityToJson(gwAuthEntity) ?: ""
        RaltaraLogUtils.d(TAG, "updateGwAuthInfoPrivacy authInfo $newAuthInfo")
        SPManager.saveDeviceAuthInfo(newAuthInfo)
        changeGwAuthInfoEntity()
    }


    /*是否通过privacy校验*/
    fun isAgreePrivacy(service: GwAuthServiceEntity?): Boolean {
        if (service == null) return false
        // True when any privacy entry has protoType "1" and status "1"; an empty list gives false.
        var isAgreePrivacy1 = false
        val privacys = service.privacy
        privacys.forEach {
            if ("1" == it.protoType && "1" == it.status) {
                isAgreePrivacy1 = true
            }
        }
        return isAgreePrivacy1
    }

    /*当前设备是否通过privacy校验*/
    fun isAgreePrivacy(deviceId : String): Boolean {
        // getGwAuthInfoEntity throws IllegalArgumentException while the auth data fails
        // verifyDataIsValid, so the auth info must be loaded before this call.
        val authEntity = getGwAuthInfoEntity()
        val verifyStatus = authEntity.deviceServiceAuthPass(deviceId)
        // A device that fails deviceServiceAuthPass counts as not agreed, whatever its privacy
        // entries say.
        if (!verifyStatus) {
            RaltaraLogUtils.i(TAG, "verifyPrivacyStatus status $verifyStatus")
            return false
        }
        return isAgreePrivacy(authEntity.getDsaEntity(deviceId))
    }

    /*当前设备的授权服务信息*/
    val currentDeviceAuthServiceInfo: GwAuthServiceEntity?
        @JvmName("currentDeviceAuthServiceInfo") get() = getCurrentDeviceAuthServiceInfo()
    fun getCurrentDeviceAuthServiceInfo(): GwAuthServiceEntity? {
        // The validity check runs first, so the getGwAuthInfoEntity call below cannot throw.
        if (!gwAuthEntity.verifyDataIsValid()) {
            RaltaraLogUtils.e(TAG, "getCurrentDeviceAuthServiceInfo verifyDataIsValid false")
            return null
        }
        val services = getGwAuthInfoEntity().service
        services.forEach {
            // Returns the first service whose devId equals getDeviceId(); that ID is recomputed
            // and logged on every pass of the loop.
            if (TextUtils.equals(getDeviceId(), it.devId)) {
                return it
            }
        }
        return null
    }

    /*当前设备的privacy信息*/
    fun getCurrentDevicePrivacyInfo(): MutableList<GwAuthPrivacyEntity>? {
        // Same lookup as getCurrentDeviceAuthServiceInfo, but it returns the matching service's
        // privacy list.
        if (!gwAuthEntity.verifyDataIsValid()) {
            RaltaraLogUtils.e(TAG, "getCurrentDeviceAuthServiceInfo verifyDataIsValid false")
            return null
        }
        val services = getGwAuthInfoEntity().service
        services.forEach {
            if (TextUtils.equals(getDeviceId(), it.devId)) {
                return it.privacy
            }
        }
        return null
    }

    val gwAuthInfoEntity: GwAuthEntity
        @JvmName("gwAuthInfoEntity") get() = getGwAuthInfoEntity()
    fun getGwAuthInfoEntity(): GwAuthEntity {
        // Callers that may run before the auth data loads must check verifyDataIsValid themselves,
        // as the lookups above do.
        if (!gwAuthEntity.verifyDataIsValid()) {
            throw IllegalArgumentException("gwAuthEntity is null, please check")
        }
        return gwAuthEntity
    }

    fun removeDeviceAuthInfo(deviceId: String) {
        RaltaraLogUtils.i(TAG, "removeDeviceAuthInfo")
        val authInfo = SPManager.getDeviceAuthInfo() ?: return
        val gwAuthEntity = JsonTools.jsonToEntity(authInfo, GwAuthEntity::class.java)
        val services = gwAuthEntity?.service ?: arrayListOf()
        // Only the first matching service is removed. The break ends the loop right after the list
        // changes, so the iterator is not advanced over it.
        for (item in services) {
            if (item.devId == deviceId) {
                RaltaraLogUtils.i(TAG, "removeDeviceAuthInfo deviceId:${BasicTools.getPrivateMsg(deviceId)}")
                services.remove(item)
                break
            }
        }
        val newAuthInfo = JsonTools.entityToJson(gwAuthEntity) ?: ""
        RaltaraLogUtils.i(TAG, "removeDeviceAuthInfo authInfo $newAuthInfo")
        SPManager.saveDeviceAuthInfo(newAuthInfo)
        changeGwAuthInfoEntity()
    }

    fun changeGwAuthInfoEntity() {
        val str = SPManager.getDeviceAuthInfo()
        RaltaraLogUtils.d(TAG, "str $str")
        // If the stored JSON is missing or does not parse to an entity, the previous entity is
        // kept.
        val entity = JsonTools.jsonToEntity(str, GwAuthEntity::class.java)
        RaltaraLogUtils.i(TAG, "entity ${entity?.toString()}")
        if (entity == null) {
            RaltaraLogUtils.i(TAG, "entity is null")
            return
        }
        gwAuthEntity = entity
    }

    /**
     * Sets the auth entity at once; a null argument is logged and ignored.
     */
    fun changeGwAuthInfoEntity(entity: GwAuthEntity?) {
        if (entity == null) {
            RaltaraLogUtils.e(TAG, "setGwAuthInfoEntity : gwAuthEntity is null")
            return
        }
        gwAuthEntity = entity

        // The placeholder is assigned before the request, so later calls skip the fetch. onNext
        // replaces it with the parsed config, which may be null, and onError leaves the
        // placeholder in place.
        if (pidConfigEntity == null) {
            val url = entity.productConfig
            pidConfigEntity = GwProductConfigEntity()
            val methods = HttpTools.create(HttpToolsService::class.java)
            val observable = methods?.getProductConfig(url)
            // The request is subscribed on the io scheduler and not awaited, so pidConfigEntity
            // may still be the placeholder when this method returns.
            observable?.subscribeOn(Schedulers.io())
                ?.subscribe(object : BasicObserver<ResponseBody>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        RaltaraLogUtils.i(TAG, "getProductConfig onError $e")
                    }

                    override fun onNext(response: ResponseBody) {
                        super.onNext(response)
                        response.byteStream().use { inputStream ->
                            // The body is read whole, and then decoded with the platform default
                            // charset.
                            val config = String(inputStream.readBytes())
                            RaltaraLogUtils.i(TAG, "getProductConfig sb $config")
                            pidConfigEntity =
                                JsonTools.jsonToEntity(config, GwProductConfigEntity::class.java)
                        }
                    }
                })
        }
    }

    /**
     * Fetches the config the same way, but hands the result to cb and leaves pidConfigEntity
     * alone. cb gets null for a null entity or a request error, and it is not called at all if no
     * service or request is created.
     */
    fun getGwProductConfigEntity(gwAuthEntity: GwAuthEntity?, cb:(GwProductConfigEntity?)->Unit) {
        if (gwAuthEntity == null) {
            RaltaraLogUtils.e(TAG, "getGwProductConfigEntity : gwAuthEntity is null")
            cb(null)
            return
        }
        val url = gwAuthEntity.productConfig
        val methods = HttpTools.create(HttpToolsService::class.java)
        val observable = methods?.getProductConfig(url)
        observable?.subscribeOn(Schedulers.io())
            ?.subscribe(object : BasicObserver<ResponseBody>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    cb(null)
                    RaltaraLogUtils.i(TAG, "getGwProductConfigEntity getProductConfig onError $e")
                }

                override fun onNext(response: ResponseBody) {
                    super.onNext(response)
                    response.byteStream().use { inputStream ->
                        val config = String(inputStream.readBytes())
                        RaltaraLogUtils.i(TAG, "getGwProductConfigEntity getProductConfig sb $config")
                        cb(JsonTools.jsonToEntity(config, GwProductConfigEntity::class.java))
                    }
                }
            })
        return
    }

    /**
     * Copies an alarm message into launch extras under the keys disposeSmartHomeIntentData reads;
     * a null message leaves the intent unchanged.
     */
    fun spliceIntentData(intent: Intent, alarmModule: AIDLNotifyAlarmMsg?) {
        val alarmMsg = alarmModule ?: return
        val bundle  = Bundle()
        bundle.putString(DeviceInfoCache.ROLE, alarmMsg.role)
        bundle.putString(DeviceInfoCache.INVOKE_INTENT, alarmMsg.invoke_intent)
        bundle.putString(DeviceInfoCache.PRODUCT_ID, alarmMsg.productId)
        // A failure while putting the locale is printed and skipped, so the rest of the bundle is
        // still built.
        try {
            bundle.putSerializable(DeviceInfoCache.LOCALE, alarmMsg.locale)
        }catch (e: Exception) {
            e.printStackTrace()
        }
        bundle.putString(DeviceInfoCache.DEVICE_ID, alarmMsg.deviceId)
        bundle.putString(DeviceInfoCache.UUID, alarmMsg.uuid)
        bundle.putString(DeviceInfoCache.DEVICE_NAME, alarmMsg.deviceName)
        bundle.putString(DeviceInfoCache.MAC, alarmMsg.mac)
        bundle.putString(DeviceInfoCache.DEVICE_STATUS, alarmMsg.deviceStatus)
        bundle.putString(DeviceInfoCache.ACCESS_ID, alarmMsg.accessId)
        bundle.putString(DeviceInfoCache.DEVICE_ROOM_NAME, alarmMsg.deviceRoomName)
        bundle.putString(DeviceInfoCache.ALARM_EVENT_TYPE, alarmMsg.messageType)
        bundle.putString(DeviceInfoCache.VERIFY_ID, alarmMsg.verifyId)
        bundle.putString(DeviceInfoCache.ALARM_EVENT_ID, alarmMsg.alarmId)
        bundle.putString(DeviceInfoCache.SDK_VERSION, alarmMsg.sdkVersion)
        bundle.putString(DeviceInfoCache.SN, alarmMsg.sn)
        val setupType = alarmMsg.setupType
        // An empty setupType is not written, so the reader leaves the entity's setupType at its
        // default.
        if (!TextUtils.isEmpty(setupType)) {
            bundle.putString(DeviceInfoCache.SETUP_TYPE, setupType)
        }
        bundle.putString(DeviceInfoCache.CLOUD_SETTING_TYPE, alarmMsg.cloudSettingType)
        bundle.putBoolean(DeviceInfoCache.SHOW_TODAY_NO_HINT, alarmMsg.voIPCustomData?.isClickTodayNoHint ?: false)
        // A null room list sends the bundle without ROOM_LIST. Otherwise the list is written as a
        // String array, the only form the reader accepts.
        if (alarmMsg.roomList == null && alarmMsg.roomList?.size ?: 0 <= 0) {
            intent.putExtras(bundle)
            return
        }
        val array = alarmMsg.roomList?.toTypedArray()
        bundle.putStringArray(DeviceInfoCache.ROOM_LIST, array)
        intent.putExtras(bundle)
    }

    /**
     * Builds the same bundle from a VoIP call message: devId, devName and normalSn fill the device
     * ID, name and SN keys, and no alarm ID or message type is written.
     */
    fun spliceVoipIntentData(intent: Intent, alarmModule: AIDLVOIPCallMsg?) {
        val alarmMsg = alarmModule ?: return
        val bundle  = Bundle()
        bundle.putString(DeviceInfoCache.ROLE, alarmMsg.role)
        // The invoke type is always the literal "defalut", the same value the reader uses as its
        // fallback.
        bundle.putString(DeviceInfoCache.INVOKE_INTENT, "defalut")
        bundle.putString(DeviceInfoCache.PRODUCT_ID, alarmMsg.productId)
        try {
            bundle.putSerializable(DeviceInfoCache.LOCALE, alarmMsg.locale)
        }catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "msg ${e.message}")
        }
        bundle.putString(DeviceInfoCache.DEVICE_ID, alarmMsg.devId)
        bundle.putString(DeviceInfoCache.UUID, alarmMsg.uuid)
        bundle.putString(DeviceInfoCache.DEVICE_NAME, alarmMsg.devName)
        bundle.putString(DeviceInfoCache.MAC, alarmMsg.mac)
        bundle.putString(DeviceInfoCache.DEVICE_STATUS, alarmMsg.deviceStatus)
        bundle.putString(DeviceInfoCache.ACCESS_ID, alarmMsg.accessId)
        bundle.putString(DeviceInfoCache.DEVICE_ROOM_NAME, alarmMsg.deviceRoomName)
        bundle.putString(DeviceInfoCache.VERIFY_ID, alarmMsg.verifyId)
        bundle.putString(DeviceInfoCache.SDK_VERSION, alarmMsg.sdkVersion)
        bundle.putString(DeviceInfoCache.SN, alarmMsg.normalSn)
        bundle.putString(DeviceInfoCache.CLOUD_SETTING_TYPE, alarmMsg.cloudSettingType)

        // Always false here, while the alarm path copies isClickTodayNoHint from the VoIP custom
        // data.
        bundle.putBoolean(DeviceInfoCache.SHOW_TODAY_NO_HINT, false)
        val setupType = alarmMsg.setupType
        if (!TextUtils.isEmpty(setupType)) {
            bundle.putString(DeviceInfoCache.SETUP_TYPE, setupType)
        }
        if (alarmMsg.roomList == null && alarmMsg.roomList?.size ?: 0 <= 0) {
            intent.putExtras(bundle)
            return
        }
        val array = alarmMsg.roomList?.toTypedArray()
        bundle.putStringArray(DeviceInfoCache.ROOM_LIST, array)
        intent.putExtras(bundle)
    }

    fun updateAppLink(status : Int) {
        appLink = status
    }

    val onLineStatus: Int
        @JvmName("onLineStatus") get() = getOnLineStatus()
    fun getOnLineStatus() : Int {
        // Only appLink 1 maps the model status. For example, ALL_DEVICE_MODEL_LOADING gives
        // ONLINE_STATUS_DEVICE_MODEL_LOADING, and any unlisted code gives ONLINE_STATUS_NONE.
        if (appLink == 1) {
            val allDeviceModelStatus = DeviceManager.getAllDeviceModelStatus()
            if (allDeviceModelStatus == IotErrorCode.ALL_DEVICE_MODEL_GET_SUCCESS) {
                return IotErrorCode.ONLINE_STATUS_All_SUCCESS
            } else if (allDeviceModelStatus == IotErrorCode.ALL_DEVICE_MODEL_GET_FAIL) {
                return IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_FAIL
            } else if (allDeviceModelStatus == IotErrorCode.ALL_DEVICE_MODEL_LOADING) {
                return IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_LOADING
            } else if (allDeviceModelStatus == IotErrorCode.ALL_NOT_GET_DEVICE_MODEL_DATA) {
                return IotErrorCode.ONLINE_STATUS_DEVICE_MODEL_NOT_START
            } else {
                return IotErrorCode.ONLINE_STATUS_NONE
            }
        }

        return IotErrorCode.ONLINE_NOT_LINK
    }

    fun getProductNps(productId: String): String?{
        // Null until the product config loads, or when the product ID has no nps model entry.
        return pidConfigEntity?.pids?.get(productId)?.nps?.model
    }

    val devAccessRecordIntervalSec: Long
        @JvmName("devAccessRecordIntervalSec") get() = getDevAccessRecordIntervalSec()
    fun getDevAccessRecordIntervalSec(): Long {
        // Seconds from the config, or 60 when absent, converted to milliseconds; for example, 30
        // gives 30000.
        val time = pidConfigEntity?.plat?.devAccess?.recordIntervalSec?.toInt() ?: 60
        return (time * 1000L) // 换算为毫秒
    }

    val devAccessReportIntervalSec: Long
        @JvmName("devAccessReportIntervalSec") get() = getDevAccessReportIntervalSec()
    fun getDevAccessReportIntervalSec(): Long {
        // With no config, the fallback of 600 seconds gives 600000 milliseconds.
        val time = pidConfigEntity?.plat?.devAccess?.recordIntervalSec?.toInt() ?: 600
        return (time * 1000L) // 换算为毫秒
    }

    val isSupportDevAccess: Boolean
        @JvmName("isSupportDevAccessValue") get() = isSupportDevAccess()
    fun isSupportDevAccess(): Boolean {
        return false
    }

    /*判断是否是root主人*/
    val isOwner: Boolean
        @JvmName("isOwnerValue") get() = isOwner()
    /**
     * Exact match on "owner"; a null cache or any other role gives false.
     */
    fun isOwner() = mDeviceInfoEntity?.role == "owner"

    // 统一判断是否支持云相册功能：
    // 1. 如果是主人，则一律支持；
    // 2. 如果不是主人，则按正常的权限处理看是否支持；
    fun isSupportCloudAlbum(): Boolean {
        var ret = false
        val devModel = BasicCls.getCurrentProductID(TAG)
        // Only models 2MZN, 2O91 and 2OWH can return true. For any other model the result is
        // false, even for the owner.
        if ("2MZN" == devModel || "2O91" == devModel || "2OWH" == devModel) {
            ret = isOwner()
            if (!ret) {
                if (isNewPermission()){
                    ret = checkPermission(PermissionBits.PermissionFunc.PLAYBACK)
                }else{
                    val devPermission = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
                    // Under the old rules, any non-zero permission value is enough.
                    ret = devPermission > 0
                }
            }
        }
        return ret
    }

    // 统一判断是否云事件能力下载
    fun isSupportCloudEventDownload(): Boolean {
        // Same rule as isSupportCloudAlbum, without the model check.
        var ret = isOwner()
        if (!ret) {
            if (isNewPermission()){
                ret = checkPermission(PermissionBits.PermissionFunc.PLAYBACK)
            }else{
                val devPermission = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
                ret = devPermission > 0
            }
        }
        return ret
    }

    // 云存储未被暂停（pause 不为 1 或 2）即视为开启
    val isOpenCloudStorage: Boolean
        @JvmName("isOpenCloudStorageValue") get() = isOpenCloudStorage()
    fun isOpenCloudStorage(): Boolean {
        // With no model info the pause value is null, so the result is true.
        val writablePause = DeviceManager.getModelInfo()?.writable?.cloudStroage?.storage?.pause
        if(writablePause == 1 || writablePause == 2) {
            return false
        }
        return true
    }

    fun isSupportVss(): Int {
        // A device that is not 4G always gets 0, recomputed on every call.
        if (!BasicCls.is4GDevice()) {
            isSupportVss = 0
            RaltaraLogUtils.i(TAG, "isSupportVss not 4G $isSupportVss")
        } else if(mDeviceCloudInfoItemEntity == null) {
            // A 4G device with no cloud info gets the cached value unchanged, which is -1 if it
            // was never computed.
            RaltaraLogUtils.i(TAG,"deviceCloudInfoEntity == null")
        } else {
            // Computed once per reset. New cloud info does not change the value until
            // resetDeviceCloudStorage sets -1 again.
            if (isSupportVss == -1) {
                val status = mDeviceCloudInfoItemEntity?.fourCard?.status ?: 0
                // If BitValueParser reports index 1 of fourCard.status as unsupported, the result
                // is 1, otherwise 0; a missing status is parsed as 0.
                isSupportVss = if (!BitValueParser(status, 32).isSupportByBitIndex(1)) {
                    1
                } else {
                    0
                }
                RaltaraLogUtils.i("DeviceInfoCache", "isSupportVss $isSupportVss")
            }
        }
        return isSupportVss
    }

    fun changeDeviceCloudInfoItemEntity(deviceCloudInfoEntity: DeviceCloudInfoItemEntity?) {
        // A null entity clears purchaseUrl as well.
        purchaseUrl = deviceCloudInfoEntity?.fourCard?.purchaseUrl
        RaltaraLogUtils.i(TAG, "changeDeviceCloudInfoItemEntity purchaseUrl $purchaseUrl")
        this.mDeviceCloudInfoItemEntity = deviceCloudInfoEntity
    }

    val deviceCloudInfoItemEntity: DeviceCloudInfoItemEntity?
        @JvmName("deviceCloudInfoItemEntity") get() = getDeviceCloudInfoItemEntity()
    fun getDeviceCloudInfoItemEntity() = this.mDeviceCloudInfoItemEntity

    val deviceCloudStorage: DeviceCloudStorageEntity
        @JvmName("deviceCloudStorage") get() = getDeviceCloudStorage()
    fun getDeviceCloudStorage() = this.mDeviceCloudStorage

    //hostSmartHome云存储状态 change = true需要通知
    private var isCloudStorageUpdated = false

    /**
     * Set by both changeDeviceCloudStorage overloads and cleared only by
     * resetCloudStorageUpdateStatus.
     */
    fun isCloudStorageUpdated(): Boolean {
        return this.isCloudStorageUpdated
    }

    /**
     * Clears only the flag; the stored cloud storage is kept.
     */
    fun resetCloudStorageUpdateStatus() {
        this.isCloudStorageUpdated = false
    }

}
