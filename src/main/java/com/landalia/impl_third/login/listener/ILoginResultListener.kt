/*
 * Receives a login outcome: a token and optional avatar, or an error.
 */
package com.landalia.impl_third.login.listener

interface ILoginResultListener {
    fun onSuccess(token: String, avatar: String?)
    fun onFailure(errCode: Int, errString: String)
}
