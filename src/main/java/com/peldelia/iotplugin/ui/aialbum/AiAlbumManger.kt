/*
 * Sends album add and delete requests for the cached device to the service obtained from
 * P2PProxyService. Both methods take the same path. Each creates a fresh callback, binds the
 * caller's observer to the callback's live data under the given lifecycle owner, and turns the id
 * list into a JsonArray. It then passes that array, the cached access id and the device id to the
 * service.
 */
package com.peldelia.iotplugin.ui.aialbum

import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.FaceAddAlbumEntity
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.p2pproxy.VasService
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback

class AiAlbumManger {
    /**
     * Fetched on first use and reused by every later call on this instance.
     */
    private val vasManger: VasService by lazy {
        P2PProxyService.getVasService()
    }

    fun addAlbumEvent(
        owner: LifecycleOwner,
        alarmList: List<String>,
        observer: HttpResultObserver<FaceAddAlbumEntity>
    ) {
        val cacheDevice = DeviceInfoCache
        val deviceId = cacheDevice.deviceId
        val mutableObserver = HttpVMCallback(FaceAddAlbumEntity::class.java)
        mutableObserver.mutableLiveData.observe(owner, observer.observer)
        // Serialising to a JSON string and parsing it back gives a JsonArray. For example, [a, b]
        // becomes a two-element array of strings, and an empty list gives an empty array.
        val jsonElement = Gson().toJson(alarmList)
        val idArray: JsonArray =
            JsonParser().parse(jsonElement).asJsonArray
        vasManger.addAlbumEvent(
            cacheDevice.accessStrId,
            deviceId, idArray, mutableObserver
        )
    }

    fun delAlbumEvent(
        owner: LifecycleOwner,
        alarmList: List<String>,
        observer: HttpResultObserver<Any>
    ) {
        val cacheDevice = DeviceInfoCache
        val deviceId = cacheDevice.deviceId
        val mutableObserver = HttpVMCallback(Any::class.java)
        mutableObserver.mutableLiveData.observe(owner, observer.observer)
        val jsonElement = Gson().toJson(alarmList)
        val idArray: JsonArray =
            JsonParser().parse(jsonElement).asJsonArray
        vasManger.delAlbumEvent(
            cacheDevice.accessStrId,
            deviceId, idArray, mutableObserver
        )
    }
}
