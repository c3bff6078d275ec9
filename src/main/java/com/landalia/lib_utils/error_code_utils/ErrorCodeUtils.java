/*
 * Classifies server error codes and builds user-facing messages from them. The isToastCmd
 * overloads recognise four codes, and the GetToastCMDString overloads turn those same codes into
 * text. Two of the codes map to a shared maintenance string, and the other two append the code in
 * parentheses to the server's error text. getErrorWithCode formats a string resource followed by a
 * bracketed code, the form HttpErrorToastUtils uses for its fallback toast.
 */
package com.landalia.lib_utils.error_code_utils;

import android.content.res.Resources;

import androidx.annotation.StringRes;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.res_shared.R_2;
import com.cydara.entity.HttpResult;

public class ErrorCodeUtils {

    /**
     * Keep these four codes in step with GetToastCMDString, which gives each of them dedicated
     * text. A result without error_code (the newer API's, see HttpResult) is no toast command.
     */
    public static <T extends HttpResult> boolean isToastCmd(T cmd) {
        if (cmd.getError_code() == null) {
            return false;
        }
        switch (cmd.getError_code()) {
            case "10000":
            case "10001":
            case "10901060":
            case "10901061":
                return true;
            default:
                return false;
        }
    }

    /**
     * Unlike the HttpResult overload, this one has no null check: a Java switch on a null String
     * throws NullPointerException.
     */
    public static boolean isToastCmd(String errorCode) {
        switch (errorCode) {
            case "10000":
            case "10001":
            case "10901060":
            case "10901061":
                return true;
            default:
                return false;
        }
    }

    public static <T extends HttpResult> String GetToastCMDString(T cmd) {
        // There is no null guard, so a result without error_code throws here. For example, code
        // 10001 with error text Bad request yields Bad request(10001).
        switch (cmd.getError_code()) {
            case "10000":
            case "10901060":
                // 系统正在维护。
                return GwContextUtils.getString(R_2.string.system_down);

            case "10001":
            case "10901061":
                return cmd.getError() + "(" + cmd.getError_code() + ")";
            default:
                // An unrecognised code returns only the code itself, with no error text.
                return String.valueOf(cmd.getError_code());
        }
    }

    public static String GetToastCMDString(String code, String error) {

        switch (code) {
            case "10000":
            case "10901060":
                // 系统正在维护。
                return GwContextUtils.getString(R_2.string.system_down);

            case "10001":
            case "10901061":
                return error + "(" + code + ")";
            default:
                // Matches the HttpResult overload, except that the error text is passed in rather
                // than read from a result.
                return code;
        }
    }

    public static String getErrorWithCode(@StringRes int resId, int code) {
        return getErrorWithCode(resId, String.valueOf(code));
    }

    public static String getErrorWithCode(@StringRes int resId, String code) {
        try {
            // For a resource whose text is Failed and code 42, this yields Failed(42).
            return AppEnv.APP.getResources().getString(resId) + "(" + code + ")";
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return code;
        }
    }

}
