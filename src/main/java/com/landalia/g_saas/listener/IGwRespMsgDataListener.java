/*
 * Callback contract that delivers either a typed result or an error code with a message.
 */
package com.landalia.g_saas.listener;

public interface IGwRespMsgDataListener<T> {

    /**
     * P2P 请求GW 返回P2P信号成功
     */
    void onSuccess(T msgData);

    /**
     * 失败
     */
    void onError(int errorCode, String errorMsg);

    default void onStart(){

    }

}
