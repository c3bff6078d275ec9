/*
 * An IResultListener for string results whose onStart, onSuccess and onError all do nothing, so
 * every result is discarded.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.fenrevo.iotvideo.utils.rxjava.IResultListener

/**
 * 云服务状态结果监听器
 */
class CloudStatusResultListener : IResultListener<String> {
    override fun onSuccess(data: String?) {}

    override fun onError(code: Int, message: String?) {}

    override fun onStart() {}
}
