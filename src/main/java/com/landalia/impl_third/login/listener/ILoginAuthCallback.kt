/*
 * Callbacks for one login authorization attempt, typed by its success data.
 */
package com.landalia.impl_third.login.listener

interface ILoginAuthCallback<T> {
    fun onStart()
    fun onSuccess(data: T)
    fun onFailure(errorCode: Int, errString: String?)
    fun onCancel()
}
