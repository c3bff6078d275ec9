package com.landalia.impl_monitor.utils

import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.impl_monitor.entity.DownloadSongsReply
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.message.OnPenetrateListener

/**
 * Typed form of the downloaded-songs query: the reply is parsed into DownloadSongsReply. An error
 * or a reply that does not parse gives null.
 */
internal fun IDevIotPenetrateApi.queryDownloadSongs(deviceId: String, callback: (DownloadSongsReply?) -> Unit) {
    queryDownloadSongs(deviceId, object : OnPenetrateListener<String> {
        override fun onPenetrateSuccess(s: String?) {
            callback(GsonKit.jsonToEntity(s, DownloadSongsReply::class.java))
        }

        override fun onPenetrateError(code: Int) {
            callback(null)
        }
    })
}
