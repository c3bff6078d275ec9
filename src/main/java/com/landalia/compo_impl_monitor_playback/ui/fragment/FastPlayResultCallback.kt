/*
 * Logs the result of a fast-play request under the LocalPlaybackFragment tag: errors at error
 * level with their code and message, success at info level without them.
 */
package com.landalia.compo_impl_monitor_playback.ui.fragment

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.player.IResultCallback

/**
 * description: 播放状态回调
 */
class FastPlayResultCallback : IResultCallback {

    override fun onError(errorCode: Int, errorMsg: String) {
        RaltaraLogUtils.e("LocalPlaybackFragment", "fastPlay onError errorCode:$errorCode errorMsg:$errorMsg")
    }

    override fun onSuccess(code: Int, msg: String) {
        RaltaraLogUtils.i("LocalPlaybackFragment", "fastPlay onSuccess")

    }

}
