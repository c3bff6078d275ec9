/*
 * Defines login type codes as string constants, one per sign-in route. The default is "-1" and the
 * others run from "0" to "4", so compare them with equals as strings, not as numbers.
 */
package com.landalia.compo_api_account.constants;

public class AccountLoginType {
    /**
     * 账号登录
     */
    public static final String JWLOGIN_TYPE   = "0";

    /**
     * 微信快捷登录
     */
    public static final String WXLOGIN_TYPE   = "1";

    /**
     * facebook快捷登录
     */
    public static final String FBLOGIN_TYPE   = "2";

    /**
     * line快捷登录
     */
    public static final String LINELOGIN_TYPE = "3";

    /**
     * 一键登录
     */
    public static final String ONE_KEY_TYPE   = "4";

    /**
     * 默认登录
     */
    public static final String DEFAULT_TYPE   = "-1";

}
