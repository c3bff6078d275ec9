/*
 * Gives every OnPlayerCallBack method an empty body, so a subclass overrides only the events it
 * needs. onError returns false, and the code-and-path onSnapShot defers to the interface default.
 */
package com.peldania.lib_cloud_player.gwplayer

import android.view.View

abstract class CloudPlayerListener : OnPlayerCallBack {
    override fun onSnapShot(imgData: ByteArray?) {}
    override fun onSnapShot(resultCode: Int, savePath: String?) {
        super.onSnapShot(resultCode, savePath)
    }

    override fun onClick(videoView: View) {}
    override fun onPrepare(preparedTime: Int) {}
    override fun onInfo(what: Int, extra: Int) {}
    override fun onComplete() {}
    override fun onError(errorCode: Int): Boolean {
        return false
    }

    override fun onSeekComplete() {}
    override fun onSeiData(seiData: SEIData) {}
}
