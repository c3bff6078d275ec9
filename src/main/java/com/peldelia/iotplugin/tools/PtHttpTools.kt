/*
 * Builds the parameter maps that the plugin sends with its HTTP and H5 requests, and wraps JSON
 * text as an OkHttp request body. Each public builder reads device, account and locale state from
 * DeviceInfoCache, DeviceManager, BasicCls and AccountSysSDK at the moment it is called, so the
 * maps always show the current cached state. On JalvoVel hosts, the two H5 builders take their
 * base map from the host service, then add the same AI and version fields. The common builder and
 * the local H5 paths merge the caller's currentParam last, so the caller's keys override any key
 * built here.
 */
package com.peldelia.iotplugin.tools

import com.alibaba.fastjson.JSON
import com.gw.lib_plugin_service.PluginServiceMgr
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.AccountSysSDK
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.config.DeviceSettingsSPUtils
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import java.util.Locale
import java.util.TimeZone
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Stateless helper: every member sits in the companion object and is called without an instance.
 */
class PtHttpTools {
    companion object {
        private const val TAG = "PtHttpTools"

        /**
         * Escapes the cached device name so it can sit inside a single-quoted script string.
         * Backslashes are doubled before quotes are escaped. In the other order, the backslash
         * added before each quote would be doubled again. Example: a'b\ becomes a\'b\\.
         */
        private fun getDeviceName(): String {
            val deviceName = DeviceInfoCache.getDeviceInfoEntity().deviceName
                .replace("\\", "\\\\")
                .replace("'", "\\'")
            RaltaraLogUtils.i(TAG, "DeviceName=$deviceName")
            return deviceName
        }

        /**
         * Packs six ability flags into one Int. Each flag becomes 0 or 1 and goes to a fixed
         * BitValueParser position. Position 0 takes FUNCTION_ONLY_HUMAN_ACTIVITY, 1 takes
         * FUNCTION_ONLY_CRYING_SOUND, 2 takes FUNCTION_ONLY_PET_CHECK, 3 takes
         * FUNCTION_ONLY_CAR_MOVE, 4 takes FUNCTION_ONLY_FIRE_CHECK and 5 takes PRO_GESTURE_ONLY.
         */
        private fun aiSupport(): Int {
            val subStationPetCheck =
                DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_HUMAN_ACTIVITY)
            val shock =
                DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_CAR_MOVE)
            val sound =
                DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_FIRE_CHECK)
            val doubleWire =
                DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_CRYING_SOUND)
            val petsCheck =
                DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ONLY_PET_CHECK)
            val armed =
                DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.PRO_GESTURE_ONLY)

            val sub = if (subStationPetCheck) 1 else 0
            val shockV = if (shock) 1 else 0
            val soundV = if (sound) 1 else 0
            val doubleWireV = if (doubleWire) 1 else 0
            val petsCheckV = if (petsCheck) 1 else 0
            val armedV = if (armed) 1 else 0

            // The positions follow the placeChar calls below, not the order of the variables
            // above. Reordering these calls changes the reported value.
            val bitParser = BitValueParser(0, 32)
            bitParser.placeChar(0, sub)
            bitParser.placeChar(1, doubleWireV)
            bitParser.placeChar(2, petsCheckV)
            bitParser.placeChar(3, shockV)
            bitParser.placeChar(4, soundV)
            bitParser.placeChar(5, armedV)

            return bitParser.transformInt()
        }

        private fun aiEnable(): Int {
            // Falls back to 0 when model info or any nested field on the path to aiCtrl is null.
            return DeviceManager.getModelInfo()?.writable?.aiMode?.param?.aiCtrl ?: 0
        }

        /**
         * Maps the cached device locale to a language tag. Chinese needs a script: the script in
         * Locale.toString wins first, so zh_CN_#Hant gives zh-Hant. Without a script, the country
         * decides: zh_TW gives zh-Hant, while zh_CN or zh with no country gives zh-Hans. Any other
         * language returns just its code, for example en.
         */
        private fun currentLanguage(): String {
            val locale = DeviceInfoCache.getDeviceInfoEntity(false).locale
            RaltaraLogUtils.i(TAG, "locale=$locale")
            return if (locale.language == "zh") {
                when {
                    locale.toString().contains("Hant", true) -> "zh-Hant"
                    locale.toString().contains("Hans", true) -> "zh-Hans"
                    else -> {
                        when (locale.country) {
                            null -> "zh-Hans"
                            "HK", "TW", "MO" -> "zh-Hant"
                            else -> "zh-Hans"
                        }
                    }
                }
            } else {
                locale.language
            }
        }

        /**
         * Values sent as the app_platform field by the local builders.
         */
        const val PLATFORM_HUAWEI = "HUAWEI"
        const val PLATFORM_JALVOVEL = "JALVOVEL"

        /**
         * Expects JSON text that is already serialized. A null argument gives an empty body that
         * still carries the JSON media type.
         */
        fun convertMapToBody(str: String?): RequestBody? {
            return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), str ?: "")
        }

        fun get4GH5RequestParam(currentParam: Map<String, Any?>, packageType: Int = 1): HashMap<String, Any?> {
            // JalvoVel hosts build the base map in the host service. If that service is absent, the
            // result holds only the three fields set below, and currentParam is not merged.
            if (PluginAppObj.hostJalvoVel()) {
                // A HashMap argument is passed to the host as is. Any other Map is first copied
                // into a new HashMap. The AI and version keys set below overwrite any values the
                // host returned under those names.
                val hashMap = PluginServiceMgr.getHostService()?.get4GH5RequestParam(DeviceInfoCache.getDeviceId(), (currentParam as? HashMap<String, Any>) ?: (HashMap(currentParam) as HashMap<String, Any>), packageType) as HashMap<String, Any?>?
                    ?: HashMap()
                /**设备 ai 能力集***/
                hashMap["aiSupport"] = aiSupport()
                hashMap["aiEnable"] = aiEnable()
                val deviceVersion = DeviceManager.getModelInfo()?.deviceConst?.versionInfo?.swVer
                hashMap["deviceVer"] = deviceVersion
                return hashMap
            }
            // Permission defaults to 0 when model info is missing. That default makes a non-owner
            // get role 2 below.
            val permission = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0
            val hashMap = HashMap<String, Any?>()
            val modelInfo = DeviceManager.getModelInfo()
            // currentLocale is the country of the default JVM locale. The language comes from the
            // cached device locale instead, so the two can differ.
            hashMap["currentLocale"] = Locale.getDefault().country
            hashMap["language"] = currentLanguage()
            // The same device fields are built again at deviceListParam. currentDevice sends them
            // as one JSON object, and deviceList sends them as a one-element JSON array. Editing
            // one without the other makes the two disagree.
            val deviceInfo = mapOf<String, Any?>(
                "deviceId" to DeviceInfoCache.getDeviceId(),
                "online" to modelInfo?.readOnly?.online?.value?.toString(),
                "permission" to permission,
                "deviceVesion" to modelInfo?.readOnly?.devInfo?.stVal?.firmwareVer,
                "addType" to if (DeviceInfoCache.isOwner()) "master" else "share",
                "deviceName" to getDeviceName(),
                "support_4g" to "1",
                "isIoTDevice" to "1",
                "version" to modelInfo?.readOnly?.devInfo?.stVal?.firmwareVer,
                "accessWay" to "1"
            )
            if (PluginAppObj.hostSmartHome()) hashMap["app_platform"] = PLATFORM_HUAWEI
            else if (PluginAppObj.hostJalvoVel()) hashMap["app_platform"] = PLATFORM_JALVOVEL
            else hashMap["app_platform"] = ""
            // Serialized as JSON text, so the receiver gets a string rather than a nested object.
            hashMap["currentDevice"] = JSON.toJSONString(deviceInfo)
            hashMap["appOs"] = 3
            hashMap["packageName"] = "com.peldelia.iotplugin"
            hashMap["accessId"] = DeviceInfoCache.getAccessId()
            hashMap["appVersion"] = BasicTools.getAppVersionName()
            hashMap["frontDebugMode"] =
                if (DeviceSettingsSPUtils.getInstance()
                        .h5IsOpenDebug(BasicCls.getApplication())
                ) 1 else 0
            // An isSupportVss value of 0 gives 1. Any other value gives 2.
            hashMap["isSupportCloudBuy"] = if (DeviceInfoCache.isSupportVss() == 0) 1 else 2
            hashMap["packageType"] = packageType
            val deviceListParam = mutableListOf(
                mapOf<String, Any?>(
                    "deviceId" to DeviceInfoCache.getDeviceId(),
                    "online" to modelInfo?.readOnly?.online?.value?.toString(),
                    "permission" to permission,
                    "deviceVesion" to modelInfo?.readOnly?.devInfo?.stVal?.firmwareVer,
                    "addType" to if (DeviceInfoCache.isOwner()) "master" else "share",
                    "deviceName" to getDeviceName(),
                    "support_4g" to "1",
                    "isIoTDevice" to "1",
                    "version" to modelInfo?.readOnly?.devInfo?.stVal?.firmwareVer,
                    "accessWay" to "1"
                )
            )
            hashMap["deviceList"] = JSON.toJSONString(deviceListParam)
            // Fresh access token from the cached auth info, read each time a map is built.
            hashMap["accessToken"] = DeviceInfoCache.getGwAuthInfoEntity().accessToken
            hashMap["plugin"] = "胖豚"
            // rawOffset is in milliseconds and leaves out daylight saving. UTC+8 gives 28,800,000
            // ms, so 28800 seconds is sent.
            val rawOffset = TimeZone.getDefault().rawOffset
            hashMap["timeZone"] = rawOffset / 1000
            hashMap["appName"] = "fatDolphin"
            hashMap["product_id"] = BasicCls.getCurrentProductID(TAG)
            hashMap["token"] = ""
            hashMap["product_model"] = BasicCls.getProductModel()
            hashMap["isDark"] = if (BasicCls.currentNightModel()) 1 else 0
            hashMap["userId"] = DeviceInfoCache.getGwAuthInfoEntity().appId
            // Owners are 1. Non-owners whose permission is 0 are 2, and all other non-owners are
            // 3.
            hashMap["role"] = when {
                DeviceInfoCache.isOwner() -> 1
                permission == 0 -> 2
                else -> 3
            }
            hashMap["aiSupport"] = aiSupport()
            hashMap["aiEnable"] = aiEnable()
            val deviceVersion = DeviceManager.getModelInfo()?.deviceConst?.versionInfo?.swVer
            hashMap["deviceVer"] = deviceVersion
            // Merged last, so any key the caller passes replaces the value built above.
            hashMap.putAll(currentParam)
            return hashMap
        }

        fun getCommonRequestParam(currentParam: Map<String, Any?>): HashMap<String, Any?> {
            val hashMap = hashMapOf<String, Any?>().apply {
                // The cloud setting type is compared in upper case, so vendor or VENDOR both give
                // 1.
                put("isHwzxSandBox", if (AccountSysSDK.getCloudSettingType().uppercase(Locale.getDefault()) == "VENDOR") 1 else 0)
                put("language", currentLanguage())
                put("pkgName", "com.peldelia.iotplugin")
                put("terminalOS", 3)
                put("appVersion", BasicTools.getAppVersionName())
                put("apiVersion", 100)
                // pkgName was already set above. On JalvoVel hosts it is replaced by the account
                // config value, which is null when the config is absent. Other hosts set the same
                // constant again.
                when {
                    PluginAppObj.hostJalvoVel() -> {
                        put("appName", AccountSysSDK.getAccountConfigInfo()?.appName)
                        put("pkgName", AccountSysSDK.getAccountConfigInfo()?.pkgName)
                        put("appToken", AccountSysSDK.getAccountConfigInfo()?.appToken)
                        put("appid", DeviceInfoCache.getGwAuthInfoEntity().appId)
                    }
                    else -> {
                        put("pkgName", "com.peldelia.iotplugin")
                        put("appName", BasicCls.getProductName(BasicCls.getApplication()))
                    }
                }
                // JalvoVel hosts send 4. All other hosts send 2.
                put("platform", if (PluginAppObj.hostJalvoVel()) 4 else 2)
                put("region", Locale.getDefault().country)
            }
            // Caller keys override the defaults built above.
            hashMap.putAll(currentParam)
            return hashMap
        }

        fun getH5RequestParam(currentParam: Map<String, Any?>, packageType: Int = -1): HashMap<String, Any?> {
            // On JalvoVel hosts, packageType is not used. If the host service is absent, only the
            // three fields below are returned, and currentParam is not merged.
            if (PluginAppObj.hostJalvoVel()) {
                val hashMap = PluginServiceMgr.getHostService()?.getH5RequestParam(DeviceInfoCache.getDeviceId(), (currentParam as? HashMap<String, Any>) ?: (HashMap(currentParam) as HashMap<String, Any>)) as HashMap<String, Any?>?
                    ?: HashMap()
                /**设备 ai 能力集***/
                hashMap["aiSupport"] = aiSupport()
                hashMap["aiEnable"] = aiEnable()
                val deviceVersion = DeviceManager.getModelInfo()?.deviceConst?.versionInfo?.swVer
                hashMap["deviceVer"] = deviceVersion
                return hashMap
            }
            val hashMap = hashMapOf<String, Any?>().apply {
                put("appVersion", BasicTools.getAppVersionName())
                put("terminalOS", 3)
                put("pkgName", "com.peldelia.iotplugin")
                put("language", currentLanguage())
                put("accessToken", DeviceInfoCache.getGwAuthInfoEntity().accessToken)
                put("accessId", DeviceInfoCache.getAccessId())
                put("deviceId", DeviceInfoCache.getDeviceId())
                put("userId", DeviceInfoCache.getGwAuthInfoEntity().appId)
                put("deviceName", getDeviceName())
                put("appName", "fatDolphin")
                // When packageType is -1, the value comes from the cloud VIP type. A missing cloud
                // entry or a missing VIP type counts as 3. VIP type 3 maps to 4, and any other VIP
                // type maps to 3. Any other argument is sent unchanged.
                if (packageType == -1) put("packageType", when (DeviceInfoCache.getDeviceCloudInfoItemEntity()?.vss?.vipType ?: 3) {
                    3 -> 4 //default = 4 : 兼容当前设备没有套餐的默认
                    else -> 3
                }) else put("packageType", packageType)
                put("isDark", if (BasicCls.currentNightModel()) 1 else 0)
                when {
                    PluginAppObj.hostSmartHome() -> put("app_platform", PLATFORM_HUAWEI)
                    PluginAppObj.hostJalvoVel() -> put("app_platform", PLATFORM_JALVOVEL)
                    else -> put("app_platform", "")
                }
                put("product_model", BasicCls.getProductModel())
                put("product_id", BasicCls.getCurrentProductID(TAG))
                put("plugin", "胖豚")
                put(
                    "frontDebugMode",
                    if (DeviceSettingsSPUtils.getInstance().h5IsOpenDebug(BasicCls.getApplication())) 1 else 0
                )
                // Same role rule as the 4G builder: owner 1, permission 0 gives 2, otherwise 3.
                if (DeviceInfoCache.isOwner()) put("role", 1)
                else if ((DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: 0) == 0) put("role", 2)
                else put("role", 3)
                put("region", Locale.getDefault().country)
                put("aiSupport", aiSupport())
                put("aiEnable", aiEnable())
                // deviceVer holds the software version from deviceConst, while deviceVesion holds
                // the firmware version from readOnly. These are two separate values.
                val deviceVersion = DeviceManager.getModelInfo()?.deviceConst?.versionInfo?.swVer
                put("deviceVer", deviceVersion)
                put("deviceVesion", DeviceManager.getModelInfo()?.readOnly?.devInfo?.stVal?.firmwareVer)
            }
            // Merged last, so the caller can override any field, including packageType and role.
            hashMap.putAll(currentParam)
            return hashMap
        }

        /**
         * Decides from the cloud setting type, compared case-insensitively. VENDOR counts as
         * release unless the stored test-environment flag is set. The three values in the second
         * branch always count as release, and every other type counts as non-release.
         */
        fun isReleaseServer(): Boolean {
            return when {
                "VENDOR".uppercase(Locale.getDefault()) == AccountSysSDK.getCloudSettingType()
                    .uppercase(Locale.getDefault()) -> {
                    // apply logs the test flag before it is negated. A logged true therefore means
                    // false is returned.
                    !DeviceSettingsSPUtils.getInstance()
                        .isTestEnvironment(BasicCls.getApplication()).apply {
                            RaltaraLogUtils.i(TAG, "isReleaseServer isTestEnvironment $this")
                        }
                }
                "RELEASE".uppercase(Locale.getDefault()) == AccountSysSDK.getCloudSettingType()
                    .uppercase(Locale.getDefault()) || "COMMERCIAL".uppercase(Locale.getDefault()) == AccountSysSDK.getCloudSettingType()
                    .uppercase(Locale.getDefault()) || "" == AccountSysSDK.getCloudSettingType().uppercase(Locale.getDefault()) -> {
                    true
                }

                else -> false
            }
        }
    }
}
