/*
 * Generates a random password set for a type code and checks it with the device command API before
 * returning it. The logged-in user ID is the key for an encrypt/decrypt round trip on the set's
 * first password.
 */
package com.landalia.compo_impl_confignet.utils

import command.DeviceCommandApi
import common.PrivacyPolicyUrls
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.lib_compo_mediator.GwCompoMediator

class RandomPwdUtils {
    companion object {
        private const val TAG = "RandomPwdUtils"
        private const val ERROR_PWD = "passwordError"
        const val TYPE_VISITOR = 1
        const val TYPE_MASTER = 0

        @JvmStatic
        fun randomPwd(randomType: Int): Array<String>? {
            val pwd = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId()
            RaltaraLogUtils.i(TAG, "userId:$pwd")
            // Without a user ID there is no key, so null is returned before any password is
            // generated.
            if (TextUtils.isEmpty(pwd)) {
                return null
            }
            val randomPwd = PrivacyPolicyUrls.generatePwd(randomType)
            val firstPwd = randomPwd[0]
            try {
                // Regenerate until the password survives an encrypt/decrypt round trip
                val encrypt = DeviceCommandApi.getInstance().encrypt(pwd, firstPwd, 128)
                val decrypt = DeviceCommandApi.getInstance().decrypt(pwd, encrypt, 128)
                // Passes only when decryption gives a non-empty string without the error prefix;
                // later entries go untested.
                if (!TextUtils.isEmpty(decrypt) && !decrypt.startsWith(ERROR_PWD)) {
                    return randomPwd
                } else {
                    return randomPwd(randomType)
                }
            } catch (e: NullPointerException) {
                RaltaraLogUtils.e(TAG, "randomPwd exception:${e.message}")
                return null
            }

        }
    }
}
