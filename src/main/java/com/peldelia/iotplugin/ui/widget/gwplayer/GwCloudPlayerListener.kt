/*
 * Supplies empty bodies for every abstract OnPlayerCallBack method, so a subclass overrides only
 * the events it needs. onError returns false unless overridden.
 */
package com.peldelia.iotplugin.ui.widget.gwplayer

import android.view.View

abstract class GwCloudPlayerListener : OnPlayerCallBack {

    override fun onSeiData(seiData: SEIData) {

    }

    override fun onPrepare(preparedTime: Int) {

    }

    override fun onPtsChange(pts: Long, position: Long, utcTime: Long) {

    }

    override fun onError(errorCode: Int): Boolean {
        return false
    }

    override fun onComplete() {

    }

    override fun onSnapShot(imgData: ByteArray?) {

    }

    override fun onClick(videoView: View) {

    }

    override fun onDoubleClick(videoView: View) {

    }

    override fun onSeekComplete() {
    }

    override fun onInfo(what: Int, extra: Int) {

    }
}
