/*
 * Handles the device's reply to a request to start downloading a song. On an error, it moves the
 * manager's queue to the next item, shows a failure toast, removes the song by id from the
 * device's download list and publishes the new list. On success, it starts the local file download
 * unless the file is already on disk.
 */
package com.landalia.impl_monitor.utils

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.entity.BirdSong
import com.landalia.lib_utils.view.GwToast
import com.landalia.impl_monitor.R as R_2
import com.landalia.t_saas.message.OnPenetrateListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class StartDownloadListener(
    private val deviceId: String,
    private val downloadSongData: BirdSong,
    private val song: BirdSong,
) : OnPenetrateListener<String> {
    override fun onPenetrateError(errorCode: Int) {
        RaltaraLogUtils.e("BirdSongsManager", "downloadBirdSong failed: errorCode=$errorCode")
        BirdSongsManager.handleNextInQueue(deviceId)
        GwToast.showLong(R_2.string.playback_download_failed)
        // The list is copied before removal, so the stored list is replaced rather than changed.
        // If the device has no map entry, nothing is removed or published.
        BirdSongsManager.downloadSongsDataMap[deviceId]?.toMutableList()?.let { downloadingSongsDataList ->
            downloadingSongsDataList.removeIf {
                it.id == song.id
            }
            BirdSongsManager.downloadSongsDataMap[deviceId] = downloadingSongsDataList.toList()
            BirdSongsManager._downloadBirdSongLD.value =
                Pair(deviceId, downloadingSongsDataList.toList())
        }
    }

    override fun onPenetrateSuccess(json: String) {
        RaltaraLogUtils.i("BirdSongsManager", "downloadBirdSong success: $json")
        val file = BirdSongsManager.getBirdSongFile(deviceId, downloadSongData)
        if (!file.exists()) {
            MainScope().launch {
                BirdSongsManager.downloadSong(deviceId, downloadSongData, file.absolutePath)
            }
        }
    }
}
