/*
 * Maps a server or network error code string to a localized message and shows it through GwToast.
 * Each recognised code, or group of codes sharing one message, picks a string resource. Most cases
 * use a short toast, while 10902007 and 10905009 use a long one. Any other code falls to a generic
 * operation-error text with the code appended in parentheses by ErrorCodeUtils.getErrorWithCode.
 */
package com.landalia.lib_utils.error_code_utils;

import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R_2;

public class HttpErrorToastUtils {
    public static void showErrorToast(String code) {
        // A null code throws NullPointerException from the String switch before any toast is
        // shown.
        switch (code) {
            // These three codes share the timeout-and-check-network message.
            case "-2020":
            case "20001":
            case "22001":
                GwToast.showShort(R_2.string.time_out_check_network);
                break;
            case "8000":
                GwToast.showShort(R_2.string.offline);
                break;
            case "999":
                GwToast.showShort(R_2.string.other_was_checking);
                break;
            case "10902003":
            case "10902005":
                GwToast.showShort(R_2.string.password_error);
                break;
            case "10902013":
                GwToast.showShort(R_2.string.need_contrycode);
                break;
            case "10902007":
                GwToast.showLong(R_2.string.input_countrycode);
                break;
            case "10902009":
            case "10902029":
                GwToast.showShort(R_2.string.verification_code_error);
                break;
            case "10902010":
                GwToast.showShort(R_2.string.vfcode_timeout);
                break;
            case "10902011":
                GwToast.showShort(R_2.string.account_pwd_wrong);
                break;
            case "10901022":
                GwToast.showShort(R_2.string.phone_or_email_format_error);
                break;
            case "10901023":
                GwToast.showShort(R_2.string.email_format_error);
                break;
            case "12100":
                GwToast.showShort(R_2.string.prinodex_login_area_not_match);
                break;
            case "10902020":
                GwToast.showShort(R_2.string.phone_number_used);
                break;
            case "12001":
            case "10902021":
                GwToast.showShort(R_2.string.email_used);
                break;
            case "12013":
            case "10902004":
                GwToast.showShort(R_2.string.account_no_exist);
                break;
            case "10902024":
                GwToast.showShort(R_2.string.failed_send_verification_code);
                break;
            case "10902025":
            case "10902026":
            case "10902027":
            case "10902028":
                GwToast.showShort(R_2.string.frequently_try_again);
                break;
            // 8516 shows the same frequency message as 10902025 to 10902028, in a case of its own.
            case "8516":
                GwToast.showShort(R_2.string.frequently_try_again);
                break;
            case "10017":
                GwToast.showShort(R_2.string.name_length_beyond);
                break;
            case "10905001":
                GwToast.showShort(R_2.string.has_bound);
                break;
            case "11048":
                GwToast.showShort(R_2.string.add_quantity_upper_limit);
                break;
            case "10905010":
                GwToast.showShort(R_2.string.already_visitor);
                break;
            case "10905009":
                GwToast.showLong(R_2.string.already_master);
                break;
            case "10908103":
                GwToast.showShort(R_2.string.playback_vedio_not_found);
                break;
            // These maintenance codes get the same system_down text that
            // ErrorCodeUtils.GetToastCMDString returns for them. The other two toast-command
            // codes, 10001 and 10901061, have no case here and reach the default.
            case "10000":
            case "10901060":
                GwToast.showShort(R_2.string.system_down);
                break;
            //其他错误
            default:
                // For code 123 this shows the operator_error text followed by (123), or just 123
                // if that resource cannot be found.
                GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R_2.string.operator_error, code));
                break;
        }
    }
}
