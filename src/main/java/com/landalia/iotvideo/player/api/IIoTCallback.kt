package com.landalia.iotvideo.player.api

import com.gw.player.entity.ErrorInfo

/**
 * 作为IoTVideoCall的数据回调
 *
 * 一次回调场景内可能回调三种情况：
 * - [onStart]
 * - [onSuccess]
 * - [onError]
 */
interface IIoTCallback<T> {

    /**
     * 请求已发送
     */
    fun onStart() {}

    /**
     * 请求成功，返回T的反馈
     */
    fun onSuccess(data: T) {}

    /**
     * 请求失败，附带错误原因。
     */
    fun onError(error: ErrorInfo?) {}
}
