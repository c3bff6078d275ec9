/*
 * Maps the SIM's operator code (MCC 460 plus an MNC) to one of the four constants. Any other code,
 * no SIM, or no telephony service gives OPERATOR_UNKNOWN.
 */
package com.landalia.base_utils.phone;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class OperatorUtils {
    /**
     * These are the values getCellularOperatorType returns; 0 is its fallback.
     */
    public static final int OPERATOR_UNKNOWN = 0;
    public static final int OPERATOR_CHINA_MOBILE = 1;
    public static final int OPERATOR_CHINA_UNICOM = 2;
    public static final int OPERATOR_CHINA_TELECOM = 3;

    /** The carrier of the SIM card, from its operator code (MCC+MNC). */
    public static int getCellularOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator can be empty when no SIM is ready; TextUtils.isEmpty covers both null and
        // empty.
        String operator = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return OPERATOR_UNKNOWN;
        }
        // Matching is on the exact string, so a code from another country, e.g. "31026", falls to
        // the default.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return OPERATOR_CHINA_MOBILE;
            case "46001":
            case "46006":
            case "46009":
                return OPERATOR_CHINA_UNICOM;
            case "46003":
            case "46005":
            case "46011":
                return OPERATOR_CHINA_TELECOM;
            default:
                return OPERATOR_UNKNOWN;
        }
    }
}
