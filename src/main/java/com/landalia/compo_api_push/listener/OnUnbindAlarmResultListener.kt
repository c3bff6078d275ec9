/*
 * Reports an alarm unbind result; its error code is a nullable String.
 */
package com.landalia.compo_api_push.listener

interface OnUnbindAlarmResultListener {
    fun onSuccess()
    fun onError(errorCode: String?, errorMsg: String?)
}
