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

/**
 * A callback that hands success and error alike to block as (code, message); success has code
 * [IResultCallback.COMMON_SUCCESS_RESULT].
 */
fun IResultCallback(block: (code: Int, msg: String) -> Unit): IResultCallback = object : IResultCallback {
    override fun onSuccess(code: Int, msg: String) = block(code, msg)

    override fun onError(errorCode: Int, errorMsg: String) = block(errorCode, errorMsg)
}
