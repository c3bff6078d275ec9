/*
 * RxJava mapping step that removes every event whose alarmId is in alarmIds from the device's
 * cached JSON list in CloudPlaybackCache.cloudTimeDataMap, then writes the result back. It emits
 * "Fail" when nothing is cached and "Success" otherwise.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import android.text.TextUtils
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.tools.JsonTools
import io.reactivex.Flowable
import io.reactivex.functions.Function

class DisposeDelEventCacheFunction(
    private val  alarmIds : List<String>
) : Function<String, Flowable<String>> {

    override fun apply(deviceId: String): Flowable<String> {
        val memoryData = CloudPlaybackCache.cloudTimeDataMap[deviceId]
        // A missing or empty cache entry returns at once and leaves the map untouched.
        if(TextUtils.isEmpty(memoryData)) return Flowable.just("Fail")
        val type = DisposeDelEventCacheTypeToken().type
        val lastEntity = JsonTools.jsonToEntityWithType(memoryData ?: "", type) as CloudPlaybackEntity?
        val list = lastEntity?.list ?: ArrayList()
        val newList = ArrayList<PlaybackInfoEntity>()
        val delList = ArrayList<PlaybackInfoEntity>()
        for (item in list) {
            var isDel = false
            for(location in alarmIds) {
                if (item.alarmId == location) {
                    delList.add(item)
                    isDel = true
                    break
                }
            }

            //判断之前是否已经被删除了,被删除了就不需要添加
            if (!isDel) {
                newList.add(item)
            }
        }
        // Example: cached ids [a, b] with alarmIds [a, b] leaves newList empty, so the entry is
        // set to an empty string, which FilterMemoryFunction then treats as no cache.
        if (newList.size <= 0) {
            //list中删除后,只剩0条,则清空内存里面的数据
            CloudPlaybackCache.cloudTimeDataMap[deviceId] = ""
        } else {
            //List中删除后还剩几条,则需要将list的数据更新到内存中
            lastEntity?.list?.clear()
            // The parsed entity is kept and only its list is replaced, so its other fields survive
            // re-serialization.
            lastEntity?.list?.addAll(newList)
            CloudPlaybackCache.cloudTimeDataMap[deviceId] = JsonTools.entityToJson(lastEntity) ?: ""
        }
        return Flowable.just("Success")
    }

}
