/*
 * Holds the WeChat login app id and secret, the WeChat pay app id and the Line app key as
 * compile-time string constants.
 */
package com.landalia.impl_third.constants;

public class Constants {

    //微信
    public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";//微信平台生成的应用id
    public static final String WECHAT_SECRET = "YOUR_WECHAT_SECRET";//微信平台生成的秘钥
    //微信支付appid
    public static final String WECHAT_PAY_APPID = "YOUR_WECHAT_PAY_APPID";

    //line
    public static final String LINE_APPKEY = "YOUR_LINE_APPKEY";
}
