/*
 * Contract for a login provider: onStartGrant begins authorization and reports through the given
 * callback, and onActivityResult takes the result of the screen it launched.
 */
package com.landalia.impl_third.login.strategy

import android.app.Activity
import android.content.Intent
import com.landalia.impl_third.login.listener.ILoginAuthCallback

interface IBaseLoginStrategy<T> {
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
    fun onStartGrant(activity: Activity, listener: ILoginAuthCallback<T>)
}
