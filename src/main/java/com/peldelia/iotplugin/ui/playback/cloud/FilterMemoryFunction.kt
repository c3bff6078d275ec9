/*
 * RxJava mapping step that loads the device's cached playback list and flags as marked each entry
 * whose alarmId maps to 1 in collectEventArrayMap, then emits the entity.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import android.text.TextUtils
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.tools.JsonTools
import io.reactivex.Flowable
import io.reactivex.functions.Function

class FilterMemoryFunction : Function<String, Flowable<CloudPlaybackEntity>> {

    override fun apply(deviceId: String): Flowable<CloudPlaybackEntity> {
        val cloudTimeData = CloudPlaybackCache.cloudTimeDataMap[deviceId]
        // An empty or unparsable cache completes with no item instead of an error.
        if(TextUtils.isEmpty(cloudTimeData)) return Flowable.empty()
        val type = FilterMemoryTypeToken().type
        val lastEntity = JsonTools.jsonToEntityWithType(cloudTimeData ?: "", type) as CloudPlaybackEntity?
        lastEntity ?: return Flowable.empty()
        for (item in lastEntity.list) {
            val isMarkMap = CloudPlaybackCache.collectEventArrayMap[item.alarmId]
            // This only sets marked; entries already marked are not cleared when the map lacks
            // them.
            if (isMarkMap != null && isMarkMap == 1) {
                item.marked = 1
            }
        }
        return Flowable.just(lastEntity)
    }

}
