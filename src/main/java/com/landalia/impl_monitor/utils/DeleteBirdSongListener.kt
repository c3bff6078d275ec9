/*
 * Handles a device's reply to a song deletion. The song is removed from the cached per-device
 * list, and that list is republished, only when the reply parses with a download error code of 0.
 * Toasts are shown only for manual deletions, and the callback runs after every reply, success or
 * error.
 */
package com.landalia.impl_monitor.utils

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.entity.BirdSong
import com.landalia.impl_monitor.entity.PenetrateSong
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.view.GwToast
import com.landalia.impl_monitor.R as R_2
import com.landalia.t_saas.message.OnPenetrateListener

class DeleteBirdSongListener(
    private val deviceId: String,
    private val isAuto:Boolean,
    private val callback: () -> Unit,
    private val deleteSong: BirdSong
) :
    OnPenetrateListener<String> {
    override fun onPenetrateError(errorCode: Int) {
        RaltaraLogUtils.e("BirdSongsManager", "deleteBirdSong failed: errorCode=${errorCode}")
        if(!isAuto) { GwToast.showLong(R_2.string.clear_fail)}
        callback.invoke()
    }

    override fun onPenetrateSuccess(json: String) {
        RaltaraLogUtils.i("BirdSongsManager", "deleteBirdSong success: $json")
        val songBean = GsonKit.jsonToEntity(json, PenetrateSong::class.java)
        val data = songBean?.data
        // A reply that fails to parse or has no data counts as a failure.
        if (data != null && data.downloadErrorCode == 0) {
            // If the device has no cached list, nothing is removed, yet success is still reported.
            BirdSongsManager.downloadSongsDataMap[deviceId]?.toMutableList()?.apply {
                removeIf { it.id == deleteSong.id }
                BirdSongsManager.downloadSongsDataMap[deviceId] = toList()
                BirdSongsManager._downloadBirdSongLD.value = Pair(deviceId, toList())
            }
            if(!isAuto){
                GwToast.showLong(R_2.string.clear_success)
            }
        } else if(!isAuto) {
            GwToast.showLong(R_2.string.clear_fail)
        }
        callback.invoke()
    }
}
