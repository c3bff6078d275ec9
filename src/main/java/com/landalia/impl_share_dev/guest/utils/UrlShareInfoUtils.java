/*
 * Parses a share or login URL into an UrlShareInfo that always carries the original URL, even when
 * parsing stops early. The text before the last '?' becomes the scheme, host and path, and the
 * query after it is split on '&' and '=' into known fields. The share type is then checked against
 * the fields it needs, and a failed check clears the type to empty. Last, a URL with no type that
 * contains the login host is marked "pcLogin" and its token is pulled out.
 */
package com.landalia.impl_share_dev.guest.utils;

import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_share_dev.guest.UrlShareInfo;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.t_saas.kits.IoTDeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlShareInfoUtils {
    private static final String TAG = "UrlShareInfoUtils";

    /*
     *  根据url地址, 生成分享信息
     */
    public static UrlShareInfo analyzeUrl(String url) {
        UrlShareInfo urlShareInfo = new UrlShareInfo();
        urlShareInfo.mUrl = url;
        RaltaraLogUtils.i(TAG, "analyzeUrl(), mUrl = " + url);

        if (TextUtils.isEmpty(url)) {
            RaltaraLogUtils.e(TAG, "analyzeUrl(), mUrl is empty");
            return urlShareInfo;
        }

        // lastIndexOf picks the final '?', so "a?b?c=1" gives the path "a?b" and the query "c=1".
        int cursor = url.lastIndexOf("?");
        if (cursor < 0) {
            RaltaraLogUtils.e(TAG, "analyzeUrl(), mUrl did not include '?'");
            return urlShareInfo;
        }

        urlShareInfo.mSchemeHostPath = url.substring(0, cursor);
        String queriesStr = url.substring(cursor + 1);
        String[] queryItemStrArray = queriesStr.split("&");
        RaltaraLogUtils.i(TAG, "analyzeUrl(), mUrl = " + urlShareInfo.mUrl
                + ", mSchemeHostPath = " + urlShareInfo.mSchemeHostPath
                + ", queriesStr = " + queriesStr
                + ", queryItemStrArray = " + Arrays.toString(queryItemStrArray));

        // A zero-length array arises when the query holds only '&', as in "x?&&". An empty query
        // such as "x?" gives one empty item instead, which is then logged as a wrong query.
        if (queryItemStrArray == null || queryItemStrArray.length <= 0) {
            RaltaraLogUtils.e(TAG, "analyzeUrl(), mUrl did not include queries");
            return urlShareInfo;
        }

        for (String queryItemStr : queryItemStrArray) {
            if (queryItemStr == null) {
                continue;
            }

            // Each item must split into exactly two parts. "a=b=c" gives three and "a=" gives one,
            // because split drops trailing empty strings, so both are skipped. Keys are
            // case-sensitive, and a repeated key overwrites the earlier value.
            String[] queryItem = queryItemStr.split("=");
            if (queryItem != null && queryItem.length == 2) {
                if (TextUtils.equals("DeviceID", queryItem[0])) {
                    urlShareInfo.mDeviceId = queryItem[1];
                    if (!TextUtils.isEmpty(urlShareInfo.mDeviceId)) {
                        // Only the leading run of digits is kept, as worked out in splitNum.
                        urlShareInfo.mDeviceId = splitNum(urlShareInfo.mDeviceId);
                    }
                } else if (TextUtils.equals("InviteCode", queryItem[0])) {
                    urlShareInfo.mInviteCode = queryItem[1];
                } else if (TextUtils.equals("SharerName", queryItem[0])) {
                    urlShareInfo.mSharerName = queryItem[1];
                    if (!TextUtils.isEmpty(urlShareInfo.mSharerName)) {
                        try {
                            // If decoding fails the raw encoded name is kept. A malformed escape
                            // such as "%G1" throws IllegalArgumentException.
                            urlShareInfo.mSharerName = URLDecoder.decode(urlShareInfo.mSharerName, "UTF-8");
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            RaltaraLogUtils.e(TAG, "analyzeUrl(), decode SharerName failed", e);
                        }
                    }
                } else if (TextUtils.equals("Type", queryItem[0])) {
                    urlShareInfo.mType = queryItem[1];
                } else if (TextUtils.equals("Permission", queryItem[0])) {
                    try {
                        // Any parse failure stores 0, and for OperaTime a 0 later fails the type
                        // "3" check.
                        urlShareInfo.mPermission = GwNumUtils.INSTANCE.parseLong(queryItem[1]);
                    } catch (Exception e) {
                        urlShareInfo.mPermission = 0L;
                    }
                } else if (TextUtils.equals("ExpireTime", queryItem[0])) {
                    try {
                        urlShareInfo.mExpireTime = GwNumUtils.INSTANCE.parseLong(queryItem[1]);
                    } catch (Exception e) {
                        urlShareInfo.mExpireTime = 0L;
                    }
                } else if (TextUtils.equals("OperaTime", queryItem[0])) {
                    try {
                        urlShareInfo.mOperatorTime = GwNumUtils.INSTANCE.parseLong(queryItem[1]);
                    } catch (Exception e) {
                        urlShareInfo.mOperatorTime = 0L;
                    }
                } else {
                    RaltaraLogUtils.e(TAG, "analyzeUrl(), unknown query: " + Arrays.toString(queryItem));
                }
            } else {
                RaltaraLogUtils.e(TAG, "analyzeUrl(), wrong query: " + Arrays.toString(queryItem));
            }
        }

        // 校验必要的字段是否符合要求
        if (!TextUtils.isEmpty(urlShareInfo.mType)) {
            if (TextUtils.equals(urlShareInfo.mType, "1")) {
                // Type "1" needs an invite code and a numeric device ID that isIoTDevice rejects.
                // A device ID taken from the query has already been cut to digits by splitNum.
                if (!TextUtils.isEmpty(urlShareInfo.mInviteCode)
                        && !TextUtils.isEmpty(urlShareInfo.mDeviceId)
                        && isNumStr(urlShareInfo.mDeviceId)
                        && !IoTDeviceUtils.INSTANCE.isIoTDevice(urlShareInfo.mDeviceId)) {
                    // ok 
                } else {
                    RaltaraLogUtils.e(TAG, "invalid url: mType is '1', but: mDeviceId = " + urlShareInfo.mDeviceId
                            + ", isNumStr(mDeviceId) = " + isNumStr(urlShareInfo.mDeviceId)
                            + ", IoTDeviceUtils.INSTANCE.isIoTDevice(mDeviceId) = " + IoTDeviceUtils.INSTANCE.isIoTDevice(urlShareInfo.mDeviceId));
                    // The type is cleared instead of returning, so the login check below still
                    // runs on this URL.
                    urlShareInfo.mType = "";
                }
            } else if (TextUtils.equals(urlShareInfo.mType, "2")) {
                // Same as type "1" except that isIoTDevice must accept the device ID.
                if (!TextUtils.isEmpty(urlShareInfo.mInviteCode)
                        && !TextUtils.isEmpty(urlShareInfo.mDeviceId)
                        && isNumStr(urlShareInfo.mDeviceId)
                        && IoTDeviceUtils.INSTANCE.isIoTDevice(urlShareInfo.mDeviceId)) {
                    /// ok 
                } else {
                    RaltaraLogUtils.e(TAG, "invalid url: mType is '2', but: mDeviceId = " + urlShareInfo.mDeviceId
                            + ", isNumStr(mDeviceId) = " + isNumStr(urlShareInfo.mDeviceId)
                            + ", IoTDeviceUtils.INSTANCE.isIoTDevice(mDeviceId) = " + IoTDeviceUtils.INSTANCE.isIoTDevice(urlShareInfo.mDeviceId));
                    urlShareInfo.mType = "";
                }
            } else if (TextUtils.equals(urlShareInfo.mType, "3")) {
                // Type "3" needs no invite code, but it needs a sharer name and an operation time
                // above zero.
                if (!TextUtils.isEmpty(urlShareInfo.mDeviceId)
                        && isNumStr(urlShareInfo.mDeviceId)
                        && !TextUtils.isEmpty(urlShareInfo.mSharerName)
                        && urlShareInfo.mOperatorTime > 0) {
                    /// ok 
                } else {
                    RaltaraLogUtils.e(TAG, "invalid url: mType is '3', but: mDeviceId = " + urlShareInfo.mDeviceId
                            + ", isNumStr(mDeviceId) = " + isNumStr(urlShareInfo.mDeviceId)
                            + ", !TextUtils.isEmpty(mSharerName) = " + !TextUtils.isEmpty(urlShareInfo.mSharerName)
                            + ", (mOperatorTime <= 0L) = " + (urlShareInfo.mOperatorTime <= 0));
                    urlShareInfo.mType = "";
                }
            }
        }

        //扫码登录专门处理
        if ((TextUtils.isEmpty(urlShareInfo.mType) || TextUtils.equals(urlShareInfo.mType, ""))
                && !TextUtils.isEmpty(urlShareInfo.mUrl) && urlShareInfo.mUrl.contains("login.vendor.example")) {
            urlShareInfo.mType = "pcLogin";
            String[] split = urlShareInfo.mUrl.split("=");
            if (split.length > 1 && urlShareInfo.mUrl.contains("token")) {
                urlShareInfo.mPcLoginToken = split[1];
            }
        }

        return urlShareInfo;
    }

    /**
     * matches needs the whole string to be digits, so "0123" is true, "12a" is false, and the
     * empty string is true.
     */
    private static boolean isNumStr(String str) {
        if (str == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * find returns the first match, which starts at index 0 and may be empty. So "123abc" gives
     * "123" and "abc123" gives "". Callers pass only non-empty, non-null content.
     */
    private static String splitNum(String content) {
        String regEx = "[0-9]*";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }
}
