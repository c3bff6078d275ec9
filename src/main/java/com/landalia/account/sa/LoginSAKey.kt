/*
 * Holds the string keys for login method, success and failure reason.
 */
package com.landalia.account.sa

enum class LoginSAKey(val key: String) {
    LOGIN_METHOD("login_method"),
    IS_SUCCESS("result"),
    FAIL_REASON("fail_reason"),
}
