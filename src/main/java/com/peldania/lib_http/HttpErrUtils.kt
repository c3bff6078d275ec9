/*
 * Turns server error codes into user-facing messages. showErrorToast maps a code string to a
 * string resource ID, and throwableToErrCode pulls the code out of an exception whose message is a
 * JSON object. Despite its name, showErrorToast displays nothing; callers must show the returned
 * resource themselves. Both methods are stateless, and the nullable result of the second can be
 * passed straight to the first, where null falls to the generic message.
 */
package com.peldania.lib_http

import com.peldania.resource.R
import org.json.JSONException
import org.json.JSONObject

object HttpErrUtils {

    /**
     * Matches by exact string equality against HttpErrorCode constants, so extra spaces, leading
     * zeros or a different sign miss every branch. For example, ERROR_2020 holds "-2020", so
     * "-2020" gives AA0389 while "2020" falls to the default. Several codes share one message:
     * 10902003 and 10902005 both give AA0516, and 10902025, 10902027, 10902028 and 8516 all give
     * AA0395.
     */
    fun showErrorToast(errorCode: String?): Int {
        when (errorCode) {
            HttpErrorCode.ERROR_10017,
            -> {
                return R.string.AA0383
            }
            HttpErrorCode.ERROR_10902026 -> {
                return R.string.AA0386
            }
            HttpErrorCode.ERROR_10902003 -> {
                return R.string.AA0516
            }
            HttpErrorCode.ERROR_10901022,
            -> {
                return R.string.AA0388
            }
            HttpErrorCode.ERROR_10902004 -> {
                return R.string.AA0372
            }
            HttpErrorCode.ERROR_10902005 -> {
                return R.string.AA0516
            }
            HttpErrorCode.ERROR_2020,
            HttpErrorCode.ERROR_20001,
            HttpErrorCode.ERROR_22001,
            -> {
                return R.string.AA0389
            }
            HttpErrorCode.ERROR_10902009 -> {
                return R.string.AA0390
            }
            HttpErrorCode.ERROR_10902010 -> {
                return R.string.AA0385
            }
            HttpErrorCode.ERROR_10902011 -> {
                return R.string.AA0013
            }
            HttpErrorCode.ERROR_10902020 -> {
                return R.string.AA0382
            }
            HttpErrorCode.ERROR_10902021,
            HttpErrorCode.ERROR_12001,
            -> {
                return R.string.AA0306
            }
            HttpErrorCode.ERROR_12013 -> {
                return R.string.AA0372
            }
            HttpErrorCode.ERROR_8000 -> {
                return R.string.AA0380
            }
            HttpErrorCode.ERROR_10902007 -> {
                return R.string.AA0401
            }
            HttpErrorCode.ERROR_11048 -> {
                return R.string.AA0393
            }
            HttpErrorCode.ERROR_10902013 -> {
                return R.string.AA0394
            }
            HttpErrorCode.ERROR_10000,
            -> {
                return R.string.AA0384
            }
            HttpErrorCode.ERROR_10905010 -> {
                return R.string.AA0469
            }
            HttpErrorCode.ERROR_10902025,
            HttpErrorCode.ERROR_10902027,
            -> {
                return R.string.AA0395
            }
            HttpErrorCode.ERROR_10902024 -> {
                return R.string.AA0391
            }
            HttpErrorCode.ERROR_10902028 -> {
                return R.string.AA0395
            }
            HttpErrorCode.ERROR_12004 -> {
                return R.string.AA0409
            }
            HttpErrorCode.DeviceSN.ERROR_10005 -> {
                return R.string.AA0406
            }
            HttpErrorCode.ERROR_10905001 -> {
                return R.string.AA0387
            }
            HttpErrorCode.ERROR_10908103 -> {
                return R.string.AA0404
            }
            HttpErrorCode.ERROR_999 -> {
                return R.string.AA0381
            }
            HttpErrorCode.ERROR_8516 -> {
                return R.string.AA0395
            }
            HttpErrorCode.ERROR_10905009 -> {
                return R.string.AA0528
            }
            HttpErrorCode.ERROR_10901023 -> {
                return R.string.AA0267
            }
            HttpErrorCode.ERROR_10902029 -> {
                return R.string.AA0390
            }
            HttpErrorCode.ERROR_10903007 -> {
                return R.string.AA0474
            }
            HttpErrorCode.ERROR_10901060 -> {
                return R.string.AA0384
            }
            else -> {
                // Reached for null and for every code without a branch above.
                return R.string.AA0475
            }
        }
    }

    // 从异常信息的 JSON 中取出 code
    fun throwableToErrCode(throwable: Throwable): String? {
        // Returns null when the message is null or lacks "code" in any letter case; otherwise the
        // whole message must parse as one JSON object. For {"code":10017,"msg":"x"}, org.json's
        // getString gives "10017" even though the value is a number.
        throwable.message?.let {
            if (it.contains("code", true)) {
                return try {
                    // The contains check ignores case but the key lookup does not, so a message
                    // keyed "Code" passes the check, throws here and ends as null. Text around the
                    // JSON likewise fails to parse.
                    JSONObject(it).getString("code")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
            }
        }
        return null
    }
}
