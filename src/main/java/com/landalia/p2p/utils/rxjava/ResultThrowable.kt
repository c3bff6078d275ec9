package com.landalia.p2p.utils.rxjava

/**
 * 带错误码的消息请求错误
 */
class ResultThrowable(val errorCode: Int, val errorMsg: String) : Throwable(errorMsg)
