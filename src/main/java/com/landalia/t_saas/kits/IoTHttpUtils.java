/*
 * Turns a failed HTTP call's exception into an error code string, falling back to IOT_ERROR.
 */
package com.landalia.t_saas.kits;

import com.raltara.loglibs.RaltaraLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IoTHttpUtils {

    private final static String TAG = "IoTHttpUtils";
    public final static String IOT_ERROR = "-2020";

    // code 自定义code
    public static String getErrorCode(Throwable e) {
        RaltaraLogUtils.e(TAG, "http error:" + e.toString());
        String errorMsg = e.getMessage();
        String code = IOT_ERROR;
        // A message like {"code":"401"} yields "401". Text that mentions code but is not JSON, or
        // JSON without that key, throws JSONException and leaves "-2020".
        if (errorMsg != null && errorMsg.contains("code")) {
            try {
                JSONObject object = new JSONObject(errorMsg);
                code = object.getString("code");
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
        return code;
    }
}
