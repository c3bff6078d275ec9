/*
 * Callback reporting whether keeping the client succeeded, with an integer error code.
 */
package com.landalia.compo_api_push.listener

interface OnKeepClientCallback {
    fun onSuccess()

    fun onError(errorCode: Int, errorMsg: String?)
}
