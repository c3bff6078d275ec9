/*
 * Rates a password as empty, weak, middle or strong from its length and the kinds of characters it
 * holds. Both getPassWordStatus overloads apply the same rules. The two-argument form ignores type
 * and also treats null as empty, while the one-argument form calls isEmpty on the string directly.
 * isWeakPassword reports any rating below middle.
 */
package com.landalia.base_gw_utils.passwd;

import android.text.TextUtils;

/**
 * 密码工具类
 *
 */

public class PasswdUtils {

    //密码等级：弱
    public static final int PWD_LEVEL_WEAK = 1;
    //密码等级：中
    public static final int PWD_LEVEL_MIDDLE = 2;
    //密码等级：强
    public static final int PWD_LEVEL_STRONG = 3;
    public static final int PWD_LEVEL_EMPTY = 0;

    //同时包含数字、大写字母、小写字母
    public static String STRONG = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{6,100}$";
    //弱密码：纯数字 纯字母 重复字符
    public static String WEAK = "^[1-9]\\d*$|^[A-Z]+$|^[a-z]+$|^(.)\\1+$";
    //任意包含两种字符
    public static String MID = "^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S+$";

    /**
     * 检测密码等级
     */
    public static int getPassWordStatus(String password) {
        // 检测密码是否为空
        if (password.isEmpty()) {
            return PWD_LEVEL_EMPTY;
        }
        // 检测密码长度是否符合要求
        if (password.length() < 8 || password.length() > 16) {
            // A length outside 8 to 16 is weak whatever the content, so "Ab1!" (4 chars) gives 1.
            return PWD_LEVEL_WEAK;
        }
        boolean hasLetter = password.matches(".*[A-Za-z].*");
        boolean hasNumber = password.matches(".*\\d.*");
        // A special char is anything outside ASCII letters and digits, including spaces and
        // non-ASCII letters such as "é".
        boolean hasSpecial = password.matches(".*[^A-Za-z0-9].*");
        // 强：同时包含英文字母、数字和符号3种字符
        if (hasLetter && hasNumber && hasSpecial) {
            // For example "abc123!x" has a letter, a digit and a symbol, so it gives 3.
            return PWD_LEVEL_STRONG;
        }
        // 中：同时包含英文字母、数字、符号中任意两种字符
        if ((hasLetter && hasNumber) || (hasLetter && hasSpecial) || (hasNumber && hasSpecial)) {
            // For example "abcd1234" has letters and digits only, so it gives 2.
            return PWD_LEVEL_MIDDLE;
        }
        // 弱：只包含一种字符
        return PWD_LEVEL_WEAK;
    }

    private static boolean isRuo(String passwd) {
        return passwd.matches(WEAK);
    }

    public static boolean isWeakPassword(String password){
        // Below 2 covers both the empty rating (0) and the weak rating (1).
        return getPassWordStatus(password) < 2;
    }
    /**
     * The type argument is not read; null and "" give 0.
     */
    public static int getPassWordStatus(String password, int type) {
        if (TextUtils.isEmpty(password))
            return PWD_LEVEL_EMPTY;
        // 检测密码长度是否符合要求
        if (password.length() < 8 || password.length() > 16) {
            return PWD_LEVEL_WEAK;
        }
        boolean hasLetter = password.matches(".*[A-Za-z].*");
        boolean hasNumber = password.matches(".*\\d.*");
        boolean hasSpecial = password.matches(".*[^A-Za-z0-9].*");
        // 强：同时包含英文字母、数字和符号3种字符
        if (hasLetter && hasNumber && hasSpecial) {
            return PWD_LEVEL_STRONG;
        }
        // 中：同时包含英文字母、数字、符号中任意两种字符
        if ((hasLetter && hasNumber) || (hasLetter && hasSpecial) || (hasNumber && hasSpecial)) {
            return PWD_LEVEL_MIDDLE;
        }
        // 弱：只包含一种字符
        return PWD_LEVEL_WEAK;
    }
}
