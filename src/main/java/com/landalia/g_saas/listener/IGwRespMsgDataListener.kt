package com.landalia.g_saas.listener

interface IGwRespMsgDataListener<T> {

    /**
     * P2P 请求GW 返回P2P信号成功
     */
    fun onSuccess(msgData: T)

    /**
     * 失败
     */
    fun onError(errorCode: Int, errorMsg: String?)

    /**
     * Empty default body, so implementers override onStart only when needed.
     */
    fun onStart(){

    }

}
