/*
 * Collects the result of the bird-song list query. On success it logs the JSON, parses it into
 * ServerBirdSongs and publishes the song list, paired with the device ID, to
 * BirdSongsManager._birdSongsLD; failures do nothing.
 */
package com.landalia.impl_monitor.utils

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.entity.ServerBirdSongs
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.FlowCollector
import com.google.gson.JsonObject

class BirdSongsCollector(private val deviceId: String) :
    FlowCollector<HttpAction<JsonObject>> {
    override suspend fun emit(value: HttpAction<JsonObject>) {
        if (value is HttpAction.Success) {
            // 查询可用的音乐列表成功
            RaltaraLogUtils.longLog("BirdSongsManager", "query AllBirdSongs: ${value.data}")
            val serverBirdSongs =
                GsonKit.jsonToEntity(value.data?.toString(), ServerBirdSongs::class.java)
            // A failed parse or missing nested data skips the publish.
            serverBirdSongs?.data?.birdSongs?.let {
                BirdSongsManager._birdSongsLD.value = Pair(deviceId, it)
            }
        } else if (value is HttpAction.Fail) {

        }
    }
}
