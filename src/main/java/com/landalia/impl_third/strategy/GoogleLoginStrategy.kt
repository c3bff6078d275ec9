/*
 * Signs a user in with Google through the Credential Manager and reports the outcome to an
 * ILoginAuthCallback. onStartGrant builds a request with one Sign in with Google option. It then
 * launches a main-scope coroutine that suspends on getCredential and passes the response to
 * handleSignIn. Only a Google ID token credential reaches onSuccess; every failure path calls
 * onFailure with code -1.
 */
package com.landalia.impl_third.strategy

import java.util.UUID

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_third.login.entity.GoogleLoginResult
import com.landalia.impl_third.login.listener.ILoginAuthCallback
import com.landalia.impl_third.login.strategy.IBaseLoginStrategy

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GoogleLoginStrategy : IBaseLoginStrategy<GoogleLoginResult> {

    companion object {
        private const val TAG = "GoogleLoginStrategy"

        // 格式：<ID>.apps.googleusercontent.com
        private const val WEB_CLIENT_ID =
            "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

    }

    override fun onStartGrant(activity: Activity, listener: ILoginAuthCallback<GoogleLoginResult>) {
        // Each call sets a fresh random UUID as the nonce, so every request carries a different
        // value.
        val googleIdOption: GetSignInWithGoogleOption =
            GetSignInWithGoogleOption.Builder(
                serverClientId = WEB_CLIENT_ID
            )
                .setNonce(UUID.randomUUID().toString())
                .build()
        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        // MainScope uses the main dispatcher, so handleSignIn and the listener callbacks run on
        // the main thread while getCredential suspends without blocking it.
        MainScope().launch {
            try {
                val context: Context = activity
                val credentialManager = CredentialManager.create(context)
                // Cancellation or no available credential throws GetCredentialException, caught
                // below.
                val result = credentialManager.getCredential(
                    request = request,
                    context = context,
                )
                handleSignIn(result, listener)
            } catch (e: GetCredentialException) {
                RaltaraLogUtils.e(TAG, "onStartGrant error:$e")
                // e.message may be null and is passed through unchanged.
                listener.onFailure(-1, e.message)
            }
        }

    }

    /**
     * Nothing to do here: the sign-in result arrives from getCredential inside onStartGrant.
     */
    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

    }

    private fun handleSignIn(
        result: GetCredentialResponse,
        listener: ILoginAuthCallback<GoogleLoginResult>
    ) {
        when (val credential = result.credential) {
            is CustomCredential -> {
                // Other custom credential types go to the else branch with a fixed message.
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // createFrom reads the token fields from the credential's data bundle and
                        // throws GoogleIdTokenParsingException if they are malformed.
                        val googleIdTokenCredential =
                            GoogleIdTokenCredential
                                .createFrom(credential.data)

                        // Positional arguments: true, then the ID token, id, display name, given
                        // name, phone number and picture URI, and null last.
                        val googleLoginResult = GoogleLoginResult(
                            true,
                            googleIdTokenCredential.idToken,
                            googleIdTokenCredential.id,
                            googleIdTokenCredential.displayName,
                            googleIdTokenCredential.givenName,
                            googleIdTokenCredential.phoneNumber,
                            googleIdTokenCredential.profilePictureUri,
                            null,
                        )
                        RaltaraLogUtils.i(TAG, "googleIdTokenCredential success")
                        listener.onSuccess(googleLoginResult)
                    } catch (e: GoogleIdTokenParsingException) {
                        listener.onFailure(-1, e.message)
                        RaltaraLogUtils.e(
                            TAG,
                            "Received an invalid google id token response:${e.message}"
                        )
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    RaltaraLogUtils.e(
                        TAG,
                        "Unexpected type of credential:${credential.type}"
                    )
                    listener.onFailure(-1, "Unexpected type of credential")
                }
            }

            else -> {

                // Any credential that is not a CustomCredential ends here.
                RaltaraLogUtils.e(
                    TAG,
                    "Unexpected type of credential"
                )
                listener.onFailure(
                    -1,
                    "Unexpected type of credential"
                )
            }
        }
    }


}
