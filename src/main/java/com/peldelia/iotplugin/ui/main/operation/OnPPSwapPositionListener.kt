/*
 * Swap result callback: either onSuccess, or onError with a code and a non-null message.
 */
package com.peldelia.iotplugin.ui.main.operation

/**
 * @Desc：交换位置成功回调
 */
interface OnPPSwapPositionListener {
    fun onSuccess()
    fun onError(errorCode: Int, errorMsg: String)
}
