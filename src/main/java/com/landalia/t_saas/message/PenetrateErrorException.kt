package com.landalia.t_saas.message

/**
 * 透传失败：errorCode为设备或通道返回的错误码
 */
class PenetrateErrorException(val errorCode: Int) : Exception("penetrate error, code:$errorCode")
