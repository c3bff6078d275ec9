package com.peldelia.iotplugin.ui.playback.cloud

import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.raltara.loglibs.RaltaraLogUtils

/**
 * Result of downloading the clip being played. The download observer already tells the user, so
 * the result is only logged here.
 */
class DownloadPlayDataCallback : IResultListener<Boolean> {
    override fun onStart() {}

    override fun onSuccess(t: Boolean?) {
        RaltaraLogUtils.i("CloudPlaybackLayout", "downloadPlayData result $t")
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        RaltaraLogUtils.e("CloudPlaybackLayout", "downloadPlayData errorCode $errorCode errorMsg $errorMsg")
    }
}
