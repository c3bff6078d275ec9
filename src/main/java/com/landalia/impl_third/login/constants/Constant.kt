/*
 * Groups the negative error codes reported for third-party login failures.
 */
package com.landalia.impl_third.login.constants

class Constant {
    object LoginError {
        const val CODE_RESULT_NULL = -1001
        const val CODE_ERROR = -1002
        const val CODE_SDK_NOT_INIT = -1003
    }
}
