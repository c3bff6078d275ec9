/*
 * Integer error codes for payments: unknown error and user cancellation.
 */
package com.landalia.impl_third.pay.constants

object PayErrorCode {
    const val ERROR_USER_CANCEL: Int = 1001
    const val ERROR_UNKNOWN: Int = 1000
}
