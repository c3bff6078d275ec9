/*
 * Handles account registration, password reset and verification codes by passing each call to the
 * shared HTTP service, choosing the call by whether the account is mobile or email. SMS codes go
 * through a private helper. When the server asks for human verification, the helper takes the
 * first registered verification component, runs it on the main dispatcher and sends again with the
 * ticket it returns. The supported SMS country codes come from the cached user config first, and
 * HTTP is asked only when no config is cached. The object keeps no mutable state of its own.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.cross_platform.IAccountRegisterComponent
import com.gw.gwiotapi.components.sub.IHumanVerificationComponent
import com.gw.gwiotapi.database.DataRepository
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HumanVerificationTicket
import com.gw.gwiotapi.entities.Reason
import com.gw.gwiotapi.entities.SendEmailCodeType
import com.gw.gwiotapi.entities.SendSmsCodeType
import com.gw.gwiotapi.entities.UserLoginInfo
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object GWIotAccountRegisterComponent : IAccountRegisterComponent {

    internal const val TAG = "GWIoT.AccReg"

    private val httpService = GWIotHttpServiceComponent

    override suspend fun register(
        account: AccountType,
        countryCode: String,
        password: String,
        verifiedCode: String,
    ): GWResult<UserLoginInfo> {
        Log.i(TAG, "register $account $countryCode")
        // The when covers both account kinds. A mobile account is passed whole, but an email
        // account passes only its address string, because the two service calls take different
        // arguments.
        return when(account) {
            is AccountType.Mobile -> {
                httpService.register(
                    mobile = account,
                    password = password,
                    verifyCode = verifiedCode,
                    countryCode = countryCode
                )
            }

            is AccountType.Email -> {
                httpService.emailRegister(
                    email = account.email,
                    emailCode = verifiedCode,
                    password = password,
                    countryCode = countryCode
                )
            }
        }
    }

    override suspend fun resetPassword(
        account: AccountType,
        password: String,
        verifiedCode: String,
    ): GWResult<Unit> {
        Log.i(TAG, "resetPassword $account")
        // Unlike register, this does not branch on the account type; the whole account goes to the
        // service.
        return httpService.resetPassword(account, password, verifiedCode)
    }

    override suspend fun sendRegisterCode(
        account: AccountType,
    ): GWResult<Unit> {
        Log.i(TAG, "sendRegisterCode $account")

        // The mobile branch goes through sendSmsCode, so the human-verification retry can happen.
        // The email branch calls the service directly and has no such retry.
        return when(account) {
            is AccountType.Mobile -> {
                sendSmsCode(
                    account = account,
                    type = SendSmsCodeType.REGISTER_OR_BIND_SECURE,
                    humanVerificationTicket = null,
                )
            }

            is AccountType.Email -> {
                httpService.sendEmailCode(
                    email = account.email,
                    type = SendEmailCodeType.REGISTER_OR_BIND,
                    null,
                )
            }
        }
    }

    override suspend fun sendResetPasswordCode(
        account: AccountType
    ): GWResult<Unit> {
        Log.i(TAG, "sendResetPasswordCode $account")

        // This is the same split as in sendRegisterCode; only the code type sent differs.
        return when(account) {
            is AccountType.Mobile -> {
                sendSmsCode(
                    account = account,
                    type = SendSmsCodeType.RESET_PASSWORD,
                    humanVerificationTicket = null,
                )
            }

            is AccountType.Email -> {
                httpService.sendEmailCode(
                    email = account.email,
                    type = SendEmailCodeType.RESET_PASSWORD,
                    null,
                )
            }
        }
    }

    override suspend fun verifyCode(
        account: AccountType,
        code: String,
    ): GWResult<Unit> {
        Log.i(TAG, "verifyCode $account")
        // Any account that is not Mobile is sent as type 2.
        return httpService.verifyCode(
            code = code,
            // 1-手机，2-邮箱
            type = if (account is AccountType.Mobile) 1 else 2
        )
    }

    override suspend fun querySupportedSmsRegisterCountryCodes(): GWResult<List<String>> {
        Log.i(TAG, "querySupportedSmsRegisterCountryCodes")
        // 优先从缓存中获取
        val cachedConf = DataRepository.getUserConfig()
        // A cached config is used even if its list is empty, so HTTP is queried only when
        // getUserConfig returns null. The fetched config is not written back to the cache here.
        return if (cachedConf != null) {
            Log.i(TAG, "querySupportedSmsRegisterCountryCodes from cache = ${cachedConf.countryCodeList}")
            return GWResult.Success(cachedConf.countryCodeList)
        } else {
            val conf = httpService.queryUserConfig()
            when(conf) {
                is GWResult.Success -> {
                    // A success with null data still counts as success: data == null gives
                    // Success(emptyList()).
                    val codeList = conf.data?.countryCodeList ?: emptyList()
                    GWResult.Success(codeList)
                }
                is GWResult.Failure -> {
                    // Only the error is carried over, wrapped in a new Failure of the list type.
                    GWResult.Failure(conf.err)
                }
            }
        }
    }

    /**
     * This calls itself again with the ticket after verification succeeds. It stops when the
     * server no longer asks for verification or when a step fails, so each new demand brings a new
     * verification prompt.
     */
    private suspend fun sendSmsCode(
        account: AccountType.Mobile,
        type: SendSmsCodeType,
        humanVerificationTicket: HumanVerificationTicket? = null,
    ): GWResult<Unit> {
        Log.i(TAG, "sendSmsCode $account $type $humanVerificationTicket")

        val sendSmsCodeResult = httpService.sendSmsCodeSecure(
            account = account,
            type = type,
            humanVerificationTicket = humanVerificationTicket
        )

        // Only a Failure whose reason equals REQUIRE_HUMAN_VERIFICATION goes into this branch. Any
        // other failure, and any success, is returned unchanged by the else branch.
        if (
            sendSmsCodeResult is GWResult.Failure &&
            sendSmsCodeResult.err?.reason == Reason.HttpServiceError(Reason.HttpServiceError.Code.REQUIRE_HUMAN_VERIFICATION)
        ) {
            // Only the first registered component that implements the interface is used; any
            // others are ignored.
            val component = ComponentManager.components
                .filterIsInstance<IHumanVerificationComponent>()
                .firstOrNull()

            if (component == null) {
                Log.e(TAG, "sendSmsCode, need human verification, but no component found")
                return GWResult.Failure("need human verification, but no component found", Reason.NotFoundComponent)
            } else {
                // startHumanVerification runs on Dispatchers.Main. After withContext returns, the
                // coroutine goes on in the caller's context.
                val humanVerificationResult = withContext(Dispatchers.Main) {
                    Log.i(TAG, "sendSmsCode, start human verification")
                    component.startHumanVerification()
                }
                return when (humanVerificationResult) {
                    is GWResult.Success -> {
                        val ticket = humanVerificationResult.data
                        // A success without a ticket is turned into a failure, and no retry is
                        // made.
                        if (ticket == null) {
                            Log.e(TAG, "sendSmsCode, human verification finish, but no ticket found")
                            GWResult.Failure("need human verification, but no ticket found")
                        } else {
                            Log.i(TAG, "sendSmsCode, human verification success, ticket = $ticket")
                            // This sends again with the same account and type. The nested call's
                            // result, success or failure, is returned as it is.
                            sendSmsCode(account, type, ticket)
                        }
                    }

                    is GWResult.Failure -> {
                        Log.e(TAG, "sendSmsCode, human verification failed, err = ${humanVerificationResult.err}")
                        // The verification error is only logged. The returned Failure carries a
                        // fixed message, not the original err.
                        GWResult.Failure("need human verification, but start failed")
                    }
                }
            }
        } else {
            return sendSmsCodeResult
        }
    }
}
