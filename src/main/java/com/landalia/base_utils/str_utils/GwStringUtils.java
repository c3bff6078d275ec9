/*
 * Static helpers for strings: trimming C-style byte buffers into text, masking and shortening for
 * display, checking passwords, emails and phone numbers, and parsing numbers with defaults. Each
 * method stands alone and keeps no state. Several checks rely on isNumeric, which accepts only
 * non-empty runs of ASCII digits.
 */
package com.landalia.base_utils.str_utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GwStringUtils {

    /**
     * Treats the array as a NUL-terminated buffer and zeroes every byte after the first 0 in
     * place, so the caller's array is changed. Example: {'a','b',0,'c'} becomes {'a','b',0,0}.
     */
    public static String arrayToString(byte[] b) {
        int i = b.length;
        for (int cc = 0; cc < b.length; cc++) {
            if (b[cc] == 0) {
                i = cc;
            }
            // i is updated before the zeroing check, so a byte zeroed here does not move i, and
            // each later byte stays above it and is cleared too.
            if (cc > i) {
                b[cc] = 0;
            }
        }
        // Decodes with the platform default charset, then trim strips the NULs and spaces, giving
        // "ab" in the example above.
        String str = new String(b);

        return str.trim();
    }


    public static boolean checkPassword(String psw) {
        // Only short all-digit passwords with a leading zero are rejected: "0123" gives false,
        // while "0123456789" (ten digits) and "a0123" give true.
        if (psw.length() < 10 && isNumeric(psw) && psw.charAt(0) == '0') {
            return false;
        }

        return true;
    }

    public static String formatStr(String str, Object... args) {
        try {
            // If the pattern and arguments do not fit, the unformatted str is returned as is.
            str = String.format(str, args);
        } catch (Exception e) {
        }

        return str;
    }

    /**
     * 获取抓拍路径
     *
     * @param prefixStr 抓拍文件前缀
     * @return 抓拍路径
     */
    public static String getCapturePath(String prefixStr) {
        // The name is prefix + "_" + local time as yyyy_MM_dd_HH_mm_ss + ".jpg", so names taken
        // within the same second are identical.
        SimpleDateFormat sim = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        return prefixStr + "_" + sim.format(cal.getTime()) + ".jpg";
    }

    public static String getEmaiStringlimit24(String string) {
        if (string.length() > 24) {
            try {
                int indexA = string.lastIndexOf("@");
                if (indexA > 0) {
                    String email = string.substring(indexA,
                            string.length());
                    String strTemp = string.substring(0, indexA);
                    int length = email.length();
                    // Keeps 21 minus the domain length chars before the '@', so with "..." the
                    // result is exactly 24. Example: a 20-char local part with "@mail.com" (9
                    // chars) keeps 12 chars, giving 12 + 3 + 9 = 24. A domain part longer than 21
                    // chars makes the end index negative, and the catch below cuts to 24 plain
                    // chars.
                    strTemp = strTemp.substring(0, 21 - length);
                    string = strTemp + "..." + email;
                } else {
                    string = string.substring(0, 24);
                }
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
                string = string.substring(0, 24);
            }
        }
        return string;
    }


    public static String getMobileNumberFromAccountName(String accountName) {
        // Matches "+<1-5 digits>-<6-15 digits>" and returns only the national number:
        // "+86-13812345678" gives "13812345678". Anything else is returned unchanged.
        Pattern pattern = Pattern.compile("^\\+\\d{1,5}\\-{1}(\\d{6,15})$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(accountName);
        if (matcher.matches()) {
            return matcher.group(1);
        } else {
            return accountName;
        }
    }

    public static String getStringByByte(byte b[], int start, int length) {
        // A range running past the end gives "" rather than an exception. Trailing NUL padding is
        // removed by trim after decoding.
        if (start + length > b.length) {
            return "";
        }
        byte result[] = new byte[length];
        System.arraycopy(b, start, result, 0, length);
        String res = new String(result);

        return res.trim();
    }

    /*
     * 截取中间四位数并换成****号
     */

    public static String getStringFourAsterisk(String value) {
        if (value.length() <= 4) {
            return value;
        }
        StringBuffer buffer = new StringBuffer(value);
        // The four masked chars are centred, rounding to the left: "13812345678" (length 11)
        // replaces indices 3 to 6, giving "138****5678".
        buffer.replace((value.length() - 4) / 2,
                (value.length() - 4) / 2 + 4, "****");
        return buffer.toString();
    }

    /**
     * 获取wifi名称去掉引号
     */
    public static String getWifiName(String mWifiName) {
        String rel = mWifiName;
        // Only the first char is checked for a quote, but both the first and the last char are
        // dropped, so "\"Home\"" becomes "Home".
        if (mWifiName != null && mWifiName.length() > 2 && mWifiName.charAt(0) == '\"') {
            rel = mWifiName.substring(1, mWifiName.length() - 1);
        }

        return rel;
    }


    /**
     * 判断是否包含数字
     */
    public static boolean hasDigit(String content) {
        boolean flag = false;
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches()) {
            flag = true;
        }
        return flag;
    }

    public static boolean isEmail(String strEmail) {
        Pattern pattern = Pattern
                .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*",
                        Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(strEmail);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 验证邮箱
     */
    public static boolean isEmailSimpleCheck(String email) {
        return email.contains("@") && email.contains(".");
    }

    public static boolean isEmailValid(String email) {
        boolean isValid = false;
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        String expression = "@";
        isValid = email.contains(expression);
        return isValid;
    }

    public static boolean isEmail_2(String email) {
        boolean isValid = false;
        if (!isEmailValid(email)) {
            return false;
        }
        String expression = ".";
        isValid = email.contains(expression);
        return isValid;
    }

    public static boolean isEmpty(String string) {
        // Also treats the literal texts "null" and "NULL" as empty, though not other casings such
        // as "Null".
        return TextUtils.isEmpty(string) || (string.equals("null") || string.equals("NULL"));
    }

    /**
     * 验证手机号
     */
    public static boolean isMobileNO(String phoneNum) {
        if (isNumeric(phoneNum)) {
            // Accepts 6 to 15 digits with no country code or separators.
            if (phoneNum.length() <= 5 || phoneNum.length() >= 16) {
                return false;
            }
            return true;
        }

        return false;

    }


    public static boolean isMobileNOAddCountryCode(String phoneNum) {
        Pattern pattern = Pattern.compile("^\\+\\d{1,5}\\-{1}\\d{6,15}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(phoneNum);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    public static boolean isNumberEX(String str) {
        // pattern1 needs at least two digits, so "-1.5" and "-12" match but "-5" does not.
        // pattern2 also matches the empty string, so "" gives true.
        Pattern pattern1 = Pattern.compile("-?[0-9]+\\.?[0-9]+");

        Pattern pattern2 = Pattern.compile("[0-9]*");

        if (pattern1.matcher(str).matches() || pattern2.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNumeric(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        // The null and empty checks above are needed because "[0-9]*" would match "" on its own.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }


    public static boolean isZhMobileNO(String phoneNum) {
        if (isNumeric(phoneNum)) {
            // Exactly 11 digits starting with '1', for example "13812345678".
            if (phoneNum.length() != 11 || !phoneNum.startsWith("1")) {
                return false;
            }
            return true;
        }

        return false;

    }

    public static int str2Int(String s, int de) {
        try {
            // Any parse failure, including null or out-of-range input, keeps the default de.
            de = Integer.parseInt(s);
        } catch (Exception e) {
        }
        return de;
    }

    public static long str2Long(String s, long de) {
        try {
            de = Long.parseLong(s);
        } catch (Exception e) {
        }
        return de;
    }

    /**
     * Joins as "[a, b]" for {"a","b"}. A null or empty array gives null rather than "[]".
     */
    public static String stringArrayToString(String[] values) {
        if (values != null && values.length > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (int i = 0; i < values.length; i++) {
                builder.append(values[i]);
                if (i < (values.length - 1)) {
                    builder.append(", ");
                }
            }
            builder.append("]");
            return builder.toString();
        } else {
            return null;
        }
    }
}
