/*
 * Collects integer codes used in plugin callbacks, grouped as general results, player status
 * codes, start-play failures, and paired success and failure codes for each playback step.
 */
package com.peldelia.iotplugin.samescreen.service

object XTStatusCode {
    /** 回调成功 */
    const val CALLBACK_CODE_SUCCESS = 0
    /** 回调失败 */
    const val CALLBACK_CODE_FAILED = -1
    /** 同意用户协议 */
    const val CALLBACK_CODE_AGREE_USER_PROTOCOL = 0
    /** 不同意用户协议 */
    const val CALLBACK_CODE_DISAGREE_USER_PROTOCOL = 400
    /** 设备无效 */
    const val CALLBACK_CODE_DEVICE_INVALID = 500
    /** 云台达到极限位置 */
    const val CALLBACK_CODE_PTZ_REACH_LIMIT = 501

    const val CALLBACK_STATUS_CODE_PLAYING = 301
    const val CALLBACK_STATUS_CODE_NET_EXCEPTION = 302
    const val CALLBACK_STATUS_CODE_DEV_OFFLINE = 303
    const val CALLBACK_STATUS_CODE_DEV_SLEEP = 304
    const val CALLBACK_STATUS_CODE_NO_RELATION = 305
    const val CALLBACK_STATUS_CODE_DEV_BUSY = 306
    const val CALLBACK_STATUS_CODE_DEFAULT_ERROR = 307

    /**
     * Each failure code is its step's success code plus 100. For example,
     * CALLBACK_FAILURE_CODE_SUBSCRIBE 203 pairs with CALLBACK_SUCCESS_CODE_SUBSCRIBE 103, and 202
     * pairs with playing 102.
     */
    const val CALLBACK_FAILURE_CODE_PREPARE = 200
    const val CALLBACK_FAILURE_CODE_AVAILABLE = 201
    const val CALLBACK_FAILURE_CODE_START_PLAY_DEFAULT = 202
    const val CALLBACK_FAILURE_CODE_SUBSCRIBE = 203
    const val CALLBACK_FAILURE_CODE_SURFACE_CHANGED = 204
    const val CALLBACK_FAILURE_CODE_SURFACE_DESTROYED = 205
    const val CALLBACK_FAILURE_CODE_PAUSE_PLAY = 206
    const val CALLBACK_FAILURE_CODE_STOP_PLAY = 207

    /** 开启监控超时 */
    const val CALLBACK_FAILURE_CODE_START_PLAY_TIME_OUT = 20201
    /** 设备离线 */
    const val CALLBACK_FAILURE_CODE_START_PLAY_DEV_OFFLINE = 20202
    /** 设备休眠中 */
    const val CALLBACK_FAILURE_CODE_START_PLAY_DEV_SLEEP = 20203
    /** 未与设备建立连接关系 */
    const val CALLBACK_FAILURE_CODE_START_PLAY_NO_RELATION = 20204
    /** 设备正忙 */
    const val CALLBACK_FAILURE_CODE_START_PLAY_DEV_BUSY = 20205

    const val CALLBACK_SUCCESS_CODE_PLAYER_PLAYING = 102
    /**
     * Derived from 102, prepared is 100 and surface available is 101, matching the failure codes
     * 200 and 201.
     */
    const val CALLBACK_SUCCESS_CODE_PLAYER_PREPARED = CALLBACK_SUCCESS_CODE_PLAYER_PLAYING - 2
    const val CALLBACK_SUCCESS_CODE_PLAYER_SURFACE_AVAILABLE =
        CALLBACK_SUCCESS_CODE_PLAYER_PLAYING - 1
    const val CALLBACK_SUCCESS_CODE_SUBSCRIBE = 103
    /**
     * Counting up from 103 gives surface changed 104, surface destroyed 105, pause 106 and stop
     * 107, matching the failure codes 204 to 207.
     */
    const val CALLBACK_SUCCESS_CODE_SURFACE_CHANGED = CALLBACK_SUCCESS_CODE_SUBSCRIBE + 1
    const val CALLBACK_SUCCESS_CODE_SURFACE_DESTROYED = CALLBACK_SUCCESS_CODE_SUBSCRIBE + 2
    const val CALLBACK_SUCCESS_CODE_PAUSE_PLAYING = CALLBACK_SUCCESS_CODE_SUBSCRIBE + 3
    const val CALLBACK_SUCCESS_CODE_STOP_PLAYING = CALLBACK_SUCCESS_CODE_SUBSCRIBE + 4
}
