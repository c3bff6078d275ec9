/*
 * Maps each login outcome to the string code stored in result.
 */
package com.landalia.account.sa

enum class LoginAuthResult(val result: String) {
    SUCCESS("1"),
    THIRD_AUTH_FAILED("2"),
    THIRD_AUTH_CANCEL("3"),
    SERVER_FAILED("4"),

}
