/*
 * Holds a signed-in user's account data as mutable nullable fields, filled by direct assignment or
 * by the Account methods, which copy their arguments into this same instance. The reserve bit
 * field packs flags: bit 0 drives isInitPwd, and setReserve turns on further bits.
 */
package com.landalia.compo_api_account.entity

class AccountInfoEntity {
    /**
     * three_number : xxx
     * email : xxx
     * phone : xxx
     * sessionId : xxx
     * rCode1 : xxx
     * rCode2 : xxx
     * accessKey : xxx
     * countryCode : xxx
     * logintype : 0
     * wxnickname : xxx
     * wxheadimgurl : xxx
     * autoid : xxx
     * SessionId2 : xxx
     * Reserve : xxx
     */
    var three_number: kotlin.String? = null
    var email: kotlin.String? = null
    var phone: kotlin.String? = null
    var sessionId: kotlin.String? = null
    var rCode1: kotlin.String? = null
    var rCode2: kotlin.String? = null
    /**
     * No Account method sets accessKey, the iotVideo fields or expireTime, so callers must assign
     * them directly.
     */
    var accessKey: kotlin.String? = null
    var countryCode: kotlin.String? = null
    var logintype: kotlin.String? = null
    var wxnickname: kotlin.String? = null
    var wxheadimgurl: kotlin.String? = null
    var autoid: kotlin.String? = null

    var nickName: kotlin.String? = null

    /**
     * 邮箱验证状态
     */
    var emailValided: String? = null
    var SessionId2: kotlin.String? = null
    /**
     * Starts at -1, so every bit is set and isInitPwd is true until the value is replaced, for
     * example by the 15-argument Account method.
     */
    var reserveValue: kotlin.Int = -1

    var isAutoRegister = "1"
    var isNotAutoRegister = "0"

    /**
     * iot video 的 access id 和 access token
     */
    var iotVideoAccessId: kotlin.String? = null
    var iotVideoAccessToken: kotlin.String? = null

    /**
     * 过期时间
     */
    var expireTime = 0

    /**
     * An ordinary member function, not a constructor: it returns Unit and changes nothing, so
     * instances still come from the implicit no-argument constructor.
     */
    fun Account() {}

    /**
     * Overwrites fifteen fields on this instance; code1 and code2 go into rCode1 and rCode2, and
     * reserve replaces reserveValue whole, so reserve 0 makes isInitPwd false.
     */
    fun Account(
        three_number: kotlin.String?,
        email: kotlin.String?,
        phone: kotlin.String?,
        sessionId: kotlin.String?,
        code1: kotlin.String?,
        code2: kotlin.String?,
        countryCode: kotlin.String?,
        logintype: kotlin.String?,
        wxnickname: kotlin.String?,
        wxheadimgurl: kotlin.String?,
        autoid: kotlin.String?,
        SessionId2: kotlin.String?,
        reserve: kotlin.Int,
        nickName: kotlin.String?,
        emailValided: kotlin.String?
    ) {
        this.three_number = three_number
        this.email = email
        this.phone = phone
        this.sessionId = sessionId
        this.rCode1 = code1
        this.rCode2 = code2
        this.countryCode = countryCode
        this.logintype = logintype
        this.wxnickname = wxnickname
        this.wxheadimgurl = wxheadimgurl
        this.autoid = autoid
        this.SessionId2 = SessionId2
        this.reserveValue = reserve
        this.nickName = nickName
        this.emailValided = emailValided
    }

    /**
     * Overwrites only eight fields; logintype, the WeChat fields, autoid, nickName, emailValided
     * and reserveValue keep their old values, so reserveValue stays -1 on a fresh instance.
     */
    fun Account(
        three_number: kotlin.String?,
        email: kotlin.String?,
        phone: kotlin.String?,
        sessionId: kotlin.String?,
        code1: kotlin.String?,
        code2: kotlin.String?,
        countryCode: kotlin.String?,
        SessionId2: kotlin.String?
    ) {
        this.three_number = three_number
        this.email = email
        this.phone = phone
        this.sessionId = sessionId
        this.rCode1 = code1
        this.rCode2 = code2
        this.countryCode = countryCode
        this.SessionId2 = SessionId2
    }

    object LoginType {
        /**
         * JW云登录
         */
        const val JWLOGIN_TYPE: kotlin.String = "0"

        /**
         * 微信登录
         */
        const val WXLOGIN_TYPE: kotlin.String = "1"

        /**
         * Facebook 登录
         */
        const val FBLOGIN_TYPE: kotlin.String = "2"

        /**
         * Line 登录
         */
        const val LINELOGIN_TYPE: kotlin.String = "3"
    }

    /**
     * Tests only bit 0: reserveValue 5 (binary 101) gives true, 4 gives false, and the default -1
     * gives true.
     */
    val isInitPwd: kotlin.Boolean
        /**
         * 是否初始密码
         *
         * @return true：初始密码
         */
        get() = (reserveValue and 1) == 1

    /**
     * Only sets bits and never clears them: reserveValue 0 with index 2 becomes 4. Kotlin's Int
     * shift uses only the low five bits of index, so index 33 sets bit 1.
     */
    fun setReserve(index: kotlin.Int) {
        reserveValue = reserveValue or (1 shl index)
    }

    /**
     * Omits nickName, both register flags, the iotVideo fields and expireTime; null fields print
     * as the text null.
     */
    override fun toString(): kotlin.String {
        return "Account{" +
                "three_number='" + three_number + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", SessionId2='" + SessionId2 + '\'' +
                ", rCode1='" + rCode1 + '\'' +
                ", rCode2='" + rCode2 + '\'' +
                ", accessKey='" + accessKey + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", logintype='" + logintype + '\'' +
                ", wxnickname='" + wxnickname + '\'' +
                ", wxheadimgurl='" + wxheadimgurl + '\'' +
                ", autoid='" + autoid + '\'' +
                ", reserve=" + reserveValue +
                ", emailValided='" + emailValided + '\'' +
                '}'
    }
}
