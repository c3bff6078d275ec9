/*
 * Defines failure reasons as a sealed hierarchy, each case carrying a fixed numeric code, so a
 * when over Reason can cover every case; the HTTP case also holds a server code.
 */
package com.gw.gwiotapi.entities

sealed class Reason(val code: Int) {
    data object Undefined : Reason(code = 25000)
    data object NotFoundComponent : Reason(code = 25001)
    /**
     * Both fields default to null, so an instance may carry neither a known nor a raw code.
     */
    data class HttpServiceError(val httpCode: Code? = null, val undefinedCode: Int? = null) :
        Reason(code = 25002) {
        enum class Code(val code: Int) {
            /**
             * 需要人机验证
             */
            REQUIRE_HUMAN_VERIFICATION(10902018),

            /**
             * 不支持短信
             */
            NOT_SUPPORT_SMS(10902019),

            /**
             * 该手机号已被注册
             */
            PHONE_ALREADY_REGISTERED(10902020),

            /**
             * 该Email已被注册
             */
            EMAIL_ALREADY_REGISTERED(10902021),

            /**
             * 无效的手机号码
             */
            INVALID_PHONE_NUMBER(10902022),

            /**
             * 短信或邮箱验证码校验达到上限
             */
            VERIFY_CODE_LIMITED(10902026);

            companion object {
                /**
                 * Searches entries in order and returns null when nothing matches, e.g.
                 * parse(10902020) gives PHONE_ALREADY_REGISTERED.
                 */
                fun parse(code: Int) = entries.firstOrNull { it.code == code }
            }
        }
    }
}
