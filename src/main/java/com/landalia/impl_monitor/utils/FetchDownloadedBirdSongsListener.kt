/*
 * Handles the device's reply that lists its downloaded bird songs. It parses the JSON, marks each
 * entry DOWNLOADED and merges the entries with the cached list. It then stores the result, the
 * maximum download count and the last played song in BirdSongsManager's per-device maps and
 * publishes the list. Any success reply, even one that fails to parse, then starts the fetch of
 * the full server song list and flags the device as loaded. Errors are only logged.
 */
package com.landalia.impl_monitor.utils

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.entity.BirdSong
import com.landalia.impl_monitor.entity.DownloadedSongs
import com.landalia.impl_monitor.entity.ResState
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.message.OnPenetrateListener

internal class FetchDownloadedBirdSongsListener(
    private val cacheDevDownloadedBirdSongs: List<BirdSong>?,
    private val deviceId: String
) : OnPenetrateListener<String> {
    override fun onPenetrateError(errorCode: Int) {
        RaltaraLogUtils.e("BirdSongsManager", "query downloadBirdSong failed: errorCode=$errorCode")
    }

    override fun onPenetrateSuccess(json: String) {
        RaltaraLogUtils.i("BirdSongsManager", "query downloadBirdSong: $json")
        val downloadedBirdSongs = GsonKit.jsonToEntity(json, DownloadedSongs::class.java)
        downloadedBirdSongs?.data?.let { songsData ->
            val downloadList = songsData.list.map { it.copy(resState = ResState.DOWNLOADED) }
            // 合并缓存中已存在的下载信息
            val finalList = if (!cacheDevDownloadedBirdSongs.isNullOrEmpty()) {
                // Songs are matched by id plus soundResId: id 3 with res 7 gives the key "3_7".
                val downloadListMap = downloadList.associateBy { "${it.id}_${it.soundResId}" }

                val mergedCachedList = cacheDevDownloadedBirdSongs.mapNotNull { cachedSong ->
                    val key = "${cachedSong.id}_${cachedSong.soundResId}"
                    // A cached song that is not DOWNLOADED, for example one still downloading, is
                    // kept even when the server does not list it.
                    when {
                        // 只在缓存中有且已下载：服务端已不存在，丢弃
                        cachedSong.resState == ResState.DOWNLOADED && !downloadListMap.containsKey(key) -> null
                        // 服务端有则用服务端的，否则保留缓存
                        else -> downloadListMap[key] ?: cachedSong
                    }
                }.toMutableList()
                // 只添加缓存中不存在的新下载歌曲
                val cacheKeys = cacheDevDownloadedBirdSongs.map { "${it.id}_${it.soundResId}" }.toSet()
                // Server songs with no cached key are added after the cached entries, so the
                // cached entries keep their order.
                val newDownloads = downloadList.filter { "${it.id}_${it.soundResId}" !in cacheKeys }
                mergedCachedList.addAll(newDownloads)
                mergedCachedList
            } else {
                downloadList
            }
            BirdSongsManager.downloadSongsDataMap[deviceId] = finalList
            BirdSongsManager._downloadBirdSongLD.value =
                Pair(deviceId, finalList)
            // 更新下载列表最大值
            BirdSongsManager.maxDownloadSizeMap[deviceId] = songsData.maxDownloadCount
            BirdSongsManager.lastPlaySongMap[deviceId] = songsData.lastBirdSong
        }
        BirdSongsManager.fetchAllBirdSongs(deviceId)
        BirdSongsManager.loadDownloadSuccess[deviceId] = true
    }
}
