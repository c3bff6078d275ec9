/*
 * Holds integer result codes: success and failure markers, upper bounds of error-code ranges, and
 * single service error codes.
 */
package com.landalia.compo_impl_dev_setting.audio.constants

object HttpResultErrorCode {
    /**
     * The values, not the names, give each bound: 8499, 8699 and 9999, then one per thousand up to
     * 24999.
     */
    var ERROR_MAX_8499: Int = 8499
    var ERROR_MAX_8500: Int = 8699
    var ERROR_MAX_8799: Int = 9999
    var ERROR_MAX_10000: Int = 10999
    var ERROR_MAX_11000: Int = 11999
    var ERROR_MAX_12000: Int = 12999
    var ERROR_MAX_13000: Int = 13999
    var ERROR_MAX_14000: Int = 14999
    var ERROR_MAX_15000: Int = 15999
    var ERROR_MAX_16000: Int = 16999
    var ERROR_MAX_17000: Int = 17999
    var ERROR_MAX_20000: Int = 20999
    var ERROR_MAX_21000: Int = 21999
    var ERROR_MAX_22999: Int = 22999
    var ERROR_MAX_23000: Int = 23999
    var ERROR_MAX_24000: Int = 24999

    /**
     * Only these two are compile-time constants; the other codes are var and can be reassigned at
     * runtime.
     */
    const val CODE_SUCCESS: Int = 0

    const val CODE_FAIL: Int = -1

    var ERROR_SERVICE_CODE1000: Int = 1000

    var ERROR_SERVICE_CODE10000: Int = 10000

    var ERROR_SERVICE_CODE10007: Int = 10007

    var ERROR_SERVICE_CODE10010: Int = 10010

    var ERROR_SERVICE_CODE10012: Int = 10012

    var ERROR_SERVICE_CODE10018: Int = 10018

    var ERROR_SERVICE_CODE11001: Int = 11001

    var ERROR_SERVICE_CODE11002: Int = 11002

    var ERROR_SERVICE_CODE14003: Int = 14003
}
