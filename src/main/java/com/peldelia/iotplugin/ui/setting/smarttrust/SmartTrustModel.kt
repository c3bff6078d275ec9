/*
 * Sends the smart trust settings to the server through VasService. By default it mirrors them into
 * the shared FaceInfoCache config once the server reports success, then signals the change with
 * MacroPluginCmd.vipConfigChange(). A caller that passes its own observer replaces that cache
 * update entirely.
 */
package com.peldelia.iotplugin.ui.setting.smarttrust

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.p2pproxy.VasService
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback

class SmartTrustModel: ViewModel() {
    companion object{
        const val TAG = "SmartTrustModel"
    }
    /**
     * Resolved on the first setSVIPConfig call, not when the ViewModel is created.
     */
    private val vasManger: VasService by lazy{
        P2PProxyService.getVasService()
    }

    fun setSVIPConfig(
        owner: LifecycleOwner,
        pushStatus: Int,
        push: Int,
        pushFaceArray: List<Long>,
        observer: HttpResultObserver<Any> = object : HttpResultObserver<Any>() {
            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                RaltaraLogUtils.e(TAG, "errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg")
            }

            override fun onSuccess(data: BasicEntity<Any>?) {
                RaltaraLogUtils.e(TAG, "request code ${data?.code}")
                val faceInfoCache = FaceInfoCache
                // Copied first because callers may pass the cached pushFaceId list itself, as
                // SmartTrustFragment does; clearing it below would otherwise empty the source
                // before addAll.
                val faceIds = pushFaceArray.toList()
                // Each step reads the cache again; if no config is cached nothing changes, but
                // vipConfigChange still runs.
                faceInfoCache.getAiVipData()?.apply {
                    autoAnalysis = pushStatus
                }
                faceInfoCache.getAiVipData()?.apply {
                    this.push = push
                }
                faceInfoCache.getAiVipData()?.apply {
                    pushFaceId?.clear()
                }
                faceInfoCache.getAiVipData()?.apply {
                    pushFaceId?.addAll(faceIds)
                }
                MacroPluginCmd.vipConfigChange()
            }
        }
    ) {
        val callBack = HttpVMCallback(Any::class.java)
        callBack.mutableLiveData.observe(owner, observer.observer)
        val deviceInfoCache = DeviceInfoCache
        val accessToken = deviceInfoCache.getAccessStrId()
        val deviceId = deviceInfoCache.getDeviceId()
        // Gson turns the ids into a JSON array, so listOf(12L, 34L) becomes [12,34].
        val jsonArray = JsonParser().parse(Gson().toJson(pushFaceArray)).asJsonArray
        vasManger.setSVIPConfig(accessToken, deviceId, pushStatus, push, jsonArray, callBack)
    }


}
