/*
 * Maps each authentication call of AuthApi onto one request through the inherited execute, so
 * every method is a single delegation that picks an endpoint path and supplies some of the named
 * arguments anonymous, method, headers, queryParams and bodyParams. Most calls send their
 * arguments as a body map, while the existence checks and getAccessToken use GET with query
 * parameters. Several pairs hit the same path and differ only in whether anonymous = true is
 * passed, for example emailCheckCode and emailCheckCodeWithLogin. No state is kept here beyond
 * what the constructor hands to BaseApiImpl, and no method depends on another being called first.
 */
package com.prinodex.kmpsaas.accountmgr.core.impl.group

import com.prinodex.kmpbase.network.HttpMethod
import com.prinodex.kmpsaas.accountmgr.api.ApiResult
import com.prinodex.kmpsaas.accountmgr.api.group.AuthApi
import com.prinodex.kmpsaas.accountmgr.core.factory.RequestFactory
import com.prinodex.kmpsaas.accountmgr.core.impl.BaseApiImpl
import com.prinodex.kmpsaas.accountmgr.platform.logger.Logger
import com.prinodex.kmpsaas.accountmgr.platform.network.Client
import com.prinodex.kmpsaas.accountmgr.util.parser.Parser

/**
 * All four constructor dependencies go straight to BaseApiImpl and this class reads none of them
 * itself, so transport, request building, parsing and logging are changed there.
 */
class AuthApiImpl(client: Client, requestFactory: RequestFactory, parser: Parser, logger: Logger) : BaseApiImpl(client, requestFactory, parser, logger), AuthApi {
    /**
     * Sends all six arguments unchanged under keys matching their parameter names; anonymous is
     * not passed, so execute's default for it applies.
     */
    override suspend fun accountBind(
        type: String,
        mobileArea: String,
        mobile: String,
        email: String,
        pwd: String,
        vcode: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/accountBind",
                bodyParams = mapOf("type" to type, "mobileArea" to mobileArea, "mobile" to mobile,
                    "email" to email, "pwd" to pwd, "vcode" to vcode)
        )
    }

    /**
     * Passes only the path, so method, headers and body all come from execute's defaults.
     */
    override suspend fun appUpgrade(): ApiResult {
        return execute(
                "/openapi/app/user/upgrade"
        )
    }

    /**
     * GET with the email as a query parameter; the headers map sets a form content type plus the
     * NoNeedAccessid entry, and checkMobileExist repeats those two headers word for word, so a
     * change to one should be mirrored in the other.
     */
    override suspend fun checkEmailExist(email: String): ApiResult {
        return execute(
                "/openapi/app/user/checkEmailExist",
                method = HttpMethod.GET,
                headers = mapOf("Content-Type" to "application/x-www-form-urlencoded", "NoNeedAccessid" to "NoNeedAccessid"),
                queryParams = mapOf("email" to email)
        )
    }

    /**
     * Same request shape as checkEmailExist, with both phone fields sent as query parameters.
     */
    override suspend fun checkMobileExist(mobileArea: String, mobile: String): ApiResult {
        return execute(
                "/openapi/app/user/checkMobileExist",
                method = HttpMethod.GET,
                headers = mapOf("Content-Type" to "application/x-www-form-urlencoded", "NoNeedAccessid" to "NoNeedAccessid"),
                queryParams = mapOf("mobileArea" to mobileArea, "mobile" to mobile)
        )
    }

    /**
     * The nullable flag is sent under key "type" as is, so a null flag leaves a null entry in the
     * body map; mobileCheckCode instead turns null into 0 before sending.
     */
    override suspend fun emailCheckCode(
        email: String,
        pwd: String,
        flag: Int?,
        ticket: String,
        randstr: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/sendEmailCode",
                anonymous = true,
                bodyParams = mapOf("email" to email, "pwd" to pwd, "type" to flag, "ticket" to ticket, "randstr" to randstr)
        )
    }

    /**
     * Identical path and body to emailCheckCode; the only difference is that anonymous is not set
     * here.
     */
    override suspend fun emailCheckCodeWithLogin(
        email: String,
        pwd: String,
        flag: Int?,
        ticket: String,
        randstr: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/sendEmailCode",
                bodyParams = mapOf("email" to email, "pwd" to pwd, "type" to flag, "ticket" to ticket, "randstr" to randstr)
        )
    }

    /**
     * Shares the login/account path with mobileLogin and userIdLogin; the constant loginMode value
     * "email" is what tells the three apart in the body.
     */
    override suspend fun emailLogin(
        email: String,
        pwd: String,
        uniqueId: String,
        loginRegion: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/login/account",
                anonymous = true,
                bodyParams = mapOf("email" to email, "loginMode" to "email", "pwd" to pwd, "uniqueId" to uniqueId, "loginRegion" to loginRegion)
        )
    }

    /**
     * Adds a fixed "confirmVer" of 1, the same constant sent by mobileRegister, regionConfirm and
     * thirdRegister.
     */
    override suspend fun emailRegister(
        email: String,
        pwd: String,
        vcode: String,
        uniqueId: String,
        regRegion: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/emailRegist",
                anonymous = true,
                bodyParams = mapOf("email" to email, "pwd" to pwd, "vcode" to vcode, "uniqueId" to uniqueId, "regRegion" to regRegion, "confirmVer" to 1)
        )
    }

    /**
     * Shares resetPwd with mobileResetPwd; "way" set to "email" selects this variant, and neither
     * call passes anonymous.
     */
    override suspend fun emailResetPwd(
        email: String,
        pwd: String,
        vcode: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/resetPwd",
                bodyParams = mapOf("way" to "email", "email" to email, "pwd" to pwd, "vcode" to vcode)
        )
    }

    /**
     * Parameter vCode goes out under lowercase key "vcode"; email and phone fields are both always
     * included, whichever one the caller fills.
     */
    override suspend fun forgotPwd(
        email: String,
        mobile: String,
        mobileArea: String,
        newPwd: String,
        uniqueId: String,
        type: Int,
        vCode: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/forgotPwd",
                anonymous = true,
                bodyParams = mapOf("email" to email, "mobile" to mobile, "mobileArea" to mobileArea, "newPwd" to newPwd, "uniqueId" to uniqueId, "type" to type, "vcode" to vCode)
        )
    }

    /**
     * GET with uniqueId as a query parameter and no extra headers, unlike the existence checks.
     */
    override suspend fun getAccessToken(uniqueId: String): ApiResult {
        return execute(
                "/openapi/app/user/reGenUsrAcceccToken",
                method = HttpMethod.GET,
                queryParams = mapOf("uniqueId" to uniqueId)
        )
    }

    /**
     * terminalId is nullable and goes into the body as is, so the map may hold a null value; how
     * that entry is encoded is up to execute.
     */
    override suspend fun logout(terminalId: String?): ApiResult {
        return execute(
                "/openapi/app/user/logout",
                bodyParams = mapOf("terminalId" to terminalId)
        )
    }

    /**
     * Delegates to sendSmsCode, so it takes that method's path and anonymous = true; flag ?: 0
     * means flag = null sends "type" = 0, while flag = 2 sends 2.
     */
    override suspend fun mobileCheckCode(
        mobileArea: String,
        mobile: String,
        flag: Int?,
        ticket: String,
        randstr: String
    ): ApiResult {
        return sendSmsCode(mobileArea, mobile, flag?:0, ticket, randstr)
    }

    /**
     * Unlike mobileCheckCode this does not go through sendSmsCode: it omits anonymous and sends a
     * null flag as a null "type" entry instead of 0.
     */
    override suspend fun mobileCheckCodeWithLogin(
        mobileArea: String,
        mobile: String,
        flag: Int?,
        ticket: String,
        randstr: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/sendSmsCode",
                bodyParams = mapOf("mobileArea" to mobileArea, "mobile" to mobile, "type" to flag, "ticket" to ticket, "randstr" to randstr)
        )
    }

    /**
     * Same path as emailLogin with loginMode "mobile"; the parameter order is mobile before
     * mobileArea, the reverse of mobileRegister, so positional callers must match it.
     */
    override suspend fun mobileLogin(
        mobile: String,
        mobileArea: String,
        pwd: String,
        uniqueId: String,
        loginRegion: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/login/account",
                anonymous = true,
                bodyParams = mapOf("mobile" to mobile, "loginMode" to "mobile", "mobileArea" to mobileArea, "pwd" to pwd, "uniqueId" to uniqueId, "loginRegion" to loginRegion)
        )
    }

    /**
     * Sends "way" = "mobile" with confirmVer 1, while emailRegister uses its own path and sends no
     * "way".
     */
    override suspend fun mobileRegister(
        mobileArea: String,
        mobile: String,
        pwd: String,
        vcode: String,
        uniqueId: String,
        regRegion: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/regist",
                anonymous = true,
                bodyParams = mapOf("way" to "mobile", "mobileArea" to mobileArea, "mobile" to mobile, "pwd" to pwd, "vcode" to vcode, "uniqueId" to uniqueId, "regRegion" to regRegion, "confirmVer" to 1)
        )
    }

    /**
     * Mobile counterpart of emailResetPwd on the same path, selected by "way" = "mobile".
     */
    override suspend fun mobileResetPwd(
        mobileArea: String,
        mobile: String,
        pwd: String,
        vcode: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/resetPwd",
                bodyParams = mapOf("way" to "mobile", "mobileArea" to mobileArea, "mobile" to mobile, "pwd" to pwd, "vcode" to vcode)
        )
    }

    /**
     * No anonymous flag; old and new passwords are sent in the body as given.
     */
    override suspend fun modifyPwd(oldPwd: String, pwd: String): ApiResult {
        return execute(
                "/openapi/app/user/modifyPwd",
                bodyParams = mapOf("oldPwd" to oldPwd, "pwd" to pwd)
        )
    }

    /**
     * Sends the six arguments under their own names with anonymous = true; thirdType is a non-null
     * Int here, while the other third-party calls accept Int?.
     */
    override suspend fun oneKeyLogin(
        thirdType: Int,
        token: String,
        opToken: String,
        operator: String,
        pwd: String,
        uniqueId: String
    ): ApiResult {
        return execute(
                "openapi/app/user/login/oneKey",
                anonymous = true,
                bodyParams = mapOf("thirdType" to thirdType, "token" to token, "opToken" to opToken, "operator" to operator, "pwd" to pwd, "uniqueId" to uniqueId)
        )
    }

    /**
     * Same path and body as thirdLogin, but passes anonymous = false explicitly and adds the
     * ThirdAccountHeader header; code is sent under key "thirdData".
     */
    override suspend fun overSeaThirdLogin(
        thirdType: Int?,
        uniqueId: String,
        code: String,
        timeZone: Int?
    ): ApiResult {
        return execute(
                "/openapi/app/user/login/third",
                anonymous = false,
                headers = mapOf("ThirdAccountHeader" to "ThirdAccountHeader"),
                bodyParams = mapOf("thirdType" to thirdType, "uniqueId" to uniqueId, "thirdData" to code, "timeZone" to timeZone)
        )
    }

    /**
     * Forwards the caller's map as the whole body without copying or checking it, so the caller
     * decides every key.
     */
    override suspend fun refreshUserToken(params: Map<String, Any>): ApiResult {
        return execute(
                "/openapi/app/user/refreshUserToken",
                bodyParams = params
        )
    }

    /**
     * Body holds only the region and the constant confirmVer 1.
     */
    override suspend fun regionConfirm(regRegion: String): ApiResult {
        return execute(
                "/openapi/app/user/regionConfirm",
                bodyParams = mapOf("regRegion" to regRegion, "confirmVer" to 1)
        )
    }

    /**
     * Same path as refreshUserToken but passes no body map, leaving bodyParams at execute's
     * default.
     */
    override suspend fun replaceToken(): ApiResult {
        return execute("/openapi/app/user/refreshUserToken")
    }

    /**
     * Same path again, with a single key spelled "UniqueId" with a capital U, which differs from
     * the "uniqueId" key of the other requests.
     */
    override suspend fun replaceTokenWithPhoneID(uniqueId: String): ApiResult {
        return execute(
                "/openapi/app/user/refreshUserToken",
                bodyParams = mapOf("UniqueId" to uniqueId)
        )
    }

    /**
     * Sends only email and type, without ticket or randstr, on the same path as emailCheckCode.
     */
    override suspend fun sendEmailCode(email: String, type: Int): ApiResult {
        return execute(
                "/openapi/app/user/sendEmailCode",
                anonymous = true,
                bodyParams = mapOf("email" to email, "type" to type)
        )
    }

    /**
     * Also the target of mobileCheckCode, so changes to its path, body or anonymous flag affect
     * both.
     */
    override suspend fun sendSmsCode(
        mobileArea: String,
        mobile: String,
        type: Int,
        ticket: String,
        randstr: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/sendSmsCode",
                anonymous = true,
                bodyParams = mapOf("mobileArea" to mobileArea, "mobile" to mobile, "type" to type, "ticket" to ticket, "randstr" to randstr)
        )
    }

    /**
     * Same body as sendSmsCode but on the sendSmsCodeSecure path; useType is sent under key
     * "type".
     */
    override suspend fun sendSmsCodeNew(
        mobileArea: String,
        mobile: String,
        useType: Int,
        ticket: String,
        randstr: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/sendSmsCodeSecure",
                anonymous = true,
                bodyParams = mapOf("mobileArea" to mobileArea, "mobile" to mobile, "type" to useType, "ticket" to ticket, "randstr" to randstr)
        )
    }

    /**
     * Same as sendSmsCodeNew except that anonymous is not passed.
     */
    override suspend fun sendSmsCodeNewWithLogin(
        mobileArea: String,
        mobile: String,
        useType: Int,
        ticket: String,
        randstr: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/sendSmsCodeSecure",
                bodyParams = mapOf("mobileArea" to mobileArea, "mobile" to mobile, "type" to useType, "ticket" to ticket, "randstr" to randstr)
        )
    }

    /**
     * All ten arguments go into the body under their own names, including the Boolean coverBind
     * and a possibly null thirdType; anonymous is not passed.
     */
    override suspend fun thirdBindAccount(
        thirdType: Int?,
        uniqueId: String,
        bindMode: String,
        mobileArea: String,
        mobile: String,
        email: String,
        userId: String,
        pwd: String,
        coverBind: Boolean,
        unionIdToken: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/thirdBind",
                bodyParams = mapOf("thirdType" to thirdType, "uniqueId" to uniqueId, "bindMode" to bindMode,
                    "mobileArea" to mobileArea, "mobile" to mobile, "email" to email, "userId" to userId,
                    "pwd" to pwd, "coverBind" to coverBind, "unionIdToken" to unionIdToken)
        )
    }

    /**
     * The map is flattened with toString(), so one string is sent, not a nested object; for
     * example mapOf("a" to 1, "b" to "x") becomes "{a=1, b=x}".
     */
    override suspend fun thirdIsExist(mobileOKeyVo: Map<String, Any>): ApiResult {
        return execute(
                "/openapi/app/user/login/thirdIsExist",
                anonymous = true,
                bodyParams = mapOf("mobileOKeyVo" to mobileOKeyVo.toString())
        )
    }

    /**
     * anonymous = true and no extra header; overSeaThirdLogin is the variant on the same path.
     */
    override suspend fun thirdLogin(
        thirdType: Int?,
        uniqueId: String,
        code: String,
        timeZone: Int?
    ): ApiResult {
        return execute(
                "/openapi/app/user/login/third",
                anonymous = true,
                bodyParams = mapOf("thirdType" to thirdType, "uniqueId" to uniqueId, "thirdData" to code, "timeZone" to timeZone)
        )
    }

    override suspend fun thirdRegister(
        thirdType: Int?,
        uniqueId: String,
        unionIdToken: String,
        regRegion: String,
        pwd: String,
        mobileCodeVo: Map<String, Any>,
        mobileOKeyVo: Map<String, Any>
    ): ApiResult {
        // Non-empty sub-maps get the password added and are sent in their toString() form
        val mobilePhoneRegisteredVo = if (mobileCodeVo.isEmpty()) null else {
            // Copying into a mutable map leaves the caller's map unchanged when pwd is added; an
            // existing "pwd" key in mobileCodeVo is overwritten.
            val phoneVo = mobileCodeVo.toMutableMap()
            phoneVo["pwd"] = pwd
            // For example mapOf("mobile" to "123") with pwd "p" becomes "{mobile=123, pwd=p}",
            // while an empty input yields null rather than "{}".
            phoneVo.toString()
        }

        // Same steps for the one-key map, done separately so either sub-map may be present without
        // the other.
        val mobileOkeyVo = if (mobileOKeyVo.isEmpty()) null else {
            val okVo = mobileOKeyVo.toMutableMap()
            okVo["pwd"] = pwd
            okVo.toString()
        }

        // The local mobilePhoneRegisteredVo goes out under key "mobileCodeVo", and either sub-map
        // entry may be null.
        return execute(
                "/openapi/app/user/thirdRegist",
                anonymous = true,
                bodyParams = mapOf("thirdType" to thirdType, "uniqueId" to uniqueId, "unionIdToken" to unionIdToken,
                    "regRegion" to regRegion, "mobileCodeVo" to mobilePhoneRegisteredVo,
                    "mobileOKeyVo" to mobileOkeyVo, "confirmVer" to 1)
        )
    }

    /**
     * Nullable authType is sent as is, with no anonymous flag.
     */
    override suspend fun thirdUnbind(authType: Int?): ApiResult {
        return execute(
                "/openapi/app/user/thirdUnbind",
                bodyParams = mapOf("authType" to authType)
        )
    }

    /**
     * Shares the unregist path with unregist below; this one also sends userId and sessionId, and
     * maps the reason parameter to key "reasonDesc".
     */
    override suspend fun unRegister(
        userId: String,
        pwd: String,
        sessionId: Int,
        type: Int,
        reasonType: Int,
        reason: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/unregist",
                bodyParams = mapOf("userId" to userId, "pwd" to pwd, "sessionId" to sessionId,
                    "type" to type, "reasonType" to reasonType, "reasonDesc" to reason)
        )
    }

    /**
     * Narrower body on the same path, without userId or sessionId.
     */
    override suspend fun unregist(
        pwd: String,
        type: Int,
        reasonType: Int,
        reasonDesc: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/unregist",
                bodyParams = mapOf("pwd" to pwd, "type" to type, "reasonType" to reasonType, "reasonDesc" to reasonDesc)
        )
    }

    /**
     * Third user of login/account, selected by loginMode "userId".
     */
    override suspend fun userIdLogin(
        userId: String,
        pwd: String,
        uniqueId: String,
        loginRegion: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/login/account",
                anonymous = true,
                bodyParams = mapOf("userId" to userId, "loginMode" to "userId", "pwd" to pwd, "uniqueId" to uniqueId, "loginRegion" to loginRegion)
        )
    }

    /**
     * Four verifyCode overloads share one path and differ only in whether mobileArea is an Int or
     * a String and whether anonymous = true is passed; this one takes an Int and is anonymous.
     */
    override suspend fun verifyCode(
        email: String,
        mobile: String,
        vcode: String,
        type: Int,
        mobileArea: Int
    ): ApiResult {
        return execute(
                "/openapi/app/user/verifyCode",
                anonymous = true,
                bodyParams = mapOf("email" to email, "mobile" to mobile, "vcode" to vcode, "type" to type, "mobileArea" to mobileArea)
        )
    }

    /**
     * Int mobileArea, no anonymous flag.
     */
    override suspend fun verifyCodeWithLogin(
        email: String,
        mobile: String,
        vcode: String,
        type: Int,
        mobileArea: Int
    ): ApiResult {
        return execute(
                "/openapi/app/user/verifyCode",
                bodyParams = mapOf("email" to email, "mobile" to mobile, "vcode" to vcode, "type" to type, "mobileArea" to mobileArea)
        )
    }

    /**
     * String mobileArea with anonymous = true; Kotlin picks between this overload and the Int one
     * by the argument's compile-time type.
     */
    override suspend fun verifyCode(
        email: String,
        mobile: String,
        vcode: String,
        type: Int,
        mobileArea: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/verifyCode",
                anonymous = true,
                bodyParams = mapOf("email" to email, "mobile" to mobile, "vcode" to vcode, "type" to type, "mobileArea" to mobileArea)
        )
    }

    /**
     * String mobileArea, no anonymous flag.
     */
    override suspend fun verifyCodeWithLogin(
        email: String,
        mobile: String,
        vcode: String,
        type: Int,
        mobileArea: String
    ): ApiResult {
        return execute(
                "/openapi/app/user/verifyCode",
                bodyParams = mapOf("email" to email, "mobile" to mobile, "vcode" to vcode, "type" to type, "mobileArea" to mobileArea)
        )
    }
}
