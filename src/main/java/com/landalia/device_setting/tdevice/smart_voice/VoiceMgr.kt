/*
 * Keeps each device's voice list in memory, keyed by device id. loadDevVoiceList starts the
 * request, and HttpActionCollector fills deviceVoiceListMap. The query methods read that map, so
 * before a load they return null, false or an empty map. The voice language comes from saved
 * settings, and the phone locale is the fallback.
 */
package com.landalia.device_setting.tdevice.smart_voice

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_impl_dev_setting.mmkv.NordaRelSPUtils
import com.landalia.device_setting.entity.LanguageType
import com.landalia.device_setting.entity.VoiceIcon
import com.landalia.device_setting.entity.VoiceListData
import com.landalia.lib_compo_mediator.GwCompoMediator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object VoiceMgr {

    internal var deviceVoiceListMap = mutableMapOf<String, VoiceListData>()//设备id -> 音色列表

    var voiceSelectListener: ((deviceId: String, voiceIcon: VoiceIcon?) -> Unit)? = null

    //手机只有中文和英文两种语种
    fun getVoiceLanguage(): String {
        // An empty saved value counts as unset, the same as null. For example, with nothing saved
        // on a Chinese-locale phone, the result is LanguageType.CHINESE.value.
        var voiceLanguage = NordaRelSPUtils.instance.getSmartVoiceLanguage()
            ?: ""
        RaltaraLogUtils.i(TAG, "save VoiceLanguage:$voiceLanguage")
        return if (TextUtils.isEmpty(voiceLanguage)) {
            if (LanguageUtils.isZhCn(AppEnv.APP)) LanguageType.CHINESE.value else LanguageType.ENGLISH.value
        } else {
            voiceLanguage
        }
    }

    fun clearPlayingState(deviceId: String) {
        // Resets playing on every icon under every label. Nothing happens if no list is stored for
        // the device.
        deviceVoiceListMap[deviceId]?.labelList?.forEach {
            it.iconList?.run {
                forEach {
                    it.playing = false
                }
            }
        }
    }

    fun hasVoiceList(deviceId: String): Boolean {
        return deviceVoiceListMap.containsKey(deviceId)
    }

    fun setEnableVoice(deviceId: String, voiceIcon: VoiceIcon) {
        // The listener fires even when no list is stored for the device, and then nothing is
        // saved.
        deviceVoiceListMap[deviceId]?.enableVoice = voiceIcon
        voiceSelectListener?.invoke(deviceId, voiceIcon)
    }

    /** < 启用的音色 > */
    fun getEnableVoice(deviceId: String): VoiceIcon? {
        return deviceVoiceListMap[deviceId]?.enableVoice
    }

    fun getVoiceLabelMap(deviceId: String): Map<String, List<VoiceIcon>> {
        val deviceVoiceLabel = deviceVoiceListMap[deviceId] ?: return mutableMapOf()
        val voiceLabelMap = mutableMapOf<String, List<VoiceIcon>>()
        // Sets selected in place on the stored icon objects by comparing voiceId with the enabled
        // voice. Labels or icon lists that are null are skipped, and a repeated label keeps only
        // its last list.
        deviceVoiceLabel.labelList?.forEach { voiceLabel ->
            voiceLabel.label?.let { label ->
                voiceLabel.iconList?.let { voiceIconList ->
                    voiceIconList.forEach { voiceIcon ->
                        voiceIcon.selected = voiceIcon.voiceId == deviceVoiceLabel.enableVoice?.voiceId
                    }
                    voiceLabelMap[label] = voiceIconList
                }
            }
        }


        return voiceLabelMap
    }

    fun removeVoiceList(deviceId: String) {
        deviceVoiceListMap.remove(deviceId)
    }

    fun getIcsUrl(deviceId: String): String? {
        return deviceVoiceListMap[deviceId]?.icsUrl
    }

    fun loadDevVoiceList(deviceId: String, loadFinish: (() -> Unit)?) {
        // Loads only when the pay-server component reports ICS support and the id is numeric,
        // because the request takes the id as a Long. A missing component counts as unsupported.
        if (true != GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                ?.devSupportICS(deviceId) || !GwStringUtils.isNumeric(deviceId)
        ) {
            RaltaraLogUtils.e(TAG, "device not support ICS or deviceId is not num:$deviceId")
            return
        }
        // If the account component or its http service is missing, nothing is collected and
        // loadFinish is not called.
        MainScope().launch {
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService
                ?.getTalkVoiceList(deviceId.strToLong(), getVoiceLanguage())?.collect(
                    HttpActionCollector(loadFinish, deviceId)
                )
        }
    }

    private const val TAG = "VoiceMgr"
}
