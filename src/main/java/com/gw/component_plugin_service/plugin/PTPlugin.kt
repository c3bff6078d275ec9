/*
 * Connects the app's device records to an IoT plugin's screens and call service. Each launcher
 * either looks up the device through familyModeApi or receives it directly. It then turns the
 * device into Intent extras or a call message. Screens are started from the application context,
 * while call messages are handed as JSON to the PT plugin service. The shared helper digits32
 * converts device ids to the base-32 string the plugin reads as uuid. The monitor, playback, call
 * and album paths all use it.
 */
package com.gw.component_plugin_service.plugin

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.gw.component_plugin_service.entity.DeviceInfo
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_mine.api.kapi.ILocaleApi
import com.gw.lib_plugin_service.IPluginService
import com.gw.lib_plugin_service.PluginServiceMgr
import com.gw.lib_plugin_service.constant.PluginType
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.lib_http.moshi
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import com.peldania.lib_utils.DigitsUtils
import com.peldania.resource.R
import com.raltara.loglibs.RaltaraLogUtils
import com.google.gson.reflect.TypeToken
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.aidlservice.entity.AIDLVOIPCallMsg
import com.peldelia.iotplugin.ui.IoTMainActivity
import com.peldelia.iotplugin.ui.album.AlbumActivity
import java.util.Locale
import javax.inject.Inject

class PTPlugin @Inject constructor(
    private val application: Application,
    private val iAppConfigApi: IAppConfigApi
) : IPlugin {

    companion object {
        private const val TAG = "PTPlugin"
        private const val DEV_EXPAND_TYPE = "devExpandType"
    }

    @Inject
    lateinit var httpService: HttpServiceWrapper

    @Inject
    lateinit var localeApi: ILocaleApi

    @Inject
    lateinit var familyModeApi: FamilyModeApi

    /**
     * Converts a decimal device id to the base-32 form the plugin uses as uuid. A non-numeric id
     * such as "abc" is logged and falls back to 0, so its uuid is the base-32 form of 0.
     */
    private fun digits32(deviceId: String): String {
        var deviceIdLong = 0L

        try {
            deviceIdLong = deviceId.toLong()
        } catch (e: NumberFormatException) {
            RaltaraLogUtils.e(TAG, "deviceId toLong failed:" + e.message)
        }

        return DigitsUtils.decimalToBase32(deviceIdLong).also {
            RaltaraLogUtils.i(TAG, "digits32:$it")
        }
    }

    /**
     * Builds the IoTMainActivity launch intent with the extras that monitor and playback share;
     * playback adds its own keys on top of these.
     */
    private fun getDefaultIntent(deviceInfo: IDevice): Intent {
        val intent = Intent(application, IoTMainActivity::class.java)
        // Needed because the activity is started from the Application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val bundle = Bundle()
        bundle.putSerializable("locale", Locale.getDefault())
        bundle.putString("sn", deviceInfo.sn)
        // Master devices open with the owner role; all others open as family.
        bundle.putString(
            "role",
            if (deviceInfo.isMaster) "owner" else "family"
        )
        bundle.putString("uuid", digits32(deviceInfo.deviceId))
        bundle.putString("deviceName", deviceInfo.remarkName)
        bundle.putString(
            "cloudSettingType",
            "commercial"
        )
        bundle.putString("productId", deviceInfo.productId)
        bundle.putString("productModule", deviceInfo.productModule)
        bundle.putInt("orientation", 1)
        // deviceInfo is a non-null parameter, so this block always runs; only a null or empty
        // productId skips the expand-type extra.
        deviceInfo?.let { device ->
            val productId = device.productId

            productId?.let { id ->
                if (id.isNotEmpty()) {
                    val devConfig = iAppConfigApi.getDevConfigByPid(id)
                    // A missing config or device type yields 0, so any non-empty productId always
                    // gets an expand type.
                    val expandType = devConfig?.deviceType ?: 0
                    bundle.putInt(DEV_EXPAND_TYPE, expandType)
                }
            }
        }
        RaltaraLogUtils.i(TAG, "bundle $bundle")
        intent.putExtras(bundle)
        return intent
    }

    /**
     * Fetched from the manager on every access rather than cached here.
     */
    override val pluginService: IPluginService?
        get() = PluginServiceMgr.getPluginService(PluginType.PLUGIN_PT)

    override fun init() {
        PluginAppObj.resetInit()
        PluginAppObj.init(application, "jalvovel")
    }

    /**
     * Opens the album in multi mode under a localized device name; uuid is added only when a
     * device id is given.
     */
    override fun startAlbumActivity(deviceInfoJson: String, deviceId: String?) {
        val intent = Intent(application, AlbumActivity::class.java)
        val bundle = Bundle()
        bundle.putString("ALBUM_DEVICE_INFO", deviceInfoJson)
        bundle.putBoolean("IS_MULTI", true)
        bundle.putString("deviceName", application.getString(R.string.AA0218))
        deviceId?.let {
            bundle.putString("uuid", digits32(it))
        }
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    override fun startCallActivity(deviceId: String, triTime: Long) {
        // If the device is unknown, the message keeps its default fields and is still serialized
        // and sent.
        val param = AIDLVOIPCallMsg()
        val deviceInfo = familyModeApi.deviceInfo(deviceId)
        deviceInfo?.let {
            param.uuid = digits32(deviceId)
            param.devId = deviceId
            param.devSn = it.sn
            param.devName = it.remarkName
            param.productId = "XT-X10B"
            param.serverReceivedTime = triTime
            param.locale = localeApi.getCurrentLanguage()
        }
        // Reflected type of the message class, used to obtain the moshi adapter.
        val type = object : TypeToken<AIDLVOIPCallMsg>() {}.type
        // Serialization errors are logged and become null, in which case no call message is
        // delivered.
        val jsonStr = try {
            moshi.adapter<AIDLVOIPCallMsg>(type).toJson(param)
        } catch (e: Exception) {
            RaltaraLogUtils.e("HttpKt", "type:$type convert to json\uff1a$param", e)
            null
        }
        jsonStr?.let { json ->
            RaltaraLogUtils.i(TAG, "startCallActivity msg:$json")
            // Nothing is sent if no PT plugin service is registered.
            PluginServiceMgr.getPluginService(PluginType.PLUGIN_PT)?.receiveCallMessage(json)
        }
    }

    override fun startMonitorActivity(deviceId: String) {
        RaltaraLogUtils.i(TAG, "startMonitorActivity deviceId:$deviceId")

        val deviceInfo = familyModeApi.deviceInfo(deviceId)

        if (deviceInfo != null) {
            val intent = getDefaultIntent(deviceInfo)
            application.startActivity(intent)
        } else {
            RaltaraLogUtils.e(TAG, "startMonitorActivity: deviceInfo is null")
        }
    }

    /**
     * The DeviceInfo is passed to getDefaultIntent as an IDevice, so no lookup by id happens here.
     */
    override fun startMonitorActivity(deviceInfo: DeviceInfo) {
        val intent = getDefaultIntent(deviceInfo)
        application.startActivity(intent)
    }

    override fun startPlaybackActivity(deviceId: String, alarmId: String, messageType: String?) {
        RaltaraLogUtils.i(
            TAG,
            "startPlaybackActivity deviceId:$deviceId alarmId:$alarmId messageType:$messageType"
        )
        // Stays null when the device is unknown, in which case no activity is started.
        var intent: Intent? = null

        familyModeApi.deviceInfo(deviceId)?.let {
            intent = getDefaultIntent(it)
        }

        // Intent extras come back as a copy, so the added keys must be put back into the intent.
        val bundle = intent?.extras
        bundle?.let {
            it.putString("invoke_intent", "invoke_alarm_msg")
            it.putString("alarmId", alarmId)
            it.putString("messageType", messageType)
            intent?.putExtras(it)
        }
        intent?.let { application.startActivity(it) }
    }
}
