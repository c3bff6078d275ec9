package com.landalia.compo_api_account.constants

/**
 * The numeric type codes must stay unique, since each enum value is identified by its number.
 */
enum class ThirdLoginType(val type: Int) {
    WECHAT(1),              //微信
    QQ(2),                  //QQ
    WEIBO(3),               //微博
    FACEBOOK(4),             //Facebook
    LINE(5),                //Line
    APPLE(6),                //Apple ID
    ONE_KEY(7);             //一键登录
}
