/*
 * Receives the bind flow's outcomes from RaltaraOneKeyManager: success with a result, failure,
 * cancel, other login or skip.
 */
package com.landalia.account.one_key_login.manager

import cn.fly.verify.common.exception.VerifyException
import cn.fly.verify.datatype.VerifyResult

interface RaltaraVerifyCallback {
    fun onBindFailure(e: VerifyException?)
    fun onBindSuccess(verifyResult: VerifyResult)
    fun onUserCanceled()
    fun onOtherLogin()
    fun onSkip()
}
