/*
 * Runs LINE login. onStartGrant stores the callback, builds a login intent asking only for the
 * profile scope, and launches it with request code 88. onActivityResult later reads that result
 * and sends it to success, cancel or failure on the stored callback. One shared instance is
 * reached through getInstance, so the stored callback is always the one from the latest
 * onStartGrant.
 */
package com.landalia.impl_third.login.strategy

import android.app.Activity
import android.content.Intent
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_third.ThirdSdkKits
import com.landalia.impl_third.login.listener.ILoginAuthCallback
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult

class LineLoginStrategy : IBaseLoginStrategy<LineLoginResult> {

    companion object {
        private const val TAG = "LineLoginStrategy"
        /**
         * onActivityResult handles only results carrying this code; results with other codes are
         * logged and ignored.
         */
        private const val REQUEST_CODE = 88

        @JvmStatic
        fun getInstance(): LineLoginStrategy = InstanceHelper.instance
    }

    /**
     * Holder object whose instance is created when InstanceHelper is first initialized, which the
     * first getInstance call triggers.
     */
    object InstanceHelper {
        val instance = LineLoginStrategy()
    }

    /**
     * Set by onStartGrant and read by onActivityResult; if a result comes before any grant, the
     * null-checked calls drop it.
     */
    private var mCallback: ILoginAuthCallback<LineLoginResult>? = null

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        RaltaraLogUtils.i(TAG, "onActivityResult(..), requestCode = $requestCode, resultCode = $resultCode, Intent = $data")
        if (REQUEST_CODE == requestCode) {
            val loginResult = LineLoginApi.getLoginResultFromIntent(data)
            RaltaraLogUtils.i(TAG, "LineLoginResult:${loginResult.responseCode}")
            // Any code other than SUCCESS or CANCEL goes to onFailure, with the HTTP response code
            // and message taken from the result's error data.
            when (loginResult.responseCode) {
                LineApiResponseCode.SUCCESS -> {
                    mCallback?.onSuccess(loginResult)
                }

                LineApiResponseCode.CANCEL -> {
                    mCallback?.onCancel()
                }

                else -> {
                    mCallback?.onFailure(
                        loginResult.errorData.httpResponseCode,
                        loginResult.errorData.message
                    )
                }
            }
        }
    }

    override fun onStartGrant(activity: Activity, listener: ILoginAuthCallback<LineLoginResult>) {
        RaltaraLogUtils.i(TAG, "onStartGrant(..), context = $activity, thirdPartyCallback = $listener")
        // Stored before launching so that onActivityResult can reach this listener; a later call
        // replaces it.
        mCallback = listener
        try {
            // Build the intent for the LINE login
            val loginIntent: Intent = LineLoginApi.getLoginIntent(
                activity,
                ThirdSdkKits.getLineAppID(),
                LineAuthenticationParams.Builder()
                    .scopes(listOf(Scope.PROFILE)) // Set the scope of user profile
                    .build()
            )
            // Start the login screen; the result arrives in onActivityResult
            activity.startActivityForResult(loginIntent, REQUEST_CODE)
            // onStart is reported only after the login screen has launched without an exception.
            listener.onStart()
        } catch (e: Exception) {
            // A launch error is logged and reported to the listener as a failure.
            RaltaraLogUtils.e(TAG, "line intent error:${e.message}")
            // -1 marks a launch failure; the message may be null, which the callback's String?
            // parameter allows.
            listener.onFailure(-1, e.message)
        }
    }
}
