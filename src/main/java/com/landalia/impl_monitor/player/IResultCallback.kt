package com.landalia.impl_monitor.player

interface IResultCallback {
    companion object{
        const val COMMON_SUCCESS_RESULT = 0
    }

    /**
     * Both parameters have defaults, so onSuccess() reports code 0 and an empty message.
     */
    fun onSuccess(code: Int = COMMON_SUCCESS_RESULT, msg: String = "")

    fun onError(errorCode: Int, errorMsg: String)
}
